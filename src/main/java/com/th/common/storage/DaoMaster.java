/*
 * Builds the database schema from a fixed set of greenDAO DAO classes and opens sessions over it.
 * The constructor registers each DAO class. `newSession` hands the resulting configs to a
 * `DaoSession`, which creates the DAO instances. `createAllTables` and `dropAllTables` call each
 * DAO's static table method, in the same order as the registration list. `OpenHelper` creates
 * every table when the database file is new. `DevOpenHelper` handles any version upgrade by
 * dropping everything and recreating it, so stored rows do not survive an upgrade.
 */
package com.th.common.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 64): registers all DAOs, drops and creates tables, and creates sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this number to SQLite, which compares it with the version stored in
     * the database file. A file holding a lower number triggers `onUpgrade`, so raising it after a
     * schema change makes `DevOpenHelper` wipe and rebuild every table.
     */
    public static final int SCHEMA_VERSION = 64;

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's `StandardDatabase` adapter so both
        // constructors share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass keeps the database and version; the registrations below fill
        // `daoConfigMap`, which every session built later reads.
        super(db, SCHEMA_VERSION);
        // Each registration builds a config for that DAO class and keys it by the class. An entity
        // whose DAO is added to the schema must be registered here and also added to
        // `createAllTables` and `dropAllTables`.
        registerDaoClass(AppModelSQLDao.class);
        registerDaoClass(AssistantChatBeanDao.class);
        registerDaoClass(BlueEquiDao.class);
        registerDaoClass(CharBeanDao.class);
        registerDaoClass(CurtainsDiyAnimBeanDao.class);
        registerDaoClass(CurtainsDiyBeanDao.class);
        registerDaoClass(CurtainsTextBeanDao.class);
        registerDaoClass(CurtainsTextHistoryBeanDao.class);
        registerDaoClass(DeviceListBeanDao.class);
        registerDaoClass(DiyAddModeDataDao.class);
        registerDaoClass(DiyListQoListBeanDao.class);
        registerDaoClass(EquipeGroupBeanDao.class);
        registerDaoClass(GalleryClassDao.class);
        registerDaoClass(GalleryInfoDao.class);
        registerDaoClass(ModelCurtainDao.class);
        registerDaoClass(ModelItemDao.class);
        registerDaoClass(ModelListQoListBeanDao.class);
        registerDaoClass(ModelTabDao.class);
        registerDaoClass(MusicDao.class);
        registerDaoClass(MusicListBeanDao.class);
        registerDaoClass(NewClassicBeanDao.class);
        registerDaoClass(PatLightBeanDao.class);
        registerDaoClass(PhoneListBeanDao.class);
        registerDaoClass(QCColorBeanDao.class);
        registerDaoClass(QCDIYBeanDao.class);
        registerDaoClass(QCModeDao.class);
        registerDaoClass(QCModeClassDao.class);
        registerDaoClass(QCSceneColorBeanDao.class);
        registerDaoClass(RhythmCurtainDao.class);
        registerDaoClass(SavedWifiInfoDao.class);
        registerDaoClass(SceneColorBeanDao.class);
        registerDaoClass(SegmentBeanDao.class);
        registerDaoClass(SortDeviceBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope caches loaded entities per session, so loading the same key twice
        // in one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example none, to skip the per-session
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing false makes a table that already exists raise an SQL error; passing true skips
        // such tables and leaves their columns unchanged.
        AppModelSQLDao.createTable(db, ifNotExists);
        AssistantChatBeanDao.createTable(db, ifNotExists);
        BlueEquiDao.createTable(db, ifNotExists);
        CharBeanDao.createTable(db, ifNotExists);
        CurtainsDiyAnimBeanDao.createTable(db, ifNotExists);
        CurtainsDiyBeanDao.createTable(db, ifNotExists);
        CurtainsTextBeanDao.createTable(db, ifNotExists);
        CurtainsTextHistoryBeanDao.createTable(db, ifNotExists);
        DeviceListBeanDao.createTable(db, ifNotExists);
        DiyAddModeDataDao.createTable(db, ifNotExists);
        DiyListQoListBeanDao.createTable(db, ifNotExists);
        EquipeGroupBeanDao.createTable(db, ifNotExists);
        GalleryClassDao.createTable(db, ifNotExists);
        GalleryInfoDao.createTable(db, ifNotExists);
        ModelCurtainDao.createTable(db, ifNotExists);
        ModelItemDao.createTable(db, ifNotExists);
        ModelListQoListBeanDao.createTable(db, ifNotExists);
        ModelTabDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
        MusicListBeanDao.createTable(db, ifNotExists);
        NewClassicBeanDao.createTable(db, ifNotExists);
        PatLightBeanDao.createTable(db, ifNotExists);
        PhoneListBeanDao.createTable(db, ifNotExists);
        QCColorBeanDao.createTable(db, ifNotExists);
        QCDIYBeanDao.createTable(db, ifNotExists);
        QCModeDao.createTable(db, ifNotExists);
        QCModeClassDao.createTable(db, ifNotExists);
        QCSceneColorBeanDao.createTable(db, ifNotExists);
        RhythmCurtainDao.createTable(db, ifNotExists);
        SavedWifiInfoDao.createTable(db, ifNotExists);
        SceneColorBeanDao.createTable(db, ifNotExists);
        SegmentBeanDao.createTable(db, ifNotExists);
        SortDeviceBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true tolerates tables that are absent, such as ones a older schema never had;
        // passing false makes a missing table raise an SQL error.
        AppModelSQLDao.dropTable(db, ifExists);
        AssistantChatBeanDao.dropTable(db, ifExists);
        BlueEquiDao.dropTable(db, ifExists);
        CharBeanDao.dropTable(db, ifExists);
        CurtainsDiyAnimBeanDao.dropTable(db, ifExists);
        CurtainsDiyBeanDao.dropTable(db, ifExists);
        CurtainsTextBeanDao.dropTable(db, ifExists);
        CurtainsTextHistoryBeanDao.dropTable(db, ifExists);
        DeviceListBeanDao.dropTable(db, ifExists);
        DiyAddModeDataDao.dropTable(db, ifExists);
        DiyListQoListBeanDao.dropTable(db, ifExists);
        EquipeGroupBeanDao.dropTable(db, ifExists);
        GalleryClassDao.dropTable(db, ifExists);
        GalleryInfoDao.dropTable(db, ifExists);
        ModelCurtainDao.dropTable(db, ifExists);
        ModelItemDao.dropTable(db, ifExists);
        ModelListQoListBeanDao.dropTable(db, ifExists);
        ModelTabDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
        MusicListBeanDao.dropTable(db, ifExists);
        NewClassicBeanDao.dropTable(db, ifExists);
        PatLightBeanDao.dropTable(db, ifExists);
        PhoneListBeanDao.dropTable(db, ifExists);
        QCColorBeanDao.dropTable(db, ifExists);
        QCDIYBeanDao.dropTable(db, ifExists);
        QCModeDao.dropTable(db, ifExists);
        QCModeClassDao.dropTable(db, ifExists);
        QCSceneColorBeanDao.dropTable(db, ifExists);
        RhythmCurtainDao.dropTable(db, ifExists);
        SavedWifiInfoDao.dropTable(db, ifExists);
        SceneColorBeanDao.dropTable(db, ifExists);
        SegmentBeanDao.dropTable(db, ifExists);
        SortDeviceBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    /**
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // `getWritableDb` opens or creates the file, running `onCreate` or `onUpgrade` before
        // returning, so the tables exist when the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // Each call builds a new master and session; callers wanting one shared cache should keep
        // the returned session.
        return daoMaster.newSession();
    }

    /**
     * Creates all tables when the database is created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Ties the file's stored version to `SCHEMA_VERSION`, so any change to that constant
            // decides whether upgrade logic runs on next open.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {

            // False is used because this runs only for a newly created file, where no table can
            // exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            // Drops with IF EXISTS so an older file lacking some tables does not abort the
            // upgrade; every row in every table is lost here.
            dropAllTables(db, true);
            // Recreates the empty tables through the same path a new file uses, leaving the schema
            // matching the current DAO list.
            onCreate(db);
        }
    }

}
