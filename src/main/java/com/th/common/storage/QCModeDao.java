/*
 * Stores QCMode objects in the QCMODE table through greenDAO, one row per object keyed by _id.
 * Nine columns are written by the two matching bindValues overloads and read back by readEntity at
 * a caller-given cursor offset. Missing keys are filled from SQLite's row id after each insert.
 * The last column, FULL_COLOR_CLASS_ID, has the same name and type as a column of QCMODE_CLASS,
 * though the schema declares no link between them.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.QCMode;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps QCMode to the "QCMODE" table.
 */
public class QCModeDao extends AbstractDao<QCMode, Long> {

    public static final String TABLENAME = "QCMODE";

    /**
     * Properties of entity QCMode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column ordinals 0 to 8 here must follow the order of createTable, and binding uses
         * ordinal plus one, so FullColorClassId at 8 is parameter 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FullColorId = new Property(1, long.class, "fullColorId", false, "FULL_COLOR_ID");
        public final static Property FullColorName = new Property(2, String.class, "fullColorName", false, "FULL_COLOR_NAME");
        /**
         * Stored as TEXT, unlike the numeric id, icon, speed and bright columns.
         */
        public final static Property FullColorOrder = new Property(3, String.class, "fullColorOrder", false, "FULL_COLOR_ORDER");
        public final static Property FullColorIcon = new Property(4, int.class, "fullColorIcon", false, "FULL_COLOR_ICON");
        public final static Property FullColorSpeed = new Property(5, int.class, "fullColorSpeed", false, "FULL_COLOR_SPEED");
        public final static Property FullColorBright = new Property(6, int.class, "fullColorBright", false, "FULL_COLOR_BRIGHT");
        public final static Property Pid = new Property(7, String.class, "pid", false, "PID");
        /**
         * A primitive long, always bound and read with getLong, so it can never come back null.
         */
        public final static Property FullColorClassId = new Property(8, long.class, "fullColorClassId", false, "FULL_COLOR_CLASS_ID");
    }

    public QCModeDao(DaoConfig config) {
        super(config);
    }

    public QCModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Selects whether the statement reads CREATE TABLE IF NOT EXISTS "QCMODE" or plain CREATE
        // TABLE "QCMODE"; only the first tolerates an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QCMODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FULL_COLOR_ID\" INTEGER NOT NULL ," + // 1: fullColorId
                "\"FULL_COLOR_NAME\" TEXT," + // 2: fullColorName
                "\"FULL_COLOR_ORDER\" TEXT," + // 3: fullColorOrder
                "\"FULL_COLOR_ICON\" INTEGER NOT NULL ," + // 4: fullColorIcon
                "\"FULL_COLOR_SPEED\" INTEGER NOT NULL ," + // 5: fullColorSpeed
                "\"FULL_COLOR_BRIGHT\" INTEGER NOT NULL ," + // 6: fullColorBright
                "\"PID\" TEXT," + // 7: pid
                "\"FULL_COLOR_CLASS_ID\" INTEGER NOT NULL );"); // 8: fullColorClassId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, true gives DROP TABLE IF EXISTS "QCMODE", which does nothing if the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QCMODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QCMode entity) {
        // Nulls are skipped below, so clearing the reused statement is what makes them NULL rather
        // than leftovers from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id is NULL, and SQLite then picks the row id itself.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFullColorId());

        String fullColorName = entity.getFullColorName();
        if (fullColorName != null) {
            stmt.bindString(3, fullColorName);
        }

        String fullColorOrder = entity.getFullColorOrder();
        if (fullColorOrder != null) {
            // A null order leaves parameter 4 NULL; it is restored as null by the isNull check in
            // readEntity.
            stmt.bindString(4, fullColorOrder);
        }
        // Icon, speed and bright are ints widened to long; their NOT NULL columns match the fact
        // that they are always bound.
        stmt.bindLong(5, entity.getFullColorIcon());
        stmt.bindLong(6, entity.getFullColorSpeed());
        stmt.bindLong(7, entity.getFullColorBright());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(8, pid);
        }
        // Parameter 9 is the last, so its index equals the column count.
        stmt.bindLong(9, entity.getFullColorClassId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QCMode entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFullColorId());

        String fullColorName = entity.getFullColorName();
        if (fullColorName != null) {
            stmt.bindString(3, fullColorName);
        }

        String fullColorOrder = entity.getFullColorOrder();
        if (fullColorOrder != null) {
            stmt.bindString(4, fullColorOrder);
        }
        stmt.bindLong(5, entity.getFullColorIcon());
        stmt.bindLong(6, entity.getFullColorSpeed());
        stmt.bindLong(7, entity.getFullColorBright());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(8, pid);
        }
        stmt.bindLong(9, entity.getFullColorClassId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset and is null only when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QCMode readEntity(Cursor cursor, int offset) {
        QCMode entity = new QCMode();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QCMode entity, int offset) {
        // Columns are read at offset plus ordinal, with isNull checks only on the id and the three
        // TEXT columns, since the others are NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullColorId(cursor.getLong(offset + 1));
        entity.setFullColorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFullColorOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFullColorIcon(cursor.getInt(offset + 4));
        entity.setFullColorSpeed(cursor.getInt(offset + 5));
        entity.setFullColorBright(cursor.getInt(offset + 6));
        entity.setPid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read with getLong because the field is a long, unlike the int columns above, which use
        // getInt.
        entity.setFullColorClassId(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(QCMode entity, long rowId) {
        // Writes the inserted row id back, so a second save on the same object updates rather than
        // inserts.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QCMode entity) {
        // Tolerates a null entity by returning null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QCMode entity) {
        // A null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
