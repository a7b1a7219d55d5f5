/*
 * Exercises the app's greenDAO storage against Robolectric's SQLite through the DBManager
 * singleton and its DaoSession. One test walks every DAO by reflection, checking its table exists
 * and that a row filled with sample values survives insert and reload. The other tests drive
 * DBManager's query helpers with hand-built rows and check filtering, ordering and per-user
 * scoping. Per-user queries take the user that signIn sets on DeviceSessionManager, and the @After
 * method clears it again.
 */
package com.th.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.clj.fastble.data.BleDeviceFilter;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.ModelItem;
import com.th.common.bean.PatLightBean;
import com.th.common.bean.SavedWifiInfo;
import com.th.common.bean.SortDeviceBean;
import com.th.common.bean.UserBean;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's database (opened by CaiApplication through DBManager/DaoMaster) on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DaoQueriesTest {

    /**
     * Shared singleton; every test reaches the DAOs and the query helpers through it.
     */
    private final DBManager db = DBManager.get();

    @After
    public void signOut() {
        // Without this, a user set by signIn would scope the per-user queries of the next test.
        DeviceSessionManager.getInstance().setUser(null);
    }

    /** Every DAO of the session has its table, and a row with every plain column set comes back the same. */
    @Test
    public void everyTableExistsAndRoundTripsItsColumns() throws Exception {
        // Failures are collected instead of asserted one at a time, so one run reports every
        // broken table.
        List<String> problems = new ArrayList<>();
        for (AbstractDao<?, ?> dao : db.getDaoSession().getAllDaos()) {
            try (Cursor c = db.getDaoSession().getDatabase().rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] {dao.getTablename()})) {
                // An empty cursor means no table, so the row check is skipped because its insert
                // could only fail.
                if (!c.moveToFirst()) {
                    problems.add(dao.getTablename() + ": no table");
                    continue;
                }
            }
            // The entity class is the first type argument of the DAO's generic superclass (T in
            // AbstractDao<T, K>); the cast throws if a DAO class does not extend a parameterized
            // type directly.
            Class<?> type = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // Needs a no-argument constructor on every entity.
            Object row = type.getDeclaredConstructor().newInstance();
            List<Object[]> set = new ArrayList<>();
            for (Property p : dao.getProperties()) {
                Field f = field(type, p.name);
                // converted columns (lists, beans) and generated keys are left as they are
                Object value = f == null || p.primaryKey && p.type != String.class ? null : sample(f.getType(), p.ordinal);
                // Both the field's Java type and the column's type must be plain; if either maps
                // to null in sample, the pair is converted and is skipped. Example: ordinal 3 on a
                // String column and String field gives "s14".
                if (value == null || sample(p.type, p.ordinal) == null) {
                    continue;
                }
                // Entity fields may be private.
                f.setAccessible(true);
                f.set(row, value);
                set.add(new Object[] {f, value});
            }
            // After this, loadAll should return only the row inserted below.
            dao.deleteAll(); // rows the app put in at start (CHAR_BEAN)
            insert(dao, row);
            // Empties the identity scope, so loadAll builds new objects from the table and does
            // not hand back the inserted instance, which would compare equal to itself.
            dao.detachAll();
            List<?> all = dao.loadAll();
            if (all.size() != 1) {
                problems.add(dao.getTablename() + ": " + all.size() + " rows");
                continue;
            }
            for (Object[] fv : set) {
                Object back = ((Field) fv[0]).get(all.get(0));
                // deepEquals compares byte[] columns by their contents.
                if (!Objects.deepEquals(fv[1], back)) {
                    problems.add(dao.getTablename() + "." + ((Field) fv[0]).getName() + ": " + fv[1] + " -> " + back);
                }
            }
        }
        assertTrue(problems.toString(), problems.isEmpty());
        // Keeps the loop from passing when the session holds fewer DAOs than expected.
        assertTrue(db.getDaoSession().getAllDaos().size() >= 34);
    }

    @Test
    public void devicesAreFoundByMacCloudNameAndCloudIdAndUpdatedInPlace() {
        BlueEqui lamp = device("A4:C1:38:00:00:01", 1, "P001");
        lamp.setCloudName("cloud-lamp");
        lamp.setCloudDeviceId(5001);
        db.getBlueEquiDao().insert(lamp);
        db.getBlueEquiDao().insert(device("A4:C1:38:00:00:02", 39, "P039"));

        BlueEqui found = db.queryDevice("A4:C1:38:00:00:01");
        assertEquals("P001", found.getFilter().getDeviceMoldPid());
        assertEquals("A4:C1:38:00:00:01", db.queryDeviceByCloudName("cloud-lamp").getMac());
        // The cloud id is stored as the number 5001 but looked up by the string "5001".
        assertEquals("A4:C1:38:00:00:01", db.queryDeviceByCloudDeviceId("5001").getMac());
        assertNull(db.queryDevice("A4:C1:38:00:00:09"));
        // Only the second device has device class 39.
        assertEquals(1, db.queryDeviceByFilter(39).size());

        found.setSwitchStatus(1);
        db.updateDevice(found);
        // Drops the cached entity, so the check below reads the updated row from the table.
        db.getBlueEquiDao().detachAll();
        assertEquals(1, db.queryDevice("A4:C1:38:00:00:01").getSwitchStatus());
    }

    @Test
    public void sortedDeviceListIsTheUsersOwnInIndexOrderAndDeleteDropsItsSortRow() {
        signIn(7);
        SharedPrefs.setSortDevice();
        BlueEqui a = device("A4:C1:38:00:00:01", 1, "P001");
        BlueEqui b = device("A4:C1:38:00:00:02", 1, "P001");
        BlueEqui c = device("A4:C1:38:00:00:03", 1, "P001");
        db.getBlueEquiDao().insertInTx(a, b, c);
        // b has index 0 and a has index 1 for user 7; c's sort row belongs to user 8.
        db.getSortDeviceBeanDao().insertInTx(sort(b, 0, 7), sort(a, 1, 7), sort(c, 0, 8));

        // For user 7 the list is b then a: it follows index order and leaves out c, whose only
        // sort row belongs to another user.
        assertEquals(Arrays.asList(b.getMac(), a.getMac()), macs(db.queryAllDevice()));
        assertEquals(1, db.querySortDevice(a.getMac()).getIndex());
        assertNull(db.querySortDevice(c.getMac()));

        db.deleteDevice(db.queryDevice(b.getMac()));
        assertNull(db.queryDevice(b.getMac()));
        assertEquals(Arrays.asList(a.getMac()), macs(db.queryAllDevice()));
        // After b is deleted, user 7 keeps one sort row (a's); c's row, which belongs to user 8,
        // is not counted.
        assertEquals(1, db.querySortRecord().size());
    }

    @Test
    public void savedWifiIsPerUserUpdatedBySsidAndNewestTwoFirst() {
        signIn(7);
        db.saveWifiInfo("home", "pw1");
        // Spaces the saves apart so their timestamps differ and the newest-first order is decided.
        later();
        db.saveWifiInfo("office", "");
        later();
        db.saveWifiInfo("home", "pw2");
        later();
        db.saveWifiInfo("cafe", "x");

        // Of home, office and cafe, the two newest are cafe (last saved) and home (saved again
        // after office).
        List<SavedWifiInfo> two = db.querySavedWiFi();
        assertEquals(2, two.size());
        assertEquals("cafe", two.get(0).getSsid());
        assertEquals("home", two.get(1).getSsid());
        assertEquals("pw2", two.get(1).getPwd());
        // A non-empty password gives "WPA2-PSK"; office, saved with an empty one, has an empty
        // auth mode.
        assertEquals("WPA2-PSK", two.get(1).getAuthMode());
        assertEquals("", db.querySavedWiFiBySsid("office").getAuthMode());
        // Saving home twice updated its row in place: three rows, not four.
        assertEquals(3, db.getSavedWifiInfoDao().count());

        signIn(8);
        // User 8 sees none of user 7's networks.
        assertNull(db.querySavedWiFiBySsid("home"));
        assertTrue(db.querySavedWiFi().isEmpty());
    }

    @Test
    public void lastSignedInUserAndUserByIdAreFound() {
        db.getUserBeanDao().insertInTx(
                new UserBean(null, "a@x.org", 100L, 0, 7L, 0, 0, "a"),
                new UserBean(null, "b@x.org", 300L, 1, 8L, 0, 0, "b"),
                new UserBean(null, "c@x.org", 200L, 0, 9L, 0, 0, "c"));
        // b has the largest LAST_LOGIN_TIME (300) and is the only one with login state 1, so
        // either rule picks it.
        assertEquals(8L, db.queryUser().getDeviceGroupId());
        // The lookup matches the long in the device-group position: 9 selects c.
        assertEquals("c@x.org", db.queryUserByAccount(9L).getAccount());
        assertNull(db.queryUserByAccount(10L));
    }

    @Test
    public void modesAreSelectedAndDeletedByParentClassPidAndMode() {
        db.getModelItemDao().insertInTx(item(1, 10, "P001"), item(2, 10, "P001"), item(3, 10, "P002"), item(4, 11, "P001"));
        assertEquals(2, db.queryModelItemByParentId(10, "P001").size());
        db.deleteAllByParentId(10, "P001");
        assertTrue(db.queryModelItemByParentId(10, "P001").isEmpty());
        // Rows 3 (other pid) and 4 (other parent class) survive.
        assertEquals(2, db.getModelItemDao().count());

        db.insertPatLightList(Arrays.asList(pat(1, "A"), pat(1, "B"), pat(2, "A")));
        assertEquals(2, db.queryPatLightByClass(1).size());
        PatLightBean one = db.queryPatLightByTypeAndMode(1, "B").get(0);
        one.setPatLightMode("C");
        db.updatePatLight(one);
        // After the update no class 1 row still has mode "B".
        assertTrue(db.queryPatLightByTypeAndMode(1, "B").isEmpty());
        db.deletePatLight(db.queryPatLightById(one.getId()));
        // Three inserted, one deleted; this count holds only if the table held no pat-light rows
        // before.
        assertEquals(2, db.queryAllPatLight().size());
    }

    @Test
    public void groupIsFoundByCloudIdAndItsFirstStoredMemberIsTheFirstDevice() {
        db.getBlueEquiDao().insert(device("A4:C1:38:00:00:02", 1, "P001"));
        EquipeGroupBean group = new EquipeGroupBean();
        group.setCloudGroupId(77);
        group.setMBlueEqui(new ArrayList<>(Arrays.asList("A4:C1:38:00:00:01", "A4:C1:38:00:00:02")));
        db.getEquipeGroupBeanDao().insert(group);
        // Forces the member list to be read back through its column conversion.
        db.getEquipeGroupBeanDao().detachAll();

        EquipeGroupBean stored = db.queryGroupByCloudId(77);
        assertEquals(2, stored.getMBlueEqui().size());
        // The group lists 01 first, but only 02 has a BlueEqui row, so 02 is returned.
        assertEquals("A4:C1:38:00:00:02", db.getFirstDeviceInGroup(stored).getMac());
        assertNotNull(db.queryGroup(stored.getId()));
        assertNull(db.queryGroupByCloudId(78));
    }

    // ---- rows

    private static void signIn(long deviceGroupId) {
        UserBean user = new UserBean(null, "u" + deviceGroupId + "@x.org", 1L, 1, deviceGroupId, 0, 0, "u");
        DeviceSessionManager.getInstance().setUser(user);
    }

    /** Time passes (rows are stamped with System.currentTimeMillis(), which need not follow the looper's clock). */
    private static void later() {
        // Advances Robolectric's clock; the short sleep also moves the wall clock that stamps the
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static BlueEqui device(String mac, int deviceClass, String pid) {
        BleDeviceFilter filter = new BleDeviceFilter();
        filter.setDeviceClass(deviceClass);
        filter.setDeviceMoldPid(pid);
        BlueEqui equi = new BlueEqui();
        equi.setMac(mac);
        equi.setFilter(filter);
        return equi;
    }

    private static SortDeviceBean sort(BlueEqui device, int index, long userId) {
        // Account and user id follow signIn's pattern, so sort(x, i, 7) belongs to the user
        // signIn(7) sets.
        return new SortDeviceBean(null, index, "u" + userId + "@x.org", device, device.getMac(), userId);
    }

    private static ModelItem item(int modelId, int parentClassId, String pid) {
        ModelItem item = new ModelItem();
        item.setModelId(modelId);
        item.setParentClassId(parentClassId);
        item.setPid(pid);
        return item;
    }

    private static PatLightBean pat(int patLightClass, String mode) {
        PatLightBean bean = new PatLightBean();
        bean.setPatLightClass(patLightClass);
        bean.setPatLightMode(mode);
        return bean;
    }

    private static List<String> macs(List<BlueEqui> devices) {
        List<String> macs = new ArrayList<>();
        for (BlueEqui d : devices) {
            macs.add(d.getMac());
        }
        return macs;
    }

    @SuppressWarnings("unchecked")
    private static <T> void insert(AbstractDao<T, ?> dao, Object row) {
        // Unchecked cast that lets a row typed as Object be inserted through a wildcard DAO.
        dao.insert((T) row);
    }

    private static Field field(Class<?> type, String name) {
        // Walks up from the entity class and stops before Object; the first class declaring the
        // name wins, and null comes back if none does.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A value of a plain column type that is not the field's default, or null for converted types. */
    private static Object sample(Class<?> t, int ordinal) {
        // Offsetting by the ordinal gives each column its own value, none equal to 0 or false.
        // Example: ordinal 2 gives int 13, long 1013, "s13", 13.5f and bytes {13, 2}; boolean is
        // always true, and any other type gives null.
        int v = 11 + ordinal;
        if (t == String.class) return "s" + v;
        if (t == int.class || t == Integer.class) return v;
        if (t == long.class || t == Long.class) return 1_000L + v;
        if (t == short.class || t == Short.class) return (short) v;
        if (t == byte.class || t == Byte.class) return (byte) v;
        if (t == boolean.class || t == Boolean.class) return true;
        if (t == float.class || t == Float.class) return v + 0.5f;
        if (t == double.class || t == Double.class) return v + 0.25;
        if (t == byte[].class) return new byte[] {(byte) v, 2};
        return null;
    }
}
