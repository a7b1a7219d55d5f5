/*
 * Stores QCSceneColorBean objects in the QCSCENE_COLOR_BEAN table through greenDAO. Each entity
 * becomes one row of an auto-assigned _id, three NOT NULL integer columns and one nullable text
 * column. bindValues writes them as parameters one to five, and readEntity reads them back from
 * cursor columns offset to offset plus four. After an insert, the row id is copied onto the entity
 * as its key.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.QCSceneColorBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps QCSceneColorBean to the "QCSCENE_COLOR_BEAN" table.
 */
public class QCSceneColorBeanDao extends AbstractDao<QCSceneColorBean, Long> {

    public static final String TABLENAME = "QCSCENE_COLOR_BEAN";

    /**
     * Properties of entity QCSceneColorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here define both the cursor position (offset plus ordinal) and the bind index
         * (ordinal plus one), for example Remarks at 4 is bound as 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a plain int column; no packing or conversion happens in this DAO.
         */
        public final static Property Color = new Property(1, int.class, "color", false, "COLOR");
        public final static Property ColorW = new Property(2, int.class, "colorW", false, "COLOR_W");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Remarks = new Property(4, String.class, "remarks", false, "REMARKS");
    }

    public QCSceneColorBeanDao(DaoConfig config) {
        super(config);
    }

    public QCSceneColorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS "QCSCENE_COLOR_BEAN"; false makes execSQL fail
        // when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QCSCENE_COLOR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLOR\" INTEGER NOT NULL ," + // 1: color
                "\"COLOR_W\" INTEGER NOT NULL ," + // 2: colorW
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"REMARKS\" TEXT);"); // 4: remarks
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QCSCENE_COLOR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QCSceneColorBean entity) {
        // Clearing the reused statement first keeps a null remarks from carrying over the text
        // bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three ints are always bound and widened to long, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getColor());
        stmt.bindLong(3, entity.getColorW());
        stmt.bindLong(4, entity.getType());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(5, remarks);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QCSceneColorBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getColor());
        stmt.bindLong(3, entity.getColorW());
        stmt.bindLong(4, entity.getType());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(5, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QCSceneColorBean readEntity(Cursor cursor, int offset) {
        QCSceneColorBean entity = new QCSceneColorBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QCSceneColorBean entity, int offset) {
        // Only id and remarks can be NULL, so only they are read through isNull; color, colorW and
        // type go straight through getInt.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColor(cursor.getInt(offset + 1));
        entity.setColorW(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setRemarks(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QCSceneColorBean entity, long rowId) {
        // Copies SQLite's row id onto the entity so its key matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QCSceneColorBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QCSceneColorBean entity) {
        // Needs a non-null entity; a null id marks one not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
