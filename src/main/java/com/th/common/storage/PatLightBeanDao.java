/*
 * Maps PatLightBean objects to the fifteen columns of the PAT_LIGHT_BEAN SQLite table and back, as
 * a greenDAO AbstractDao keyed by a Long id. createTable and dropTable manage the schema; the two
 * bindValues overloads write an entity into an insert or update statement, and the two readEntity
 * methods rebuild one from a cursor row, either as a new instance or into an existing one. All
 * four rely on the same column order: Property ordinal n is column n in createTable, bind index n
 * + 1 and cursor offset + n. The list of PatLightDiyColorBean values is stored as a single TEXT
 * column through a converter nested in PatLightBean.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.PatLightBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAT_LIGHT_BEAN".
 */
public class PatLightBeanDao extends AbstractDao<PatLightBean, Long> {

    /**
     * The same name is quoted literally in createTable and dropTable, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "PAT_LIGHT_BEAN";

    /**
     * Properties of entity PatLightBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal gives the column's position: PatLightSpeed has ordinal 12, so it is created
         * as the thirteenth column, bound at index 13 and read at offset + 12. Inserting a
         * property in the middle shifts every later position in all methods of this class.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PatLightTitle = new Property(1, String.class, "patLightTitle", false, "PAT_LIGHT_TITLE");
        public final static Property PatLightIcon = new Property(2, String.class, "patLightIcon", false, "PAT_LIGHT_ICON");
        /**
         * The int properties (class, index, speed, direction) map to INTEGER NOT NULL columns;
         * every other non-key property is nullable TEXT.
         */
        public final static Property PatLightClass = new Property(3, int.class, "patLightClass", false, "PAT_LIGHT_CLASS");
        public final static Property PatLightColor = new Property(4, String.class, "patLightColor", false, "PAT_LIGHT_COLOR");
        public final static Property PatLightIndex = new Property(5, int.class, "patLightIndex", false, "PAT_LIGHT_INDEX");
        public final static Property PatLightCoolWhite = new Property(6, String.class, "patLightCoolWhite", false, "PAT_LIGHT_COOL_WHITE");
        public final static Property PatLightWarmWhite = new Property(7, String.class, "patLightWarmWhite", false, "PAT_LIGHT_WARM_WHITE");
        public final static Property PatLightMode = new Property(8, String.class, "patLightMode", false, "PAT_LIGHT_MODE");
        public final static Property PatLightBigClass = new Property(9, String.class, "patLightBigClass", false, "PAT_LIGHT_BIG_CLASS");
        public final static Property PatLightSmallClass = new Property(10, String.class, "patLightSmallClass", false, "PAT_LIGHT_SMALL_CLASS");
        public final static Property PatLightDiyClass = new Property(11, String.class, "patLightDiyClass", false, "PAT_LIGHT_DIY_CLASS");
        public final static Property PatLightSpeed = new Property(12, int.class, "patLightSpeed", false, "PAT_LIGHT_SPEED");
        public final static Property PatLightDirection = new Property(13, int.class, "patLightDirection", false, "PAT_LIGHT_DIRECTION");
        public final static Property PatLightDiyColorList = new Property(14, String.class, "patLightDiyColorList", false, "PAT_LIGHT_DIY_COLOR_LIST");
    }

    /**
     * Converts the color list to the string stored in PAT_LIGHT_DIY_COLOR_LIST and back; the same
     * instance serves bindValues and readEntity. This class never hands it null, because a null
     * list is left unbound and a NULL column is read back as null directly.
     */
    private final PatLightBean.PatLightDiyColorConverter patLightDiyColorListConverter = new PatLightBean.PatLightDiyColorConverter();

    public PatLightBeanDao(DaoConfig config) {
        super(config);
    }

    public PatLightBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields "CREATE TABLE IF NOT EXISTS", so running it against an existing
        // table is a no-op rather than an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAT_LIGHT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAT_LIGHT_TITLE\" TEXT," + // 1: patLightTitle
                "\"PAT_LIGHT_ICON\" TEXT," + // 2: patLightIcon
                "\"PAT_LIGHT_CLASS\" INTEGER NOT NULL ," + // 3: patLightClass
                "\"PAT_LIGHT_COLOR\" TEXT," + // 4: patLightColor
                "\"PAT_LIGHT_INDEX\" INTEGER NOT NULL ," + // 5: patLightIndex
                "\"PAT_LIGHT_COOL_WHITE\" TEXT," + // 6: patLightCoolWhite
                "\"PAT_LIGHT_WARM_WHITE\" TEXT," + // 7: patLightWarmWhite
                "\"PAT_LIGHT_MODE\" TEXT," + // 8: patLightMode
                "\"PAT_LIGHT_BIG_CLASS\" TEXT," + // 9: patLightBigClass
                "\"PAT_LIGHT_SMALL_CLASS\" TEXT," + // 10: patLightSmallClass
                "\"PAT_LIGHT_DIY_CLASS\" TEXT," + // 11: patLightDiyClass
                "\"PAT_LIGHT_SPEED\" INTEGER NOT NULL ," + // 12: patLightSpeed
                "\"PAT_LIGHT_DIRECTION\" INTEGER NOT NULL ," + // 13: patLightDirection
                "\"PAT_LIGHT_DIY_COLOR_LIST\" TEXT);"); // 14: patLightDiyColorList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAT_LIGHT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PatLightBean entity) {
        // The statement may be reused across entities, so clearing first ensures any index skipped
        // below (a null title, say) is bound as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With a null id index 1 stays NULL, and on insert SQLite assigns the next AUTOINCREMENT
        // value, later copied back by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String patLightTitle = entity.getPatLightTitle();
        if (patLightTitle != null) {
            stmt.bindString(2, patLightTitle);
        }

        String patLightIcon = entity.getPatLightIcon();
        if (patLightIcon != null) {
            stmt.bindString(3, patLightIcon);
        }
        // Primitive int getters cannot return null, so the NOT NULL integer columns at indexes 4,
        // 6, 13 and 14 are bound unconditionally.
        stmt.bindLong(4, entity.getPatLightClass());

        String patLightColor = entity.getPatLightColor();
        if (patLightColor != null) {
            stmt.bindString(5, patLightColor);
        }
        stmt.bindLong(6, entity.getPatLightIndex());

        String patLightCoolWhite = entity.getPatLightCoolWhite();
        if (patLightCoolWhite != null) {
            stmt.bindString(7, patLightCoolWhite);
        }

        String patLightWarmWhite = entity.getPatLightWarmWhite();
        if (patLightWarmWhite != null) {
            stmt.bindString(8, patLightWarmWhite);
        }

        String patLightMode = entity.getPatLightMode();
        if (patLightMode != null) {
            stmt.bindString(9, patLightMode);
        }

        String patLightBigClass = entity.getPatLightBigClass();
        if (patLightBigClass != null) {
            stmt.bindString(10, patLightBigClass);
        }

        String patLightSmallClass = entity.getPatLightSmallClass();
        if (patLightSmallClass != null) {
            stmt.bindString(11, patLightSmallClass);
        }

        String patLightDiyClass = entity.getPatLightDiyClass();
        if (patLightDiyClass != null) {
            stmt.bindString(12, patLightDiyClass);
        }
        stmt.bindLong(13, entity.getPatLightSpeed());
        stmt.bindLong(14, entity.getPatLightDirection());

        List<PatLightBean.PatLightDiyColorBean> patLightDiyColorList = entity.getPatLightDiyColorList();
        if (patLightDiyColorList != null) {
            // A non-null list, even an empty one, is stored as whatever string the converter
            // returns; a null list leaves index 15 NULL.
            stmt.bindString(15, patLightDiyColorListConverter.convertToDatabaseValue(patLightDiyColorList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PatLightBean entity) {
        // Mirrors the DatabaseStatement overload for the Android SQLiteStatement type; both must
        // bind the same values at the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String patLightTitle = entity.getPatLightTitle();
        if (patLightTitle != null) {
            stmt.bindString(2, patLightTitle);
        }

        String patLightIcon = entity.getPatLightIcon();
        if (patLightIcon != null) {
            stmt.bindString(3, patLightIcon);
        }
        stmt.bindLong(4, entity.getPatLightClass());

        String patLightColor = entity.getPatLightColor();
        if (patLightColor != null) {
            stmt.bindString(5, patLightColor);
        }
        stmt.bindLong(6, entity.getPatLightIndex());

        String patLightCoolWhite = entity.getPatLightCoolWhite();
        if (patLightCoolWhite != null) {
            stmt.bindString(7, patLightCoolWhite);
        }

        String patLightWarmWhite = entity.getPatLightWarmWhite();
        if (patLightWarmWhite != null) {
            stmt.bindString(8, patLightWarmWhite);
        }

        String patLightMode = entity.getPatLightMode();
        if (patLightMode != null) {
            stmt.bindString(9, patLightMode);
        }

        String patLightBigClass = entity.getPatLightBigClass();
        if (patLightBigClass != null) {
            stmt.bindString(10, patLightBigClass);
        }

        String patLightSmallClass = entity.getPatLightSmallClass();
        if (patLightSmallClass != null) {
            stmt.bindString(11, patLightSmallClass);
        }

        String patLightDiyClass = entity.getPatLightDiyClass();
        if (patLightDiyClass != null) {
            stmt.bindString(12, patLightDiyClass);
        }
        stmt.bindLong(13, entity.getPatLightSpeed());
        stmt.bindLong(14, entity.getPatLightDirection());

        List<PatLightBean.PatLightDiyColorBean> patLightDiyColorList = entity.getPatLightDiyColorList();
        if (patLightDiyColorList != null) {
            stmt.bindString(15, patLightDiyColorListConverter.convertToDatabaseValue(patLightDiyColorList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, so null means the row carries no key value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PatLightBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, 0 for a plain query on
        // this table; with offset 3, for example, the title is read from column 4 and the color
        // list from column 17. The four int fields use getInt with no null check, relying on their
        // NOT NULL columns.
        PatLightBean entity = new PatLightBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // patLightTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // patLightIcon
                cursor.getInt(offset + 3), // patLightClass
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // patLightColor
                cursor.getInt(offset + 5), // patLightIndex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // patLightCoolWhite
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // patLightWarmWhite
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // patLightMode
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // patLightBigClass
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // patLightSmallClass
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // patLightDiyClass
                cursor.getInt(offset + 12), // patLightSpeed
                cursor.getInt(offset + 13), // patLightDirection
                cursor.isNull(offset + 14) ? null : patLightDiyColorListConverter.convertToEntityProperty(cursor.getString(offset + 14)) // patLightDiyColorList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PatLightBean entity, int offset) {
        // Fills an existing instance in place, field by field in the same order and with the same
        // null handling as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatLightTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatLightIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatLightClass(cursor.getInt(offset + 3));
        entity.setPatLightColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPatLightIndex(cursor.getInt(offset + 5));
        entity.setPatLightCoolWhite(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPatLightWarmWhite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPatLightMode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPatLightBigClass(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPatLightSmallClass(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPatLightDiyClass(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPatLightSpeed(cursor.getInt(offset + 12));
        entity.setPatLightDirection(cursor.getInt(offset + 13));
        entity.setPatLightDiyColorList(cursor.isNull(offset + 14) ? null : patLightDiyColorListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
    }

    @Override
    public final Long updateKeyAfterInsert(PatLightBean entity, long rowId) {
        // Invoked after an insert with SQLite's new row id; setting it on the entity keeps object
        // and row linked, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PatLightBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatLightBean entity) {
        // True when the id is set, either by the caller or by an earlier insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class modify entities in place, as updateKeyAfterInsert and
        // the three-argument readEntity do.
        return true;
    }

}
