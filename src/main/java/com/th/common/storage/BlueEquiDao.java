/*
 * Maps BlueEqui entities to and from rows of the "BlueName" SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared insert or update statement, and readEntity and readKey rebuild values from a
 * cursor. updateKeyAfterInsert, getKey and hasKey let the base class track the Long id. The
 * schema, every bind index and every cursor offset follow one column order fixed by the Property
 * ordinals, so a column change must be made in all of them together.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.clj.fastble.data.BleDeviceFilter;
import com.th.common.bean.BlueEqui;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type: the nullable id column, which is null on an entity that
 * has not been inserted yet.
 */
public class BlueEquiDao extends AbstractDao<BlueEqui, Long> {

    /**
     * createTable and dropTable write this name as a literal in their SQL, so renaming the table
     * means changing those strings as well.
     */
    public static final String TABLENAME = "BlueName";

    /**
     * Turns the BleDeviceFilter field into TEXT for the FILTER column and back again; this one
     * instance is used by both bindValues overloads and both readEntity methods.
     */
    private final BlueEqui.CatConverter filterConverter = new BlueEqui.CatConverter();
    /**
     * Properties of entity BlueEqui.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its offset in a cursor,
         * and its bind index is the ordinal plus one. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property BluetoothControlUploadFlag = new Property(1, int.class, "bluetoothControlUploadFlag", false, "bluetoothControlUploadFlag");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Type = new Property(3, int.class, "type", false, "type");
        public final static Property MScanRecord = new Property(4, byte[].class, "mScanRecord", false, "mScanRecord");
        public final static Property MRssi = new Property(5, int.class, "mRssi", false, "mRssi");
        public final static Property MTimestampNanos = new Property(6, long.class, "mTimestampNanos", false, "mTimestampNanos");
        public final static Property Mac = new Property(7, String.class, "mac", false, "mac");
        /**
         * Stored as TEXT produced by filterConverter, not as an object column.
         */
        public final static Property Filter = new Property(8, String.class, "filter", false, "FILTER"); // 过滤器
        public final static Property RealName = new Property(9, String.class, "realName", false, "realName");
        public final static Property WifiConfig = new Property(10, boolean.class, "wifiConfig", false, "WIFI_CONFIG");
        public final static Property WifiOnline = new Property(11, boolean.class, "wifiOnline", false, "WIFI_ONLINE");
        public final static Property CloudGroupId = new Property(12, long.class, "cloudGroupId", false, "CLOUD_GROUP_ID");
        public final static Property CloudName = new Property(13, String.class, "cloudName", false, "CLOUD_NAME");
        public final static Property CloudDeviceId = new Property(14, long.class, "cloudDeviceId", false, "CLOUD_DEVICE_ID");
        public final static Property WlanMac = new Property(15, String.class, "wlanMac", false, "WLAN_MAC");

        public final static Property Subscribe = new Property(16, boolean.class, "subscribe", false, "SUBSCRIBE");// 是否已订阅
        public final static Property NewDevice = new Property(17, boolean.class, "newDevice", false, "NEW_DEVICE");
        public final static Property Share = new Property(18, boolean.class, "share", false, "SHARE");
        public final static Property SwitchStatus = new Property(19, int.class, "switchStatus", false, "SWITCH_STATUS");
        public final static Property DeviceAuthCode = new Property(20, long.class, "deviceAuthCode", false, "DEVICE_AUTH_CODE");
        public final static Property DeviceResetTag = new Property(21, boolean.class, "deviceResetTag", false, "DEVICE_RESET_TAG");
        public final static Property DeviceHumi = new Property(22, String.class, "deviceHumi", false, "DEVICE_HUMI");
        public final static Property DeviceTemp = new Property(23, String.class, "deviceTemp", false, "DEVICE_TEMP");
        public final static Property DeviceBatt = new Property(24, String.class, "deviceBatt", false, "DEVICE_BATT");
        public final static Property IsTempC = new Property(25, boolean.class, "isTempC", false, "IS_TEMP_C");
        public final static Property BelongsToMe = new Property(26, boolean.class, "belongsToMe", false, "BELONGS_TO_ME");
        public final static Property RecentlyControlTime = new Property(27, long.class, "recentlyControlTime", false, "RECENTLY_CONTROL_TIME");
        public final static Property Account = new Property(28, String.class, "account", false, "ACCOUNT");
        /**
         * INDEX is an SQL keyword; createTable wraps every column name in double quotes, which
         * lets it serve as a column name.
         */
        public final static Property Index = new Property(29, int.class, "index", false, "INDEX");
        public final static Property SupportScanWiFi = new Property(30, boolean.class, "supportScanWiFi", false, "SUPPORT_SCAN_WI_FI");
        public final static Property SocketBleAuthCode = new Property(31, long.class, "socketBleAuthCode", false, "SOCKET_BLE_AUTH_CODE");
        public final static Property MarkingDevice = new Property(32, boolean.class, "markingDevice", false, "MARKING_DEVICE");
    }


    /**
     * Used when no session is attached; the two-argument form below also hands the DaoSession to
     * the base class.
     */
    public BlueEquiDao(DaoConfig config) {
        super(config);
    }

    public BlueEquiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table, so calling it again does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is the order that the Property ordinals, bind indices and
        // readEntity offsets depend on. Primitive Java fields get NOT NULL columns and booleans
        // are stored as INTEGER 1 or 0, while reference types (Long id, String, byte[], the
        // filter) may be NULL. When id is bound as NULL, SQLite assigns a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"BlueName\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"bluetoothControlUploadFlag\" INTEGER NOT NULL ," + // 1: bluetoothControlUploadFlag
                "\"name\" TEXT," + // 2: name
                "\"type\" INTEGER NOT NULL ," + // 3: type
                "\"mScanRecord\" BLOB," + // 4: mScanRecord
                "\"mRssi\" INTEGER NOT NULL ," + // 5: mRssi
                "\"mTimestampNanos\" INTEGER NOT NULL ," + // 6: mTimestampNanos
                "\"mac\" TEXT," + // 7: mac
                "\"FILTER\" TEXT," + // 8: filter
                "\"realName\" TEXT," + // 9: realName
                "\"WIFI_CONFIG\" INTEGER NOT NULL ," + // 10: wifiConfig
                "\"WIFI_ONLINE\" INTEGER NOT NULL ," + // 11: wifiOnline
                "\"CLOUD_GROUP_ID\" INTEGER NOT NULL ," + // 12: cloudGroupId
                "\"CLOUD_NAME\" TEXT," + // 13: cloudName
                "\"CLOUD_DEVICE_ID\" INTEGER NOT NULL ," + // 14: cloudDeviceId
                "\"WLAN_MAC\" TEXT," + // 15: wlanMac
                "\"SUBSCRIBE\" INTEGER NOT NULL ," + // 16: subscribe
                "\"NEW_DEVICE\" INTEGER NOT NULL ," + // 17: newDevice
                "\"SHARE\" INTEGER NOT NULL ," + // 18: share
                "\"SWITCH_STATUS\" INTEGER NOT NULL ," + // 19: switchStatus
                "\"DEVICE_AUTH_CODE\" INTEGER NOT NULL ," + // 20: deviceAuthCode
                "\"DEVICE_RESET_TAG\" INTEGER NOT NULL ," + // 21: deviceResetTag
                "\"DEVICE_HUMI\" TEXT," + // 22: deviceHumi
                "\"DEVICE_TEMP\" TEXT," + // 23: deviceTemp
                "\"DEVICE_BATT\" TEXT," + // 24: deviceBatt
                "\"IS_TEMP_C\" INTEGER NOT NULL ," + // 25: isTempC
                "\"BELONGS_TO_ME\" INTEGER NOT NULL ," + // 26: belongsToMe
                "\"RECENTLY_CONTROL_TIME\" INTEGER NOT NULL ," + // 27: recentlyControlTime
                "\"ACCOUNT\" TEXT," + // 28: account
                "\"INDEX\" INTEGER NOT NULL ," + // 29: index
                "\"SUPPORT_SCAN_WI_FI\" INTEGER NOT NULL ," + // 30: supportScanWiFi
                "\"SOCKET_BLE_AUTH_CODE\" INTEGER NOT NULL ," + // 31: socketBleAuthCode
                "\"MARKING_DEVICE\" INTEGER NOT NULL );"); // 32: markingDevice
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails with an SQL error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BlueName\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BlueEqui entity) {
        // Nullable fields that are null below are simply left unbound. Clearing first makes them
        // NULL rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the insert lets SQLite choose the key, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices are 1-based, one more than the ordinal: bluetoothControlUploadFlag has
        // ordinal 1 and is bound at index 2.
        stmt.bindLong(2, entity.getBluetoothControlUploadFlag());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());

        // The raw scan record goes in as a BLOB; a null array leaves column 5 NULL.
        byte[] mScanRecord = entity.getMScanRecord();
        if (mScanRecord != null) {
            stmt.bindBlob(5, mScanRecord);
        }
        stmt.bindLong(6, entity.getMRssi());
        stmt.bindLong(7, entity.getMTimestampNanos());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(8, mac);
        }

        // The filter is turned into a String only when present; a null filter leaves FILTER NULL
        // without calling the converter.
        BleDeviceFilter filter = entity.getFilter(); // 过滤器
        if (filter != null) {
            stmt.bindString(9, filterConverter.convertToDatabaseValue(filter));
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(10, realName);
        }
        // Booleans are bound as 1 or 0, and readEntity decodes them with getShort(...) != 0.
        stmt.bindLong(11, entity.getWifiConfig() ? 1L : 0L);
        stmt.bindLong(12, entity.getWifiOnline() ? 1L : 0L);
        stmt.bindLong(13, entity.getCloudGroupId());
        String cloudName = entity.getCloudName();
        if (cloudName != null) {
            stmt.bindString(14, cloudName);
        }
        stmt.bindLong(15, entity.getCloudDeviceId());
        String wlanMac = entity.getWlanMac();
        if (wlanMac != null) {
            stmt.bindString(16, wlanMac);
        }
        stmt.bindLong(17, entity.getSubscribe() ? 1L : 0L); // 是否已订阅
        stmt.bindLong(18, entity.getNewDevice() ? 1L : 0L);
        stmt.bindLong(19, entity.getShare() ? 1L : 0L);
        stmt.bindLong(20, entity.getSwitchStatus());
        stmt.bindLong(21, entity.getDeviceAuthCode());
        stmt.bindLong(22, entity.getDeviceResetTag() ? 1L : 0L);
        String deviceHumi = entity.getDeviceHumi();
        if (deviceHumi != null) {
            stmt.bindString(23, deviceHumi);
        }

        String deviceTemp = entity.getDeviceTemp();
        if (deviceTemp != null) {
            stmt.bindString(24, deviceTemp);
        }

        String deviceBatt = entity.getDeviceBatt();
        if (deviceBatt != null) {
            stmt.bindString(25, deviceBatt);
        }
        stmt.bindLong(26, entity.getIsTempC() ? 1L : 0L);
        stmt.bindLong(27, entity.getBelongsToMe() ? 1L : 0L);
        stmt.bindLong(28, entity.getRecentlyControlTime());
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(29, account);
        }
        stmt.bindLong(30, entity.getIndex());
        stmt.bindLong(31, entity.getSupportScanWiFi() ? 1L : 0L);
        stmt.bindLong(32, entity.getSocketBleAuthCode());
        stmt.bindLong(33, entity.getMarkingDevice() ? 1L : 0L);
    }


    /**
     * Makes the same bindings as the DatabaseStatement overload, but on an Android
     * SQLiteStatement; a column added to one must be added to the other at the same index.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BlueEqui entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBluetoothControlUploadFlag());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());

        byte[] mScanRecord = entity.getMScanRecord();
        if (mScanRecord != null) {
            stmt.bindBlob(5, mScanRecord);
        }
        stmt.bindLong(6, entity.getMRssi());
        stmt.bindLong(7, entity.getMTimestampNanos());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(8, mac);
        }

        BleDeviceFilter filter = entity.getFilter(); // 过滤器
        if (filter != null) {
            stmt.bindString(9, filterConverter.convertToDatabaseValue(filter));
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(10, realName);
        }
        stmt.bindLong(11, entity.getWifiConfig() ? 1L : 0L);
        stmt.bindLong(12, entity.getWifiOnline() ? 1L : 0L);
        stmt.bindLong(13, entity.getCloudGroupId());
        String cloudName = entity.getCloudName();
        if (cloudName != null) {
            stmt.bindString(14, cloudName);
        }
        stmt.bindLong(15, entity.getCloudDeviceId());
        String wlanMac = entity.getWlanMac();
        if (wlanMac != null) {
            stmt.bindString(16, wlanMac);
        }
        stmt.bindLong(17, entity.getSubscribe() ? 1L : 0L); // 是否已订阅
        stmt.bindLong(18, entity.getNewDevice() ? 1L : 0L);
        stmt.bindLong(19, entity.getShare() ? 1L : 0L);
        stmt.bindLong(20, entity.getSwitchStatus());
        stmt.bindLong(21, entity.getDeviceAuthCode());
        stmt.bindLong(22, entity.getDeviceResetTag() ? 1L : 0L);
        String deviceHumi = entity.getDeviceHumi();
        if (deviceHumi != null) {
            stmt.bindString(23, deviceHumi);
        }

        String deviceTemp = entity.getDeviceTemp();
        if (deviceTemp != null) {
            stmt.bindString(24, deviceTemp);
        }

        String deviceBatt = entity.getDeviceBatt();
        if (deviceBatt != null) {
            stmt.bindString(25, deviceBatt);
        }
        stmt.bindLong(26, entity.getIsTempC() ? 1L : 0L);
        stmt.bindLong(27, entity.getBelongsToMe() ? 1L : 0L);
        stmt.bindLong(28, entity.getRecentlyControlTime());
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(29, account);
        }
        stmt.bindLong(30, entity.getIndex());
        stmt.bindLong(31, entity.getSupportScanWiFi() ? 1L : 0L);
        stmt.bindLong(32, entity.getSocketBleAuthCode());
        stmt.bindLong(33, entity.getMarkingDevice() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and id is the first of
        // them. A NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BlueEqui readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the column order. Nullable columns are checked with isNull, so a NULL comes back as null
        // and the filter converter only sees non-NULL text. NOT NULL columns are read directly.
        // Example: with offset 0, mac is read from column 7, the same column that bindValues fills
        // at index 8.
        BlueEqui entity = new BlueEqui(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // bluetoothControlUploadFlag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4), // mScanRecord
                cursor.getInt(offset + 5), // mRssi
                cursor.getLong(offset + 6), // mTimestampNanos
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mac
                cursor.isNull(offset + 8) ? null : filterConverter.convertToEntityProperty(cursor.getString(offset + 8)), // filter
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // realName
                cursor.getShort(offset + 10) != 0, // wifiConfig
                cursor.getShort(offset + 11) != 0, // wifiOnline
                cursor.getLong(offset + 12), // cloudGroupId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cloudName
                cursor.getLong(offset + 14), // cloudDeviceId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wlanMac
                cursor.getShort(offset + 16) != 0, // subscribe
                cursor.getShort(offset + 17) != 0, // newDevice
                cursor.getShort(offset + 18) != 0, // share
                cursor.getInt(offset + 19), // switchStatus
                cursor.getLong(offset + 20), // deviceAuthCode
                cursor.getShort(offset + 21) != 0, // deviceResetTag
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deviceHumi
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // deviceTemp
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deviceBatt
                cursor.getShort(offset + 25) != 0, // isTempC
                cursor.getShort(offset + 26) != 0, // belongsToMe
                cursor.getLong(offset + 27), // recentlyControlTime
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // account
                cursor.getInt(offset + 29), // index
                cursor.getShort(offset + 30) != 0, // supportScanWiFi
                cursor.getLong(offset + 31), // socketBleAuthCode
                cursor.getShort(offset + 32) != 0 // markingDevice
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BlueEqui entity, int offset) {
        // Overwrites every field of an existing entity, id included, using the same column mapping
        // as the constructor path; the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBluetoothControlUploadFlag(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setMScanRecord(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        entity.setMRssi(cursor.getInt(offset + 5));
        entity.setMTimestampNanos(cursor.getLong(offset + 6));
        entity.setMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // As in the constructor path, the converter runs only for a non-NULL FILTER value.
        entity.setFilter(cursor.isNull(offset + 8) ? null : filterConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setRealName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, so a stored 2 would also give true.
        entity.setWifiConfig(cursor.getShort(offset + 10) != 0);
        entity.setWifiOnline(cursor.getShort(offset + 11) != 0);
        entity.setCloudGroupId(cursor.getLong(offset + 12));
        entity.setCloudName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCloudDeviceId(cursor.getLong(offset + 14));
        entity.setWlanMac(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSubscribe(cursor.getShort(offset + 16) != 0);
        entity.setNewDevice(cursor.getShort(offset + 17) != 0);
        entity.setShare(cursor.getShort(offset + 18) != 0);
        entity.setSwitchStatus(cursor.getInt(offset + 19));
        entity.setDeviceAuthCode(cursor.getLong(offset + 20));
        entity.setDeviceResetTag(cursor.getShort(offset + 21) != 0);
        entity.setDeviceHumi(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeviceTemp(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeviceBatt(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsTempC(cursor.getShort(offset + 25) != 0);
        entity.setBelongsToMe(cursor.getShort(offset + 26) != 0);
        entity.setRecentlyControlTime(cursor.getLong(offset + 27));
        entity.setAccount(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIndex(cursor.getInt(offset + 29));
        entity.setSupportScanWiFi(cursor.getShort(offset + 30) != 0);
        entity.setSocketBleAuthCode(cursor.getLong(offset + 31));
        entity.setMarkingDevice(cursor.getShort(offset + 32) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(BlueEqui entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Because id is an INTEGER PRIMARY KEY it is
        // the rowid, so storing it gives the entity the key that later updates and deletes match
        // on.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BlueEqui entity) {
        // A null entity yields a null key instead of throwing, and an entity not yet inserted also
        // yields null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BlueEqui entity) {
        // Unlike getKey, this reads entity.getId() without a null check, so the argument must be
        // non-null. false means the entity has no id yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type may be updated in place.
        return true;
    }

}
