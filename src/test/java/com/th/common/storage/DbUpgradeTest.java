package com.th.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.th.common.bean.PatLightBean;
import com.th.common.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app updated over a database of the schema version before: DBManager.init opens it through
 * DatabaseHelper, whose upgrade keeps the rows, adds the columns and creates the tables the old
 * version lacked, so the signed-in user is still found.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

    @Test
    public void upgradeKeepsTheUserAndAddsNewColumnsAndTables() {
        Application app = RuntimeEnvironment.getApplication();
        // CaiApplication opened a database of the current schema: put one of the version before in its place,
        // with a user row, USER_BEAN without its last two columns and no PAT_LIGHT_BEAN table.
        app.deleteDatabase("database.db");
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database.db"), null)) {
            old.execSQL("CREATE TABLE \"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACCOUNT\" TEXT,"
                    + "\"LAST_LOGIN_TIME\" INTEGER NOT NULL ,\"LOGIN_STATE\" INTEGER NOT NULL ,"
                    + "\"DEVICE_GROUP_ID\" INTEGER NOT NULL ,\"TEST_USER\" INTEGER NOT NULL )");
            old.execSQL("INSERT INTO USER_BEAN (ACCOUNT, LAST_LOGIN_TIME, LOGIN_STATE, DEVICE_GROUP_ID, TEST_USER)"
                    + " VALUES (?, ?, ?, ?, ?)", new Object[] {"old@example.com", 1700000000000L, 1, 42L, 0});
            old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        }

        DBManager.get().init(app);

        UserBean user = DBManager.get().queryUser();
        assertNotNull("the user row was lost in the upgrade", user);
        assertEquals("old@example.com", user.getAccount());
        assertEquals(1700000000000L, user.getLastLoginTime());
        assertEquals(1, user.getLoginState());
        assertEquals(42L, user.getDeviceGroupId());
        assertEquals(0, user.getUserTourType());
        assertNull(user.getUserName());
        assertEquals(1, DBManager.get().getUserBeanDao().count());

        PatLightBean light = new PatLightBean();
        light.setPatLightTitle("Pat light");
        DBManager.get().getPatLightBeanDao().insert(light);
        DBManager.get().getPatLightBeanDao().detachAll();
        assertEquals("Pat light", DBManager.get().getPatLightBeanDao().loadAll().get(0).getPatLightTitle());
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) DBManager.get().getDaoSession().getDatabase().getRawDatabase()).getVersion());
    }
}
