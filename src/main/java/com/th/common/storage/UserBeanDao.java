/*
 * Maps UserBean objects to the USER_BEAN table, which has an auto-assigned key, the nullable
 * account and userName texts, and five NOT NULL integer columns. AbstractDao runs the SQL and
 * calls these overrides. They write and read columns by position, so Properties ordinals,
 * createTable order, bindValues positions and readEntity offsets must all change together.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.UserBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserBean to the "USER_BEAN" table.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        /**
         * The long and int fields are all kept in INTEGER columns, which hold the full 64-bit
         * long.
         */
        public final static Property LastLoginTime = new Property(2, long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property LoginState = new Property(3, int.class, "loginState", false, "LOGIN_STATE");
        public final static Property DeviceGroupId = new Property(4, long.class, "deviceGroupId", false, "DEVICE_GROUP_ID");
        public final static Property TestUser = new Property(5, int.class, "testUser", false, "TEST_USER");
        public final static Property UserTourType = new Property(6, int.class, "userTourType", false, "USER_TOUR_TYPE");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_NAME comes last, after the integer columns, so it binds at position 8 and is read
        // at offset + 7.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"LAST_LOGIN_TIME\" INTEGER NOT NULL ," + // 2: lastLoginTime
                "\"LOGIN_STATE\" INTEGER NOT NULL ," + // 3: loginState
                "\"DEVICE_GROUP_ID\" INTEGER NOT NULL ," + // 4: deviceGroupId
                "\"TEST_USER\" INTEGER NOT NULL ," + // 5: testUser
                "\"USER_TOUR_TYPE\" INTEGER NOT NULL ," + // 6: userTourType
                "\"USER_NAME\" TEXT);"); // 7: userName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds at ordinal plus one; the five primitive fields are always bound, with the int ones
     * widened to long by bindLong.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first matters because the statement is reused: a null account or userName is
        // skipped below and must end up NULL, not hold the previous row's text.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        stmt.bindLong(3, entity.getLastLoginTime());
        stmt.bindLong(4, entity.getLoginState());
        stmt.bindLong(5, entity.getDeviceGroupId());
        stmt.bindLong(6, entity.getTestUser());
        stmt.bindLong(7, entity.getUserTourType());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
    }

    /**
     * Same binding for SQLiteStatement; both overloads must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        stmt.bindLong(3, entity.getLastLoginTime());
        stmt.bindLong(4, entity.getLoginState());
        stmt.bindLong(5, entity.getDeviceGroupId());
        stmt.bindLong(6, entity.getTestUser());
        stmt.bindLong(7, entity.getUserTourType());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column i at offset + i. Account and userName are null-checked because their columns
     * allow NULL, while the NOT NULL integer columns are read directly with getLong or getInt.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastLoginTime(cursor.getLong(offset + 2));
        entity.setLoginState(cursor.getInt(offset + 3));
        entity.setDeviceGroupId(cursor.getLong(offset + 4));
        entity.setTestUser(cursor.getInt(offset + 5));
        entity.setUserTourType(cursor.getInt(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Receives the row id from the insert and stores it as the entity's id, so later updates and
     * deletes use it.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(UserBean entity) {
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
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    /**
     * True lets AbstractDao set the key and refresh fields on existing objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
