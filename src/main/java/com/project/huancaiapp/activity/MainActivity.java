/*
 * Hosts the app's three bottom tabs (main, mall, user), keeping one fragment per tab in
 * mFragmentList at fixed indexes 0, 1 and 2 and switching them by hiding and showing inside
 * R.id.fl_fragment. onCreate builds or recovers the fragments, restores the selected tab, then
 * runs the startup checks: the permission chain (which can end in BlueScanTask.startTask via
 * checkNotify), the update check and the login redirect. After that, most behaviour is driven by
 * BlueMessage events in onEvent, which switch tabs, route to login, toggle the device long-click
 * menu and stop or restart Bluetooth scanning. onDestroy tears down scanning, the Wi-Fi and BLE
 * connections, the dialog and the time-change receiver registered in onCreate.
 */
package com.project.huancaiapp.activity;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.ActivityMainBinding;
import com.project.huancaiapp.fragments.MainFragment;
import com.project.huancaiapp.fragments.MallFragment;
import com.project.huancaiapp.fragments.UserFragment;
import com.project.huancaiapp.utils.AccountHttpManager;
import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.MallInitBean;
import com.th.common.bean.AppVersionBean;
import com.th.common.dialog.AppUpdateDialog;
import com.th.common.dialog.PermissionDenialTipsDialog;
import com.th.common.interfaces.Callback;
import com.th.common.mall.MallRequests;
import com.th.common.mall.model.MallData;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.CheckNetUtil;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.LocationHelper;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.notice.NotificationCompatUtil;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.common.utils.PermissionUtils;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under "app/main", the same mechanism this class uses to reach
 * "app/selectLogin" and "app/sortDevice".
 */
@RouterAnno(hostAndPath = "app/main")
public class MainActivity extends BaseBindingActivity<ActivityMainBinding> {

    /**
     * 当前选的Fragment
     */
    private Fragment mCurFragment;
    /**
     * 所有fragment集合
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the selected tab: 0 main, 1 mall, 2 user. Only switchTab sets it; it is saved in
     * onSaveInstanceState, restored in onCreate, and defaults to 0 on a fresh launch.
     */
    private int currentIndex;
    /**
     * True while the device long-click menu is open. The EVENT_DEVICE_LONG_CLICK and
     * EVENT_CANCEL_DEVICE_LONG_CLICK events set and clear it, and onBackPressed reads it to close
     * the menu instead of leaving.
     */
    private boolean showLongClickMenu;

    @Override
    public ActivityMainBinding initViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires the three tab buttons and the three long-click menu actions; called once near the end
     * of onCreate. Each tab click calls switchTab for the visuals and switchCenter for the
     * fragment at the same index, so the two must stay in step.
     */
    private void addListener() {
        ViewUtils.setPerViewClick(mBinding.clMain, view -> {
            switchTab(0);
            switchCenter(mFragmentList.get(0));
        });
        ViewUtils.setPerViewClick(mBinding.clMall, view -> {
            switchTab(1);
            // The cast relies on onCreate always placing the MallFragment at index 1.
            MallFragment fragment = (MallFragment) mFragmentList.get(1);
            switchCenter(fragment);
            // Hides the GIF badge loaded in onCreate once the mall tab has been opened.
            mBinding.ivMallSup.setVisibility(View.INVISIBLE);
            // The flag is reset to false in every onCreate, so the homepage view is logged once
            // per activity instance. The first mall tap logs it and sets the flag to true; later
            // taps skip the logging.
            boolean isSfIsMallStatistics = SharedPrefs.getSfIsMallStatistics();
            if (!isSfIsMallStatistics) {
                MallRequests.INSTANCE.addViewLogHomepage();
                SharedPrefs.setSfIsMallStatistics(true);
            }
            fragment.onTapAppStore();
        });
        ViewUtils.setPerViewClick(mBinding.clMy, view -> {
            switchTab(2);
            switchCenter(mFragmentList.get(2));
        });

        // These menu actions only post events or open the sort screen; this activity itself
        // handles just the menu's visibility.
        ViewUtils.setPerViewClick(mBinding.rlEditName, view -> {
            EventBus.getDefault().post(new BlueMessage("EVENT_LONG_CLICK_EDIT_NAME"));
        });
        ViewUtils.setPerViewClick(mBinding.rlSort, view -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "app/sortDevice");
        });
        ViewUtils.setPerViewClick(mBinding.rlDeleteDevice, view -> {
            EventBus.getDefault().post(new BlueMessage("EVENT_LONG_CLICK_DELETE_DEVICE"));
        });
    }


    /**
     * Asks once to enable notifications, then starts the Bluetooth scan task. The "checkNotify"
     * flag is written before the check, so every later call goes straight to startTask even if the
     * user never answered. If the flag is already set, or notifications are on, scanning starts at
     * once. If notifications are off, a dialog appears: its first action starts scanning, and its
     * second opens settings without starting it.
     */
    private void checkNotify() {
        boolean checkNotify = SharedPrefs.getBooleanValue("checkNotify");
        if (!checkNotify) {
            SharedPrefs.setBooleanValue("checkNotify", true);
            boolean notify = NotificationCompatUtil.Companion.checkNotifySetting(this);
            if (!notify) {
                DialogUtils.INSTANCE.showConfirmDialog(this,getString(R.string.open_notify_tip), () -> {
                    BlueScanTask.INSTANCE.startTask();
                    return null;
                }, () -> {
                    // Tries the app notification settings screen first. If starting it throws, the
                    // same intent is switched to the app details screen, and a second failure is
                    // only printed.
                    Intent intent = new Intent();
                    try {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.putExtra("package", getPackageName());
                            startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    return null;
                });
                // Returns so that scanning waits for the dialog's first action instead of starting
                // alongside the prompt.
                return;
            } else {

                BlueScanTask.INSTANCE.startTask();
            }
        } else {
            BlueScanTask.INSTANCE.startTask();
        }

    }


    /**
     * Requests the runtime permissions that Bluetooth scanning needs, then continues into
     * checkNotify once they are granted or the denial dialog is cancelled. It is reached from
     * onCreate, LOGIN_SUCCESS and BLE_ON, so this first check stops a second request while any of
     * the three permission dialogs is already added.
     */
    private void checkPermissions() {
        if (permissionTipsDialog.isAdded() || permissionDenialTipsDialog.isAdded() || permissionFirstDenialTipsDialog.isAdded()) {
            return;
        }
        // Cancelling the denial dialog still leads to checkNotify, so the notification prompt and
        // the scan start are tried even without the permissions.
        permissionDenialTipsDialog.setCancelListener(new PermissionDenialTipsDialog.CancelCallback() {
            @Override
            public void onCancel() {
                checkNotify();
            }
        });
        // Android 12 and later use the nearby-devices Bluetooth permissions, while older versions
        // need location permission for BLE scans. Each branch therefore passes its own array and
        // its own dialog strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
            // The four callbacks are, in order: everything granted, permission denied (shows the
            // settings tip), the path that shows the first-denial dialog, and the path that shows
            // the rationale tips dialog. Each result path dismisses permissionTipsDialog before
            // moving on.
            PermissionUtils.getInstance().requestPermissionsFromActivity(this, new Callback() {
                @Override
                public void invoke() {
                    //啥权限都有
                    permissionTipsDialog.dismissDialog();
                    checkNotify();
                }
            }, new Callback() {
                @Override
                public void invoke() {
                    //没有权限
                    permissionTipsDialog.dismissDialog();
                    permissionDenialTipsDialog.showWithTitleAndCancelable(getSupportFragmentManager(), getString(R.string.permission_nearby_devices), false);
                }
            }, new Callback() {
                @Override
                public void invoke() {
                    permissionTipsDialog.dismissDialog();
                    permissionFirstDenialTipsDialog.showWithCallback(getSupportFragmentManager(), getString(R.string.permission_nearby_devices), false, new Callback() {

                        @SuppressLint("CheckResult")
                        @Override
                        public void invoke() {
                            permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc));
                            // Re-requests the same array directly through RxPermissions. That
                            // request emits one Boolean, true only when every permission in the
                            // array is granted, and onPermissionResult below handles it.
                            PermissionUtils.getInstance().getRxPermissionsForActivity(MainActivity.this).request(permissions).subscribe(granted -> onPermissionResult(granted));
                        }

                        public void onPermissionResult(Boolean granted) {
                            permissionTipsDialog.dismissDialog();
                            if (!granted) {
                                // 用户拒绝权限了 权限设置面板
                                permissionDenialTipsDialog.showWithTitleAndCancelable(getSupportFragmentManager(), getString(R.string.permission_nearby_devices), false);
                            } else {
                                // 用户同意了权限
                                checkNotify();
                            }
                        }
                    });
                }
            }, new Callback() {
                @Override
                public void invoke() {
                    permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc));
                }

            }, permissions);
        } else {
            // Same flow as the branch above, using location permissions and the location strings.
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            PermissionUtils.getInstance().requestPermissionsFromActivity(this, new Callback() {
                @Override
                public void invoke() {
                    permissionTipsDialog.dismissDialog();
                    checkNotify();
                }
            }, new Callback() {
                @Override
                public void invoke() {
                    //没有权限
                    permissionTipsDialog.dismissDialog();
                    permissionDenialTipsDialog.showWithTitleAndCancelable(getSupportFragmentManager(), getString(R.string.permission_location), false);

                }
            }, new Callback() {
                @Override
                public void invoke() {
                    permissionTipsDialog.dismissDialog();
                    permissionFirstDenialTipsDialog.showWithCallback(getSupportFragmentManager(), getString(R.string.permission_location), false, new Callback() {

                        @SuppressLint("CheckResult")
                        @Override
                        public void invoke() {
                            permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_location_permission), getString(R.string.blue_scan_desc));
                            PermissionUtils.getInstance().getRxPermissionsForActivity(MainActivity.this).request(permissions).subscribe(granted -> onPermissionResult(granted));

                        }

                        public void onPermissionResult(Boolean granted) {
                            permissionTipsDialog.dismissDialog();
                            if (!granted) {
                                // 用户拒绝权限了 权限设置面板
                                permissionDenialTipsDialog.showWithTitleAndCancelable(getSupportFragmentManager(), getString(R.string.permission_location), false);
                            } else {
                                // 用户同意了权限
                                checkNotify();
                            }
                        }
                    });
                }
            }, new Callback() {
                @Override
                public void invoke() {
                    permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_location_permission), getString(R.string.blue_scan_desc));
                }
            }, permissions);
        }
    }


    /**
     * Called from onCreate and on each EVENT_APP_UPDATE event, so the dialog can appear again
     * every time that event arrives while an update is pending. Nothing here ever hides the red
     * tip.
     */
    private void dealAppUpdate() {
        // The red tip and the forced update dialog appear only when isNewVersionAvailable() is true. The
        // dialog is shown only when getVersionBullet() equals 1.
        if (DeviceSessionManager.getInstance().isNewVersionAvailable()) {
            mBinding.ivRedTip.setVisibility(View.VISIBLE);
            AppVersionBean updateInfo = DeviceSessionManager.getInstance().getUpdateInfo();
            if (updateInfo != null) {
                if (updateInfo.getVersionBullet() == 1) {
                    new AppUpdateDialog().show(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * Reached from MSG_EVENT_BACK_CNT_END. It refreshes the account if a session exists; otherwise
     * it sends the user to login, which also finishes this activity.
     */
    private void getUserInfo() {
        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
            AccountHttpManager.getInstance().fetchUserInfo();
        } else {
            intentLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());



        // Reset on every creation so the first mall-tab tap in this instance logs the homepage
        // view again.
        SharedPrefs.setSfIsMallStatistics(false);

        // Loads the device filters only when none are held yet.
        if (DeviceSessionManager.getInstance().hasNoFilters()) {
            DeviceSessionManager.getInstance().loadDeviceFilters();
        }

        // Only the tab button is hidden; the MallFragment is still created, added and kept at
        // index 1 below.
        if (AppUtils.INSTANCE.isShowMall()) {
            mBinding.clMall.setVisibility(View.VISIBLE);
        } else {
            mBinding.clMall.setVisibility(View.GONE);
        }

        // Each tab fragment is looked up by its simple class name, the same tag switchCenter and
        // the add below use. After recreation, the fragment manager's existing instances are
        // reused instead of duplicated. The add order fixes the indexes: 0 main, 1 mall, 2 user.
        Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName());
        if (mainFragment != null) {
            mFragmentList.add(mainFragment);
        } else {
            mFragmentList.add(new MainFragment());
        }
        Fragment mallFragment = getSupportFragmentManager().findFragmentByTag(MallFragment.class.getSimpleName());
        if (mallFragment != null) {
            mFragmentList.add(mallFragment);
        } else {
            mallFragment = new MallFragment();
            mFragmentList.add(mallFragment);
        }
        Fragment mineFragment = getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName());
        if (mineFragment != null) {
            mFragmentList.add(mineFragment);
        } else {
            mFragmentList.add(new UserFragment());
        }
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
        }

        // On a fresh start the mall fragment is added first and marked current, then switchCenter
        // hides it and adds the tab at currentIndex. Trace with currentIndex 0: mall is added,
        // then main is added and mall is hidden, leaving both attached. On recreation mCurFragment
        // is still null, so switchCenter hides nothing and only shows the saved tab.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, mallFragment, mallFragment.getClass().getSimpleName()).commit();
            mCurFragment = mallFragment;
        }
        switchTab(currentIndex);
        switchCenter(mFragmentList.get(currentIndex));
        checkPermissions();
        dealAppUpdate();
        // The login redirect runs after the permission and update checks; intentLogin finishes
        // this activity through the router action.
        if (!DeviceSessionManager.getInstance().isUserLoggedIn()) {
            intentLogin();
        }
        addListener();

        LocationHelper.getInstance().fetchLastLocation(this);

        // Only the outcome of the token request is checked; on failure the task's exception is
        // printed.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        new StringBuilder().append("isSuccessful: ").append(task.isSuccessful());
                        if (task.isSuccessful()) {
                            new StringBuilder().append("result: ").append(task.getResult());
                        } else {
                            task.getException().printStackTrace();
                        }
                    }
                });

        // Loads the animated badge on the mall tab only when mall init data with a non-empty GIF
        // URL is already present.
        MallInitBean mallInitBean = MallData.Companion.getInstance().getMallInitBean();
        if (mallInitBean != null) {
            String url = mallInitBean.getHomeMallGifUrl();
            if (url != null && !url.isEmpty()) {
                Glide.with(this).asGif().load(url).into(mBinding.ivMallSup);
            }
        }

        initSystemTimeChangeReceiver();

    }

    /**
     * Stores the receiver in the field below so onDestroy can unregister the same instance.
     */
    private void initSystemTimeChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mSystemTimeChangeReceiver = new SystemTimeChangeReceiver();
        registerReceiver(mSystemTimeChangeReceiver, filter);
    }

    private SystemTimeChangeReceiver mSystemTimeChangeReceiver;

    /**
     * Either action, time set or time zone changed, calls restartApp; an empty or any other action
     * is ignored.
     */
    public class SystemTimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                    restartApp();
                } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    restartApp();
                }
            }
        }
    }




    /**
     * Opens the login selection route and hands this activity's finish to the router as its
     * action, so going to login also closes the tab host.
     */
    private void intentLogin() {
        RouterUtil.Companion.getInstance().routerActivityWithAction(this, "app/selectLogin", null, this::finish);
    }

    /**
     * Fragment切换
     */
    private void switchCenter(Fragment targetFragment) {
        // Hides the current fragment, then adds the target under its simple-class-name tag the
        // first time, or shows it on later calls, so every tab fragment stays attached and keeps
        // its state. Selecting the current tab again skips the hide and just shows it.
        // commitAllowingStateLoss lets event-driven switches commit after state has been saved, at
        // the cost of that change not being saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurFragment != null && mCurFragment != targetFragment) {
            transaction.hide(mCurFragment);
        }
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.fl_fragment, targetFragment, targetFragment.getClass().getSimpleName());
        } else {
            transaction.show(targetFragment);
        }
        transaction.commitAllowingStateLoss();
        mCurFragment = targetFragment;
    }

    /**
     * 切换Tab
     */
    private void switchTab(int index) {
        // Only updates currentIndex and the tab icons and colours, so callers must pair it with
        // switchCenter. The selected tab gets its select icon and color_00A3F8; the others get
        // unselect icons and color_999999. An index outside 0 to 2 still sets currentIndex but
        // leaves the tabs unchanged.
        currentIndex = index;
        switch (index) {
            case 0:
                mBinding.ivTabMain.setImageResource(R.drawable.ic_tab_main_select);
                mBinding.tvTabMain.setTextColor(getResColor(R.color.color_00A3F8));
                mBinding.ivTabUser.setImageResource(R.drawable.ic_tab_user_unselect);
                mBinding.tvTabUser.setTextColor(getResColor(R.color.color_999999));
                mBinding.ivTabMall.setImageResource(R.drawable.ic_tab_mall_unselect);
                mBinding.tvTabMall.setTextColor(getResColor(R.color.color_999999));
                break;
            case 1:
                mBinding.ivTabMain.setImageResource(R.drawable.ic_tab_main_unselect);
                mBinding.tvTabMain.setTextColor(getResColor(R.color.color_999999));
                mBinding.ivTabMall.setImageResource(R.drawable.ic_tab_mall_select);
                mBinding.tvTabMall.setTextColor(getResColor(R.color.color_00A3F8));
                mBinding.ivTabUser.setImageResource(R.drawable.ic_tab_user_unselect);
                mBinding.tvTabUser.setTextColor(getResColor(R.color.color_999999));
                break;
            case 2:
                mBinding.ivTabMain.setImageResource(R.drawable.ic_tab_main_unselect);
                mBinding.tvTabMain.setTextColor(getResColor(R.color.color_999999));
                mBinding.ivTabUser.setImageResource(R.drawable.ic_tab_user_select);
                mBinding.tvTabUser.setTextColor(getResColor(R.color.color_00A3F8));
                mBinding.ivTabMall.setImageResource(R.drawable.ic_tab_mall_unselect);
                mBinding.tvTabMall.setTextColor(getResColor(R.color.color_999999));
                break;
        }
    }

    @Override
    public boolean finishWhileSaveInstanceState() {
        return false;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back never finishes this activity. It closes the long-click menu, lets the visible mall
        // fragment go back, or moves the task to the background.
        if (showLongClickMenu) {
            // Handled by the EVENT_CANCEL_DEVICE_LONG_CLICK case in onEvent, which clears
            // showLongClickMenu and slides the menu out.
            EventBus.getDefault().post(new BlueMessage("EVENT_CANCEL_DEVICE_LONG_CLICK"));
        } else {
            MallFragment mallFragment = (MallFragment) mFragmentList.get(1);
            // The task goes to the background only when the mall fragment is hidden or its
            // onBackPressed returns false; true means the fragment handled the back press.
            if (mallFragment.isVisibleToUser()) {
                boolean goBack = mallFragment.onBackPressed();
                if (!goBack) {
                    moveTaskToBack(true);
                }
            } else {
                moveTaskToBack(true);
            }
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down in this order: scan task, Wi-Fi device link, all BLE connections and the BLE
        // manager, the session dialog, the application's web view, then the receiver from
        // initSystemTimeChangeReceiver.
        BlueScanTask.INSTANCE.release();
        WifiDeviceManager.getInstance().disconnect();
        //全部断开连接
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        CaiApplication.getInstance().clearWebView();
        // Must match the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mSystemTimeChangeReceiver);
    }

    @Override
    public void onEvent(@NonNull BlueMessage message) {
        super.onEvent(message);
        // Switching on a null String would throw NullPointerException, so untyped messages are
        // dropped here.
        if (message.getType() == null) return;
        switch (message.getType()) {
            // Both mall-home messages select index 1 the way a mall tab click does, but without
            // the view logging or onTapAppStore.
            case "MSG_WEB_MALL_GO_HOME":
            case "MSG_WEB_MALL_GO_HOME_URL":
                switchTab(1);
                switchCenter(mFragmentList.get(1));
                break;

            case "MSG_GO_USER_FRAGMENT":
                switchTab(2);
                switchCenter(mFragmentList.get(2));
                break;

            case "DELETE_ACCOUNT":
                finish();
                break;

            case "SIGN_OUT":
                // Closes the long-click menu before leaving for login.
                EventBus.getDefault().post(new BlueMessage("EVENT_CANCEL_DEVICE_LONG_CLICK"));
                intentLogin();
                break;
            case "LOGIN_SUCCESS":
                // A fresh login dismisses any pending session-expired dialog and re-runs the
                // permission chain.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // When isShaking is true and device attributes are held, every attribute is copied
                // into the bundle as a string and the "app/AlexaAuthorize" route is opened with
                // it.
                if (DeviceSessionManager.getInstance().isShaking() && !DeviceSessionManager.getInstance().deviceAttributes.isEmpty()) {
                    Bundle bundle = new Bundle();
                    for (String key : DeviceSessionManager.getInstance().deviceAttributes.keySet()) {
                        bundle.putString(key, DeviceSessionManager.getInstance().deviceAttributes.get(key));
                    }
                    RouterUtil.Companion.getInstance().routerActivity(this, "app/AlexaAuthorize", bundle);
                }
                checkPermissions();
                break;
            case "INVALID_TOKEN":
                // Calls DBManager's userSignOut before routing to login, which finishes this
                // activity.
                DBManager.get().userSignOut(true);
                intentLogin();
                break;
            case "MSG_WEBSOCKET_SIGN_OUT": {
                // Closes activities of this class through the application, then shows the
                // session-expired dialog. The dialog is created once and kept in alertDialog;
                // later events only re-show it if it is hidden, and its action routes to login.
                CaiApplication.getInstance().finishActivity(MainActivity.class);
                if (alertDialog == null) {
                    alertDialog = DialogUtils.INSTANCE.showKnowDialogWithAction(this, getString(R.string.net_error_tip_401), false, () -> {
                        intentLogin();
                        return null;
                    });
                } else if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }

            }
            break;

            /**
             * 网络状态变化
             */
            case "MSG_EVENT_NET_AVAILABLE":
                // When the network returns, CheckNetUtil is asked for the real IP again.
                CheckNetUtil.Companion.getInstance().getRealIp();
                break;
            case "BLE_OFF":
                //蓝牙关闭 关闭扫描
                if (PermissionUtils.hasBluetoothPermission(this)) {
                    BlueScanTask.INSTANCE.cancelTask();
                }

                break;
            case "BLE_ON":
                //蓝牙打开 开启扫描
                checkPermissions();
                break;
            case "MSG_EVENT_BACK_CNT_END":
                getUserInfo();
                break;
            // The value must be a String MAC address here and a BleDevice in MSG_DISCONNECTED; any
            // other type throws ClassCastException. In both cases the MAC is passed to
            // BlueScanTask.
            case "equip":
                if (message.getValue() != null) {
                    String mac = (String) message.getValue();
                    BlueScanTask.INSTANCE.deviceConnectedRemove(mac);
                }
                break;
            case "MSG_DISCONNECTED":
                if (message.getValue() != null) {
                    BleDevice bleDevice = (BleDevice) message.getValue();
                    BlueScanTask.INSTANCE.deviceDisconnectRemove(bleDevice.getMac());
                }
                break;

            case "EVENT_APP_UPDATE":
                dealAppUpdate();
                break;

            case "CHANGE_LOCALE":
                restartApp();
                break;
            case "EVENT_UPDATE_SELECT_NUM":
                // The value is unboxed, so it must be a non-null Integer. Editing a name is
                // allowed only for a single selection: a count of 2 gives alpha 0.5 and a disabled
                // button, while 1 or 0 gives full alpha and an enabled button.
                int num = (int) message.getValue();
                if (num > 1) {
                    mBinding.rlEditName.setAlpha(0.5f);
                    mBinding.rlEditName.setEnabled(false);
                } else {
                    mBinding.rlEditName.setAlpha(1f);
                    mBinding.rlEditName.setEnabled(true);
                }
                break;
            case "EVENT_DEVICE_LONG_CLICK":
                // Opens the bottom action menu with a slide-in and marks it open for
                // onBackPressed.
                showLongClickMenu = true;
                Animation top_out = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in2);
                mBinding.llLongClickMenu.setVisibility(View.VISIBLE);
                mBinding.llLongClickMenu.startAnimation(top_out);
                break;
            case "EVENT_CANCEL_DEVICE_LONG_CLICK":
                showLongClickMenu = false;
                Animation top_in = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_bottom_out2);
                // The menu is hidden only after the slide-out ends, and the edit-name button is
                // re-enabled at that point, so the next time the menu opens the button starts
                // enabled.
                top_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBinding.llLongClickMenu.clearAnimation();
                        mBinding.llLongClickMenu.setVisibility(View.GONE);
                        mBinding.rlEditName.setAlpha(1f);
                        mBinding.rlEditName.setEnabled(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mBinding.llLongClickMenu.startAnimation(top_in);
                break;
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so recreation reopens the same tab.
        outState.putInt("currentIndex", currentIndex);
    }




    /**
     * Session-expired dialog from MSG_WEBSOCKET_SIGN_OUT; it is kept so it can be reused and
     * dismissed on LOGIN_SUCCESS and in onDestroy.
     */
    AlertDialog alertDialog;

    public void restartApp() {
        // Sends the task back, relaunches the launch activity with CLEAR_TOP and finishes this
        // one. System.exit(0) then ends the process whether or not a launch intent was found. Used
        // for time, time-zone and CHANGE_LOCALE changes.
        moveTaskToBack(true);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        System.exit(0);
    }
}
