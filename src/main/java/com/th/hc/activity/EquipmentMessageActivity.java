/*
 * Runs the control screen for one selected light device, or for a device group when
 * SharedPrefs.getTempItem() returns 2. On create it registers a scan callback that reconnects
 * matching devices, sends time sync and property reads, and builds five tab fragments that
 * switchCenter shows and hides. After that, EventBus BlueMessage and EventBusMessage events about
 * BLE links, Wi-Fi online state, binding, firmware version and OTA drive the UI through
 * refreshLight and OperationLayout. Shared state comes from the DeviceSessionManager singleton
 * (selected device or group) and from MagicProtocol's blueBean BYTE1, where 0 is read as light
 * off. Leaving by the back key or the title's left button goes through disconnectDevice, which
 * tears down links and clears the selected device.
 */
package com.th.hc.activity;

import org.greenrobot.eventbus.EventBus;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CheckOtaUpdateBean;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.command.AppCommandUtils;
import com.th.common.dialog.OtaUpdateHintDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.mall.model.MallData;
import com.th.common.protocol.ProtocolManager;
import com.th.common.request.AppDeviceAdApi;
import com.th.common.request.AppDeviceAdRequest;
import com.th.common.request.OtaManager;
import com.th.common.request.ResultCallback;
import com.th.common.service.ConnectionService;
import com.th.common.storage.DBManager;
import com.th.common.utils.AnimUtils;
import com.th.common.utils.AppConstants;
import com.th.common.utils.AppUtils;
import com.th.common.utils.BleDataUtils;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ScreenUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.common.widget.HCMainTab;
import com.th.hc.R;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.ActivityEquipmentmessageBinding;
import com.th.hc.fragemnts.DiyFragment;
import com.th.hc.fragemnts.LigthFragment;
import com.th.hc.fragemnts.MicrophoneFragment;
import com.th.hc.fragemnts.ModelFragment;
import com.th.hc.fragemnts.TimeFragment;
import com.th.hc.request.ResourceRepository;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import protocol.MagicProtocol;

/**
 * 设备控制界面
 */
@RouterAnno(
        hostAndPath = "hc/control"
)
public class EquipmentMessageActivity extends BaseBindingActivity<ActivityEquipmentmessageBinding> {

    /**
     * Fragment currently on screen; switchCenter hides it before showing the next one. It is null
     * until the first switchCenter call in initView.
     */
    private Fragment mCurFragment;
    /**
     * Copied from SharedPrefs.getTempItem() in onCreate. 2 selects the group branches, and 0 the
     * single-device branches that check for it explicitly. Other values take the non-group
     * branches of most checks but skip every block that requires equiptype == 0.
     */
    private int equiptype = 0;
    /**
     * Gates rightClick and the switch button. It starts true and is recomputed by refreshLight:
     * always true for a group, and for a single device true only when a usable BLE or Wi-Fi link
     * exists.
     */
    private boolean connectState = true;

    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Set from the FIRMWARE_VERSION event and passed to the OTA query, the device info screen and
     * the OTA screen. It stays empty until the device reports a version.
     */
    private String mFirmwareVersion = "";
    /**
     * Last result of a successful OTA query. Reconnect handlers and the pixel dialog callback
     * reuse it, so they can prompt without querying again; while it is null they query or send a
     * status query instead.
     */
    private CheckOtaUpdateBean mCheckOtaUpdateBean = null;
    /**
     * Kept so showConfirmDialog can dismiss the previous instance, and so onResume can skip the
     * pixel dialog while this one is on screen.
     */
    private AlertDialog mWifiConfigConfirmDialog = null;
    /**
     * Built once, then re-shown with show(). While it is showing, toOtaUpdateSate returns early,
     * so the OTA prompt never stacks on top of it.
     */
    private AlertDialog p048PixelDialog = null;
    /**
     * Created lazily in toOtaUpdateSate and reused; its isVisible check keeps the prompt from
     * being shown twice.
     */
    private OtaUpdateHintDialog mOtaUpdateHintDialog = null;

    @Override
    public boolean isStatusDarkMode() {
        return false;
    }

    @Override
    public boolean showTitleRightView() {
        return true;
    }

    @Override
    public int rightImgResId() {
        return R.drawable.fill;
    }

    @Override
    public int warningViewBgColor() {
        return R.color.color_ffffff_alpha50;
    }

    @Override
    public int titleResId() {
        // Title follows the stored temp item: 2 gives the group title, and anything else the
        // device title.
        return SharedPrefs.getTempItem() == 2 ? R.string.group_control : R.string.device_control;
    }

    @Override
    public void leftClick() {
        // Teardown runs before super.leftClick(), so links are closed and the session is cleared
        // before the activity finishes.
        disconnectDevice();
        super.leftClick();
    }

    @Override
    public void onBackPressed() {
        // Same teardown as leftClick, so a system back press leaves the device in the same state
        // as the title's back button.
        disconnectDevice();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // Must be set before initView and initRhythmModel, because both branch on it or pass it
        // on.
        equiptype = SharedPrefs.getTempItem();

        checkNetWork(false);

        initView();

        initRhythmModel();

        getFullIllusionColor();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume(), so it sees isPaused as it stands before the base class
        // handles the resume. Coming back to the screen re-offers the pixel dialog, unless the
        // Wi-Fi config dialog is already visible.
        if (isPaused) {
            if (mWifiConfigConfirmDialog == null || !mWifiConfigConfirmDialog.isShowing()) {
                showP05CPixelConfirmDialog();
            }
        }

        super.onResume();
        // Name and link indicators are re-read on every resume, since the session state can change
        // while another screen is on top. The Wi-Fi indicator needs the device to be a Wi-Fi
        // device, configured and online all at once.
        if (equiptype == 2) {
            mBinding.tvDeviceName.setText(DeviceSessionManager.getInstance().getGroup().getName());
        } else {
            BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (mBlueEqui != null) {
                mBinding.tvDeviceName.setText(mBlueEqui.getName());
                mBinding.ivBleConnectState.setConnectedState(BleManager.getInstance().isConnected(mBlueEqui.getMac()));
                mBinding.ivWifiConnectState.setConnectedState(mBlueEqui.isWifiDevice() && mBlueEqui.isWifiConfig() && mBlueEqui.isWifiOnline());
            }
        }
    }

    @Override
    public void onWarningViewShowHeight(int height) {
        super.onWarningViewShowHeight(height);
        // 200dp becomes pixels for the current density. For example, at density 3, 200dp is 600px;
        // with a 120px warning bar, the info block becomes 720px tall.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = mBinding.clInfo.getLayoutParams();
        params.height = defaultHeight + height;
        mBinding.clInfo.setLayoutParams(params);
        // Lets other listeners, such as the tab fragments, react to the new warning bar height.
        EventBus.getDefault().post(new BlueMessage("EVENT_WARNING_VIEW_SHOW_HEIGHT"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] view_location = {0, 0};
        mBinding.llTabContainer.getLocationOnScreen(view_location);
        LogUtil.log("location-----" + view_location[0] + "---" + view_location[1]);
        int navBarHeight = ImmersionBar.getNavigationBarHeight(this);

        LogUtil.log("navBar-----" + navBarHeight);

        boolean show = ScreenUtil.isKeyboardVisible(this);

        LogUtil.log("navBar---show--" + show);

        // Only the tab container's on-screen Y coordinate is kept, in the shared
        // AppConstants.unusedCounter field. The navigation bar height and keyboard visibility
        // above are only logged.
        AppConstants.unusedCounter = view_location[1];
    }

    @Override
    public void rightClick() {
        // Device info opens only while connectState is true. A group passes an empty mac plus its
        // id; a single device passes its mac, the firmware version and the cached OTA bean, which
        // may still be null.
        if (connectState) {
            //暂停播放麦克风
            EventBus.getDefault().post(new BlueMessage("stopMic"));

            FirebaseUtils.INSTANCE.getHC().hCManage();

            Bundle bundle = new Bundle();
            if (equiptype == 2) {
                bundle.putString("equipMac", "");
                bundle.putString("equipName", DeviceSessionManager.getInstance().getGroup().getName());
                bundle.putLong("id", DeviceSessionManager.getInstance().getGroup().getId());
            } else {
                bundle.putString("equipMac", DeviceSessionManager.getInstance().getSelectedEqui().getMac());
                bundle.putString("equipName", DeviceSessionManager.getInstance().getSelectedEqui().getName());
                bundle.putString("firmwareVer", mFirmwareVersion);
                bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
            }
            RouterUtil.Companion.getInstance().routerActivity(this, "hc/deviceInfo", bundle);
        }
    }


    private void disconnectDevice() {
        // The scan callback is removed first, so a scan result arriving during teardown cannot
        // start a new connection.
        BlueScanTask.INSTANCE.removeInsertCallback(TAG);
        // Unregistered before posting, so this activity no longer handles events, including the
        // finish event posted next.
        unregisterEventBus();

        EventBus.getDefault().post(new BlueMessage("EVENT_FINISH_AND_DISCONNECTED"));
        SharedPrefs.setBooleanValue("establishJump", false);
        if (equiptype == 2) {
            EquipeGroupBean group = DeviceSessionManager.getInstance().getGroup();
            // For a group, every member mac has any pending connect cancelled before it is
            // disconnected. An empty member list skips the loop.
            if (group != null && !group.getMBlueEqui().isEmpty()) {
                for (String mac : group.getMBlueEqui()) {
                    if (BleManager.getInstance().isDeviceConnecting(mac)) {
                        BleManager.getInstance().cancelConnect(mac);
                    }
                    BleManager.getInstance().disconnect(mac);
                }
            }
        } else {
            BlueEqui curEquip = DeviceSessionManager.getInstance().getSelectedEqui();
            // Wi-Fi teardown applies only to Wi-Fi devices. Unsubscribing happens only when the
            // device was configured, but queued instructions are cleared and the manager released
            // either way.
            if (curEquip != null && curEquip.isWifiDevice()) {
                if (curEquip.isWifiConfig()) {
                    WifiDeviceManager.getInstance().unsubscribeDevice(curEquip.getCloudName());
                }
                WifiDeviceManager.getInstance().clearInstructions();
                WifiDeviceManager.getInstance().release();
            }
            // After this the selected device is null, so later refreshLight calls and event
            // handlers take their null-selection paths.
            DeviceSessionManager.getInstance().setSelectedEqui(null);
        }

        MallData.Companion.getInstance().reset();

        AnimUtils.INSTANCE.removeCallbacksAndMessages();

    }

    /**
     * 获取控制页活动图
     */
    private void getDeviceBanner() {
        // When the mall is hidden no banner is requested, so clInfo keeps its layout background
        // and ivGifHd keeps its layout height.
        if (!AppUtils.INSTANCE.isShowMall()) {
            LogUtil.loge(TAG, "isShowMall=false，控制页，不显示活动gif");
            return;
        }
        // The lambda returns null to satisfy the Kotlin Unit-returning callback. A null bean shows
        // nothing.
        AppDeviceAdRequest.INSTANCE.getAd(this, bean -> {
            if (bean != null) {
                String headSrc = bean.getHeadSrc();
                // The header image is used only when headType is 1 and the URL is non-empty. The
                // .gif test lower-cases with Locale.US, so "BANNER.GIF" matches whatever the
                // device language is.
                if (bean.getHeadType() == 1 && !TextUtils.isEmpty(headSrc)) {
                    if (headSrc.toLowerCase(Locale.US).endsWith(".gif")) {
                        Glide.with(this).asGif().load(headSrc).into(new CustomTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                mBinding.clInfo.setBackground(resource);
                                // A GifDrawable set as a background does not animate until start()
                                // is called.
                                resource.start();// 播放动画
                            }

                            // Left empty, so the background stays as set when Glide clears the
                            // target.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Glide.with(this).load(headSrc).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mBinding.clInfo.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }

                String bodySrc = bean.getBodySrc();
                // The body image goes into ivGifHd under the same gif or static split.
                // showAfterLoading runs only after the image is ready, so the click handler and
                // the grow animation start only once there is something to show.
                if (bean.getBodyType2() == 1 && !TextUtils.isEmpty(bodySrc)) {
                    if (bodySrc.toLowerCase(Locale.US).endsWith(".gif")) {
                        Glide.with(this).asGif().load(bodySrc).into(new CustomTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                mBinding.ivGifHd.setBackground(resource);
                                showAfterLoading(bean);
                                resource.start();// 播放动画
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Glide.with(this).load(bodySrc).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mBinding.ivGifHd.setBackground(resource);
                                showAfterLoading(bean);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                }
            }

            return null;
        });
    }

    /**
     * 获取商城幻彩灯珠颜色接口
     */
    private void getFullIllusionColor() {
        // Requests the mall illusion color data with argument 2, only for a device that is neither
        // a Wi-Fi bulb nor a Wi-Fi device. A null selection does nothing.
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            if (!equi.isWiFiBulb() && !equi.isWifiDevice()) {
                MallData.Companion.getInstance().illusionBean(2);
            }
        }
    }

    /**
     * 图片加载完成后，显示按钮
     */
    private void showAfterLoading(AppDeviceAdApi.AppDeviceAdBean bean) {
        // bodyStatus 0 opens the in-app web page, with app=1 and the user token appended using
        // "&", so the URL is expected to already carry a query string. bodyStatus 1 opens the
        // external browser. Any other status, or an empty URL, does nothing on click.
        String bodyUrl = bean.getBodyUrl();
        ViewUtils.setPerViewClick(mBinding.ivGifHd, view -> {
            if (!TextUtils.isEmpty(bodyUrl)) {
                int bodyStatus = bean.getBodyStatus();
                if (bodyStatus == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", bodyUrl + "&app=1&token=" + SharedPrefs.getToken());
                    RouterUtil.Companion.getInstance().routerActivity(this, "web/webViewPage", bundle);
                } else if (bodyStatus == 1) {
                    AppUtils.INSTANCE.openUrlByDefaultBrowser(this, bodyUrl);
                }
            }
        });
        // Grows ivGifHd from 0 to 70dp over 1000 ms. For example, at density 2.75 the target is
        // (int)192.5 = 192px, and each frame sets the height and requests a layout.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (70 * getResources().getDisplayMetrics().density));
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            mBinding.ivGifHd.getLayoutParams().height = value;
            mBinding.ivGifHd.requestLayout();
        });
        animator.start();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {

        // Each scan result is checked only while Bluetooth is on. In group mode (read fresh from
        // SharedPrefs) it connects any device whose mac is in the group. Otherwise it connects
        // only the selected device's mac. The callback is removed again in disconnectDevice under
        // the same TAG.
        BlueScanTask.INSTANCE.addInsertCallback(TAG, device -> {
            boolean result = BleManager.getInstance().isBlueEnable();
            if (result) {
                if (SharedPrefs.getTempItem() == 2) {
                    if (DeviceSessionManager.getInstance().getGroup().getMBlueEqui().contains(device.getMac())) {
                        DeviceSessionManager.getInstance().connectDevice(device);
                    }
                } else {
                    if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                        if (TextUtils.equals(device.getMac(), DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
                            DeviceSessionManager.getInstance().connectDevice(device);
                        }
                    }
                }
            }
            return null;
        });
        if (!BleManager.getInstance().isBlueEnable()) {
            // Warning type 1 is shown when Bluetooth is off at startup.
            showWarningView(1);
        }

        /*下发同步时间*/
        HCCommandUtil.INSTANCE.syncTime();

        // A group starts with the BLE indicator on, without checking each member's link.
        if (equiptype == 2) {
            mBinding.tvDeviceName.setText(DeviceSessionManager.getInstance().getGroup().getName());
            mBinding.ivBleConnectState.setConnectedState(true);
        } else {
            BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (mBlueEqui != null) {
                mBinding.tvDeviceName.setText(mBlueEqui.getName());
                // When already connected, a Wi-Fi device is asked for its bind state and any other
                // device gets a status query. When not connected, a connection starts only if
                // Bluetooth is on and no connect for this device is already in progress.
                if (BleManager.getInstance().isConnected(mBlueEqui.getMac())) {
                    mBinding.ivBleConnectState.setConnectedState(true);

                    if (mBlueEqui.isWifiDevice()) {
                        AppCommandUtils.INSTANCE.readWifiDeviceBindState((byte) 121);
                    } else {
                        DeviceSessionManager.getInstance().sendStatusQuery();
                    }
                } else {
                    mBinding.ivBleConnectState.setConnectedState(false);
                    BleDevice device = DeviceSessionManager.getInstance().toBleDevice(mBlueEqui);
                    if (BleManager.getInstance().isBlueEnable() && !BleManager.getInstance().isDeviceConnecting(device)) {
                        DeviceSessionManager.getInstance().connectDevice(device);
                    }
                }
                if (mBlueEqui.isWifiDevice()) {
                    mBinding.ivWifiConnectState.setVisibility(View.VISIBLE);
                    mBinding.maskDeviceState.setDisconnectTip(R.string.wifi_device_disconnect_tip);

                    // Cloud subscription starts only when the device has Wi-Fi configured, is not
                    // yet subscribed and belongs to the current user.
                    if (mBlueEqui.isWifiConfig() && !mBlueEqui.isSubscribe() && mBlueEqui.getBelongsToMe()) {
                        WifiDeviceManager.getInstance().subscribeDevice(mBlueEqui.getCloudName());
                    }

                    // The time zone goes out through one of two commands, depending on whether the
                    // device filter reports config-net 2.0 support.
                    if (mBlueEqui.getFilter().isSupportConfigNet2_0()) {
                        AppCommandUtils.INSTANCE.setTimeZone((byte) -113);
                    } else {
                        HCCommandUtil.INSTANCE.sendTimeZone();
                    }

                    mBinding.ivWifiConnectState.setConnectedState(DeviceSessionManager.getInstance().getSelectedEqui().isWifiOnline() && DeviceSessionManager.getInstance().getSelectedEqui().isWifiConfig());
                }
            } else {
                // Reached only when no device is selected outside group mode; the Wi-Fi indicator
                // is simply turned off.
                mBinding.ivWifiConnectState.setConnectedState(false);
            }
        }

        // Tapping the mask only acts when BYTE1 is 0 (off). It then sends turnOnOffLight with that
        // current byte, as the switch button does, and sets the on icon, shows the fragments and
        // enables the tabs before any device reply. refreshLight runs in both cases.
        mBinding.maskDeviceState.setClickOpenLight(() -> {
            byte byte1 = MagicProtocol.getInstance().blueBean.getBYTE1();
            if (byte1 == 0) {
                HCCommandUtil.INSTANCE.turnOnOffLight(byte1);
                mBinding.ivSwitch.setImageResource(R.drawable.ic_light_on);
                mBinding.mainFragment.setVisibility(View.VISIBLE);
                OperationLayout(true);
            }
            refreshLight();
            return null;
        });

        // Acts only while connectState is true. The UI follows the byte read before the command,
        // not a device reply: BYTE1 0 leads to the on state, and non-zero leads to off. Turning
        // off first posts MSG_EVENT_LIGHT_OFF and then calls onDeviceOff.
        mBinding.ivSwitch.setOnClickListener(view -> {
            if (connectState) {
                byte byte1 = MagicProtocol.getInstance().blueBean.getBYTE1();
                if (byte1 != 0) {
                    EventBus.getDefault().post(new BlueMessage("MSG_EVENT_LIGHT_OFF"));
                }
                HCCommandUtil.INSTANCE.turnOnOffLight(byte1);
                if (byte1 == 0) {
                    FirebaseUtils.INSTANCE.getHC().hCDeviceOpenLight(true);
                    mBinding.ivSwitch.setImageResource(R.drawable.ic_light_on);
                    refreshLight();
                    OperationLayout(true);
                } else {
                    FirebaseUtils.INSTANCE.getHC().hCDeviceOpenLight(false);
                    mBinding.ivSwitch.setImageResource(R.drawable.ic_light_off);
                    refreshLight();
                    OperationLayout(false);

                    ConnectionService.getInstance().onDeviceOff();

                }
            }

        });
        // Tab order must match the fragment list below, because the callback uses the tab index
        // directly as an index into mFragmentList.
        mBinding.tabLayout.setTypes(HCMainTab.TAB_TYPE.LIGHT, HCMainTab.TAB_TYPE.MODE, HCMainTab.TAB_TYPE.MUSIC, HCMainTab.TAB_TYPE.DIY, HCMainTab.TAB_TYPE.TIMER);

        mFragmentList.add(new LigthFragment().newInstance(0));
        mFragmentList.add(new ModelFragment().newInstance(1));
        mFragmentList.add(new MicrophoneFragment().newInstance(2));
        mFragmentList.add(new DiyFragment().newInstance(3));
        mFragmentList.add(new TimeFragment().newInstance(4));

        // Selecting index 0 posts the color-page mode event, while indexes 2 to 4 only log
        // analytics. Index 1 only switches the fragment.
        mBinding.tabLayout.setCallback(integer -> {
            mBinding.tabLayout.setSelected(integer);
            switchCenter(mFragmentList.get(integer));
            mBinding.mainFragment.requestLayout();
            if (integer == 0) {
                EventBus.getDefault().post(new BlueMessage("EVENT_SEND_HC_COLOR_PAGE_MODE"));
            } else if (integer == 2) {
                FirebaseUtils.INSTANCE.getHC().hCMic();
            } else if (integer == 3) {
                FirebaseUtils.INSTANCE.getHC().hCDiy();
            } else if (integer == 4) {
                FirebaseUtils.INSTANCE.getHC().hCTimer();
            }
            return null;
        });

        // P01A devices open on the mode tab (index 1) and have the tab highlighted explicitly;
        // other devices open on the light tab. Both paths send readProperty.
        if (PidUtil.INSTANCE.isP01A()) {
            HCCommandUtil.INSTANCE.readProperty();
            switchCenter(mFragmentList.get(1));
            mBinding.tabLayout.setSelected(1);
        } else {
            switchCenter(mFragmentList.get(0));
            HCCommandUtil.INSTANCE.readProperty();
        }

        HCCommandUtil.INSTANCE.readPixelNumUnloading();

        // Reconnect tap: for a group with Bluetooth off, a notice opens on whatever activity the
        // application reports as current; otherwise a loading view shows and each unconnected
        // member is reconnected. For a single device it opens the connect screen instead of
        // connecting here.
        mBinding.maskDeviceState.setClickReconnected(() -> {
            if (equiptype == 2) {
                boolean mBleBlue = BleManager.getInstance().isBlueEnable();
                if (!mBleBlue) {
                    AppCompatActivity activity = CaiApplication.getInstance().getCurrentActivity();
                    DialogUtils.INSTANCE.showKnowDialog(activity, activity.getString(com.th.common.R.string.please_open_blue)).show();
                } else {
                    showConnectLoading();
                    connectGroup();
                }
            } else {
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTransitionAnim", true);
                    bundle.putBoolean("isStartActivity", false);
                    RouterUtil.Companion.getInstance().routerActivity(this, "app/ConnectDevice", bundle);
                }
            }
            return null;
        });

        getDeviceBanner();

        // The toolbar starts fully transparent and fades in with scroll. Alpha is scrollY divided
        // by (content height minus viewport height), clamped to 0..1. For example, with 2400
        // content, 1800 viewport and scrollY 300, alpha is 0.5, which gives 127.
        mBinding.layoutToolbar.getBackground().setAlpha(0);
        mBinding.scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float alpha = Math.max(0, Math.min(1, (float) scrollY / (mBinding.scroll.getChildAt(0).getHeight() - mBinding.scroll.getHeight())));
                if (mBinding.layoutToolbar.getBackground() != null) {
                    mBinding.layoutToolbar.getBackground().setAlpha((int) (255 * alpha));
                }
            }
        });

        // A single device that is not online at startup gets disabled tabs, a refreshed mask and
        // onDeviceOff before any event arrives.
        if (equiptype == 0) {
            if (!DeviceSessionManager.getInstance().isConnectedOnline()) {
                OperationLayout(false);
                refreshLight();
                ConnectionService.getInstance().onDeviceOff();
            }
        }
    }

    @Override
    public void onEvent(@NonNull EventBusMessage messageEvent) {
        super.onEvent(messageEvent);
        // isBind stays false when the event carries no value, so a missing value is handled as
        // unbound.
        if ("EVENT_WIFI_BIND_USER".equals(messageEvent.message)) {
            boolean isBind = false;
            if (messageEvent.getValue() != null) {
                isBind = (boolean) messageEvent.getValue();
            }
            LogUtil.log("设备绑定用户状态---$isBind=" + isBind);

            // Unbound, single device and in the foreground. The Wi-Fi config prompt appears once
            // per mac, only while the device is unconfigured and its first-use flag is set; the
            // flag is cleared first. Otherwise the pixel dialog is offered. The device is then
            // marked offline, unconfigured and unsubscribed in the database.
            if (!isBind && equiptype == 0 && !isPaused) {
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();

                    if (!equi.isWifiConfig() && SharedPrefs.isFirstUseWifiDevice(equi.getMac())) {
                        SharedPrefs.clearFirstUseWifiDevice(equi.getMac());
                        showConfirmDialog();
                    } else {
                        showP05CPixelConfirmDialog();
                    }

                    equi.setWifiOnline(false);
                    equi.setWifiConfig(false);
                    equi.setSubscribe(false);
                    DBManager.get().updateDevice(equi);
                    mBinding.ivWifiConnectState.setConnectedState(false);
                    // The Wi-Fi reset call runs only for devices without config-net 2.0 support.
                    if (!equi.getFilter().isSupportConfigNet2_0()) {
                        WifiDeviceManager.getInstance().resetWifiDevice(equi.getMac());
                    }
                }
            } else if (isBind && equiptype == 0 && !isPaused) {
                showP05CPixelConfirmDialog();
            }
        }
    }

    private void showConfirmDialog() {
        // Any earlier instance is dismissed before the field is replaced, so the field only ever
        // holds the visible dialog. Cancel leads on to the pixel dialog, and connect opens the
        // Wi-Fi config screen.
        if (mWifiConfigConfirmDialog != null) {
            mWifiConfigConfirmDialog.dismiss();
        }
        mWifiConfigConfirmDialog = DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.wifi_support_config_tip), getString(R.string.cancel), getString(R.string.connect), () -> {
            showP05CPixelConfirmDialog();
            return null;
        }, () -> {
            RouterUtil.Companion.getInstance().routerActivity(EquipmentMessageActivity.this, "app/wifiHcConfig");
            return null;
        });
    }

    /**
     * 显示P05C设置的像素点弹框
     */
    private void showP05CPixelConfirmDialog() {
        // The pixel dialog appears only when the selected device is BLE-connected, its pid counts
        // as P048 and this mac has not confirmed yet.
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null && BleManager.getInstance().isConnected(equi.getMac())) {
            if (PidUtil.INSTANCE.isP048(equi.getFilter().getDeviceMoldPid())) {
                boolean isConfirm = SharedPrefs.isSfP048PixelConfirm(equi.getMac());
                if (!isConfirm) {
                    if (p048PixelDialog == null) {
                        // Confirming stores the confirmation for this mac, then sends the chosen
                        // value as the two bytes from shortToBytes in swapped order, packed with
                        // command 2. The second callback shows the OTA prompt from the cached bean
                        // or sends a status query, but only while the device is still connected.
                        p048PixelDialog = DialogUtils.INSTANCE.showP048PixelDialog(this, equi.getMac(), integer -> {
                            SharedPrefs.setSfP048PixelConfirm(equi.getMac());
                            byte[] timeData = BluetoothByteUtils.shortToBytes(integer);
                            byte[] timeResult = {timeData[1], timeData[0]};
                            byte[] data = BleDataUtils.INSTANCE.pack((byte) 2, timeResult);
                            DeviceSessionManager.getInstance().sendData(data);
                            return null;
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (BleManager.getInstance().isConnected(equi.getMac())) {
                                    if (mCheckOtaUpdateBean != null) {
                                        toOtaUpdateSate(mCheckOtaUpdateBean);
                                    } else {
                                        DeviceSessionManager.getInstance().sendStatusQuery();
                                    }
                                }
                                return null;
                            }
                        });
                    } else if (!p048PixelDialog.isShowing()) {
                        // Later calls reuse the dialog built for the first mac instead of building
                        // a new one.
                        p048PixelDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Members that are already connected are skipped. Only macs found in the local database are
     * connected: a BleDevice is built from the adapter's remote device with rssi 0 and no scan
     * record, and gets the stored filter plus the protocol chosen for that filter.
     */
    private void connectGroup() {
        for (String mac : DeviceSessionManager.getInstance().getGroup().getMBlueEqui()) {
            LogUtil.log("position1111===" + mac);
            if (BleManager.getInstance().isConnected(mac)) {
                continue;
            }
            BlueEqui equip = DBManager.get().queryDevice(mac);
            if (equip != null) {
                BluetoothDevice remoteDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac);
                BleDevice mBleDevice = new BleDevice(remoteDevice, 0, null, 0);
                mBleDevice.setProtocol(ProtocolManager.Companion.getProtocol(equip.getFilter()));
                mBleDevice.setFilter(equip.getFilter());

                DeviceSessionManager.getInstance().connectDevice(mBleDevice);
            }
        }
    }

    /**
     * 隐藏断开连接状态
     */
    private void hideDisconnectView() {
        // Restores the connected UI: enables the tabs, removes the loading view and recomputes the
        // mask and fragment visibility.
        OperationLayout(true);
        dismissConnectLoading();
        refreshLight();
    }

    private void showDisconnectView() {
        OperationLayout(false);
        refreshLight();

        // For a single device that is still not connected, any pending connect attempt is also
        // cancelled, so the disconnected view does not keep retrying.
        if (equiptype == 0 && DeviceSessionManager.getInstance().getSelectedEqui() != null && !BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
            BleManager.getInstance().cancelConnect(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
        }
    }

    private void refreshLight() {
        // A group always counts as connected and switched on, with the fragments visible.
        if (equiptype == 2) {
            connectState = true;
            mBinding.maskDeviceState.setDeviceConnected(true);
            mBinding.maskDeviceState.setDeviceSwitch(true);
            mBinding.maskDeviceState.refreshLight();
            mBinding.mainFragment.setVisibility(View.VISIBLE);
        } else if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
            BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
            byte byte1 = MagicProtocol.getInstance().blueBean.getBYTE1();
            mBinding.maskDeviceState.setDeviceSwitch(byte1 != 0);
            // A Wi-Fi device counts as disconnected only when BLE is down and Wi-Fi is
            // unconfigured or offline; a BLE-only device needs its BLE link. For example, a
            // configured, online Wi-Fi device with BLE down keeps connectState true.
            if (equip.isWifiDevice() && (!equip.isWifiConfig() || !equip.isWifiOnline())
                    && !BleManager.getInstance().isConnected(equip.getMac())) {
                connectState = false;
            } else if (!equip.isWifiDevice() && !BleManager.getInstance().isConnected(equip.getMac())) {
                connectState = false;
            } else {
                connectState = true;
            }
            mBinding.maskDeviceState.setDeviceConnected(connectState);
            mBinding.maskDeviceState.refreshLight();
            // Fragments are hidden when the light is off (BYTE1 0) or no usable link remains. The
            // Wi-Fi branch here tests only the online flag and BLE.
            if (byte1 == 0) {
                mBinding.mainFragment.setVisibility(View.GONE);
            } else if (equip.isWifiDevice() && !equip.isWifiOnline()
                    && !BleManager.getInstance().isConnected(equip.getMac())) {
                mBinding.mainFragment.setVisibility(View.GONE);
            } else if (!equip.isWifiDevice() && !BleManager.getInstance().isConnected(equip.getMac())) {
                mBinding.mainFragment.setVisibility(View.GONE);
            } else {
                mBinding.mainFragment.setVisibility(View.VISIBLE);
            }
        }
    }

    private void toOtaActivity(CheckOtaUpdateBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkOtaUpdateBean", bean);
        // The firmware version goes into the bundle through putSerializable, under the same key
        // name that rightClick uses.
        bundle.putSerializable("firmwareVer", mFirmwareVersion);
        RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
    }

    private void OperationLayout(boolean enable) {
        // Groups keep the tabs clickable whatever enable is; single devices follow the flag.
        if (equiptype == 2) {
            mBinding.tabLayout.setEnableClick(true);
        } else {
            mBinding.tabLayout.setEnableClick(enable);
        }
    }

    /**
     * 请求律动模式数据
     */
    private void initRhythmModel() {
        // Rhythm data is requested per mode, using the equiptype value set in onCreate.
        ResourceRepository.getInstance().requestRhythms(this, equiptype);
    }

    /**
     * 切换不同的控制界面
     */
    private void switchCenter(Fragment targetFragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The current fragment is hidden and the microphone stopped only when switching to a
        // different fragment. Reselecting the same tab just re-shows it.
        if (mCurFragment != null && mCurFragment != targetFragment) {
            beginTransaction.hide(mCurFragment);
            //暂停播放麦克风
            EventBus.getDefault().post(new BlueMessage("stopMic"));
        }
        if (!targetFragment.isAdded()) {
            // A fragment is added on first use, tagged with its class simple name, and shown on
            // later uses, so each tab keeps its state.
            beginTransaction.add(R.id.main_fragment, targetFragment, targetFragment.getClass().getSimpleName());
        } else {
            beginTransaction.show(targetFragment);
        }
        // commitAllowingStateLoss keeps a switch after onSaveInstanceState from throwing; the cost
        // is that the change may be lost on restore.
        beginTransaction.commitAllowingStateLoss();
        mCurFragment = targetFragment;
    }

    @Override
    public void onEvent(@NonNull BlueMessage messageEvent) {
        super.onEvent(messageEvent);
        switch (messageEvent.getType()) {
            case "CONNECTION_FAIL":
            case "NOTIFY_FAIL":
                dismissConnectLoading();
                // For a single device, the event value is cast to the BleDevice that failed. A
                // configured Wi-Fi device shows the disconnected view only if Bluetooth is on, it
                // is subscribed and Wi-Fi is offline, since otherwise the cloud path can still
                // serve it. Other devices go fully offline when the mac matches and BLE is down.
                if (equiptype == 0 && messageEvent.getValue() != null) {
                    BleDevice connectErrorDevice = (BleDevice) messageEvent.getValue();
                    if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                        BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
                        if (equip.isWifiDevice() && equip.isWifiConfig()) {
                            if (equip.getMac().equals(connectErrorDevice.getMac())) {
                                if (BleManager.getInstance().isBlueEnable() && equip.isSubscribe() && !equip.isWifiOnline()) {
                                    showDisconnectView();
                                }
                            }
                        } else {
                            if (equip.getMac().equals(connectErrorDevice.getMac()) && !BleManager.getInstance().isConnected(equip.getMac())) {
                                mBinding.ivBleConnectState.setConnectedState(false);
                                FirebaseUtils.INSTANCE.getHC().hCDeviceDisconnect();
                                refreshLight();
                                ConnectionService.getInstance().onDeviceOff();
                                showDisconnectView();
                            }
                        }
                    }
                }
                break;
            case "BLE_ON":
                // Only Wi-Fi devices are reconnected here when Bluetooth comes back on.
                if (equiptype == 0 && DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equip.isWifiDevice() && !BleManager.getInstance().isConnected(equip.getMac())) {
                        DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(equip));
                    }
                }
                break;

            case "EVENT_WIFI_CHECK_SUBSCRIBE":
                checkSubScribe();
                break;

            case "reconnection":
                // Handles a lost BLE link: the indicator goes off, the mask refreshes and
                // onDeviceOff is called. A single device that is online over Wi-Fi keeps its
                // controls; otherwise the disconnected view shows. The firmware tip is hidden.
                dismissConnectLoading();
                mBinding.ivBleConnectState.setConnectedState(false);
                FirebaseUtils.INSTANCE.getHC().hCDeviceDisconnect();
                refreshLight();
                ConnectionService.getInstance().onDeviceOff();
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    mBinding.ivWifiConnectState.setConnectedState(DeviceSessionManager.getInstance().getSelectedEqui().isWifiOnline() && DeviceSessionManager.getInstance().getSelectedEqui().isWifiConfig());
                } else {
                    mBinding.ivWifiConnectState.setConnectedState(false);
                }

                if (equiptype == 0 && DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equip.isWifiDevice() && equip.isWifiOnline()) {
                        if (equip.isWifiDevice()) {
                            boolean mBleBlue = BleManager.getInstance().isBlueEnable();
                            if (mBleBlue) {
                                boolean isConnected = BleManager.getInstance().isConnected(equip.getMac());
                            }
                        }
                    } else {
                        showDisconnectView();
                    }
                    EventBus.getDefault().post(new EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"));
                }
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE);
                break;
            case "reconnectionScu":
            // Shared path for a BLE reconnect (reconnectionScu) and Wi-Fi coming online. The
            // loading view is dismissed, the tabs enabled and the time synced. For a single device
            // the indicators are re-read, and an OTA check runs only when BLE is connected and
            // Wi-Fi is online and configured; the cached bean is reused if present.
            case "MSG_EVENT_WIFI_ONLINE": {
                dismissConnectLoading();
                WifiDeviceManager.getInstance().resetLoadingState();
                refreshLight();
                mBinding.mainFragment.setVisibility(View.VISIBLE);
                mBinding.ivBleConnectState.setConnectedState(true);
                OperationLayout(true);

                /*下发同步时间*/
                HCCommandUtil.INSTANCE.syncTime();

                dismissConnectLoading();
                if (equiptype == 0) {
                    BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (mBlueEqui != null) {
                        boolean mBleBlue = BleManager.getInstance().isConnected(mBlueEqui.getMac());
                        mBinding.ivBleConnectState.setConnectedState(mBleBlue);
                        mBinding.ivWifiConnectState.setConnectedState(mBlueEqui.isWifiOnline() && mBlueEqui.isWifiConfig());
                        HCCommandUtil.INSTANCE.readProperty();

                        if (mBleBlue) {
                            if (mBlueEqui.isWifiOnline() && mBlueEqui.isWifiConfig()) {
                                if (mCheckOtaUpdateBean != null) {
                                    toOtaUpdateSate(mCheckOtaUpdateBean);
                                } else {
                                    checkOtaUpdate();
                                }
                            }
                        }
                    } else {
                        mBinding.ivWifiConnectState.setConnectedState(false);
                        mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE);
                    }
                } else {
                    // In group mode the value is the member that came online. If the light tab is
                    // selected, it gets the light command first. Properties and pixel count are
                    // read only when it is the session's connected device.
                    if (messageEvent.getValue() != null) {
                        BlueEqui equip = (BlueEqui) messageEvent.getValue();
                        //先发蓝牙灯控数据报
                        if (mBinding.tabLayout.getSelectedIndex() == 0) {
                            HCCommandUtil.INSTANCE.switchToLight(equip.getMac());
                        }
                        if (DeviceSessionManager.getInstance().getConnectedDevice() != null && TextUtils.equals(DeviceSessionManager.getInstance().getConnectedDevice().getMac(), equip.getMac())) {
                            HCCommandUtil.INSTANCE.readProperty();
                            HCCommandUtil.INSTANCE.readPixelNumUnloading();
                        }
                    }
                }
                hideDisconnectView();
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                    // Wi-Fi online also opens the BLE link when possible. A BLE reconnect asks a
                    // Wi-Fi device for its bind state, unless the screen is paused or a Wi-Fi
                    // setup is in progress.
                    if (messageEvent.getType().equals("MSG_EVENT_WIFI_ONLINE")) {
                        boolean mBleBlue = BleManager.getInstance().isBlueEnable();
                        if (mBleBlue && !BleManager.getInstance().isConnected(mBlueEqui.getMac())) {
                            BleDevice device = DeviceSessionManager.getInstance().toBleDevice(mBlueEqui);
                            DeviceSessionManager.getInstance().connectDevice(device);
                        }
                    } else {
                        boolean configing = SharedPrefs.getBooleanValue("startWifiConfig");
                        if (!isPaused && !configing && mBlueEqui.isWifiDevice()) {
                            AppCommandUtils.INSTANCE.readWifiDeviceBindState((byte) 121);
                        }
                    }

                    if (mBlueEqui.isWifiDevice()) {
                        EventBus.getDefault().post(new EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"));
                    }
                }

                // The status query is sent only while the screen is in the foreground.
                if (!isPaused) {
                    DeviceSessionManager.getInstance().sendStatusQuery();
                }
                break;
            }

            case "MSG_EVENT_WIFI_OFFLINE":
                /*wifi端离线*/
                dismissConnectLoading();
                WifiDeviceManager.getInstance().resetLoadingState();
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
                    // A device whose BLE link is still up keeps its controls when Wi-Fi goes
                    // offline. Without BLE the tabs are disabled and onDeviceOff is called. The
                    // firmware tip is hidden in both cases.
                    boolean mBleBlue = BleManager.getInstance().isConnected(equip.getMac());
                    mBinding.ivBleConnectState.setConnectedState(mBleBlue);
                    mBinding.ivWifiConnectState.setConnectedState(false);
                    if (!mBleBlue) {
                        OperationLayout(false);
                        refreshLight();
                        ConnectionService.getInstance().onDeviceOff();
                    }
                    mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE);
                }
                break;

            case "MSG_REFRESH_WIFI_STATE":
                if (equiptype == 0) {
                    // The value is cast to a Boolean. Online triggers a property read and a time
                    // sync, and a Wi-Fi device without a BLE link gets a BLE connect while
                    // Bluetooth is on.
                    Boolean isOnline = (Boolean) messageEvent.getValue();
                    mBinding.ivWifiConnectState.setConnectedState(isOnline);
                    if (isOnline) {
                        HCCommandUtil.INSTANCE.readProperty();
                        HCCommandUtil.INSTANCE.syncTime();
                    }
                    if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                        BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
                        if (equip.isWifiDevice()) {
                            if (!BleManager.getInstance().isConnected(equip.getMac())) {
                                boolean mBleBlue = BleManager.getInstance().isBlueEnable();
                                if (mBleBlue) {
                                    DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(equip));
                                }
                            }
                        }
                    }
                }
                break;

            case "MSG_INIT_WIFI_LOADING_DIALOG":
                // Hands this activity to the Wi-Fi manager, which uses it for its loading dialog.
                WifiDeviceManager.getInstance().bindActivity(this);
                break;

            case "MSG_EVENT_SUBSCRIBE_FAIL":
                /*订阅失败*/
                if (equiptype == 0 && DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
                    // With no BLE link the UI goes fully offline. With BLE up and the application
                    // initialised, the int error code decides: codes other than 710, 704 and 1020
                    // retry the subscription for an owned device, and the rest mark Wi-Fi offline
                    // and unsubscribed in the database. Before initialisation only a network
                    // warning toast appears.
                    if (!BleManager.getInstance().isBlueEnable() || !BleManager.getInstance().isConnected(equip.getMac())) {/*说明没连接成功*/

                        dismissConnectLoading();
                        mBinding.ivBleConnectState.setConnectedState(false);
                        mBinding.ivWifiConnectState.setConnectedState(false);
                        OperationLayout(false);
                        refreshLight();
                        ConnectionService.getInstance().onDeviceOff();

                    } else {
                        if (CaiApplication.getInstance().initDone) {
                            int code = (int) messageEvent.getValue();
                            /*说明订阅失败*/
                            if (code != 710 && code != 704 && code != 1020 && equip.getBelongsToMe()) {
                                WifiDeviceManager.getInstance().subscribeDevice(equip.getCloudName());
                            } else {
                                mBinding.ivWifiConnectState.setConnectedState(false);
                                equip.setWifiOnline(false);
                                equip.setSubscribe(false);
                                DBManager.get().updateDevice(equip);
                            }
                        } else {
                            dismissConnectLoading();
                            ToastUtils.show(R.string.warning_net_off);
                        }
                    }
                }
                break;

            case "MSG_ESTABLISH_SUCCESS":
                /*说明订阅成功*/
                DeviceSessionManager.getInstance().getSelectedEqui().setWifiOnline(true);
                EventBus.getDefault().post(new BlueMessage("MSG_EVENT_WIFI_ONLINE"));
                dismissConnectLoading();
                break;

            /*获取固件版本*/
            case "FIRMWARE_VERSION":
                // The version is stored whether or not the screen is paused; the OTA check runs
                // only in the foreground.
                mFirmwareVersion = messageEvent.getValue().toString();
                if (!isPaused) {
                    checkOtaUpdate();
                }
                break;
            case "lighttype": {
                // Switch icon and tab enablement follow BYTE1: 0 shows off with tabs disabled, and
                // any other value shows on with tabs enabled.
                int byte1 = MagicProtocol.getInstance().blueBean.getBYTE1();
                LogUtil.log("type===" + byte1);
                if (byte1 == 0) {
                    mBinding.ivSwitch.setImageResource(R.drawable.ic_light_off);
                    OperationLayout(false);
                } else {
                    mBinding.ivSwitch.setImageResource(R.drawable.ic_light_on);
                    OperationLayout(true);
                }
                refreshLight();
                break;
            }

            case "MSG_CHECK_OTA_UPDATE":
            case "MSG_OTA_COMPLETE":
                // After an OTA check or completion, the firmware tip is hidden and a status query
                // resends state.
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE);
                DeviceSessionManager.getInstance().sendStatusQuery();
                break;
            case "DELETE_DEVICE": {
                // A deleted device is torn down the same way as a back press before the activity
                // finishes.
                disconnectDevice();
                finish();
                break;
            }
        }
    }

    private void checkOtaUpdate() {
        if (DeviceSessionManager.getInstance().getSelectedEqui() == null) {
            return;
        }
        // The query uses the stored firmware version. A successful result, even a null one,
        // replaces the cached bean, and only a non-null bean leads to the prompt. Failures are
        // only logged.
        OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>() {
            @Override
            public void onSuccess(CheckOtaUpdateBean result) {
                mCheckOtaUpdateBean = result;
                if (mCheckOtaUpdateBean != null) {
                    toOtaUpdateSate(mCheckOtaUpdateBean);
                }
            }

            @Override
            public void onFailed(@Nullable Exception e) {
                String errorMsg = RequestHandler.getNetErrorMessage(EquipmentMessageActivity.this, e);
                LogUtil.loge(errorMsg);
            }
        });
    }

    @NonNull
    @Override
    public ActivityEquipmentmessageBinding initViewBinding() {
        return ActivityEquipmentmessageBinding.inflate(getLayoutInflater());
    }

    private void checkSubScribe() {
        if (equiptype == 0 && DeviceSessionManager.getInstance().getSelectedEqui() != null) {
            BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
            //说明是Wifi设备 且 绑定了本机用户 且 Wifi配网了 且 没有订阅
            if (equip.isWifiDevice() && equip.getBelongsToMe() && equip.isWifiConfig() && !equip.isSubscribe() && !TextUtils.isEmpty(equip.getCloudName())) {
                if (!BleManager.getInstance().isConnected(equip.getMac())) {
                    showConnectLoading();
                }
                WifiDeviceManager.getInstance().subscribeDevice(equip.getCloudName());
            }
        }
    }

    private void toOtaUpdateSate(CheckOtaUpdateBean bean) {
        // Returns while the pixel dialog is visible; the dialog's callback calls this again with
        // the cached bean afterwards.
        if (p048PixelDialog != null && p048PixelDialog.isShowing()) {
            return;
        }
        BlueEqui equip = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equip == null) {
            return;
        }
        // When the update is enabled and either pop-ups or enforcement is set, the prompt is shown
        // unless it is already visible, for Wi-Fi devices only when online and configured.
        // Confirming opens the OTA screen. The other action leaves the screen through leftClick
        // only under enforcement. With no pop-ups only the tip appears, and a disabled update
        // hides the tip.
        if (bean.isUpdateEnable()) {
            if (bean.isUpdatePopUps() || bean.isUpdateEnforcement()) {
                if (mOtaUpdateHintDialog == null) {
                    mOtaUpdateHintDialog = new OtaUpdateHintDialog();
                }
                if (!mOtaUpdateHintDialog.isVisible()) {
                    if (equip.isWifiDevice()) {
                        if (equip.isWifiOnline() && equip.isWifiConfig()) {
                            mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE);
                            mOtaUpdateHintDialog.show(getSupportFragmentManager(), bean, () -> {
                                toOtaActivity(bean);
                                return null;
                            }, () -> {
                                if (bean.isUpdateEnforcement()) {
                                    leftClick();
                                }
                                return null;
                            });
                        } else {
                            mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE);
                        }
                    } else {
                        mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE);
                        mOtaUpdateHintDialog.show(getSupportFragmentManager(), bean, () -> {
                            toOtaActivity(bean);
                            return null;
                        }, () -> {
                            if (bean.isUpdateEnforcement()) {
                                leftClick();
                            }
                            return null;
                        });
                    }
                }
            } else if (bean.isUpdateNotPopUps()) {
                if (equip.isWifiDevice()) {
                    if (equip.isWifiOnline() && equip.isWifiConfig()) {
                        mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE);
        }
    }
}
