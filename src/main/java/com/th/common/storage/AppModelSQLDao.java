/*
 * greenDAO mapper between AppModelSQL objects and a two-column table with no primary key, holding
 * a nullable text version number and a nullable integer state. createTable and dropTable manage
 * the schema. The two bindValues overloads write the fields to statement parameters 1 and 2, and
 * readEntity reads them back from cursor columns offset and offset+1. Because there is no key
 * column, every key hook returns null or false.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.AppModelSQL;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AppModelSQL to the "APP_MODEL_SQL" table. The table has no primary key, hence the Void key type.
 */
public class AppModelSQLDao extends AbstractDao<AppModelSQL, Void> {

    public static final String TABLENAME = "APP_MODEL_SQL";

    /**
     * Properties of entity AppModelSQL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, bind index and cursor offset move together. Ordinal 0 is bound at parameter 1
         * and read from offset+0, so adding or reordering columns means changing all three places.
         */
        public final static Property VersionNumber = new Property(0, String.class, "versionNumber", false, "VERSION_NUMBER");
        /**
         * Boxed Integer, so an unset state can be stored as SQL NULL instead of 0.
         */
        public final static Property ModelState = new Property(1, Integer.class, "modelState", false, "MODEL_STATE");
    }

    public AppModelSQLDao(DaoConfig config) {
        super(config);
    }

    public AppModelSQLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement reads CREATE TABLE IF NOT EXISTS "APP_MODEL_SQL" and is a no-op
        // when the table exists. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_MODEL_SQL\" (" +
                "\"VERSION_NUMBER\" TEXT," + // 0: versionNumber
                "\"MODEL_STATE\" INTEGER);"); // 1: modelState
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_MODEL_SQL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppModelSQL entity) {
        // Statements are reused, and a null field skips its bind. Without this clear, that slot
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String versionNumber = entity.getVersionNumber();
        if (versionNumber != null) {
            stmt.bindString(1, versionNumber);
        }

        Integer modelState = entity.getModelState();
        if (modelState != null) {
            stmt.bindLong(2, modelState);
        }
    }

    /**
     * Same parameter order and null handling as the DatabaseStatement overload; any change must be
     * made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppModelSQL entity) {
        stmt.clearBindings();

        String versionNumber = entity.getVersionNumber();
        if (versionNumber != null) {
            stmt.bindString(1, versionNumber);
        }

        Integer modelState = entity.getModelState();
        if (modelState != null) {
            stmt.bindLong(2, modelState);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    @Override
    public AppModelSQL readEntity(Cursor cursor, int offset) {
        AppModelSQL entity = new AppModelSQL();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppModelSQL entity, int offset) {
        entity.setVersionNumber(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // The isNull check keeps a stored NULL as null rather than the 0 that getInt would return.
        entity.setModelState(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(AppModelSQL entity, long rowId) {
        // The SQLite row ID is ignored, because the entity has no field to receive it.
        return null;
    }

    @Override
    public Void getKey(AppModelSQL entity) {
        return null;
    }

    @Override
    public boolean hasKey(AppModelSQL entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
