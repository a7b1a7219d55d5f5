/*
 * Maps SavedWifiInfo objects to rows of the SAVED_WIFI_INFO table and back, supplying the
 * table-specific parts that greenDAO's AbstractDao calls while it runs inserts, updates and
 * queries. The Properties ordinals, the column order in createTable, the bind positions in both
 * bindValues overloads and the cursor offsets in readEntity share one order, so a column added or
 * moved must change in all four places. SQLite fills the _id key on insert, and
 * updateKeyAfterInsert copies it back onto the object.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.SavedWifiInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SavedWifiInfo to the "SAVED_WIFI_INFO" table.
 */
public class SavedWifiInfoDao extends AbstractDao<SavedWifiInfo, Long> {

    public static final String TABLENAME = "SAVED_WIFI_INFO";

    /**
     * Properties of entity SavedWifiInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the column's position in the table and
         * its distance from offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ssid = new Property(1, String.class, "ssid", false, "SSID");
        public final static Property Pwd = new Property(2, String.class, "pwd", false, "PWD");
        public final static Property AuthMode = new Property(3, String.class, "authMode", false, "AUTH_MODE");
        /**
         * A boolean field kept in an INTEGER column: bindValues writes 1 or 0, and readEntity
         * treats any nonzero value as true.
         */
        public final static Property ConfigSuccess = new Property(4, boolean.class, "configSuccess", false, "CONFIG_SUCCESS");
        public final static Property CreateOrUseTime = new Property(5, long.class, "createOrUseTime", false, "CREATE_OR_USE_TIME");
        public final static Property Account = new Property(6, String.class, "account", false, "ACCOUNT");
        public final static Property Bssid = new Property(7, String.class, "bssid", false, "BSSID");
        public final static Property UserId = new Property(8, long.class, "userId", false, "USER_ID");
    }

    public SavedWifiInfoDao(DaoConfig config) {
        super(config);
    }

    public SavedWifiInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists fails with an SQL
        // error instead of doing nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The Long and String fields get plain columns that may hold NULL, while the primitive
        // boolean and long fields get NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVED_WIFI_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SSID\" TEXT," + // 1: ssid
                "\"PWD\" TEXT," + // 2: pwd
                "\"AUTH_MODE\" TEXT," + // 3: authMode
                "\"CONFIG_SUCCESS\" INTEGER NOT NULL ," + // 4: configSuccess
                "\"CREATE_OR_USE_TIME\" INTEGER NOT NULL ," + // 5: createOrUseTime
                "\"ACCOUNT\" TEXT," + // 6: account
                "\"BSSID\" TEXT," + // 7: bssid
                "\"USER_ID\" INTEGER NOT NULL );"); // 8: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVED_WIFI_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based, so each column binds at its ordinal plus one: ssid, ordinal 1,
     * goes to position 2, and userId, ordinal 8, goes to 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedWifiInfo entity) {
        // The statement is reused from row to row, so old values are cleared first; a null field
        // is then left unbound and stored as NULL rather than keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound _id on insert lets SQLite assign the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(2, ssid);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(3, pwd);
        }

        String authMode = entity.getAuthMode();
        if (authMode != null) {
            stmt.bindString(4, authMode);
        }
        stmt.bindLong(5, entity.getConfigSuccess() ? 1L : 0L);
        stmt.bindLong(6, entity.getCreateOrUseTime());

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }

        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(8, bssid);
        }
        stmt.bindLong(9, entity.getUserId());
    }

    /**
     * Same binding for a plain SQLiteStatement; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedWifiInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(2, ssid);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(3, pwd);
        }

        String authMode = entity.getAuthMode();
        if (authMode != null) {
            stmt.bindString(4, authMode);
        }
        stmt.bindLong(5, entity.getConfigSuccess() ? 1L : 0L);
        stmt.bindLong(6, entity.getCreateOrUseTime());

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }

        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(8, bssid);
        }
        stmt.bindLong(9, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SavedWifiInfo readEntity(Cursor cursor, int offset) {
        SavedWifiInfo entity = new SavedWifiInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column i of the entity is read at offset + i; only the nullable columns are checked with
     * isNull, since the NOT NULL ones cannot hold NULL.
     */
    @Override
    public void readEntity(Cursor cursor, SavedWifiInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSsid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthMode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConfigSuccess(cursor.getShort(offset + 4) != 0);
        entity.setCreateOrUseTime(cursor.getLong(offset + 5));
        entity.setAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBssid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.getLong(offset + 8));
    }

    /**
     * Receives the row id SQLite assigned on insert; storing it on the entity lets later updates
     * and deletes address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SavedWifiInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SavedWifiInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(SavedWifiInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True lets AbstractDao write into existing entity objects, as updateKeyAfterInsert and the
     * three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
