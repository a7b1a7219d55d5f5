/*
 * Keeps one process-wide handle to the app's greenDAO database and adds query, update and cleanup
 * helpers for devices, groups, saved Wi-Fi networks, users, lighting modes, DIY patterns and chat
 * history. init must run first: it opens the database, creates one DaoSession, and caches a DAO
 * for each entity type in fields that the getters and helpers read. Many queries are scoped by the
 * session's logged-in state and device group id, taken from DeviceSessionManager, so the same call
 * can return different rows before and after login. Device listing goes through queryAllDevice,
 * which picks either a sort-table ordered view or every stored device, and most device-level
 * helpers build on that choice. Several loaders call detachAll first, so they return fresh objects
 * read from the database rather than instances cached in the DAO's identity scope.
 */
package com.th.common.storage;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.clj.fastble.data.BleDeviceFilter;
import com.th.common.bean.AssistantChatBean;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CurtainsDiyAnimBean;
import com.th.common.bean.CurtainsDiyBean;
import com.th.common.bean.CurtainsTextHistoryBean;
import com.th.common.bean.DiyAddModeData;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.ModelItem;
import com.th.common.bean.ModelListQoListBean;
import com.th.common.bean.ModelTab;
import com.th.common.bean.NewClassicBean;
import com.th.common.bean.PatLightBean;
import com.th.common.bean.QCDIYBean;
import com.th.common.bean.QCMode;
import com.th.common.bean.QCModeClass;
import com.th.common.bean.SavedWifiInfo;
import com.th.common.bean.SceneColorBean;
import com.th.common.bean.SegmentBean;
import com.th.common.bean.SortDeviceBean;
import com.th.common.bean.UserBean;
import com.th.common.bean.WiFiScanInfo;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.DatabaseHelper;
import com.th.common.utils.DeviceGroupUtils;
import com.th.common.utils.WifiScanUtil;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.common.widget.GridPathView;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;

public class DBManager {
    /**
     * File name handed to DatabaseHelper; changing it makes init open a different file, so rows
     * stored under the old name are no longer read.
     */
    private static final String DB_NAME = "database.db";
    /**
     * The DAO fields stay null until init assigns them, so any helper called before init fails on
     * its first DAO access.
     */
    private SceneColorBeanDao sceneColorBeanDao;
    private SegmentBeanDao segmentBeanDao;
    private MusicDao musicDao;
    private BlueEquiDao blueEquiDao;
    private AppModelSQLDao appModelSQLDao;
    private DeviceListBeanDao deviceListBeanDao;
    private DiyListQoListBeanDao diyListQoListBeanDao;
    private ModelListQoListBeanDao modelListQoListBeanDao;
    private MusicListBeanDao musicListBeanDao;
    private PhoneListBeanDao phoneListBeanDao;
    private DiyAddModeDataDao diyAddModeDataDao;
    private EquipeGroupBeanDao equipeGroupBeanDao;
    private QCColorBeanDao qcColorBeanDao;
    private QCSceneColorBeanDao qcSceneColorBeanDao;
    private UserBeanDao userBeanDao;
    private ModelItemDao modelItemDao;
    private NewClassicBeanDao newClassicBeanDao;
    private ModelTabDao modelTabDao;
    private CurtainsDiyAnimBeanDao curtainsDiyAnimBeanDao;
    private CurtainsDiyBeanDao curtainsDiyBeanDao;
    private CurtainsTextBeanDao curtainsTextBeanDao;
    private CurtainsTextHistoryBeanDao curtainsTextHistoryBeanDao;
    /**
     * Package-private session that every cached DAO comes from, so they all share one identity
     * scope; getDaoSession exposes the same object.
     */
    DaoSession daoSession;
    private CharBeanDao charBeanDao;
    private QCDIYBeanDao qcdiyBeanDao;
    private AssistantChatBeanDao assistantChatBeanDao;
    private SortDeviceBeanDao sortDeviceBeanDao;
    private SavedWifiInfoDao savedWifiInfoDao;
    private QCModeClassDao qcModeClassDao;
    private QCModeDao qcModeDao;
    private PatLightBeanDao patLightBeanDao;
    /**
     * Stored in the Remarks column to mark the default scene-color rows; querySceneColor both
     * filters on it and tags the rows it seeds with it.
     */
    public final String QUERY_SCENE_COLOR_KEY = "QUERY_SCENE_COLOR_KEY";

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, which
     * happens on the first get() call, and class initialisation makes that creation thread-safe
     * without explicit locking.
     */
    public static class SingletonHolder {
        private static DBManager instance = new DBManager();

        private SingletonHolder() {
        }
    }

    /**
     * Private so that get() is the only way to reach the single instance.
     */
    private DBManager() {
    }

    /**
     * Returns the same instance on every call; the returned object is unusable for queries until
     * init has been called on it once.
     */
    public static DBManager get() {
        return DBManager.SingletonHolder.instance;
    }

    /**
     * Must run before any other member is used. Calling it again opens a new session and replaces
     * every cached DAO, so DAO references taken earlier keep pointing at the old session.
     */
    public void init(Context context) {
        // Turns on the migration helper's debug flag for as long as the process runs.
        MigrationHelper.DEBUG = true;
        DatabaseHelper devOpenHelper = new DatabaseHelper(context, DB_NAME);
        // A writable handle is requested because the DAOs built from it both read and write.
        Database db = devOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // One session backs every DAO assigned below; entities loaded through different DAOs share
        // its caches.
        daoSession = daoMaster.newSession();
        musicDao = daoSession.getMusicDao();
        appModelSQLDao = daoSession.getAppModelSQLDao();
        blueEquiDao = daoSession.getBlueEquiDao();
        deviceListBeanDao = daoSession.getDeviceListBeanDao();
        diyListQoListBeanDao = daoSession.getDiyListQoListBeanDao();
        modelListQoListBeanDao = daoSession.getModelListQoListBeanDao();
        musicListBeanDao = daoSession.getMusicListBeanDao();
        phoneListBeanDao = daoSession.getPhoneListBeanDao();
        diyAddModeDataDao = daoSession.getDiyAddModeDataDao();
        equipeGroupBeanDao = daoSession.getEquipeGroupBeanDao();
        qcColorBeanDao = daoSession.getQCColorBeanDao();
        qcSceneColorBeanDao = daoSession.getQCSceneColorBeanDao();
        userBeanDao = daoSession.getUserBeanDao();
        modelItemDao = daoSession.getModelItemDao();
        modelTabDao = daoSession.getModelTabDao();
        newClassicBeanDao = daoSession.getNewClassicBeanDao();
        segmentBeanDao = daoSession.getSegmentBeanDao();
        qcModeClassDao = daoSession.getQCModeClassDao();
        qcModeDao = daoSession.getQCModeDao();
        assistantChatBeanDao = daoSession.getAssistantChatBeanDao();
        sceneColorBeanDao = daoSession.getSceneColorBeanDao();
        curtainsDiyBeanDao = daoSession.getCurtainsDiyBeanDao();
        curtainsTextBeanDao = daoSession.getCurtainsTextBeanDao();
        curtainsTextHistoryBeanDao = daoSession.getCurtainsTextHistoryBeanDao();
        charBeanDao = daoSession.getCharBeanDao();
        curtainsDiyAnimBeanDao = daoSession.getCurtainsDiyAnimBeanDao();
        qcdiyBeanDao = daoSession.getQCDIYBeanDao();
        sortDeviceBeanDao = daoSession.getSortDeviceBeanDao();
        savedWifiInfoDao = daoSession.getSavedWifiInfoDao();
        patLightBeanDao = daoSession.getPatLightBeanDao();
    }

    /**
     * Each of these getters returns the field as init left it, or null if init has not run.
     */
    public MusicDao getMusicDao() {
        return musicDao;
    }

    public AppModelSQLDao getAppModelSQLDao() {
        return appModelSQLDao;
    }

    public BlueEquiDao getBlueEquiDao() {
        return blueEquiDao;
    }

    public DeviceListBeanDao getDeviceListBeanDao() {
        return deviceListBeanDao;
    }

    public DiyListQoListBeanDao getDiyListQoListBeanDao() {
        return diyListQoListBeanDao;
    }

    public ModelListQoListBeanDao getModelListQoListBeanDao() {
        return modelListQoListBeanDao;
    }

    public MusicListBeanDao getMusicListBeanDao() {
        return musicListBeanDao;
    }

    public PhoneListBeanDao getPhoneListBeanDao() {
        return phoneListBeanDao;
    }

    public DiyAddModeDataDao getDiyAddModeDataDao() {
        return diyAddModeDataDao;
    }

    public EquipeGroupBeanDao getEquipeGroupBeanDao() {
        return equipeGroupBeanDao;
    }

    public QCColorBeanDao getQCColorBeanDao() {
        return qcColorBeanDao;
    }

    public QCSceneColorBeanDao getQCSceneColorBeanDao() {
        return qcSceneColorBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public QCDIYBeanDao getQcdiyBeanDao() {
        return qcdiyBeanDao;
    }

    public SceneColorBeanDao getSceneColorBeanDao() {
        return sceneColorBeanDao;
    }

    public SegmentBeanDao getSegmentBeanDao() {
        return segmentBeanDao;
    }

    public ModelItemDao getModelItemDao() {
        return modelItemDao;
    }

    public ModelTabDao getModelTabDao() {
        return modelTabDao;
    }

    public NewClassicBeanDao getNewClassicBeanDao() {
        return newClassicBeanDao;
    }

    public CurtainsDiyBeanDao getCurtainsDiyBeanDao() {
        return curtainsDiyBeanDao;
    }

    public CurtainsTextBeanDao getCurtainsTextBeanDao() {
        return curtainsTextBeanDao;
    }

    public CurtainsTextHistoryBeanDao getCurtainsTextHistoryBeanDao() {
        return curtainsTextHistoryBeanDao;
    }

    public CharBeanDao getCharBeanDao() {
        return charBeanDao;
    }

    public CurtainsDiyAnimBeanDao getCurtainsDiyAnimBeanDao() {
        return curtainsDiyAnimBeanDao;
    }

    public AssistantChatBeanDao getAssistantChatBeanDao() {
        return assistantChatBeanDao;
    }

    public QCModeClassDao getQcModeClassDao() {
        return qcModeClassDao;
    }

    public QCModeDao getQcModeDao() {
        return qcModeDao;
    }

    public PatLightBeanDao getPatLightBeanDao() {
        return patLightBeanDao;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SortDeviceBeanDao getSortDeviceBeanDao() {
        return sortDeviceBeanDao;
    }

    public SavedWifiInfoDao getSavedWifiInfoDao() {
        return savedWifiInfoDao;
    }

    /**
     * Logs the current user out and tears down device connections. It reads the user from
     * DeviceSessionManager and dereferences it at once, so a session user must exist. The steps
     * run in order: persist the logged-out state, clear the token, disconnect Wi-Fi and BLE links,
     * delete Wi-Fi devices and groups, stop scanning, then clear connection state. Only after all
     * that is SIGN_OUT optionally broadcast.
     */
    public void userSignOut(boolean post) {
        UserBean userBean = DeviceSessionManager.getInstance().getUser();
        // Login state 0 is written to the stored user row right away, so a later queryUser still
        // finds this user but with that state.
        userBean.setLoginState(0);
        DBManager.get().getUserBeanDao().update(userBean);
        // The stored token becomes an empty string, not null.
        SharedPrefs.setToken("");
        WifiDeviceManager.getInstance().disconnect();
        ConnectManager.Companion.getInstance().cancelAllAndDisconnectAll();
        // Runs after both connection managers have dropped their links, so the rows it deletes are
        // no longer in use by an open connection.
        DBManager.get().clearWifiDevice();
        BlueScanTask.INSTANCE.cancelTask();
        // Final connection-manager cleanup after the scan task is cancelled, so no new scan result
        // can reopen a link during logout.
        ConnectManager.Companion.getInstance().logoutAndClear();

        // The SIGN_OUT message is posted on the EventBus only when post is true.
        if (post){
            EventBus.getDefault().post(new BlueMessage("SIGN_OUT"));
        }
    }

    /**
     * Deletes locally stored Wi-Fi devices that were configured and belong to this user, then
     * every Wi-Fi group, then lets DeviceGroupUtils prune group members. Devices come from
     * queryAllDevice, so when sorting is on only devices with a sort record for the current user
     * are checked.
     */
    public void clearWifiDevice() {
        List<BlueEqui> blueEquis = DBManager.get().queryAllDevice();
        for (BlueEqui blueEqui : blueEquis) {
            BleDeviceFilter filter = blueEqui.getFilter();
            if (filter != null) {
                if (DBManager.get().isWifiDevice(filter)) {
                    // A Wi-Fi device that is not yet configured, or not owned by this user, is
                    // kept; only rows meeting both flags are deleted.
                    if (blueEqui.isWifiConfig() && blueEqui.getBelongsToMe()) {
                        blueEquiDao.delete(blueEqui);
                    }
                }
            }
        }
        // Groups are read with loadAll, so this pass covers every stored group, not only those of
        // the current user.
        List<EquipeGroupBean> equipeGroupBeans = equipeGroupBeanDao.loadAll();
        for (EquipeGroupBean equipeGroupBean : equipeGroupBeans) {
            // A group is deleted if either Wi-Fi flag is set; groups with neither flag survive.
            if (equipeGroupBean.isWiFiCommonGroup()||equipeGroupBean.isWiFiSameModel()){
                equipeGroupBeanDao.delete(equipeGroupBean);
            }
        }
        // Runs after both deletion passes so it sees the reduced device and group tables; the null
        // argument is passed as-is.
        DeviceGroupUtils.cleanInvalidDevices(null);
    }

    /**
     * Classifies a device purely by the deviceType code on its scan filter; a null filter counts
     * as not Wi-Fi.
     */
    public boolean isWifiDevice(BleDeviceFilter filter) {
        if (filter == null) {
            return false;
        }
        int type = filter.getDeviceType();
        // Membership in this fixed set decides the result: for example type 14 returns true and
        // type 19 returns false. Adding a new Wi-Fi type means extending this list, and
        // clearWifiDevice then starts deleting devices of that type.
        if (type == 14 || type == 15 || type == 16
                || type == 17 || type == 18 || type == 29 || type == 30
                || type == 31 || type == 32 || type == 33
                || type == 40 || type == 41 || type == 45 || type == 50) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the device from the connection manager first, then deletes its row, then deletes its
     * sort rows for the current user's device group. The last step reads the session user, so a
     * user must be present.
     */
    public void deleteDevice(BlueEqui blueEqui) {
        ConnectManager.Companion.getInstance().deleteDevice(blueEqui.getMac());

        blueEquiDao.delete(blueEqui);
        // A bulk SQL delete keyed on user and MAC; entity objects already held by the sort DAO's
        // identity scope are not detached by it.
        DBManager.get().getSortDeviceBeanDao().queryBuilder().where(SortDeviceBeanDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getUser().getDeviceGroupId()), SortDeviceBeanDao.Properties.Mac.eq(blueEqui.getMac())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * querySortDevice returns null when nobody is logged in or no sort record matches, so the sort
     * table is only written when a matching record exists for the current user.
     */
    public void updateDevice(BlueEqui blueEqui) {// 更新设备的时候更新排序表
        blueEquiDao.update(blueEqui);
        SortDeviceBean sortDeviceBean = DBManager.get().querySortDevice(blueEqui.getMac());
        if (sortDeviceBean != null) {
            // The sort record holds its own device reference, which is pointed at the updated
            // object so later reads through it see the new values.
            sortDeviceBean.setDevice(blueEqui);
            sortDeviceBeanDao.update(sortDeviceBean);
        }
    }

    public void updateModelItem(ModelItem modelItem) {
        modelItemDao.update(modelItem);
    }

    /**
     * Deletes by primary key with a bulk SQL statement; if no row has that id, nothing happens and
     * no error is raised.
     */
    public void deleteDIYBeanById(long id) {
        DBManager.get().getQcdiyBeanDao().queryBuilder().where(QCDIYBeanDao.Properties.Id.eq(id)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查找保存的WiFi
     */
    public List<SavedWifiInfo> querySavedWiFi() {
        // When logged in, returns at most two saved networks for the current device group, the
        // most recently created or used first; when logged out, it returns a new empty list and
        // does not query.
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            return DBManager.get().getSavedWifiInfoDao().queryBuilder()
                    .where(SavedWifiInfoDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getDeviceGroupId()))
                    .orderDesc(SavedWifiInfoDao.Properties.CreateOrUseTime)
                    .limit(2)
                    .list();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Linear scan over queryAllDevice by MAC. With sorting on, a stored device that has no sort
     * record for the current user is not in that list and is reported as not added.
     */
    public boolean isAddedDevice(String mac) {
        List<BlueEqui> blueEquis = DBManager.get().queryAllDevice();
        if (blueEquis != null && !blueEquis.isEmpty()) {
            for (BlueEqui blueEqui : blueEquis) {
                if (blueEqui.getMac().equals(mac)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first saved network with this exact SSID for the current device group, or null
     * when none matches or nobody is logged in.
     */
    public SavedWifiInfo querySavedWiFiBySsid(String ssid) {
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            List<SavedWifiInfo> list = DBManager.get().getSavedWifiInfoDao().queryBuilder()
                    .where(SavedWifiInfoDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getDeviceGroupId()),
                            SavedWifiInfoDao.Properties.Ssid.eq(ssid))
                    .list();
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Same lookup as querySavedWiFiBySsid, but returns only the BSSID, with an empty string rather
     * than null when there is no match or no login.
     */
    public String getSavedWifiBssid(String ssid) {
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            List<SavedWifiInfo> list = DBManager.get().getSavedWifiInfoDao().queryBuilder()
                    .where(SavedWifiInfoDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getDeviceGroupId()),
                            SavedWifiInfoDao.Properties.Ssid.eq(ssid))
                    .list();
            if (!list.isEmpty()) {
                return list.get(0).getBssid();
            }
        }
        return "";
    }

    /**
     * Looks a user up by device group id and returns the first match, or null when the table has
     * none.
     */
    public UserBean queryUserByAccount(long deviceGroupId) {
        List<UserBean> list = DBManager.get().getUserBeanDao().queryBuilder()
                .where(UserBeanDao.Properties.DeviceGroupId.eq(deviceGroupId))
                .list();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Picks the user with the greatest LastLoginTime, i.e. the one who logged in most recently, or
     * null if no user row exists.
     */
    public UserBean queryUser() {
        List<UserBean> list = DBManager.get().getUserBeanDao().queryBuilder()
                .orderDesc(UserBeanDao.Properties.LastLoginTime)
                .list();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Upserts a saved network keyed on SSID within the current device group. The Wi-Fi scan
     * selection, when present, supplies auth mode and BSSID; without it, an existing row keeps its
     * auth mode and BSSID and a new row gets an auth mode guessed from the password. Every branch
     * stamps the current time, so the row moves to the top of querySavedWiFi.
     */
    public void saveWifiInfo(String ssid, String pwd) {
        WiFiScanInfo selectedInfo = WifiScanUtil.getInstance().getSelectedInfo();
        // Null when logged out, so a call made without a login always takes an insert branch, even
        // for an SSID that is already stored.
        SavedWifiInfo sameWifiInfo = querySavedWiFiBySsid(ssid);
        if (selectedInfo != null) {
            if (sameWifiInfo != null) {
                sameWifiInfo.setPwd(pwd);
                sameWifiInfo.setAuthMode(selectedInfo.getAuthMode());
                sameWifiInfo.setCreateOrUseTime(System.currentTimeMillis());
                // An empty scanned BSSID leaves the stored one untouched instead of blanking it.
                if (!TextUtils.isEmpty(selectedInfo.getBssid())) {
                    sameWifiInfo.setBssid(selectedInfo.getBssid());
                }
                get().getSavedWifiInfoDao().update(sameWifiInfo);
            }else {
                SavedWifiInfo savedWifiInfo = new SavedWifiInfo();
                savedWifiInfo.setSsid(ssid);
                savedWifiInfo.setPwd(pwd);
                savedWifiInfo.setAuthMode(selectedInfo.getAuthMode());
                savedWifiInfo.setAccount(DeviceSessionManager.getInstance().getAccountName());
                savedWifiInfo.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                savedWifiInfo.setCreateOrUseTime(System.currentTimeMillis());
                if (!TextUtils.isEmpty(selectedInfo.getBssid())) {
                    savedWifiInfo.setBssid(selectedInfo.getBssid());
                }
                get().getSavedWifiInfoDao().insert(savedWifiInfo);
            }
        } else {
            // No scan selection: only the password and timestamp change on an existing row.
            if (sameWifiInfo!=null){
                sameWifiInfo.setPwd(pwd);
                sameWifiInfo.setCreateOrUseTime(System.currentTimeMillis());
                get().getSavedWifiInfoDao().update(sameWifiInfo);
            }else {
                SavedWifiInfo savedWifiInfo = new SavedWifiInfo();
                savedWifiInfo.setSsid(ssid);
                savedWifiInfo.setPwd(pwd);
                // Example: ssid "Home" with pwd "" stores auth mode "", while pwd "abc12345"
                // stores "WPA2-PSK"; no BSSID is set on this path.
                if (TextUtils.isEmpty(pwd)){
                    savedWifiInfo.setAuthMode("");
                }else {
                    savedWifiInfo.setAuthMode("WPA2-PSK");
                }
                savedWifiInfo.setAccount(DeviceSessionManager.getInstance().getAccountName());
                savedWifiInfo.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                savedWifiInfo.setCreateOrUseTime(System.currentTimeMillis());
                get().getSavedWifiInfoDao().insert(savedWifiInfo);
            }
        }
    }

    /**
     * Detaches all cached DIY beans first, so the returned object is freshly read; returns null
     * when the id does not exist.
     */
    public QCDIYBean queryDIYBeanById(long id) {
        DBManager.get().getQcdiyBeanDao().detachAll();
        List<QCDIYBean> diybeans = DBManager.get().getQcdiyBeanDao().queryBuilder().where(
                QCDIYBeanDao.Properties.Id.eq(id)
        ).list();
        if (diybeans == null || diybeans.isEmpty()) {
            return null;
        } else {
            return diybeans.get(0);
        }
    }

    /**
     * Loads every DIY bean as fresh objects, with no filtering by user or tab.
     */
    public List<QCDIYBean> queryAllDIYBean() {
        DBManager.get().getQcdiyBeanDao().detachAll();
        return DBManager.get().getQcdiyBeanDao().loadAll();
    }

    /**
     * Rows whose TabPosition is NULL are dropped too, since an SQL not-equal comparison with NULL
     * is never true.
     */
    public List<QCDIYBean> queryAllDIYBeanWithoutStrobe() {
        DBManager.get().getQcdiyBeanDao().detachAll();
        // tab position 2 is left out
        List<QCDIYBean> diyBeans = DBManager.get().getQcdiyBeanDao().queryBuilder()
                .where(QCDIYBeanDao.Properties.TabPosition.notEq(2)).list();
        return diyBeans;
    }

    /**
     * Bulk SQL delete of every classic entry stored for this pid; cached instances are not
     * detached.
     */
    public void deleteAllNewClassic(String pid) {
        DBManager.get().getNewClassicBeanDao().queryBuilder().where(NewClassicBeanDao.Properties.Pid.eq(pid)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Both the parent class id and the pid must match; the list is empty when nothing does.
     */
    public List<ModelItem> queryModelItemByParentId(int id, String pid) {
        return DBManager.get().getModelItemDao().queryBuilder()
                .where(ModelItemDao.Properties.ParentClassId.eq(id), ModelItemDao.Properties.Pid.eq(pid))
                .list();
    }

    /**
     * Deletes the matches in a single transaction; the empty check skips opening a transaction
     * when there is nothing to remove.
     */
    public void deleteAllByParentId(int id, String pid) {
        List<ModelItem> modelItems = DBManager.get().queryModelItemByParentId(id, pid);
        if (!modelItems.isEmpty()) {
            DBManager.get().getModelItemDao().deleteInTx(modelItems);
        }
    }

    /**
     * Deletes every tab for the pid in one transaction; an empty list deletes nothing.
     */
    public void deleteModelTabByPid(String pid) {
        List<ModelTab> modelTabs = loadModelTabByPid(pid);
        modelTabDao.deleteInTx(modelTabs);
    }

    public List<ModelTab> loadModelTabByPid(String pid) {
        List<ModelTab> modelTabs = DBManager.get().getModelTabDao().queryBuilder()
                .where(ModelTabDao.Properties.Pid.eq(pid))
                .list();
        return modelTabs;
    }

    /**
     * All classic entries for the pid, in database order; empty when none are stored.
     */
    public List<NewClassicBean> queryNewClassic(String pid) {
        return DBManager.get().getNewClassicBeanDao().queryBuilder().where(NewClassicBeanDao.Properties.Pid.eq(pid)).list();
    }

    /**
     * Loads every curtain DIY animation, deletes any row whose rectData is null instead of
     * returning it, and converts the rest into frame lists of ChildRectF. Each frame is a list of
     * rect records, each record being a list of at least four integers.
     */
    public List<CurtainsDiyAnimBean> loadAllCurtainsDiyAnimBean(){
        get().getCurtainsDiyAnimBeanDao().detachAll();
        List<CurtainsDiyAnimBean> curtainsDiyAnimBeans = get().getCurtainsDiyAnimBeanDao().queryBuilder().list();
        List<CurtainsDiyAnimBean> anims = new ArrayList<>();
        for (CurtainsDiyAnimBean anim:curtainsDiyAnimBeans){
            // A row with null rectData is removed from the database, so it disappears for good
            // rather than only being skipped.
            if (anim.getRectData()==null){
                get().getCurtainsDiyAnimBeanDao().delete(anim);
                continue;
            }
            List<List<GridPathView.ChildRectF>> allFrame = new ArrayList<>();
            for (List<List<Integer>> frame:anim.getRectData()){
                List<GridPathView.ChildRectF> childRectFs = new ArrayList<>();
                for (List<Integer> curtainDiyRectData:frame){
                    // Record layout: elements 0, 1 and 2 become the three int arguments, and
                    // element 3 equal to 1 sets the first flag. For example [2, 7, 9, 1] yields
                    // ChildRectF(true, false, 2, 7, 9); a record shorter than four elements throws
                    // IndexOutOfBoundsException.
                    GridPathView.ChildRectF childRectF = new GridPathView.ChildRectF(curtainDiyRectData.get(3)==1,false,curtainDiyRectData.get(0),curtainDiyRectData.get(1),curtainDiyRectData.get(2));
                    childRectFs.add(childRectF);
                }
                allFrame.add(childRectFs);
            }
            anim.setFrameListData(allFrame);
            anims.add(anim);
        }
        return anims;
    }

    /**
     * Single-row version of loadAllCurtainsDiyAnimBean. It does not detach first, so the DAO's
     * identity scope may return an instance already in memory. Returns null when the id is
     * missing, or when the row has no rectData, in which case the row is also deleted.
     */
    public CurtainsDiyAnimBean queryCurtainsDiyAnimBean(long id){
        List<CurtainsDiyAnimBean> curtainsDiyAnimBeans = get().getCurtainsDiyAnimBeanDao().queryBuilder().where(CurtainsDiyAnimBeanDao.Properties.Id.eq(id)).list();

        if (curtainsDiyAnimBeans.isEmpty()){
            return null;
        }
        CurtainsDiyAnimBean anim = curtainsDiyAnimBeans.get(0);
            if (anim.getRectData()==null){
                get().getCurtainsDiyAnimBeanDao().delete(anim);
                return null;
            }
            List<List<GridPathView.ChildRectF>> allFrame = new ArrayList<>();
            for (List<List<Integer>> frame:anim.getRectData()){
                List<GridPathView.ChildRectF> childRectFs = new ArrayList<>();
                for (List<Integer> curtainDiyRectData:frame){
                    GridPathView.ChildRectF childRectF = new GridPathView.ChildRectF(curtainDiyRectData.get(3)==1,false,curtainDiyRectData.get(0),curtainDiyRectData.get(1),curtainDiyRectData.get(2));
                    childRectFs.add(childRectF);
                }
                allFrame.add(childRectFs);
            }
            anim.setFrameListData(allFrame);
        return anim;
    }

    /**
     * Loads every static curtain DIY pattern, deletes rows with null rectData, and converts each
     * remaining row's record list into ChildRectF cells with the same element layout as the
     * animation loader, but a single frame per row.
     */
    public List<CurtainsDiyBean> loadAllCurtainsDiyBean(){
        get().getCurtainsDiyBeanDao().detachAll();
        List<CurtainsDiyBean> curtainsDiyBeans = get().getCurtainsDiyBeanDao().queryBuilder().list();
        List<CurtainsDiyBean> exist = new ArrayList<>();
        for (CurtainsDiyBean curtainsDiyBean:curtainsDiyBeans){
            // As with animations, a pattern without rectData is deleted rather than returned.
            if (curtainsDiyBean.getRectData()==null){
                get().getCurtainsDiyBeanDao().delete(curtainsDiyBean);
                continue;
            }
            List<GridPathView.ChildRectF> childRectFs = new ArrayList<>();
            for (List<Integer> curtainDiyRectData:curtainsDiyBean.getRectData()){
                GridPathView.ChildRectF childRectF = new GridPathView.ChildRectF(curtainDiyRectData.get(3)==1,false,curtainDiyRectData.get(0),curtainDiyRectData.get(1),curtainDiyRectData.get(2));
                childRectFs.add(childRectF);
            }
            curtainsDiyBean.setData(childRectFs);
            exist.add(curtainsDiyBean);
        }
        return exist;
    }

    /**
     * Looks up one pattern by id without detaching first; null when absent or when rectData is
     * null, which also deletes the row.
     */
    public CurtainsDiyBean queryCurtainsDiyBean(long curtainDiyId){
            List<CurtainsDiyBean> curtainsDiyBeans = get().getCurtainsDiyBeanDao().queryBuilder().where(CurtainsDiyBeanDao.Properties.Id.eq(curtainDiyId)).list();
            if (!curtainsDiyBeans.isEmpty()){
                CurtainsDiyBean diyBean = curtainsDiyBeans.get(0);
                if (diyBean.getRectData()==null){
                    get().getCurtainsDiyBeanDao().delete(diyBean);
                    return null;
                }
                List<GridPathView.ChildRectF> childRectFs = new ArrayList<>();
                for (List<Integer> curtainDiyRectData:diyBean.getRectData()){
                    GridPathView.ChildRectF childRectF = new GridPathView.ChildRectF(curtainDiyRectData.get(3)==1,false,curtainDiyRectData.get(0),curtainDiyRectData.get(1),curtainDiyRectData.get(2));
                    childRectFs.add(childRectF);
                }
                diyBean.setData(childRectFs);
                return diyBean;
            }else {
                return null;
            }

    }

    /**
     * Newest entries first, assuming ids grow with insertion.
     */
    public List<CurtainsTextHistoryBean> loadAllTextHistory(){
        return get().getCurtainsTextHistoryBeanDao().queryBuilder().orderDesc(CurtainsTextHistoryBeanDao.Properties.Id).list();
    }

    /**
     * Filters queryAllDevice by the deviceClass on each device's scan filter; devices without a
     * filter are never included.
     */
    public List<BlueEqui> queryDeviceByFilter(int deviceClass) {
        List<BlueEqui> deviceList = DBManager.get().queryAllDevice();
        List<BlueEqui> deviceListByFilter = new ArrayList<>();
        for (BlueEqui equi : deviceList) {
            BleDeviceFilter equiFilter = equi.getFilter();
            if (equiFilter != null) {
                if (equiFilter.getDeviceClass() == deviceClass) {
                    deviceListByFilter.add(equi);
                }
            }
        }
        return deviceListByFilter;
    }

    /**
     * Returns the first tab with this class id, or null; the query does not filter by pid.
     */
    public ModelTab queryModelTabByClassId(int modelClassId){
        List<ModelTab> modelTabs = get().getModelTabDao().queryBuilder().where(ModelTabDao.Properties.ModelClassId.eq(modelClassId)).list();
        if (modelTabs == null || modelTabs.isEmpty()) {
            return null;
        } else {
            return modelTabs.get(0);
        }
    }

    /**
     * Same first-or-null lookup, on the model list table keyed by class id.
     */
    public ModelListQoListBean queryModelByClassId(int modelClassId){
        List<ModelListQoListBean> modelListBeans = get().getModelListQoListBeanDao().queryBuilder().where(ModelListQoListBeanDao.Properties.ModelClassId.eq(modelClassId)).list();
        if (modelListBeans == null || modelListBeans.isEmpty()) {
            return null;
        } else {
            return modelListBeans.get(0);
        }
    }

    /**
     * Returns the default scene palette, seeding it on first use. If no row carries
     * QUERY_SCENE_COLOR_KEY, ten fixed colors are added to the query result and inserted in one
     * transaction, so later calls find them and do not seed again.
     */
    public List<SceneColorBean> querySceneColor() {
        List<SceneColorBean> query_color = get().getSceneColorBeanDao().queryBuilder()
                .where(SceneColorBeanDao.Properties.Remarks.eq(QUERY_SCENE_COLOR_KEY)).list();

        // Only an empty result triggers seeding; if one tagged row is later deleted, the remaining
        // rows are returned as they are and nothing is added back.
        if (query_color.isEmpty()) {
            query_color.add(new SceneColorBean(1, 0, Color.rgb(255, 0, 0), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(255, 155, 0), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(255, 255, 0), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(0, 255, 0), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(0, 255, 255), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(0, 0, 255), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(255, 0, 255), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(142, 195, 239), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(32, 123, 38), 255, QUERY_SCENE_COLOR_KEY));
            query_color.add(new SceneColorBean(1, 0, Color.rgb(255, 0, 187), 255, QUERY_SCENE_COLOR_KEY));

            get().getSceneColorBeanDao().insertInTx(query_color);
        }
        // On the seeding path, the same list objects that were just inserted are returned.
        return query_color;
    }

    /**
     * unique() returns null for no match and throws DaoException when several rows share this id
     * and name; the catch turns that case into null too.
     */
    public ModelItem querySingleModelItem(int modelId, String modelName) {
        try {
            ModelItem unique = get().getModelItemDao().queryBuilder().where(ModelItemDao.Properties.ModelId.eq(modelId),
                    ModelItemDao.Properties.ModelName.eq(modelName)).unique();
            return unique;
        } catch (DaoException e) {
            return null;
        }
    }

    /**
     * Searches the classic entries of the current pid from PidUtil and returns the first model
     * item whose modelId equals the argument, or null when none does.
     */
    public ModelItem querySingleNewModelItem(int modelClassId) {
        List<NewClassicBean> newClassicBeans = get().queryNewClassic(PidUtil.INSTANCE.getPid());
        for (NewClassicBean newClassicBean : newClassicBeans) {
            List<ModelItem> modelItems = newClassicBean.getModelClassicsAppQoList();
            for (ModelItem modelItem : modelItems) {
                if (modelItem.getModelId() == modelClassId) {
                    return modelItem;
                }
            }
        }
        return null;
    }

    /**
     * Replaces, inside each classic entry of the current pid, the first item whose modelId
     * matches, and then persists that entry. The break stops only the inner loop, so other entries
     * holding the same modelId are updated as well.
     */
    public void updateNewModelItem(ModelItem modelItem) {
        List<NewClassicBean> newClassicBeans = get().queryNewClassic(PidUtil.INSTANCE.getPid());
        for (NewClassicBean newClassicBean : newClassicBeans) {
            List<ModelItem> modelItems = newClassicBean.getModelClassicsAppQoList();
            if (modelItems != null) {
                for (int i = 0; i < modelItems.size(); i++) {
                    ModelItem item = modelItems.get(i);
                    if (item.getModelId() == modelItem.getModelId()) {
                        // The replacement happens in the in-memory list, and update writes the
                        // whole entry back.
                        modelItems.set(i, modelItem);
                        get().getNewClassicBeanDao().update(newClassicBean);
                        break;
                    }
                }
            }
        }
    }

    /**
     * First mode class matching both pid and full-color class id, or null.
     */
    public QCModeClass loadQCClassByPidAndClassId(String pid, long qCModeClass){
        List<QCModeClass> qcModeClasses = get().getQcModeClassDao().
                queryBuilder().where(QCModeClassDao.Properties.Pid.eq(pid),QCModeClassDao.Properties.FullColorClassId.eq(qCModeClass)).list();
        if (qcModeClasses==null||qcModeClasses.isEmpty()){
            return null;
        }
        return qcModeClasses.get(0);
    }

    /**
     * Every mode class stored for the pid; an empty list when none exist.
     */
    public List<QCModeClass> loadQCClassByPid(String pid){
        List<QCModeClass> qcModeClasses = get().getQcModeClassDao().
                queryBuilder().where(QCModeClassDao.Properties.Pid.eq(pid)).list();
        return qcModeClasses;
    }

    /**
     * Modes for one pid and full-color class id, in database order.
     */
    public List<QCMode> loadQCModeByPidAndClassId(String pid, long qCModeClass){
        List<QCMode> qcModes = get().getQcModeDao().
                queryBuilder().where(QCModeDao.Properties.Pid.eq(pid),QCModeDao.Properties.FullColorClassId.eq(qCModeClass)).list();
        return qcModes;
    }

    /**
     * Plain insert; the DAO assigns the key.
     */
    public void insertPatLight(PatLightBean patLightBean){
        get().getPatLightBeanDao().insert(patLightBean);
    }

    /**
     * All pat-light entries of one class.
     */
    public List<PatLightBean> queryPatLightByClass(int patLightClass){
        return get().getPatLightBeanDao().queryBuilder().where(PatLightBeanDao.Properties.PatLightClass.eq(patLightClass)).list();
    }

    public List<PatLightBean> queryAllPatLight(){
        return get().getPatLightBeanDao().loadAll();
    }

    /**
     * Entries matching both the class and the exact mode string.
     */
    public List<PatLightBean> queryPatLightByTypeAndMode(int patLightClass, String patLightMode){
        List<PatLightBean> patLightBeans = get().getPatLightBeanDao().queryBuilder().
                where(PatLightBeanDao.Properties.PatLightClass.eq(patLightClass),PatLightBeanDao.Properties.PatLightMode.eq(patLightMode)).list();
        return patLightBeans;
    }

    /**
     * Primary-key load; greenDAO returns null when no row has this id.
     */
    public PatLightBean queryPatLightById(Long id){
        return get().getPatLightBeanDao().load(id);
    }

    public void updatePatLight(PatLightBean patLightBean){
        get().getPatLightBeanDao().update(patLightBean);
    }

    public void deletePatLight(PatLightBean patLightBean){
        get().getPatLightBeanDao().delete(patLightBean);
    }

    /**
     * Inserts the whole list in one transaction.
     */
    public void insertPatLightList(List<PatLightBean> patLightBeans){
        get().getPatLightBeanDao().insertInTx(patLightBeans);
    }

    /**
     * Deletes every pat-light row regardless of class or mode.
     */
    public void clearAllPatLight(){
        get().getPatLightBeanDao().deleteAll();
    }

    /**
     * Chat history of the current device group in database order; the group id is read from the
     * session even when nobody is logged in.
     */
    public List<AssistantChatBean> loadChatHistoryByUser(){
        return get().getAssistantChatBeanDao().queryBuilder().where(AssistantChatBeanDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getDeviceGroupId())).list();
    }

    /**
     * Fresh objects for every stored segment, bypassing the identity scope.
     */
    public List<SegmentBean> querySegment() {
        DBManager.get().getSegmentBeanDao().detachAll();
        return get().getSegmentBeanDao().loadAll();
    }

    /**
     * First device with this MAC, or null; unlike queryAllDevice, this ignores login and sort
     * state.
     */
    public BlueEqui queryDevice(String mac) {
        List<BlueEqui> blueEquiList = DBManager.get().getBlueEquiDao().queryBuilder()
                .where(BlueEquiDao.Properties.Mac.eq(mac)).list();
            if (blueEquiList.isEmpty()){
                return null;
            }
            return blueEquiList.get(0);
    }

    /**
     * First device with this cloud device id, or null.
     */
    public BlueEqui queryDeviceByCloudDeviceId(String cloudDeviceId) {
        List<BlueEqui> blueEquiList = DBManager.get().getBlueEquiDao().queryBuilder()
                .where(BlueEquiDao.Properties.CloudDeviceId.eq(cloudDeviceId)).list();
        if (blueEquiList.isEmpty()) {
            return null;
        } else {
            return blueEquiList.get(0);
        }
    }

    /**
     * First device with this cloud name, or null; names are not unique in the query, so the first
     * row wins.
     */
    public BlueEqui queryDeviceByCloudName(String cloudName) {
        List<BlueEqui> blueEquiList = DBManager.get().getBlueEquiDao().queryBuilder()
                .where(BlueEquiDao.Properties.CloudName.eq(cloudName)).list();
        if (blueEquiList.isEmpty()) {
            return null;
        } else {
            return blueEquiList.get(0);
        }
    }

    /**
     * Group by local id; null when absent.
     */
    public EquipeGroupBean queryGroup(long id) {
        List<EquipeGroupBean> equipeGroupBeans = DBManager.get().getEquipeGroupBeanDao().queryBuilder()
                .where(EquipeGroupBeanDao.Properties.Id.eq(id)).list();
        if (equipeGroupBeans.isEmpty()){
            return null;
        }
        return equipeGroupBeans.get(0);
    }

    /**
     * Group by cloud group id; null when absent.
     */
    public EquipeGroupBean queryGroupByCloudId(long cloudId) {
        List<EquipeGroupBean> equipeGroupBeans = DBManager.get().getEquipeGroupBeanDao().queryBuilder()
                .where(EquipeGroupBeanDao.Properties.CloudGroupId.eq(cloudId)).list();
        if (equipeGroupBeans.isEmpty()){
            return null;
        }
        return equipeGroupBeans.get(0);
    }

    /**
     * Every stored device as fresh objects, with no filtering by user.
     */
    public List<BlueEqui> queryAllDeviceNoUser() {
        DBManager.get().getBlueEquiDao().detachAll();
        return DBManager.get().getBlueEquiDao().loadAll();
    }

    /**
     * Builds the device list in the current user's sort order. Sort records come ordered by Index,
     * and each is matched to a device through a MAC-keyed map. Example: records B at 0, A at 1 and
     * C at 2 with stored devices A and B give [B, A]; C is skipped, and a stored device without a
     * record is left out. When logged out, it falls back to every device.
     */
    public List<BlueEqui> queryAllDeviceBySort() {
        DBManager.get().getBlueEquiDao().detachAll();
        DBManager.get().getSortDeviceBeanDao().detachAll();
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            List<BlueEqui> deviceList = new ArrayList<>();
            List<SortDeviceBean> sortDeviceBeans = DBManager.get().getSortDeviceBeanDao().queryBuilder()
                    .where(SortDeviceBeanDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getUser().getDeviceGroupId()))
                    .orderAsc(SortDeviceBeanDao.Properties.Index)
                    .list();
            List<BlueEqui> list = DBManager.get().queryAllDeviceNoUser();
            // MAC-keyed index; if two devices share a MAC, the later one in load order replaces
            // the earlier.
            HashMap<String, BlueEqui> map = new HashMap<>();
            for (BlueEqui blueEqui : list) {
                map.put(blueEqui.getMac(), blueEqui);
            }
            for (SortDeviceBean sortDeviceBean : sortDeviceBeans) {
                BlueEqui device = map.get(sortDeviceBean.getMac());
                if (device != null) {
                    sortDeviceBean.setDevice(device);
                    // Each matched record is written back with its device on every call, so a
                    // listing also performs database updates.
                    DBManager.get().getSortDeviceBeanDao().update(sortDeviceBean);
                    deviceList.add(device);
                }
            }
            return deviceList;
        } else {
            List<BlueEqui> deviceList = DBManager.get().queryAllDeviceNoUser();
            return deviceList;
        }
    }

    /**
     * Devices from queryAllDevice that report both the Wi-Fi and configured flags; this uses the
     * device's own isWifiDevice, not the filter-type check above.
     */
    public List<BlueEqui> localConfiguredWifiDevice() {
        List<BlueEqui> blueEquis = new ArrayList<>();
        List<BlueEqui> equis = DBManager.get().queryAllDevice();
        for (BlueEqui equi : equis) {
            if (equi.isWifiDevice()) {
                if (equi.isWifiConfig()) {
                    blueEquis.add(equi);
                }
            }
        }
        return blueEquis;
    }

    /**
     * Sort record for one MAC under the current user's device group; null when logged out or when
     * no record exists.
     */
    public SortDeviceBean querySortDevice(String mac) {
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            List<SortDeviceBean> sortDeviceBeanList = DBManager.get().getSortDeviceBeanDao().queryBuilder().
                    where(SortDeviceBeanDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getUser().getDeviceGroupId()),
                            SortDeviceBeanDao.Properties.Mac.eq(mac))
                    .list();
            if (sortDeviceBeanList.isEmpty()) {
                return null;
            }
            return sortDeviceBeanList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Fresh sort records of the current user ordered by Index, or an empty list when logged out.
     */
    public List<SortDeviceBean> querySortRecord() {
        DBManager.get().getSortDeviceBeanDao().detachAll();
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            return DBManager.get().getSortDeviceBeanDao().queryBuilder()
                    .where(SortDeviceBeanDao.Properties.UserId.eq(DeviceSessionManager.getInstance().getUser().getDeviceGroupId()))
                    .orderAsc(SortDeviceBeanDao.Properties.Index)
                    .list();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The single switch for device listing: sorted view only when a user is logged in and the sort
     * preference is on; otherwise every stored device.
     */
    public List<BlueEqui> queryAllDevice() {
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            if (SharedPrefs.isSortDevice()) {
                return queryAllDeviceBySort();
            } else {
                return DBManager.get().queryAllDeviceNoUser();
            }
        } else {
            return DBManager.get().queryAllDeviceNoUser();
        }
    }

    /**
     * Fresh objects for every DIY add-mode entry.
     */
    public List<DiyAddModeData> getAllHCDIYList() {
        DBManager.get().getDiyAddModeDataDao().detachAll();
        return DBManager.get().getDiyAddModeDataDao().loadAll();
    }

    /**
     * Walks the group's MAC list in order and returns the first MAC that still resolves to a
     * stored device, skipping removed devices. Returns null for a null group, an empty list, or
     * when no MAC resolves.
     */
    public BlueEqui getFirstDeviceInGroup(EquipeGroupBean equipeGroupBean) {
        if (equipeGroupBean!=null&&!equipeGroupBean.getMBlueEqui().isEmpty()){
            for (String mac:equipeGroupBean.getMBlueEqui()){
                BlueEqui blueEqui = DBManager.get().queryDevice(mac);
                if (blueEqui!=null){
                    return blueEqui;
                }
            }
        }
        return null;
    }
}
