/*
 * Stores CurtainsTextBean rows in SQLite through greenDAO, turning each entity into one row and
 * back again. Properties fixes the column order, and createTable builds the matching schema. The
 * bindValues overloads write fields into statements at position ordinal plus one, and readEntity
 * reads them back from a cursor starting at a caller-given offset. The data list is not stored
 * natively: dataConverter turns it into a single TEXT value on write and rebuilds the list on
 * read. When an entity has no id, SQLite's autoincrement rowid becomes its key, copied onto the
 * entity after insert.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ChildRectConvert;
import com.th.common.bean.CurtainsTextBean;
import com.th.common.widget.GridPathView;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CurtainsTextBean to the "CURTAINS_TEXT_BEAN" table.
 */
public class CurtainsTextBeanDao extends AbstractDao<CurtainsTextBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, since those build their SQL
     * from literals rather than from this constant.
     */
    public static final String TABLENAME = "CURTAINS_TEXT_BEAN";

    /**
     * Properties of entity CurtainsTextBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column index in the cursor and its bind position
         * minus one, so Id is read at offset + 0 and bound at 1; keep all three in step when
         * adding a column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property IsChar = new Property(2, boolean.class, "isChar", false, "IS_CHAR");
        public final static Property Width = new Property(3, int.class, "width", false, "WIDTH");
        public final static Property Color = new Property(4, int.class, "color", false, "COLOR");
    }

    /**
     * One converter instance serves every row this DAO reads or writes.
     */
    private final ChildRectConvert dataConverter = new ChildRectConvert();

    public CurtainsTextBeanDao(DaoConfig config) {
        super(config);
    }

    public CurtainsTextBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURTAINS_TEXT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA\" TEXT," + // 1: data
                "\"IS_CHAR\" INTEGER NOT NULL ," + // 2: isChar
                "\"WIDTH\" INTEGER NOT NULL ," + // 3: width
                "\"COLOR\" INTEGER NOT NULL );"); // 4: color
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURTAINS_TEXT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurtainsTextBean entity) {
        // Statements are reused across entities; clearing first means any field skipped below
        // because it is null stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the _id slot NULL, so SQLite assigns the next autoincrement rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<GridPathView.ChildRectF> data = entity.getData();
        if (data != null) {
            stmt.bindString(2, dataConverter.convertToDatabaseValue(data));
        }
        // Stored as 1 or 0 in the NOT NULL IS_CHAR column; readEntity treats any nonzero value as
        // true.
        stmt.bindLong(3, entity.getIsChar() ? 1L : 0L);
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getColor());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurtainsTextBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<GridPathView.ChildRectF> data = entity.getData();
        if (data != null) {
            stmt.bindString(2, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(3, entity.getIsChar() ? 1L : 0L);
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getColor());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurtainsTextBean readEntity(Cursor cursor, int offset) {
        CurtainsTextBean entity = new CurtainsTextBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurtainsTextBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setIsChar(cursor.getShort(offset + 2) != 0);
        entity.setWidth(cursor.getInt(offset + 3));
        entity.setColor(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurtainsTextBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurtainsTextBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurtainsTextBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
