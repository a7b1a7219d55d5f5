/*
 * Shows and edits the settings of either one lighting device or one device group; a positive "id"
 * intent extra selects group mode. onCreate fills the screen from SharedPrefs and the session's
 * selected device. It also sends reads to the device (pixel counts, low voltage, eco mode, Wi-Fi
 * cloud name). Many results come back asynchronously as BlueMessage or EventBusMessage events
 * rather than as return values, and MessageEventBus and onEvent update the views and store values
 * per MAC. The pixel counts, power reaction, firmware versions and OTA beans are fields shared by
 * setup, the click handlers and the event handlers.
 */
package com.th.tvcolor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.clj.fastble.BleManager;
import com.hjq.http.config.IRequestApi;
import com.hjq.toast.ToastUtils;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CheckOtaUpdateBean;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.ThirdPartyBindStateBean;
import com.th.common.command.AppCommandUtils;
import com.th.common.dialog.EditNameDialog;
import com.th.common.dialog.PingDialog;
import com.th.common.dialog.PowerReactionSelectDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.request.CheckOtaUpdateApi;
import com.th.common.request.HardwareOTAApi;
import com.th.common.request.OTAApi;
import com.th.common.request.OtaManager;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.storage.EquipeGroupBeanDao;
import com.th.common.utils.AlexaAccountClient;
import com.th.common.utils.AlexaAppUtil;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.tvcolor.R;
import com.th.tvcolor.command.TVColorCommandUtil;
import com.th.tvcolor.databinding.TvcolorActivityInfoBinding;
import com.th.tvcolor.dialogs.NumWheelDialog;
import com.th.tvcolor.dialogs.ScreenSizeSetDialog;
import com.th.tvcolor.request.CheckTvColorFinderOtaUpdateApi;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import protocol.MagicProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Other screens open this activity by this route path. They pass the "equipMac", "equipName" and
 * "id" extras that initView reads.
 */
@RouterAnno(
        hostAndPath = "colorTV/deviceInfo"
)
public class TVColorInfoActivity extends BaseBindingActivity<TvcolorActivityInfoBinding> {
    /**
     * Device MAC from the intent. In the rename case of MessageEventBus, an empty string selects
     * the group-rename path instead of the device path.
     */
    private String equipMac;
    /**
     * Name shown on screen. A cloud rename updates it before the request finishes and restores the
     * previous value if the request fails.
     */
    private String equipName;
    /**
     * Group database id. Any value above zero puts the screen in group mode; the default 0 means a
     * single device.
     */
    private long id;
    /**
     * Current pixel count, 20 unless a stored value exists for the current MAC. While it is 20,
     * the start-pixel row shows a tip instead of the number picker.
     */
    private int mParagraph = 20;
    /**
     * Start pixel number, kept in step with the per-MAC SharedPrefs value whenever a startPixelNum
     * message arrives.
     */
    private int mStartPixel = 0;
    /**
     * Power reaction code; setPowerReactionText shows text only for 0x00, 0x01 and 0x02. It
     * changes locally on selection, but it is written to the protocol bean only after the device
     * confirms.
     */
    private byte mCurrentPowerReaction;
    /**
     * Empty until a cached version is found for the selected device. It is sent as the current
     * version when checking for OTA updates and is passed on to the OTA screen.
     */
    private String mFirmwareVersion = "";
    private String mHardwareFirmwareVersion = "";
    /**
     * Set by NEW_FIRMWARE_VERSION and cleared by FIRMWARE_NO_NEW_VERSION. It may still be null
     * when toOTAUpdate forwards it in the bundle.
     */
    private OTAApi.OTABean mOtaBean;
    /**
     * Hardware counterpart of mOtaBean, driven by the MSG_NEW_HARDWARE_FIRMWARE_VERSION and
     * MSG_NO_NEW_HARDWARE_FIRMWARE_VERSION cases.
     */
    private HardwareOTAApi.OTABean mHardwareOtaBean;

    @Override
    public TvcolorActivityInfoBinding initViewBinding() {
        return TvcolorActivityInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public int titleResId() {
        // A stored temp item of 2 chooses the group-management title; any other value shows the
        // settings title.
        int tempItem = SharedPrefs.getTempItem();
        return tempItem == 2 ? R.string.group_manage : R.string.app_settings;
    }

    private void initData() {

    }

    private void initView() {
        // The stored pixel values are read only when a current MAC exists; otherwise the defaults
        // 20 and 0 stay and are shown as-is.
        String currentMac = DeviceSessionManager.getInstance().getCurrentMac();
        if (!TextUtils.isEmpty(currentMac)) {
            mParagraph = SharedPrefs.getParagraph(currentMac);
            mStartPixel = SharedPrefs.getSfStartPixelNum(currentMac);
        }

        equipMac = getIntent().getStringExtra("equipMac");
        equipName = getIntent().getStringExtra("equipName");
        id = getIntent().getLongExtra("id", 0);

        mBinding.tvNumber.setText(getString(R.string.number_of_pixel, mParagraph));
        mBinding.tvStartNumber.setText(getString(R.string.number_of_pixel, mStartPixel));
        mBinding.tvName.setText(equipName);
        // Group mode hides the firmware, pixel-count and voice-assistant rows, and the delete
        // button deletes the group instead of the device.
        if (id > 0) {//群组
            mBinding.rlFirmwareVersion.setVisibility(View.GONE);
            mBinding.rlLightnum.setVisibility(View.GONE);
            mBinding.tvDelete.setText(R.string.delete_group);
            mBinding.alexaGoogleView.setVisibility(View.GONE);
        } else {
            // With no selected device, the firmware and more-info rows are hidden, and no device
            // reads or OTA checks are started.
            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if (equi != null) {
                // Versions cached per MAC. An OTA check starts only for a non-empty version, so a
                // device whose version was never stored keeps "" and shows no version text.
                String firmwareVer = SharedPrefs.getFirmwareVersion(equi.getMac());
                if (!TextUtils.isEmpty(firmwareVer)) {
                    mBinding.tvFirmwareVersion.setText(firmwareVer);
                    mFirmwareVersion = firmwareVer;
                    OtaManager.getInstance().checkDeviceOta(equi, mFirmwareVersion);
                }

                String cameraModuleVersion = SharedPrefs.getCameraModuleVersion(equi.getMac());
                if (!TextUtils.isEmpty(cameraModuleVersion)) {
                    mBinding.tvHardwareFirmwareVersion.setText(cameraModuleVersion);
                    mHardwareFirmwareVersion = cameraModuleVersion;
                    OtaManager.getInstance().checkHardwareOta(equi, mHardwareFirmwareVersion);
                }

                mBinding.rlLightnum.setVisibility(View.VISIBLE);
                mBinding.rlFirmwareVersion.setVisibility(View.VISIBLE);
                mBinding.tvDelete.setText(R.string.delete_device);

                // These only send requests. The READ_PIXEL and READ_MAX_PIXEL cases in
                // MessageEventBus are where pixel values that arrive as events are shown and
                // stored.
                TVColorCommandUtil.INSTANCE.readPixelNum();
                TVColorCommandUtil.INSTANCE.readMaxPixel();

                // Wi-Fi rows and voice-assistant bindings apply only to Wi-Fi capable devices; for
                // any other device both are hidden.
                if (equi.isWifiDevice()) {
                    mBinding.rlWifiSetting.setVisibility(View.VISIBLE);
                    mBinding.alexaGoogleView.setVisibility(View.VISIBLE);
                    // The cloud name can only be read over an open BLE link. The command byte
                    // depends on whether the device's filter supports config-net 2.0, the same
                    // choice onEvent makes.
                    if (BleManager.getInstance().isConnected(equi.getMac())) {
                        if (equi.getFilter().isSupportConfigNet2_0()) {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 0x8A);
                        } else {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 0x79);
                        }
                    }
                    refreshWifiState();

                } else {
                    mBinding.rlWifiSetting.setVisibility(View.GONE);
                    mBinding.alexaGoogleView.setVisibility(View.GONE);
                }
            } else {
                mBinding.rlFirmwareVersion.setVisibility(View.GONE);
                mBinding.rlMoreDevInfo.setVisibility(View.GONE);
                mBinding.alexaGoogleView.setVisibility(View.GONE);
            }

            // A power reaction of -1 on the shared protocol bean, or a missing bean, hides the
            // power-reaction row.
            if (MagicProtocol.getInstance().blueBean != null && MagicProtocol.getInstance().blueBean.getCurrentPowerReaction() != -1) {
                mCurrentPowerReaction = MagicProtocol.getInstance().blueBean.getCurrentPowerReaction();
                mBinding.clPowerReactionUI.setVisibility(View.VISIBLE);
                setPowerReactionText();
            } else {
                mBinding.clPowerReactionUI.setVisibility(View.GONE);
            }

            rgbDebugInfo();

            // Low-voltage and eco-mode rows exist only for the P020 product. Their checkboxes are
            // set later from the MSG_LOW_VOLTAGE and MSG_ECO_MODE replies.
            if (PidUtil.INSTANCE.isP020()) {
                mBinding.rlLowVoltage.setVisibility(View.VISIBLE);
                mBinding.rlEcoMode.setVisibility(View.VISIBLE);

                TVColorCommandUtil.INSTANCE.readLowVoltage();
                TVColorCommandUtil.INSTANCE.readEcoMode();
            } else {
                mBinding.rlLowVoltage.setVisibility(View.GONE);
                mBinding.rlEcoMode.setVisibility(View.GONE);
            }

            // Bind states come from SharedPrefs here. getThirdPartyBindState refreshes both stored
            // and shown states after an Alexa bind event.
            mBinding.alexaGoogleView.setAlexaBindState(SharedPrefs.isAlexaState());
            mBinding.alexaGoogleView.setGoogleBindState(SharedPrefs.isGoogleState());
        }
    }

    /**
     * Three outcomes: not configured (or no device) shows not connected; configured and online
     * shows online; configured but offline shows offline. Called at setup and on each Wi-Fi state
     * event.
     */
    private void refreshWifiState() {
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null && equi.isWifiConfig()) {
            if (equi.isWifiOnline()) {
                mBinding.tvWifiState.setText(R.string.wifi_online);
            } else {
                mBinding.tvWifiState.setText(R.string.wifi_offline);
            }
        } else {
            mBinding.tvWifiState.setText(R.string.wifi_not_connected);
        }
    }

    private void rgbDebugInfo() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before addListener, because the handlers read id, equipName and the
        // pixel fields that initView fills.
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        initData();
        initView();
        addListener();
    }

    private void addListener() {
        // Opens the rename dialog with the current name and type code -5. This handler reads no
        // result from the dialog.
        ViewUtils.setPerViewClick(mBinding.rlRightname, view -> {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            EditNameDialog mEditNametDialog = new EditNameDialog();
            Bundle bundle = new Bundle();
            bundle.putString("equipName", equipName);
            bundle.putInt("nametype", -5);
            mEditNametDialog.setArguments(bundle);
            mEditNametDialog.show(supportFragmentManager, "mEditNametDialog");
        });

        // The pixel count cannot be edited from this screen; tapping the row only explains that.
        ViewUtils.setPerViewClick(mBinding.rlLightnum, view -> {
            DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.not_enable_change_pixel));
        });

        ViewUtils.setPerViewClick(mBinding.rlStartNumber, view -> {
            // Example: with the default count of 20 the user sees a tip. With any other count, the
            // number picker opens in start-pixel mode.
            if (mParagraph == 20) {
                DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.start_pixel_20_tip));
            } else {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                NumWheelDialog numWheelDialog = new NumWheelDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isStartPixel", true);
                numWheelDialog.setArguments(bundle);
                numWheelDialog.show(supportFragmentManager, "mNumWheelDialog");
            }
        });

        // OTA type 0x02 marks the main firmware and 0x01 the hardware module. checkOtaUpdate
        // stamps this type onto the result so toOTAUpdate can pick the right screen.
        ViewUtils.setPerViewClick(mBinding.rlFirmwareVersion, view -> {
            if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                showLoading();
                checkOtaUpdate(mFirmwareVersion, 0x02, new CheckOtaUpdateApi());
            }
        });

        ViewUtils.setPerViewClick(mBinding.rlHardwareFirmwareVersion, view -> {
            if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                showLoading();
                checkOtaUpdate(mHardwareFirmwareVersion, 0x01, new CheckTvColorFinderOtaUpdateApi());
            }
        });

        // 删除设备
        ViewUtils.setPerViewClick(mBinding.llOver, view -> {
            // The tip text depends on group or device mode. The delete logic runs only in the
            // confirm callback; cancel does nothing.
            DialogUtils.INSTANCE.showConfirmDialog(
                    this, getString(id > 0 ? R.string.delete_group_tip : R.string.delete_device_tip),
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.yes),
                    () -> null, () -> {
                        FirebaseUtils.INSTANCE.getHC().hCDeviceDelete();

                        // Deletes the first group row matching id. If no row matches, the delete
                        // event is still posted, the session group is cleared and the screen
                        // finishes.
                        if (id > 0) {
                            List<EquipeGroupBean> list = DBManager.get().getEquipeGroupBeanDao().queryBuilder().
                                    where(EquipeGroupBeanDao.Properties.Id.eq(id)).list();
                            if (!list.isEmpty()) {
                                EquipeGroupBean groupBean = list.get(0);
                                DBManager.get().getEquipeGroupBeanDao().delete(groupBean);
                            }
                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                            DeviceSessionManager.getInstance().setGroup(null);
                            ToastUtils.show(getString(R.string.delete_success));
                            finish();
                        } else {
                            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                            // If no device is selected, returns without a toast and the screen
                            // stays open.
                            if (equi == null) {
                                return null;
                            }
                            // A cloud-configured Wi-Fi device has its cloud group deleted first.
                            // Local cleanup (BLE disconnect, unsubscribe, database delete, session
                            // clear) happens only when the callback reports TRUE; false or null
                            // shows the failure toast and keeps the device.
                            if (equi.isWifiDevice() && equi.isWifiConfig()) {
                                showLoading("");
                                WifiDeviceManager.getInstance().deleteWifiDeviceGroup(equi.getCloudGroupId(), aBoolean -> {
                                    dismissLoading();
                                    if (Boolean.TRUE.equals(aBoolean)) {
                                        SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                                        BleManager.getInstance().disconnect(equi.getMac());
                                        WifiDeviceManager.getInstance().unsubscribeDevice(equi.getCloudName());
                                        DBManager.get().deleteDevice(equi);
                                        EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                        EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));
                                        DeviceSessionManager.getInstance().setSelectedEqui(null);
                                        // For a color TV device, the per-MAC first-use flag is set
                                        // again, so the device is treated as new if it is added
                                        // again.
                                        if (equi.isColorTV()) {
                                            SharedPrefs.setSfIsFirstUsingColorTv(true, equi.getMac());
                                        }
                                        ToastUtils.show(getString(R.string.delete_success));

                                        finish();
                                    } else {
                                        ToastUtils.show(R.string.delete_failed);
                                    }
                                });
                            } else {
                                // Device not configured in the cloud: only local state is removed,
                                // with no network call, so deletion cannot fail here.
                                if (equi.isWifiDevice()) {
                                    SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                                }
                                BleManager.getInstance().disconnect(equi.getMac());
                                DBManager.get().deleteDevice(equi);
                                DeviceSessionManager.getInstance().setSelectedEqui(null);
                                EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                ToastUtils.show(getString(R.string.delete_success));

                                finish();
                            }
                        }

                        return null;
                    });
        });

        // wifi连接
        ViewUtils.setPerViewClick(mBinding.rlWifiSetting, view -> {
            // The Wi-Fi setup screen is opened only while the selected device's BLE link is up;
            // otherwise a toast asks the user to connect.
            if (BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
                FirebaseUtils.INSTANCE.getHC().hcManageWiFiSet();

                RouterUtil.Companion.getInstance().routerActivity(TVColorInfoActivity.this, "app/wifiHcConfig");
            } else {
                ToastUtils.show(R.string.ble_not_connect_tip);
            }
        });

        // 更多设备信息
        ViewUtils.setPerViewClick(mBinding.rlMoreDevInfo, view -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "socket/moreInfo");
        });

        // RGB 设置
        ViewUtils.setPerViewClick(mBinding.rlRgbSet, view -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "hc/rgbSet");
        });

        // power关联
        ViewUtils.setPerViewClick(mBinding.rlPowerReaction, view -> {
            // The dialog receives the current value and the device type. On selection, the field
            // and text change at once and the command is sent. The shared protocol bean is updated
            // only when MSG_SET_UCURRENT_POWER_REACTION reports success.
            PowerReactionSelectDialog dialog = new PowerReactionSelectDialog();
            int deviceType = DeviceSessionManager.getInstance().getSelectedEqui().getFilter().getDeviceType();
            dialog.show(getSupportFragmentManager(), mCurrentPowerReaction, deviceType, selectValue -> {
                mCurrentPowerReaction = selectValue;
                setPowerReactionText();
                TVColorCommandUtil.INSTANCE.setCurrentPowerReaction(selectValue);
            });
        });

        // 低电压
        ViewUtils.setPerViewClick(mBinding.ivLowVoltage, view -> {
            DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.hc_tips_low_voltage));
        });

        // 节能
        ViewUtils.setPerViewClick(mBinding.ivEcoMode, view -> {
            DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.hc_tips_eco_mode));
        });

        // Sends the checkbox's new checked state after the click. A later device report through
        // MSG_LOW_VOLTAGE or MSG_ECO_MODE sets the box again.
        ViewUtils.setPerViewClick(mBinding.cbLowVoltage, view -> {
            TVColorCommandUtil.INSTANCE.setLowVoltage(mBinding.cbLowVoltage.isChecked());
        });

        ViewUtils.setPerViewClick(mBinding.cbEcoMode, view -> {
            TVColorCommandUtil.INSTANCE.setEcoMode(mBinding.cbEcoMode.isChecked());
        });

        // When bound, asks for confirmation and then unbinds the skill; success clears both the
        // stored flag and the view state. When not bound, starts the bind flow. The lambdas return
        // null to satisfy Kotlin's Unit-returning function types.
        mBinding.alexaGoogleView.setAlexaClick(() -> {
            if (SharedPrefs.isAlexaState()) {
                DialogUtils.INSTANCE.showConfirmDialog(
                        this, getString(R.string.third_party_unbind_alexa_tips),
                        getString(R.string.cancel),
                        getString(R.string.unlink),
                        () -> null, () -> {
                            showLoading();
                            AlexaAccountClient.getInstance().unbindSkill(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    dismissLoading();
                                    ToastUtils.show(R.string.unbound_sucess);
                                    SharedPrefs.setAlexaState(false);
                                    mBinding.alexaGoogleView.setAlexaBindState(false);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(TVColorInfoActivity.this, e));
                                }
                            });
                            return null;
                        }
                );
            } else {
                bindAlexa();
            }

            return null;
        });
        // Unbinding works like the Alexa path. When not bound, it opens a web page whose address
        // is the channel host followed by the instruction path resource.
        mBinding.alexaGoogleView.setGoogleClick(() -> {
            if (SharedPrefs.isGoogleState()) {
                DialogUtils.INSTANCE.showConfirmDialog(
                        this, getString(R.string.third_party_unbind_google_tips),
                        () -> null, () -> {
                            showLoading();
                            AlexaAccountClient.getInstance().unbindGoogle(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    dismissLoading();
                                    ToastUtils.show(R.string.unbound_sucess);
                                    SharedPrefs.setGoogleState(false);
                                    mBinding.alexaGoogleView.setGoogleBindState(false);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(TVColorInfoActivity.this, e));
                                }
                            });
                            return null;
                        });
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", AppUtils.INSTANCE.getAppChannelHost() + getString(R.string.instructions_google_url));
                RouterUtil.Companion.getInstance().routerActivity(this, "web/webPage", bundle);
            }
            return null;
        });

        // 灯带安装方向
        ViewUtils.setPerViewClick(mBinding.rlLightInstallDirection, view -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "colorTV/LightInstallDirection");
        });

        // 屏幕尺寸可设置
        ViewUtils.setPerViewClick(mBinding.rlSetScreenSize, view -> {
            ScreenSizeSetDialog dialog = new ScreenSizeSetDialog();
            dialog.show(getSupportFragmentManager(), new Function1<byte[], Unit>() {
                @Override
                public Unit invoke(byte[] bytes) {
                    return null;
                }
            });
        });
    }

    private void bindAlexa() {
        // The two callbacks show and hide the loading indicator around the bind flow. The final
        // bind result reaches this screen through the Alexa bind success or fail events.
        AlexaAppUtil.INSTANCE.bindAlexa(
                this,
                () -> {
                    showLoading();
                    return null;
                },
                () -> {
                    dismissLoading();
                    return null;
                });
    }

    private void showKnowDialog(String tips) {
        DialogUtils.INSTANCE.showKnowDialog(this, tips, getString(R.string.got_it), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    private void toOTAUpdate(CheckOtaUpdateBean bean) {
        // Nothing happens without a selected device. Example: with otaType 0x01, the hardware OTA
        // screen gets mHardwareOtaBean. Otherwise, a device supporting second OTA 2.0 goes
        // straight to the OTA screen. Any other device needs a BLE link, or a Wi-Fi link that is
        // configured and online; if neither is present, a connection-failure dialog shows instead.
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            FirebaseUtils.INSTANCE.getHC().hCManageVersion();
            if (bean.getOtaType() == 0x01) {// 硬件升级
                Bundle bundle = new Bundle();
                bundle.putSerializable("otaBean", mHardwareOtaBean);
                bundle.putSerializable("checkOtaUpdateBean", bean);
                bundle.putString("firmwareVer", mHardwareFirmwareVersion);
                RouterUtil.Companion.getInstance().routerActivity(this, "app/hardwareOta", bundle);
            } else {
                if (equi.getFilter().isSupportSecondOta2_0()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("otaBean", mOtaBean);
                    bundle.putSerializable("checkOtaUpdateBean", bean);
                    bundle.putString("firmwareVer", mFirmwareVersion);
                    RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
                } else {
                    boolean isConnBle = BleManager.getInstance().isConnected(equi.getMac());
                    boolean isConnWifi = equi.isWifiDevice() && equi.isWifiConfig() && equi.isWifiOnline();
                    if (isConnBle || isConnWifi) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("otaBean", mOtaBean);
                        bundle.putSerializable("checkOtaUpdateBean", bean);
                        bundle.putString("firmwareVer", mFirmwareVersion);
                        RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
                    } else {
                        DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.connect_fail_tip));
                    }
                }
            }
        }
    }

    private void setPowerReactionText() {
        // Values other than 0x00, 0x01 and 0x02 leave the previous text in place.
        if (mCurrentPowerReaction == 0x01) {
            mBinding.tvPowerReaction.setText(getString(R.string.power_on_lights));
        } else if (mCurrentPowerReaction == 0x00) {
            mBinding.tvPowerReaction.setText(getString(R.string.power_off_lights));
        } else if (mCurrentPowerReaction == 0x02) {
            mBinding.tvPowerReaction.setText(getString(R.string.power_on_keep_memory));
        }
    }

    private void checkOtaUpdate(String softVer, int otaType, IRequestApi api) {
        // The caller has already shown the loading indicator, and each callback dismisses it. On
        // success the result is tagged with otaType before routing; on failure a toast is shown
        // and the network error is only logged.
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            OtaManager.getInstance().checkOtaUpdate(softVer, api, new ResultCallback<CheckOtaUpdateBean>() {
                @Override
                public void onSuccess(CheckOtaUpdateBean result) {
                    dismissLoading();
                    result.setOtaType(otaType);
                    toOTAUpdate(result);
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    ToastUtils.show(R.string.get_firmware_info_failed);
                    LogUtil.loge(RequestHandler.getNetErrorMessage(TVColorInfoActivity.this, e));
                }
            });
        }
    }

    private void getThirdPartyBindState() {
        // Any status above zero counts as bound. Prefs and view are both updated from the same
        // values. A failed query leaves the previous states untouched.
        AlexaAccountClient.getInstance().queryBindState(new ResultCallback<ThirdPartyBindStateBean>() {
            @Override
            public void onSuccess(ThirdPartyBindStateBean bean) {
                SharedPrefs.setAlexaState(bean.getAlexaBingStatus() > 0);
                SharedPrefs.setGoogleState(bean.getGoogleBingStatus() > 0);

                mBinding.alexaGoogleView.setAlexaBindState(bean.getAlexaBingStatus() > 0);
                mBinding.alexaGoogleView.setGoogleBindState(bean.getGoogleBingStatus() > 0);
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    @Override
    public void onEvent(@NonNull EventBusMessage message) {
        // The base class handles the message first. A true certificate state re-reads the cloud
        // name using the same byte choice as initView; this path does not check the BLE link
        // first.
        super.onEvent(message);
        switch (message.getMessage()) {
            case "EVENT_WIFI_BIND_USER":
                refreshWifiState();
                break;
            case "EVENT_WIFI_CERTIFICATE_STATE":
                Boolean value = (Boolean) message.getValue();
                if (value) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null) {
                        if (equi.getFilter().isSupportConfigNet2_0()) {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 0x8A);
                        } else {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 0x79);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread, so every case can touch views directly. Message types not listed
     * here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage msg) {
        switch (msg.getType()) {
            case "startPixelNum":
                // The new start pixel is always shown, but it is saved only when a current MAC
                // exists.
                mStartPixel = msg.getParagraph();
                mBinding.tvStartNumber.setText(getString(R.string.number_of_pixel, mStartPixel));
                String currentMac = DeviceSessionManager.getInstance().getCurrentMac();
                if (!TextUtils.isEmpty(currentMac)) {
                    SharedPrefs.setSfStartPixelNum(mStartPixel, currentMac);
                }
                break;
            case "lightnum":
                mParagraph = msg.getParagraph();
                mBinding.tvNumber.setText(getString(R.string.number_of_pixel, mParagraph));
                String currentMac1 = DeviceSessionManager.getInstance().getCurrentMac();
                if (!TextUtils.isEmpty(currentMac1)) {
                    // For P00B and P00D, a count of 20 is written to the protocol bean as 15,
                    // while SharedPrefs still store 20. Example: 20 gives bean 15 and prefs 20; 30
                    // gives 30 in both. Nothing is written when no MAC is current.
                    if (PidUtil.INSTANCE.isP00B(PidUtil.INSTANCE.getPid()) || PidUtil.INSTANCE.isP00D(PidUtil.INSTANCE.getPid())) {
                        if (mParagraph == 20) {
                            MagicProtocol.getInstance().blueBean.setCurrentPixel(15);
                        } else {
                            MagicProtocol.getInstance().blueBean.setCurrentPixel(mParagraph);
                        }
                    } else {
                        MagicProtocol.getInstance().blueBean.setCurrentPixel(mParagraph);
                    }
                    SharedPrefs.setParagraph(mParagraph, currentMac1);
                }
                break;
            case "READ_PIXEL":
                // A pixel count read back from the device. It updates the display and the per-MAC
                // prefs but not the protocol bean, unlike the lightnum case.
                mParagraph = (int) msg.getValue();
                mBinding.tvNumber.setText(getString(R.string.number_of_pixel, mParagraph));
                String currentMac2 = DeviceSessionManager.getInstance().getCurrentMac();
                if (!TextUtils.isEmpty(currentMac2)) {
                    SharedPrefs.setParagraph(mParagraph, currentMac2);
                }
                break;
            case "READ_MAX_PIXEL":
                // Stored under one global key, not per MAC, so each read replaces the previous
                // device's value.
                int maxParagraph = (int) msg.getValue();
                SharedPrefs.setIntValue("sfMaxPixelNum", maxParagraph);
                break;
            case "equipmentdeitname":
                // The old name is kept so a failed cloud rename can restore it.
                final String oldName = equipName;
                equipName = msg.getName();
                mBinding.tvName.setText(equipName);
                // A non-empty MAC means a device rename; an empty MAC renames the group rows
                // matching id.
                if (!equipMac.equals("")) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null) {
                        if (equi.isWifiDevice() && equi.isWifiConfig()) {
                            showLoading("");
                            // The cloud rename must succeed before the device object and database
                            // are updated. The name on screen has already changed and is rolled
                            // back in onFailed.
                            WifiDeviceManager.getInstance().updateWifiDeviceName(equi.getCloudName(), equi.getRealName(), msg.getName(), new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {
                                    dismissLoading();
                                    equi.setName(msg.getName());
                                    mBinding.tvName.setText(equipName);

                                    DBManager.get().updateDevice(equi);
                                    ToastUtils.show(getString(R.string.modified_successfully));
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    equipName = oldName;
                                    mBinding.tvName.setText(equipName);
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(TVColorInfoActivity.this, e));
                                }
                            });
                        } else {
                            equi.setName(msg.getName());
                            mBinding.tvName.setText(msg.getName());

                            DBManager.get().updateDevice(equi);
                            ToastUtils.show(getString(R.string.modified_successfully));
                        }
                    }
                } else {
                    QueryBuilder<EquipeGroupBean> grooder = DBManager.get().getEquipeGroupBeanDao().queryBuilder();
                    grooder.where(EquipeGroupBeanDao.Properties.Id.eq(id));
                    List<EquipeGroupBean> list1 = grooder.list();
                    // Each group row with this id is renamed and written back. No toast or loading
                    // indicator is shown on this path.
                    for (EquipeGroupBean groBean : list1) {
                        groBean.setName(msg.getName());
                        DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(groBean);
                    }
                }
                break;
            // After an OTA finishes or a finish is requested, the screen closes rather than
            // showing versions that may be out of date.
            case "MSG_OTA_COMPLETE":
            case "MSG_HARDWARE_OTA_COMPLETE":
            case "MSG_EVENT_NEED_FINISH":
                finish();
                break;
            case "MSG_REFRESH_WIFI_STATE":
            case "MSG_EVENT_WIFI_ONLINE":
            case "MSG_EVENT_WIFI_OFFLINE":
                refreshWifiState();
                break;
            case "lighttype":
            case "MSG_UPDATE_RGB_ORDER":
                rgbDebugInfo();
                break;
            case "MSG_READ_UCURRENT_POWER_REACTION":
                // The device reports its power reaction as a byte code, which setPowerReactionText
                // maps to text.
                mCurrentPowerReaction = (byte) msg.getValue();
                setPowerReactionText();
                break;
            case "MSG_SET_UCURRENT_POWER_REACTION":
                // The device confirms the earlier selection. Only then is the locally chosen value
                // copied into the shared protocol bean.
                if ((boolean) msg.getValue()) {
                    setPowerReactionText();
                    MagicProtocol.getInstance().blueBean.setCurrentPowerReaction(mCurrentPowerReaction);
                    ToastUtils.show(getString(R.string.operation_success));
                } else {
                    ToastUtils.show(getString(R.string.operation_failed));
                }
                break;
            case "EVENT_ALEXA_BIND_SUCCESS":
            case "EVENT_ALEXA_BIND_FAIL":
                getThirdPartyBindState();
                break;
            case "MSG_WIFI_IP":
                // The value is a text string that the ping dialog receives as-is.
                String info = (String) msg.getValue();
                PingDialog dialog = new PingDialog();
                dialog.show(getSupportFragmentManager(), info);
                break;
            case "NEW_FIRMWARE_VERSION":
                // Shows the new-version badge and keeps the bean so toOTAUpdate can pass it to the
                // OTA screen.
                mOtaBean = (OTAApi.OTABean) msg.getValue();
                mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                break;
            case "FIRMWARE_NO_NEW_VERSION":
                mOtaBean = null;
                mBinding.ivNewVerTip.setVisibility(View.GONE);
                break;
            case "MSG_NEW_HARDWARE_FIRMWARE_VERSION":
                mHardwareOtaBean = (HardwareOTAApi.OTABean) msg.getValue();
                mBinding.ivHardwareNewVerTip.setVisibility(View.VISIBLE);
                break;
            case "MSG_NO_NEW_HARDWARE_FIRMWARE_VERSION":
                mHardwareOtaBean = null;
                mBinding.ivHardwareNewVerTip.setVisibility(View.GONE);
                break;
            case "MSG_LOW_VOLTAGE":
                // The device reports current settings here; these set the checkboxes the user
                // toggles in addListener.
                Boolean lowVoltage = (Boolean) msg.getValue();
                mBinding.cbLowVoltage.setChecked(lowVoltage);
                break;
            case "MSG_ECO_MODE":
                Boolean ecoMode = (Boolean) msg.getValue();
                mBinding.cbEcoMode.setChecked(ecoMode);
                break;
        }
    }
}
