/*
 * Maps SegmentBean objects to the SEGMENT_BEAN table, which has an auto-assigned _id, two nullable
 * text columns and one NOT NULL integer. AbstractDao runs the SQL and calls these overrides. They
 * write and read columns purely by position, so Properties ordinals, createTable order, bindValues
 * positions and readEntity offsets must change together.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.SegmentBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SegmentBean to the "SEGMENT_BEAN" table.
 */
public class SegmentBeanDao extends AbstractDao<SegmentBean, Long> {

    public static final String TABLENAME = "SEGMENT_BEAN";

    /**
     * Properties of entity SegmentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SegmentInfo = new Property(2, String.class, "segmentInfo", false, "SEGMENT_INFO");
        /**
         * An int field stored in an INTEGER NOT NULL column, so it is always bound and read
         * without a null check.
         */
        public final static Property PixelNum = new Property(3, int.class, "pixelNum", false, "PIXEL_NUM");
    }

    public SegmentBeanDao(DaoConfig config) {
        super(config);
    }

    public SegmentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, in which case creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEGMENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEGMENT_INFO\" TEXT," + // 2: segmentInfo
                "\"PIXEL_NUM\" INTEGER NOT NULL );"); // 3: pixelNum
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEGMENT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Positions are ordinal plus one: name at 2, segmentInfo at 3, pixelNum at 4. Null strings
     * stay unbound, and clearBindings first keeps an earlier row's values off them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SegmentBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String segmentInfo = entity.getSegmentInfo();
        if (segmentInfo != null) {
            stmt.bindString(3, segmentInfo);
        }
        stmt.bindLong(4, entity.getPixelNum());
    }

    /**
     * Same binding for SQLiteStatement; the two overloads must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SegmentBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String segmentInfo = entity.getSegmentInfo();
        if (segmentInfo != null) {
            stmt.bindString(3, segmentInfo);
        }
        stmt.bindLong(4, entity.getPixelNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SegmentBean readEntity(Cursor cursor, int offset) {
        SegmentBean entity = new SegmentBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column i at offset + i; a NULL NAME or SEGMENT_INFO becomes a null field instead of
     * going through getString.
     */
    @Override
    public void readEntity(Cursor cursor, SegmentBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSegmentInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPixelNum(cursor.getInt(offset + 3));
    }

    /**
     * Stores the id SQLite gave the new row, so later key-based calls reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SegmentBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SegmentBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; a null id means the entity has no key yet.
     */
    @Override
    public boolean hasKey(SegmentBean entity) {
        return entity.getId() != null;
    }

    /**
     * True allows writing into existing entity objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
