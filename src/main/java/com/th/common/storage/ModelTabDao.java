/*
 * Stores and loads ModelTab objects in a SQLite table through greenDAO's AbstractDao, keyed by a
 * Long row id. The Properties ordinals, the column order in createTable, the bind indices and the
 * cursor offsets in readEntity all follow one shared order, and the base DAO relies on it when it
 * builds statements and reads rows back. Writes go through one of the two bindValues overloads.
 * After an insert, the base class passes the new row id to updateKeyAfterInsert, which stores it
 * on the entity.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ModelTab;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ModelTab to the "MODEL_TAB" table.
 */
public class ModelTabDao extends AbstractDao<ModelTab, Long> {

    public static final String TABLENAME = "MODEL_TAB";

    /**
     * Properties of entity ModelTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset of the column and one less than its bind index: Pid,
         * at ordinal 5, is read at offset+5 and bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModelClassId = new Property(1, int.class, "modelClassId", false, "MODEL_CLASS_ID");
        public final static Property ModelClassName = new Property(2, String.class, "modelClassName", false, "MODEL_CLASS_NAME");
        public final static Property ModelClassTime = new Property(3, String.class, "modelClassTime", false, "MODEL_CLASS_TIME");
        public final static Property ModelClassFireworks = new Property(4, int.class, "modelClassFireworks", false, "MODEL_CLASS_FIREWORKS");
        public final static Property Pid = new Property(5, String.class, "pid", false, "PID");
    }

    public ModelTabDao(DaoConfig config) {
        super(config);
    }

    public ModelTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_TAB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_CLASS_ID\" INTEGER NOT NULL ," + // 1: modelClassId
                "\"MODEL_CLASS_NAME\" TEXT," + // 2: modelClassName
                "\"MODEL_CLASS_TIME\" TEXT," + // 3: modelClassTime
                "\"MODEL_CLASS_FIREWORKS\" INTEGER NOT NULL ," + // 4: modelClassFireworks
                "\"PID\" TEXT);"); // 5: pid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_TAB\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a reused statement through greenDAO's Database abstraction. The
     * SQLiteStatement overload below must bind the same values at the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelTab entity) {
        // Resets every parameter to NULL, so a value left by the previous entity cannot stay in a
        // slot that is skipped here because its field is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left as NULL, so on insert SQLite's AUTOINCREMENT assigns a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // This field is a primitive int and is always bound, which matches the NOT NULL column.
        stmt.bindLong(2, entity.getModelClassId());

        String modelClassName = entity.getModelClassName();
        if (modelClassName != null) {
            stmt.bindString(3, modelClassName);
        }

        String modelClassTime = entity.getModelClassTime();
        if (modelClassTime != null) {
            stmt.bindString(4, modelClassTime);
        }
        stmt.bindLong(5, entity.getModelClassFireworks());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(6, pid);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for when the base DAO works on Android's
     * SQLiteStatement directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelTab entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModelClassId());

        String modelClassName = entity.getModelClassName();
        if (modelClassName != null) {
            stmt.bindString(3, modelClassName);
        }

        String modelClassTime = entity.getModelClassTime();
        if (modelClassTime != null) {
            stmt.bindString(4, modelClassTime);
        }
        stmt.bindLong(5, entity.getModelClassFireworks());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(6, pid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModelTab readEntity(Cursor cursor, int offset) {
        ModelTab entity = new ModelTab();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the first column of this entity in the row. With offset 0, column 0 is the id and
     * column 5 the pid.
     */
    @Override
    public void readEntity(Cursor cursor, ModelTab entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No null check here because the column is declared NOT NULL.
        entity.setModelClassId(cursor.getInt(offset + 1));
        entity.setModelClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelClassTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelClassFireworks(cursor.getInt(offset + 4));
        entity.setPid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * Writes the id SQLite assigned back into the entity, so later updates and deletes can find
     * the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ModelTab entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(ModelTab entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity. It turns true once an id has been set or
     * assigned by an insert.
     */
    @Override
    public boolean hasKey(ModelTab entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base DAO that loaded entities may be modified in place through
     * their setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
