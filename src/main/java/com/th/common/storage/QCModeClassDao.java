/*
 * Keeps QCModeClass objects in the QCMODE_CLASS table through greenDAO, keyed by an auto-assigned
 * _id. bindValues writes five parameters in column order for inserts and updates. readEntity reads
 * them back from a cursor starting at a caller-given offset, and the new key is set on the entity
 * after each insert. Table creation and removal are static and take the Database directly.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.QCModeClass;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps QCModeClass to the "QCMODE_CLASS" table.
 */
public class QCModeClassDao extends AbstractDao<QCModeClass, Long> {

    public static final String TABLENAME = "QCMODE_CLASS";

    /**
     * Properties of entity QCModeClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix one column order shared by createTable, the bind indexes (ordinal
         * plus one) and the cursor reads (offset plus ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so its column is NOT NULL and always bound. QCMODE has a column of the
         * same name and type, but no foreign key between the two tables is declared.
         */
        public final static Property FullColorClassId = new Property(1, long.class, "fullColorClassId", false, "FULL_COLOR_CLASS_ID");
        public final static Property FullColorClassName = new Property(2, String.class, "fullColorClassName", false, "FULL_COLOR_CLASS_NAME");
        public final static Property FullColorClassIcon = new Property(3, int.class, "fullColorClassIcon", false, "FULL_COLOR_CLASS_ICON");
        public final static Property Pid = new Property(4, String.class, "pid", false, "PID");
    }

    public QCModeClassDao(DaoConfig config) {
        super(config);
    }

    public QCModeClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "QCMODE_CLASS" (...), and false
        // gives plain CREATE TABLE, which fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QCMODE_CLASS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FULL_COLOR_CLASS_ID\" INTEGER NOT NULL ," + // 1: fullColorClassId
                "\"FULL_COLOR_CLASS_NAME\" TEXT," + // 2: fullColorClassName
                "\"FULL_COLOR_CLASS_ICON\" INTEGER NOT NULL ," + // 3: fullColorClassIcon
                "\"PID\" TEXT);"); // 4: pid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QCMODE_CLASS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QCModeClass entity) {
        // Without this, a null name or pid would keep whatever an earlier entity bound on the same
        // reused statement, because nulls are skipped rather than bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding an existing id makes the insert use that row id, and leaving it unbound lets
            // SQLite choose one.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFullColorClassId());

        String fullColorClassName = entity.getFullColorClassName();
        if (fullColorClassName != null) {
            stmt.bindString(3, fullColorClassName);
        }
        // The int icon is widened to long for binding and comes back through getInt.
        stmt.bindLong(4, entity.getFullColorClassIcon());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QCModeClass entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFullColorClassId());

        String fullColorClassName = entity.getFullColorClassName();
        if (fullColorClassName != null) {
            stmt.bindString(3, fullColorClassName);
        }
        stmt.bindLong(4, entity.getFullColorClassIcon());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QCModeClass readEntity(Cursor cursor, int offset) {
        QCModeClass entity = new QCModeClass();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QCModeClass entity, int offset) {
        // Only the Long id and the two String columns may be NULL, so only they are guarded by
        // isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullColorClassId(cursor.getLong(offset + 1));
        entity.setFullColorClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFullColorClassIcon(cursor.getInt(offset + 3));
        entity.setPid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QCModeClass entity, long rowId) {
        // Overwrites the id with the row id SQLite reported for the insert and returns that id as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QCModeClass entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QCModeClass entity) {
        // Requires a non-null entity. A null id means the object has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True since the entity's fields, the key included, are set in place by this DAO.
        return true;
    }

}
