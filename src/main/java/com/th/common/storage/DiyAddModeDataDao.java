/*
 * Maps DiyAddModeData to one SQLite row of twelve columns through greenDAO. Each boxed or object
 * field is bound only when non-null and read back as null when its column is NULL, so a field left
 * unset survives a save and load as null. The two Integer lists, color and colorIndex, each pass
 * through their own InterConverter to become TEXT on write and lists again on read. Paragraph is a
 * Byte that SQLite holds in a wider INTEGER column. Column order in Properties, createTable,
 * bindValues and readEntity must all agree.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.DiyAddModeData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DiyAddModeData to the "DIY_ADD_MODE_DATA" table.
 */
public class DiyAddModeDataDao extends AbstractDao<DiyAddModeData, Long> {

    public static final String TABLENAME = "DIY_ADD_MODE_DATA";

    /**
     * Properties of entity DiyAddModeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DiyId = new Property(1, Integer.class, "diyId", false, "DIY_ID");
        public final static Property DiyName = new Property(2, String.class, "diyName", false, "DIY_NAME");
        public final static Property DiyIcon = new Property(3, String.class, "diyIcon", false, "DIY_ICON");
        public final static Property DiyOrder = new Property(4, String.class, "diyOrder", false, "DIY_ORDER");
        public final static Property DiyNumber = new Property(5, Integer.class, "diyNumber", false, "DIY_NUMBER");
        public final static Property Color = new Property(6, String.class, "color", false, "COLOR");
        public final static Property Light = new Property(7, Integer.class, "light", false, "LIGHT");
        public final static Property Lightspeed = new Property(8, Integer.class, "lightspeed", false, "LIGHTSPEED");
        /**
         * Declared Byte but stored in an INTEGER column; see readEntity for how it narrows back.
         */
        public final static Property Paragraph = new Property(9, Byte.class, "paragraph", false, "PARAGRAPH");
        public final static Property EditName = new Property(10, String.class, "editName", false, "EDIT_NAME");
        public final static Property ColorIndex = new Property(11, String.class, "colorIndex", false, "COLOR_INDEX");
    }

    /**
     * Two separate instances of the same converter class, one per list column, both used only
     * through convertToDatabaseValue and convertToEntityProperty.
     */
    private final DiyAddModeData.InterConverter colorConverter = new DiyAddModeData.InterConverter();
    private final DiyAddModeData.InterConverter colorIndexConverter = new DiyAddModeData.InterConverter();

    public DiyAddModeDataDao(DaoConfig config) {
        super(config);
    }

    public DiyAddModeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key carries a constraint; every other column accepts NULL because each mapped
        // field is a boxed type or an object.
        db.execSQL("CREATE TABLE " + constraint + "\"DIY_ADD_MODE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIY_ID\" INTEGER," + // 1: diyId
                "\"DIY_NAME\" TEXT," + // 2: diyName
                "\"DIY_ICON\" TEXT," + // 3: diyIcon
                "\"DIY_ORDER\" TEXT," + // 4: diyOrder
                "\"DIY_NUMBER\" INTEGER," + // 5: diyNumber
                "\"COLOR\" TEXT," + // 6: color
                "\"LIGHT\" INTEGER," + // 7: light
                "\"LIGHTSPEED\" INTEGER," + // 8: lightspeed
                "\"PARAGRAPH\" INTEGER," + // 9: paragraph
                "\"EDIT_NAME\" TEXT," + // 10: editName
                "\"COLOR_INDEX\" TEXT);"); // 11: colorIndex
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIY_ADD_MODE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiyAddModeData entity) {
        // Needed because null fields below are skipped rather than bound to NULL; without the
        // clear, a statement reused for a second entity would keep the first entity's values in
        // those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer diyId = entity.getDiyId();
        if (diyId != null) {
            // Integer values widen to long for binding and are stored in the INTEGER column
            // unchanged.
            stmt.bindLong(2, diyId);
        }

        String diyName = entity.getDiyName();
        if (diyName != null) {
            stmt.bindString(3, diyName);
        }

        String diyIcon = entity.getDiyIcon();
        if (diyIcon != null) {
            stmt.bindString(4, diyIcon);
        }

        String diyOrder = entity.getDiyOrder();
        if (diyOrder != null) {
            stmt.bindString(5, diyOrder);
        }

        Integer diyNumber = entity.getDiyNumber();
        if (diyNumber != null) {
            stmt.bindLong(6, diyNumber);
        }

        List<Integer> color = entity.getColor();
        if (color != null) {
            // The list is stored as the converter's string; an empty list still goes through the
            // converter, and only null is skipped.
            stmt.bindString(7, colorConverter.convertToDatabaseValue(color));
        }

        Integer light = entity.getLight();
        if (light != null) {
            stmt.bindLong(8, light);
        }

        Integer lightspeed = entity.getLightspeed();
        if (lightspeed != null) {
            stmt.bindLong(9, lightspeed);
        }

        Byte paragraph = entity.getParagraph();
        if (paragraph != null) {
            // Byte widens to long, so a paragraph of -5 is bound as -5.
            stmt.bindLong(10, paragraph);
        }

        String editName = entity.getEditName();
        if (editName != null) {
            stmt.bindString(11, editName);
        }

        List<Integer> colorIndex = entity.getColorIndex();
        if (colorIndex != null) {
            stmt.bindString(12, colorIndexConverter.convertToDatabaseValue(colorIndex));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiyAddModeData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer diyId = entity.getDiyId();
        if (diyId != null) {
            stmt.bindLong(2, diyId);
        }

        String diyName = entity.getDiyName();
        if (diyName != null) {
            stmt.bindString(3, diyName);
        }

        String diyIcon = entity.getDiyIcon();
        if (diyIcon != null) {
            stmt.bindString(4, diyIcon);
        }

        String diyOrder = entity.getDiyOrder();
        if (diyOrder != null) {
            stmt.bindString(5, diyOrder);
        }

        Integer diyNumber = entity.getDiyNumber();
        if (diyNumber != null) {
            stmt.bindLong(6, diyNumber);
        }

        List<Integer> color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, colorConverter.convertToDatabaseValue(color));
        }

        Integer light = entity.getLight();
        if (light != null) {
            stmt.bindLong(8, light);
        }

        Integer lightspeed = entity.getLightspeed();
        if (lightspeed != null) {
            stmt.bindLong(9, lightspeed);
        }

        Byte paragraph = entity.getParagraph();
        if (paragraph != null) {
            stmt.bindLong(10, paragraph);
        }

        String editName = entity.getEditName();
        if (editName != null) {
            stmt.bindString(11, editName);
        }

        List<Integer> colorIndex = entity.getColorIndex();
        if (colorIndex != null) {
            stmt.bindString(12, colorIndexConverter.convertToDatabaseValue(colorIndex));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at the same offset readEntity uses for the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiyAddModeData readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and lets the three-argument readEntity fill it, so both read paths
        // share one column mapping.
        DiyAddModeData entity = new DiyAddModeData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiyAddModeData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Checking isNull first keeps an absent diyId as null, since getInt has no way to return
        // null.
        entity.setDiyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDiyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDiyIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiyOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiyNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setColor(cursor.isNull(offset + 6) ? null : colorConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setLight(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLightspeed(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // getShort is narrowed to byte; values written by this DAO fit, but a stored value outside
        // -128 to 127 wraps, so 200 would read as -56.
        entity.setParagraph(cursor.isNull(offset + 9) ? null : (byte) cursor.getShort(offset + 9));
        entity.setEditName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // colorIndex is decoded by its own converter instance, independent of the one used for
        // color at offset + 6.
        entity.setColorIndex(cursor.isNull(offset + 11) ? null : colorIndexConverter.convertToEntityProperty(cursor.getString(offset + 11)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiyAddModeData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiyAddModeData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiyAddModeData entity) {
        // A null id means the entity has not had a rowid copied onto it by updateKeyAfterInsert,
        // or its id was never set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
