/*
 * Persists app settings and per-device or per-account flags in one private SharedPreferences file
 * through static getters and setters. Every call first resolves the file through getPreferences,
 * which depends on the Application stored by setApplication. Until that call, readers return their
 * fixed defaults and writers return without saving. Many keys join a constant prefix with a device
 * serial, a code, or the device group id from DeviceSessionManager, so one prefix holds a separate
 * value per device or per account. Each setter commits its Editor before returning, so the write
 * has finished by the time the setter returns.
 */
package com.th.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.common.CaiApplication;
import com.th.common.bean.UserBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so every caller shares the one preferences file, the one stored
 * Application and the one in-memory tempItem.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class SharedPrefs {

    // Name of the single file that every accessor reads and writes; values already saved under
    // another name are not seen by this class.
    public final static String PREFS_NAME = "SAVE";

    // Set by setApplication; while it is null, getPreferences returns null and every accessor
    // takes its no-storage branch.
    public static Application app = null;
    // Held only in memory and never written to preferences, so it starts at -1 again each time the
    // process starts.
    public static int tempItem = -1;
    public static final String KEY_TIME_FORMAT = "share.time.format";
    public static final String KEY_ALEXA_STATE = "share.alexa.state";
    public static final String KEY_GOOGLE_STATE = "share.google.state";
    public static final String KEY_NET_WARNING = "share.net.warning";
    public static final String KEY_HOME_PAGE_CACHE_VERSION = "HOME_PAGE_CACHE_VERSION";
    public static final String KEY_APP_ADVERTISEMENT_STATE = "IS_APP_ADVERTISEMENT_STATE";
    // Prefixes ending in an underscore are completed by appending the device group id and a uid
    // (calibration, humiture), or just a uid (color TV flag).
    public static final String KEY_CALIBRATION_USE_PROMPT = "CALIBRATION_USE_PROMPT_";
    public static final String KEY_SF_IS_FIRST_USING_COLORTV = "SF_IS_FIRST_USING_COLORTV_";
    public static final String KEY_FIRST_USE_HUMITURE = "FIRST_USE_HUMITURE_";


    // Opens the file with MODE_PRIVATE on every call without caching here; returns null before
    // setApplication, so each caller checks for null.
    public static SharedPreferences getPreferences() {
        if (app == null) return null;
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Must run before any setter here can persist a value; a later call replaces the stored
    // Application.
    public static void setApplication(Application application) {
        app = application;
    }

    // Each call returns a new Editor, so edits made through two separate results are committed
    // independently; null when no Application is set.
    public static SharedPreferences.Editor getEditor() {
        return getPreferences() == null ? null : getPreferences().edit();
    }

    /**
     * 拼接当前用户相关的key：前缀 + 用户 + 后缀
     */
    public static String buildUserKey(String prefix, String suffix) {
        // Example: with group id "g7", buildUserKey("A_", "_b") gives "A_g7_b"; the key changes
        // with the group id, so values follow the active group.
        return prefix + DeviceSessionManager.getInstance().getDeviceGroupId() + suffix;
    }

    // Both an absent key and a missing Application give false; use getBooleanValueOr when absence
    // must mean true.
    public static boolean getBooleanValue(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return false;
        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanValueOr(String key, boolean defValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return defValue;
        return prefs.getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean(key, value);
        // commit blocks until the write finishes; its boolean result is discarded here, as in the
        // other setters that commit.
        edit.commit();
    }

    public static int getIntValue(String key, int defValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return defValue;
        return prefs.getInt(key, defValue);
    }

    public static void setIntValue(String key, int value) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putInt(key, value);
        edit.commit();
    }

    // Returns the caller's defValue object as given when no Application is set; otherwise the
    // stored primitive is boxed.
    public static Long getLongValue(String key, Long defValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return defValue;
        return prefs.getLong(key, defValue);
    }

    public static void setLongValue(String key, Long value) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putLong(key, value);
        edit.commit();
    }

    public static void setFireAudioRise(int clockId, int rise) {
        // One value per clock id, e.g. clockId 3 stores under "FIRE_AUDIO_RISE_3"; the boom pair
        // below uses its own prefix, so the two sets of values stay apart.
        SharedPrefs.setIntValue("FIRE_AUDIO_RISE_" + clockId, rise);
    }

    public static int getFireAudioRise(int clockId, int defValue) {
        return SharedPrefs.getIntValue("FIRE_AUDIO_RISE_" + clockId, defValue);
    }

    public static void setFireAudioBoom(int clockId, int boom) {
        SharedPrefs.setIntValue("FIRE_AUDIO_BOOM_" + clockId, boom);
    }

    public static int getFireAudioBoom(int clockId, int defValue) {
        return SharedPrefs.getIntValue("FIRE_AUDIO_BOOM_" + clockId, defValue);
    }

    /**
     * 设置本地token
     *
     * @param token token
     */
    public static void setToken(String token) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Stored under the plain key "token", which differs from the "access_token" key that
        // clearAccessToken removes, so clearing one leaves the other in place.
        edit.putString("token", token);
        edit.commit();
    }

    /**
     * 获取本地token
     */
    public static String getToken() {
        SharedPreferences prefs = getPreferences();
        // Empty string, not null, stands for both "no Application" and "never set", so callers
        // test for emptiness.
        if (prefs == null) return "";
        return prefs.getString("token", "");
    }

    public static void setFcmToken(String token) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Kept under its own key, so setToken and setFcmToken don't overwrite each other.
        edit.putString("FCMToken", token);
        edit.commit();
    }

    public static String getFcmToken() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return "";
        return prefs.getString("FCMToken", "");
    }


    public static void setCameraModuleVersion(String uid, String version) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // One entry per camera uid; a uid that was never written reads back as "0.0.1" below.
        edit.putString("CameraModuleVersion_" + uid, version);
        edit.commit();
    }

    public static String getCameraModuleVersion(String uid) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return "0.0.1";
        // The same "0.0.1" default covers both missing storage and an unknown uid.
        return prefs.getString("CameraModuleVersion_" + uid, "0.0.1");
    }


    /**
     * 清除本地access_token
     */
    public static void clearAccessToken(Context context) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // After removal, reads of "access_token" fall back to whatever default the reader passes.
        edit.remove("access_token");
        edit.commit();
    }

    public static void setHomePageCacheVersion(Integer version) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // getHomePageCacheVersion returns 0 when nothing was written, so 0 means no version has
        // been recorded.
        edit.putInt(KEY_HOME_PAGE_CACHE_VERSION, version);
        edit.commit();
    }

    public static Integer getHomePageCacheVersion() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return 0;
        return prefs.getInt(KEY_HOME_PAGE_CACHE_VERSION, 0);
    }

    // A stored 0, or no stored value, defers to the system TIME_12_24 setting; 1 forces 24-hour
    // and any other value (setTimeFormat writes 2) forces 12-hour. Example: after
    // setTimeFormat(false), the stored 2 reaches the default branch and the method returns false.
    public static boolean is24HourFormat() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            // Without stored preferences, the system setting is read through CaiApplication's
            // content resolver; only the exact string "24" counts, so an unset setting gives
            // false.
            return TextUtils.equals(Settings.System.getString(CaiApplication.getInstance().getContentResolver(),
                    Settings.System.TIME_12_24), "24");
        } else {
            switch (preferences.getInt(KEY_TIME_FORMAT, 0)) {
                // Reached both when nothing was stored and after removeTimeFormat has deleted the
                // key.
                case 0: {
                    return TextUtils.equals(Settings.System.getString(CaiApplication.getInstance().getContentResolver(),
                            Settings.System.TIME_12_24), "24");
                }
                case 1: {
                    return true;
                }
                default: {
                    return false;
                }
            }
        }
    }

    public static void setTimeFormat(boolean use24h) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Writes only 1 or 2, never 0, so removeTimeFormat is the way back to following the system
        // setting.
        edit.putInt(KEY_TIME_FORMAT, use24h ? 1 : 2).commit();
    }

    public static void removeTimeFormat() {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Deleting the key makes is24HourFormat read its default 0 and follow the system clock
        // setting again.
        edit.remove(SharedPrefs.KEY_TIME_FORMAT);
        edit.commit();
    }

    public static boolean isGoogleState() {
        // Reads and writes both need a current UserBean; without one, reads give false and the
        // write below is skipped.
        UserBean userBean = DeviceSessionManager.getInstance().getUser();
        if (userBean == null) return false;

        SharedPreferences preferences = getPreferences();
        if (preferences == null) return false;
        // The key is the prefix, an underscore, then the user's group id, e.g.
        // "share.google.state_g7", so each account keeps its own flag.
        return preferences.getBoolean(KEY_GOOGLE_STATE + "_" + userBean.getDeviceGroupId(), false);
    }

    public static void setGoogleState(boolean googleState) {
        UserBean userBean = DeviceSessionManager.getInstance().getUser();
        if (userBean == null) return;

        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean(KEY_GOOGLE_STATE + "_" + userBean.getDeviceGroupId(), googleState).commit();
    }

    public static boolean isAlexaState() {
        UserBean userBean = DeviceSessionManager.getInstance().getUser();
        if (userBean == null) return false;

        SharedPreferences preferences = getPreferences();
        if (preferences == null) return false;

        // Uses the same per-user key scheme as the Google flag, with the Alexa prefix.
        return preferences.getBoolean(KEY_ALEXA_STATE + "_" + userBean.getDeviceGroupId(), false);
    }

    public static void setAlexaState(boolean alexaState) {
        UserBean userBean = DeviceSessionManager.getInstance().getUser();
        if (userBean == null) return;

        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean(KEY_ALEXA_STATE + "_" + userBean.getDeviceGroupId(), alexaState).commit();
    }

    public static boolean isNetWarning() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return false;
        // A global key, not scoped to any user or group.
        return preferences.getBoolean(KEY_NET_WARNING, false);
    }

    public static void setNetWarning(boolean isNet) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean(KEY_NET_WARNING, isNet).commit();
    }

    public static boolean isAppAdvertisementState() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return false;
        return preferences.getBoolean(KEY_APP_ADVERTISEMENT_STATE, false);
    }

    public static void setAppAdvertisementState(boolean isState) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean(KEY_APP_ADVERTISEMENT_STATE, isState);
        edit.commit();
    }

    public static int getNotReadCount() {
        // A per-group counter: group "g7" uses "NOT_READ_g7"; it reads 0 when unset.
        return SharedPrefs.getIntValue("NOT_READ_" + DeviceSessionManager.getInstance().getDeviceGroupId(), 0);
    }

    public static void setNotReadCount(int notReadCount) {
        // Clamps negatives so that decrementing past zero stores 0: setNotReadCount(-2) stores 0.
        notReadCount = notReadCount < 0 ? 0 : notReadCount;
        SharedPrefs.setIntValue("NOT_READ_" + DeviceSessionManager.getInstance().getDeviceGroupId(), notReadCount);
    }


    public static void setSysMsgTip(boolean sysMsgTip) {
        // Here the group id comes first and the fixed text is a suffix, unlike the prefix-style
        // keys elsewhere.
        SharedPrefs.setBooleanValue(DeviceSessionManager.getInstance().getDeviceGroupId() + "_sysMsgTip", sysMsgTip);
    }

    public static boolean isSysMsgTip() {
        return SharedPrefs.getBooleanValue(DeviceSessionManager.getInstance().getDeviceGroupId() + "_sysMsgTip");
    }

    /**
     * 绑定完wifi设备后是否需要重新刷新设备
     * 默认不刷新
     */
    public static boolean isFindNewDeviceAfterSync() {
        // A global key with an explicit false default, so absence means no refresh.
        return getBooleanValueOr("SF_FIND_NEW_DEVICE_AFTER_SYNC", false);
    }

    /**
     * 已登录时为当前用户标记设备排序
     */
    public static void setSortDevice() {
        // Nothing is written when no user is logged in, and this method only ever stores true.
        if (DeviceSessionManager.getInstance().isUserLoggedIn())
            setBooleanValue("sfSortDevice_" + DeviceSessionManager.getInstance().getDeviceGroupId(), true);
    }

    public static boolean isSortDevice() {
        // Short-circuits: when logged out it returns false without reading the file.
        return DeviceSessionManager.getInstance().isUserLoggedIn()
                && SharedPrefs.getBooleanValueOr("sfSortDevice_" + DeviceSessionManager.getInstance().getDeviceGroupId(), false);
    }

    /**
     * true:可以显示
     */
    public static boolean isEnableShowFindNewDevice() {
        // Defaults to true, so showing stays allowed until false is stored under this key.
        return getBooleanValueOr("sfEnableShowFindNewDevice", true);
    }

    public static boolean isCloseOnceFindNewDevice() {
        return getBooleanValueOr("sfCloseOnceFindNewDevice", true);
    }

    /**
     * 按code保存倒计时
     */
    public static void setSfCountDown(String code, long subTime) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Stores the long as given under "sfCountDown_" plus the code; reads of an unknown code
        // return 0.
        edit.putLong("sfCountDown_" + code, subTime).commit();
    }

    /**
     * 按code获取倒计时
     */
    public static long getSfCountDown(String code) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return 0;
        return preferences.getLong("sfCountDown_" + code, 0);
    }

    /**
     * 移除记录
     */
    public static void removeCountDown(String code) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Removes the key rather than writing 0; getSfCountDown returns 0 in both cases.
        edit.remove("sfCountDown_" + code).commit();
    }

    public static void setFlipTag(String code, boolean flipTag) {
        // Keyed as "flipTag_" plus the code; an absent key reads as false.
        setBooleanValue("flipTag_" + code, flipTag);
    }

    public static boolean isFlipTag(String code) {
        return getBooleanValue("flipTag_" + code);
    }

    public static void setFirmwareVersion(String code, String firmwareVersion) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putString("firmwareVersion_" + code, firmwareVersion);
        edit.commit();
    }

    public static String getFirmwareVersion(String code) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return "0.0.1";
        // Uses the same "0.0.1" default as the camera module version.
        return preferences.getString("firmwareVersion_" + code, "0.0.1");
    }

    public static Boolean getSfIsMallStatistics() {
        SharedPreferences preferences = getPreferences();
        // Returns false both when storage is missing and when the key is unset.
        if (preferences == null) return false;
        return preferences.getBoolean("sfIsMallStatistics", false);
    }

    public static void setSfIsMallStatistics(boolean isMallStatistics) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean("sfIsMallStatistics", isMallStatistics);
        edit.commit();
    }

    /**
     * 标记为首次使用wifi设备
     *
     * @param key sn
     */
    public static void setFirstUseWifiDevice(String key) {
        // Writes true, which equals the read default, so this only changes anything after
        // clearFirstUseWifiDevice has stored false for the same key.
        setBooleanValue("firstUseWifiDevice_" + key, true);
    }

    /**
     * 清除首次使用wifi设备标记
     */
    public static void clearFirstUseWifiDevice(String key) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Writes false rather than removing the key; removal would make isFirstUseWifiDevice
        // report true again.
        edit.putBoolean("firstUseWifiDevice_" + key, false);
        edit.commit();
    }

    /**
     * 是否是第一次使用wifi设备
     */
    public static boolean isFirstUseWifiDevice(String key) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return true;
        // Defaults to true: a serial that was never recorded counts as first use.
        return preferences.getBoolean("firstUseWifiDevice_" + key, true);
    }

    public static void setDeviceConfig(String config) {
        Editor editor = SharedPrefs.getEditor();
        if (editor == null) return;
        // The whole config is stored as one string; it reads back as an empty string when absent.
        editor.putString("deviceConfig", config);
        editor.commit();
    }

    public static String getDeviceConfig() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return "";
        return prefs.getString("deviceConfig", "");
    }

    public static void setStringValue(String key, String value) {
        Editor editor = SharedPrefs.getEditor();
        if (editor == null) return;
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringValue(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return "";
        // Empty string for both missing storage and an absent key; getStringValueOrDefault lets
        // callers choose the fallback instead.
        return prefs.getString(key, "");
    }

    public static String getStringValueOrDefault(String key, String defValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return defValue;
        return prefs.getString(key, defValue);
    }

    public static void setParagraph(int num, String key) {
        Editor editor = SharedPrefs.getEditor();
        if (editor == null) return;
        // The key is "paragraph" followed directly by key with no separator, e.g. key "A1" gives
        // "paragraphA1".
        editor.putInt("paragraph" + key, num);
        editor.commit();
    }

    public static int getParagraph(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return 20;
        // Returns 20 both without storage and for keys that were never written.
        return prefs.getInt("paragraph" + key, 20);
    }

    public static void setSfStartPixelNum(int num, String key) {
        Editor editor = SharedPrefs.getEditor();
        if (editor == null) return;
        // Uses the same separator-free concatenation, with a default of 0 on read.
        editor.putInt("sfStartPixelNum" + key, num);
        editor.commit();
    }

    public static int getSfStartPixelNum(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return 0;
        return prefs.getInt("sfStartPixelNum" + key, 0);
    }

    /**
     * 是否进入过灯泡界面
     *
     * @param uid sn
     */
    public static Boolean getEnterBulbUi(String uid) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return false;
        // The key is "EnterBulbUI" followed directly by uid; it reads false until setEnterBulbUi
        // stores true.
        return preferences.getBoolean("EnterBulbUI" + uid, false);
    }

    /**
     * 是否进入过灯泡界面
     *
     * @param uid sn
     */
    public static void setEnterBulbUi(String uid, boolean isEnterBulbUI) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putBoolean("EnterBulbUI" + uid, isEnterBulbUI);
        edit.commit();
    }

    /**
     * 当前用户是否已提示绑定助手
     */
    public static void setNoticeAssistant(boolean b) {
        // Scoped to the current group id from DeviceSessionManager; the read below defaults to
        // false.
        SharedPrefs.setBooleanValue("NOTICE_ASSISTANT_" + DeviceSessionManager.getInstance().getDeviceGroupId(), b);
    }

    public static boolean isNoticeAssistant() {
        return SharedPrefs.getBooleanValueOr("NOTICE_ASSISTANT_" + DeviceSessionManager.getInstance().getDeviceGroupId(), false);
    }

    /**
     * P048像素确认
     *
     * @param uid sn
     */
    public static void setSfP048PixelConfirm(String uid) {
        // Confirm stores true and clear stores false; because the read default is false, a uid
        // that was never confirmed and a cleared one read the same.
        setBooleanValue("sfP048PixelConfirm_" + uid, true);
    }

    /**
     * 清除P048像素确认
     *
     * @param uid sn
     */
    public static void clearSfP048PixelConfirm(String uid) {
        setBooleanValue("sfP048PixelConfirm_" + uid, false);
    }

    /**
     * 是否已做过P048像素确认
     */
    public static boolean isSfP048PixelConfirm(String uid) {
        return getBooleanValue("sfP048PixelConfirm_" + uid);
    }

    /**
     * 保存用户的diy颜色
     */
    public static void saveUserDiyColors(List<Integer> colors) {
        // Serialized with Gson as a JSON array, e.g. [16711680, 255] is stored as
        // "[16711680,255]".
        setStringValue("UserDiyColor", new Gson().toJson(colors));
    }

    public static List<Integer> getUserDiyColors() {
        // The anonymous TypeToken subclass keeps the List<Integer> type, so Gson can rebuild the
        // generic list.
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        String jsonADs = getStringValue("UserDiyColor");
        // An empty string (absent key or no storage) yields a new empty ArrayList; any other value
        // is parsed as JSON.
        if (!TextUtils.isEmpty(jsonADs))
            return new Gson().fromJson(jsonADs, type);
        else
            return new ArrayList<>();
    }

    /**
     * QC diy名称使用次数
     */
    public static int getQcDiyNameUsedNum() {
        // A global count with default 0; the HC count below uses a separate key.
        return getIntValue("SF_QC_DIY_NAME_USED_NUM", 0);
    }

    public static void setQcDiyNameUsedNum(int qcDiyNameUsedNum) {
        setIntValue("SF_QC_DIY_NAME_USED_NUM", qcDiyNameUsedNum);
    }

    public static String getPrivacyUrl() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) return "";
        // Reads an empty string when unset or when storage is missing.
        return prefs.getString("privacyurl", "");
    }


    public static void setPrivacyUrl(Context context, String privacyUrl) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;

        edit.putString("privacyurl", privacyUrl);

        edit.commit();
    }

    public static String getUseUrl() {
        // Reads an empty string when storage is missing or the key is unset.
        return getPreferences() == null ? "" : getPreferences().getString("useurl", "");
    }

    public static void setUseUrl(Context context, String useUrl) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;

        edit.putString("useurl", useUrl);

        edit.commit();
    }


    public static Boolean getMessageType(Context context) {
        // Returns false both without storage and when the key is unset.
        return getPreferences() == null ? false : getPreferences().getBoolean("message_type", false);
    }

    public static void setMessageType(Context context, boolean type) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;

        edit.putBoolean("message_type", type);

        edit.commit();
    }

    public static String getModeApp(Context context) {
        // Uses the same "0.0.1" default as the version getters above.
        return getPreferences() == null ? "0.0.1" : getPreferences().getString("mode_app", "0.0.1");
    }

    public static void setModeApp(Context context, String mode) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;

        edit.putString("mode_app", mode);

        edit.commit();
    }


    public static Integer getCurrentItem(Context context) {
        // Reads 0 when unset; direction and fattern below default to -1 instead.
        return getPreferences() == null ? 0 : getPreferences().getInt("currentItem", 0);
    }

    public static void setCurrentItem(Context context, Integer currentItem) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putInt("currentItem", currentItem);
        edit.commit();
    }

    public static Integer getDirection(Context context) {
        // The -1 default separates "never set" from a stored 0.
        return getPreferences() == null ? -1 : getPreferences().getInt("direction", -1);
    }

    public static void setDirection(Context context, Integer direction) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putInt("direction", direction);
        edit.commit();
    }

    public static Integer getFattern(Context context) {
        return getPreferences() == null ? -1 : getPreferences().getInt("fattern", -1);
    }

    public static void setFattern(Context context, Integer fattern) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        edit.putInt("fattern", fattern);
        edit.commit();
    }

    public static Integer getTempItem() {
        // Returns the in-memory field, not a stored value.
        return tempItem;
    }

    public static void setTempItem(Integer tempItem) {
        SharedPrefs.tempItem = tempItem;
    }

    public static void setSfIsFirstUsingColorTv(boolean isFirst, String uid) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // The uid is appended right after the prefix's trailing underscore.
        edit.putBoolean(KEY_SF_IS_FIRST_USING_COLORTV + uid, isFirst);
        edit.commit();
    }

    public static Boolean getSfIsFirstUsingColorTv(String uid) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return true;
        // Defaults to true: the uid counts as first use until false is stored for it.
        return preferences.getBoolean(KEY_SF_IS_FIRST_USING_COLORTV + uid, true);
    }

    /**
     * 校准使用提示，按当前用户和uid保存
     */
    public static void setCalibrationUsePrompt(String uid, Boolean isUse) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // The key is prefix, then current group id, then uid, so the same device uid has a
        // separate flag under each group.
        edit.putBoolean(KEY_CALIBRATION_USE_PROMPT + DeviceSessionManager.getInstance().getDeviceGroupId() + uid, isUse);
        edit.commit();
    }

    /**
     * 校准使用提示，默认需要提示
     */
    public static Boolean getCalibrationUsePrompt(String uid) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return true;
        // Switching the active group changes the key, so a prompt cleared under one group reads
        // true again under another.
        return preferences.getBoolean(KEY_CALIBRATION_USE_PROMPT + DeviceSessionManager.getInstance().getDeviceGroupId() + uid, true);
    }

    /**
     * 设置是否首次使用温湿度设备
     */
    public static void setFirstUseHumiture(String uid, Boolean isHumiture) {
        Editor edit = SharedPrefs.getEditor();
        if (edit == null) return;
        // Uses the same prefix, group id and uid scheme as the calibration prompt.
        edit.putBoolean(KEY_FIRST_USE_HUMITURE + DeviceSessionManager.getInstance().getDeviceGroupId() + uid, isHumiture);
        edit.commit();
    }

    /**
     * 是否首次使用温湿度设备
     */
    public static Boolean getFirstUseHumiture(String uid) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return true;
        // Defaults to true until false is stored for this group and uid.
        return preferences.getBoolean(KEY_FIRST_USE_HUMITURE + DeviceSessionManager.getInstance().getDeviceGroupId() + uid, true);
    }

    /**
     * 根据ssid获取保存的wifi密码，没有则取默认保存的wifi密码
     *
     * @param ssid ssid
     */
    public static String getWifiPassword(String ssid) {
        // The ssid itself is the key for its password; when ssid is null or empty, or nothing is
        // stored under it, the shared "wifiPwd" entry is used. Example: for "Home", the value
        // under "Home" is returned if it is non-empty, otherwise the value under "wifiPwd".
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(getStringValue(ssid))) {
            return getStringValue("wifiPwd");
        } else {
            return getStringValue(ssid);
        }
    }


    public static void setHcDiyNameUsedNum(int hcDiyNameUsedNum) {
        // Stored under a separate key from the QC count.
        setIntValue("SF_HC_DIY_NAME_USED_NUM", hcDiyNameUsedNum);
    }

    public static int getHcDiyNameUsedNum() {
        return getIntValue("SF_HC_DIY_NAME_USED_NUM", 0);
    }

    /**
     * 首次激活后的视频弹窗提示
     */
    public static void setFirstActivePopupVideo(boolean isFirst) {
        // Keyed as the fixed text followed directly by the group id, with no separator.
        SharedPrefs.setBooleanValue("FirstActivePopupVideo" + DeviceSessionManager.getInstance().getDeviceGroupId(), isFirst);
    }

    /**
     * 首次激活后的视频弹窗提示
     */
    public static boolean isFirstActivePopupVideo() {
        // Defaults to true, so the popup counts as pending until false is stored for the current
        // group.
        return SharedPrefs.getBooleanValueOr("FirstActivePopupVideo" + DeviceSessionManager.getInstance().getDeviceGroupId(), true);
    }
}
