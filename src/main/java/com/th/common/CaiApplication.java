/*
 * Sets up the app's shared services once per process in onCreate, then acts as a global holder
 * reached through getInstance for the tracked activity stack, a pre-built WebView, the loaded
 * typeface, the bound PlayService and the firework sound keys. The order in onCreate matters:
 * SharedPrefs and DBManager get the context before initShowMall and restoreUser read from them.
 * Long work such as seeding the character table runs on a background thread. ConnectivityReceiver
 * turns system Bluetooth, locale and Wi-Fi broadcasts into EventBus BlueMessage posts, so screens
 * subscribe to strings rather than to system intents.
 */
package com.th.common;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.CustomToast;
import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToast;
import com.hjq.toast.config.IToastStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CharBean;
import com.th.common.bean.RealIPBean;
import com.th.common.cache.HCCache;
import com.th.common.http.HttpRequestManager;
import com.th.common.mall.MallRequests;
import com.th.common.request.AppInitRequest;
import com.th.common.request.SupportDeviceManager;
import com.th.common.service.PlayService;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.CheckNetUtil;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DataMigrationUtils;
import com.th.common.utils.SoundPoolUtil;
import com.th.common.utils.WebSettingUtil;
import com.th.common.utils.ActivityStackTracker;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.StringUtils;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.BitmapCache;
import com.th.common.utils.ScreenUtil;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.support.LogUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class CaiApplication extends Application {
    /**
     * Null until onCreate runs, so static callers that run earlier get null from getInstance.
     */
    public static CaiApplication instance;
    /**
     * Created and registered in onCreate; finishActivity, isActivityCreated, getActivities,
     * isBackground2 and getCurrentActivity all delegate to it and throw NullPointerException if
     * called before then.
     */
    public ActivityStackTracker activityCallbacks;
    /**
     * Built by initWebView from the application context, so it is not tied to any activity; it
     * stays null if construction threw.
     */
    public WebView webView;
    public RealIPBean realIpBean;
    public Typeface typeface;
    public boolean initDone = false;
    /** whether the network is usable for the web pages (set by CheckNetUtil) */
    public boolean isH5InitReady = false;

    /**
     * Null until the asynchronous bind in onCreate calls onServiceConnected, and null again after
     * a disconnect, so callers must check it.
     */
    public PlayService playService;
    public ServiceConnection playServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // A binder of another type makes the cast throw; that is swallowed and playService
                // stays null.
                playService = ((PlayService.PlayServiceBinder)service).getService();
            } catch (Exception ignored) {
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost; clearing the field stops
            // calls into a dead service.
            playService = null;
        }
    };

    static {
        // Runs when the class loads, ahead of onCreate, so every SmartRefreshLayout made later
        // gets these header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }


    /**
     * Filled by loadFireSounds with indexes 1 to 5 mapped to SoundPoolUtil keys; any other index
     * looks up null.
     */
    public Map<Integer, String> riseSoundKeys = new HashMap<>();
    public Map<Integer, String> boomSoundKeys = new HashMap<>();

    public static CaiApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // With a global handler set, errors RxJava cannot deliver go to logThrowable instead of
        // the default uncaught-exception path.
        RxJavaPlugins.setErrorHandler(CaiApplication::logThrowable);
        // Must come first: initShowMall, setNetWarning and ConnectivityReceiver all read or write
        // preferences through SharedPrefs.
        SharedPrefs.setApplication(this);
        BleManager.getInstance().init(this);
        BleManager.getInstance().enableLog(false);
        ScreenUtil.init(this);
        BitmapCache.getInstance().init(this);
        // DBManager has to be ready before restoreUser and initCharData query it.
        DBManager.get().init(this);
        initShowMall();
        // BIND_AUTO_CREATE starts PlayService if it is not running; the binder comes back later
        // through playServiceConnection.
        bindService(new Intent(this, PlayService.class), playServiceConnection, BIND_AUTO_CREATE);
        activityCallbacks = new ActivityStackTracker();
        // Registered before any activity starts, so the tracker sees every activity of the
        // process.
        registerActivityLifecycleCallbacks(activityCallbacks);
        HttpRequestManager.getInstance().init(this);
        CheckNetUtil.Companion.getInstance().register(this);
        CheckNetUtil.Companion.getInstance().getRealIp();
        SharedPrefs.setNetWarning(false);
        SupportDeviceManager.getInstance().fetchSupportDevices();
        restoreUser();
        // 注冊藍牙、語言及 WiFi 狀態變化的廣播接收器
        registerConnectivityReceiver();
        initToast();
        initComponent();
        loadFireSounds();
        HCCache.Companion.getInstance().initData();
        // createFromAsset throws if the font asset is missing, and nothing here catches it, so
        // startup would fail.
        typeface = Typeface.createFromAsset(getAssets(), "font/WenQuanDianZhenZhengHei.ttf");
        initCharData();
        FirebaseApp.initializeApp(this);
        initWebView();
        MallRequests.INSTANCE.mallInit();

        AppInitRequest.Companion.getInstance().init();
        DataMigrationUtils.INSTANCE.dataMigration(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory image cache; images are decoded again on next use.
        Glide.get(this).clearMemory();
    }

    /**
     * Stops loading and clears back/forward history and the cache, disk files included, but keeps
     * the WebView object for reuse; any exception is only logged.
     */
    public void clearWebView() {
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
            }
        } catch (Exception e) {
            LogUtil.loge("WebView清理销毁时异常=>" + e);
        }
    }

    public static void logThrowable(@NonNull Throwable throwable) throws Exception {
        new StringBuilder().append("throwable: ").append(throwable.getMessage());
    }

    /**
     * Whatever queryUser returns, null included, is handed straight to the session manager.
     */
    public void restoreUser() {
        DeviceSessionManager.getInstance().setUser(DBManager.get().queryUser());
    }

    /**
     * Fills any container it is later added to, because of the match-parent params. If the
     * constructor throws, webView keeps its old value; if only the settings call throws, the view
     * exists but is only partly configured.
     */
    public final void initWebView(){
        try {
            webView = new WebView(getApplicationContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);

            WebSettingUtil.INSTANCE.setAndroidWebSetting(webView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes cls to the tracker's finishActivitiesExcept; the tracker decides which of its
     * activities get finished.
     */
    public void finishActivity(@NonNull Class<? extends Activity> cls) {
        activityCallbacks.finishActivitiesExcept(cls);
    }

    /**
     * 判断指定Activity是否存在
     */
    public boolean isActivityCreated(@NonNull Class<? extends Activity> cls) {
        for (Activity activity : activityCallbacks.getActivities()) {
            // Exact class match, so a subclass of cls does not count as created.
            if (activity.getClass() == cls) {

                new StringBuilder().append("isActivityCreated: ").append(cls.getSimpleName()).append("--true");
                return true;
            }
        }
        new StringBuilder().append("isActivityCreated: ").append(cls.getSimpleName()).append("--false");
        return false;
    }

    public LinkedList<Activity> getActivities() {
        return activityCallbacks.getActivities();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * 当前是否处于后台
     */
    public boolean isBackground2() {
        new StringBuilder().append("--isBackground()-").append(activityCallbacks.isInBackground());
        return activityCallbacks.isInBackground();
    }

    /**
     * 获取当前显示的Activity
     */
    public AppCompatActivity getCurrentActivity() {
        // Throws ClassCastException if the top activity is not an AppCompatActivity; a null
        // current activity passes through as null.
        return (AppCompatActivity) activityCallbacks.getCurrentActivity();
    }

    public WebView getWebView(){
        return webView;
    }

    /**
     * Registered on the application context, so the receiver lives as long as the process rather
     * than any screen.
     */
    public final void registerConnectivityReceiver() {
        // 創建 IntentFilter 以過濾藍牙、語言及 WiFi 狀態變化的廣播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        // 註冊廣播接收器
        registerReceiver(new ConnectivityReceiver(), filter);
    }

    // 藍牙、語言及 WiFi 狀態變化的廣播接收器
    public static class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action is ignored.
            if (TextUtils.isEmpty(action)) return;

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra gives ERROR, so neither branch fires; TURNING_ON and TURNING_OFF
                // are ignored too.
                final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (bluetoothState == BluetoothAdapter.STATE_OFF) {
                    // Connections are torn down before the posts, so subscribers that get
                    // "reconnection" and then "BLE_OFF" find no live devices.
                    ConnectManager.Companion.getInstance().cancelAllAndDisconnectAll();
                    EventBus.getDefault().post(new BlueMessage("reconnection"));
                    EventBus.getDefault().post(new BlueMessage("BLE_OFF"));
                } else if (bluetoothState == BluetoothAdapter.STATE_ON) {
                    EventBus.getDefault().post(new BlueMessage("BLE_ON"));
                }
            }else if(Intent.ACTION_LOCALE_CHANGED.equals(action)){
                // The establishJump flag is cleared before the locale-change event goes out.
                SharedPrefs.setBooleanValue("establishJump",false);
                EventBus.getDefault().post(new BlueMessage("CHANGE_LOCALE"));
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // Only ENABLED and DISABLED post events; ENABLING, DISABLING and UNKNOWN, which is
                // also the default when the extra is missing, are dropped.
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        EventBus.getDefault().post(new BlueMessage("MSG_WIFI_STATE_ENABLED"));
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        EventBus.getDefault().post(new BlueMessage("MSG_WIFI_STATE_DISABLED"));
                        break;
                }

            }

        }

    }

    public final void initToast() {
        // 初始化吐司
        ToastUtils.init(this, new ToastStrategy() {
            @Override
            public IToast createToast(IToastStyle<?> style) {
                // Wraps the default strategy: only toasts of CustomToast type get the 2000 ms
                // short and 3500 ms long durations and centred gravity; any other type is returned
                // unchanged.
                IToast iToast = super.createToast(style);
                if (iToast instanceof CustomToast) {
                    CustomToast customToast = (CustomToast) iToast;
                    // 设置一些支持的属性
                    customToast.setShortDuration(2000);
                    customToast.setLongDuration(3500);
                    customToast.setGravity(Gravity.CENTER, 0, 0);

                }
                return iToast;
            }
        });
    }
    public final void initComponent() {

        // Initializes the component framework with a config built from this application, then
        // registers the module names listed; a module left out of the list is not registered here.
        Component.init(
                false,
                Config.with(this)
                        .build());
        ModuleManager.getInstance().registerArr(
                "app",
                "hc",
                "qc",
                "group",
                "automatic",
                "pir",
                "oneline",
                "socket",
                "humiture",
                "share",
                "help",
                "assistant",
                "bulb",
                "web",
                "curtains", "crop","colorTV"

        );
    }

    /**
     * Each raw sound is loaded into SoundPoolUtil under a string key, and that key is stored under
     * its index in riseSoundKeys or boomSoundKeys, so a caller picks a sound by number; for
     * example, boomSoundKeys.get(3) gives "KEY_FIRE_AUDIO_BOOM_3", which is then played by key.
     */
    public final void loadFireSounds() {
        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_rise_1, "KEY_FIRE_AUDIO_RISE_1");
        riseSoundKeys.put(1, "KEY_FIRE_AUDIO_RISE_1");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_rise_2, "KEY_FIRE_AUDIO_RISE_2");
        riseSoundKeys.put(2, "KEY_FIRE_AUDIO_RISE_2");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_rise_3, "KEY_FIRE_AUDIO_RISE_3");
        riseSoundKeys.put(3, "KEY_FIRE_AUDIO_RISE_3");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_rise_4, "KEY_FIRE_AUDIO_RISE_4");
        riseSoundKeys.put(4, "KEY_FIRE_AUDIO_RISE_4");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_rise_5, "KEY_FIRE_AUDIO_RISE_5");
        riseSoundKeys.put(5, "KEY_FIRE_AUDIO_RISE_5");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_boom_1, "KEY_FIRE_AUDIO_BOOM_1");
        boomSoundKeys.put(1, "KEY_FIRE_AUDIO_BOOM_1");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_boom_2, "KEY_FIRE_AUDIO_BOOM_2");
        boomSoundKeys.put(2, "KEY_FIRE_AUDIO_BOOM_2");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_boom_3, "KEY_FIRE_AUDIO_BOOM_3");
        boomSoundKeys.put(3, "KEY_FIRE_AUDIO_BOOM_3");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_boom_4, "KEY_FIRE_AUDIO_BOOM_4");
        boomSoundKeys.put(4, "KEY_FIRE_AUDIO_BOOM_4");

        SoundPoolUtil.Companion.getInstance().loadRes(this, R.raw.yh_audio_boom_5, "KEY_FIRE_AUDIO_BOOM_5");
        boomSoundKeys.put(5, "KEY_FIRE_AUDIO_BOOM_5");

    }


    public final void initCharData() {
        // Seeds the character table once, off the main thread: rows are read from the JSON asset
        // only when the table is empty, so later launches skip the parse. If parsing fails the
        // error is printed, the table stays empty, and the next launch tries again.
        ThreadUtils.execute(new ThreadUtils.Task2<Object>() {
            @Override
            public Object doInBackground() {

                List<CharBean> charBeanList = DBManager.get().getCharBeanDao().loadAll();
                if (charBeanList == null || charBeanList.isEmpty()) {
                    try {
                        String json = StringUtils.readAssetText("font/charData.json");
                        // The anonymous TypeToken keeps the element type List<CharBean> that
                        // erasure would lose, so Gson builds CharBean objects and not plain maps.
                        Type listType = new TypeToken<List<CharBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Gson returns null for empty text, hence the check before inserting.
                        List<CharBean> charList = gson.fromJson(json, listType);
                        if (charList != null) {
                            // All rows go in one transaction, and insert-or-replace means a
                            // repeated key overwrites rather than failing.
                            DBManager.get().getCharBeanDao().insertOrReplaceInTx(charList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

        });
    }

    /**
     * Shows mall features only for the country codes listed here. A country code saved from an
     * earlier location lookup wins; the device locale is only the fallback. For example, a saved
     * "ca" becomes "CA" and shows the mall; with nothing saved and a locale country of "DE", it is
     * hidden. If both are empty, setShowMall is never called and AppUtils keeps its default.
     */
    public final void initShowMall(){
        List<String> mallList = new ArrayList<>();
        mallList.add("CN");
        mallList.add("US");
        mallList.add("CA");

        // 解决方案 1：使用之前定位保存的国家代码信息
        String countryCode = SharedPrefs.getStringValue("sfLocationCountryCode");
        if (!TextUtils.isEmpty(countryCode)) {
            // Locale.ROOT keeps the upper-casing the same on every device locale, such as one with
            // Turkish casing rules.
            boolean showMall = mallList.contains(countryCode.toUpperCase(Locale.ROOT));
            LogUtil.loge("initShowMall", "上次定位获取保存的国家代码：" +  countryCode + ", 是否显示商城有关:" + showMall);
            AppUtils.INSTANCE.setShowMall(showMall);
        } else {
            // 解决方案 2：由于没有上次定位保存的国家代码，使用 Locale 来获取国家代码信息
            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                boolean showMall = mallList.contains(country.toUpperCase(Locale.ROOT));
                LogUtil.loge("initShowMall", "没有上次定位获取保存的国家代码信息，使用设备Locale获取结果：" +  country + ", 是否显示商城有关:" + showMall);
                AppUtils.INSTANCE.setShowMall(showMall);
            }
        }

    }

}
