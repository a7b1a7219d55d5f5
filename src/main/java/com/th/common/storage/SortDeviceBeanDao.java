/*
 * Maps SortDeviceBean objects to the SORT_DEVICE_BEAN table, storing the BlueEqui device field as
 * text through the bean's BlueEquiConverter and restoring it on read. AbstractDao runs the SQL and
 * calls these overrides. Columns are written and read by position, so Properties ordinals,
 * createTable order, bindValues positions and readEntity offsets must stay aligned. SQLite assigns
 * the _id key on insert, and it is copied back to the object.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.BlueEqui;
import com.th.common.bean.SortDeviceBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SortDeviceBean to the "SORT_DEVICE_BEAN" table.
 */
public class SortDeviceBeanDao extends AbstractDao<SortDeviceBean, Long> {

    public static final String TABLENAME = "SORT_DEVICE_BEAN";

    /**
     * Properties of entity SortDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field itself is a BlueEqui.
         */
        public final static Property Device = new Property(3, String.class, "device", false, "DEVICE");
        public final static Property Mac = new Property(4, String.class, "mac", false, "MAC");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
    }

    /**
     * One converter instance is shared by every bind and read of this DAO. It turns a BlueEqui
     * into the DEVICE column's text and turns that text back into a BlueEqui.
     */
    private final SortDeviceBean.BlueEquiConverter deviceConverter = new SortDeviceBean.BlueEquiConverter();

    public SortDeviceBeanDao(DaoConfig config) {
        super(config);
    }

    public SortDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX is quoted so SQLite reads it as a column name rather than a keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"SORT_DEVICE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"ACCOUNT\" TEXT," + // 2: account
                "\"DEVICE\" TEXT," + // 3: device
                "\"MAC\" TEXT," + // 4: mac
                "\"USER_ID\" INTEGER NOT NULL );"); // 5: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SORT_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Positions are ordinal plus one: index at 2, account at 3, device at 4, mac at 5 and userId
     * at 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SortDeviceBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        // A null device is left unbound and stored as NULL, so the converter is only called with a
        // non-null BlueEqui.
        BlueEqui device = entity.getDevice();
        if (device != null) {
            stmt.bindString(4, deviceConverter.convertToDatabaseValue(device));
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }
        stmt.bindLong(6, entity.getUserId());
    }

    /**
     * Same binding for SQLiteStatement, including the device conversion; keep both overloads in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SortDeviceBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        BlueEqui device = entity.getDevice();
        if (device != null) {
            stmt.bindString(4, deviceConverter.convertToDatabaseValue(device));
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }
        stmt.bindLong(6, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SortDeviceBean readEntity(Cursor cursor, int offset) {
        SortDeviceBean entity = new SortDeviceBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column i at offset + i.
     */
    @Override
    public void readEntity(Cursor cursor, SortDeviceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL DEVICE column yields a null device without calling the converter; otherwise the
        // stored text is turned back into a BlueEqui.
        entity.setDevice(cursor.isNull(offset + 3) ? null : deviceConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
    }

    /**
     * Copies the assigned row id onto the entity so it can be addressed by key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(SortDeviceBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SortDeviceBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(SortDeviceBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
