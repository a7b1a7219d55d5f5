/*
 * Saves and loads QCColorBean objects in a SQLite table through greenDAO's AbstractDao, keyed by a
 * Long row id. Five int fields map to NOT NULL columns and are always bound and read without null
 * checks. Only the id and remarks can be NULL. Property ordinals, the column order in createTable,
 * the bind indices and the readEntity offsets follow one shared order.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.QCColorBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps QCColorBean to the "QCCOLOR_BEAN" table.
 */
public class QCColorBeanDao extends AbstractDao<QCColorBean, Long> {

    public static final String TABLENAME = "QCCOLOR_BEAN";

    /**
     * Properties of entity QCColorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The ordinal is the cursor offset and one less than the bind index: R is at offset 1 and
         * bind index 2, and Temp is at offset 5 and bind index 6.
         */
        public final static Property R = new Property(1, int.class, "R", false, "R");
        public final static Property G = new Property(2, int.class, "G", false, "G");
        public final static Property B = new Property(3, int.class, "B", false, "B");
        public final static Property W = new Property(4, int.class, "W", false, "W");
        public final static Property Temp = new Property(5, int.class, "temp", false, "TEMP");
        public final static Property Remarks = new Property(6, String.class, "remarks", false, "REMARKS");
    }

    public QCColorBeanDao(DaoConfig config) {
        super(config);
    }

    public QCColorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // A false ifNotExists makes SQLite fail if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QCCOLOR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"R\" INTEGER NOT NULL ," + // 1: R
                "\"G\" INTEGER NOT NULL ," + // 2: G
                "\"B\" INTEGER NOT NULL ," + // 3: B
                "\"W\" INTEGER NOT NULL ," + // 4: W
                "\"TEMP\" INTEGER NOT NULL ," + // 5: temp
                "\"REMARKS\" TEXT);"); // 6: remarks
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // A false ifExists makes SQLite fail if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QCCOLOR_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity to a reused statement through greenDAO's Database abstraction. Indices must
     * match the SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QCColorBean entity) {
        // Clears old values so a null remarks field is stored as NULL, not as the previous
        // entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite's AUTOINCREMENT picks the id.
            stmt.bindLong(1, id);
        }
        // The five primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getR());
        stmt.bindLong(3, entity.getG());
        stmt.bindLong(4, entity.getB());
        stmt.bindLong(5, entity.getW());
        stmt.bindLong(6, entity.getTemp());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement, kept identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QCColorBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getR());
        stmt.bindLong(3, entity.getG());
        stmt.bindLong(4, entity.getB());
        stmt.bindLong(5, entity.getW());
        stmt.bindLong(6, entity.getTemp());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QCColorBean readEntity(Cursor cursor, int offset) {
        QCColorBean entity = new QCColorBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads columns starting at offset. The int columns skip null checks because they are NOT
     * NULL, and only the id and remarks are checked.
     */
    @Override
    public void readEntity(Cursor cursor, QCColorBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setR(cursor.getInt(offset + 1));
        entity.setG(cursor.getInt(offset + 2));
        entity.setB(cursor.getInt(offset + 3));
        entity.setW(cursor.getInt(offset + 4));
        entity.setTemp(cursor.getInt(offset + 5));
        entity.setRemarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Writes the id SQLite assigned back into the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(QCColorBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one never inserted.
     */
    @Override
    public Long getKey(QCColorBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(QCColorBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO modify loaded entities in place through their setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
