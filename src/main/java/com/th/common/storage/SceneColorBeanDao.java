/*
 * Maps SceneColorBean objects to rows of the SCENE_COLOR_BEAN table, which holds an auto-assigned
 * key, five int values and one nullable text column. AbstractDao drives the SQL and calls these
 * overrides. The Properties ordinals, createTable column order, bind positions and readEntity
 * offsets must stay aligned, since both writing and reading go by position, not by name.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.SceneColorBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SceneColorBean to the "SCENE_COLOR_BEAN" table.
 */
public class SceneColorBeanDao extends AbstractDao<SceneColorBean, Long> {

    public static final String TABLENAME = "SCENE_COLOR_BEAN";

    /**
     * Properties of entity SceneColorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ColorType = new Property(1, int.class, "colorType", false, "COLOR_TYPE");
        public final static Property Bright = new Property(2, int.class, "bright", false, "BRIGHT");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
        public final static Property ColorTempe = new Property(4, int.class, "colorTempe", false, "COLOR_TEMPE");
        public final static Property Remarks = new Property(5, String.class, "remarks", false, "REMARKS");
        /**
         * The column is named INDEX, an SQL keyword; createTable wraps it in double quotes so
         * SQLite reads it as a column name.
         */
        public final static Property Index = new Property(6, int.class, "index", false, "INDEX");
    }

    public SceneColorBeanDao(DaoConfig config) {
        super(config);
    }

    public SceneColorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every int field becomes an INTEGER NOT NULL column; only REMARKS, a String, may be NULL,
        // and readEntity checks isNull only for it and the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_COLOR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLOR_TYPE\" INTEGER NOT NULL ," + // 1: colorType
                "\"BRIGHT\" INTEGER NOT NULL ," + // 2: bright
                "\"COLOR\" INTEGER NOT NULL ," + // 3: color
                "\"COLOR_TEMPE\" INTEGER NOT NULL ," + // 4: colorTempe
                "\"REMARKS\" TEXT," + // 5: remarks
                "\"INDEX\" INTEGER NOT NULL );"); // 6: index
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_COLOR_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds columns at ordinal plus one, so colorType goes to position 2 and index to 7; the five
     * int values are always bound, whereas a null remarks leaves position 6 NULL after
     * clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneColorBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so an insert gets the next key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getColorType());
        stmt.bindLong(3, entity.getBright());
        stmt.bindLong(4, entity.getColor());
        stmt.bindLong(5, entity.getColorTempe());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
        stmt.bindLong(7, entity.getIndex());
    }

    /**
     * Mirrors the other overload for SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneColorBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getColorType());
        stmt.bindLong(3, entity.getBright());
        stmt.bindLong(4, entity.getColor());
        stmt.bindLong(5, entity.getColorTempe());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
        stmt.bindLong(7, entity.getIndex());
    }

    /**
     * The key sits in the first column of this table's part of the row, so it is read at offset +
     * 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SceneColorBean readEntity(Cursor cursor, int offset) {
        SceneColorBean entity = new SceneColorBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column i at offset + i; with offset 0, a row whose BRIGHT column holds 80 sets bright
     * to 80.
     */
    @Override
    public void readEntity(Cursor cursor, SceneColorBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColorType(cursor.getInt(offset + 1));
        entity.setBright(cursor.getInt(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
        entity.setColorTempe(cursor.getInt(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndex(cursor.getInt(offset + 6));
    }

    /**
     * Copies the row id SQLite assigned on insert onto the entity, so the object can then be
     * updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SceneColorBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SceneColorBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(SceneColorBean entity) {
        return entity.getId() != null;
    }

    /**
     * True allows the key write-back and in-place reads done above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
