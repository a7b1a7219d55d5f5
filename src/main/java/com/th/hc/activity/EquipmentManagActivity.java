/*
 * Runs the settings screen for one light device or one stored group. onCreate calls initData to
 * read intent extras, then initView to choose which rows are visible and to send read commands,
 * then addListener to wire the click handlers. Replies to those commands arrive later as
 * BlueMessage events in MessageEventBus. That handler updates the fields mParagraph, mStartPixel,
 * mOtaBean and mCurrentPowerReaction, refreshes the matching views and stores values per MAC in
 * SharedPrefs. Renames, deletions, OTA checks and Alexa or Google unbinding run through callbacks
 * that dismiss the loading indicator on both success and failure. onResume re-queries the
 * assistant bind flags each time the screen comes back.
 */
package com.th.hc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.clj.fastble.BleManager;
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
import com.th.common.request.OTAApi;
import com.th.common.request.OtaManager;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.storage.EquipeGroupBeanDao;
import com.th.common.utils.AlexaAccountClient;
import com.th.common.utils.AlexaAppUtil;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.hc.R;
import com.th.hc.command.HCCommandUtil;
import com.th.hc.databinding.ActivityEquipmentmanagBinding;
import com.th.hc.dialogs.LightDialog;
import com.th.hc.dialogs.NumWheelDialog;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import java.util.List;

import protocol.MagicProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Settings screen for the selected device, or for a stored group when the "id" extra is above 0.
 * Device state comes from DeviceSessionManager's selection. Values read from the device arrive as
 * BlueMessage events and are written to the views and to SharedPrefs.
 */
@RouterAnno(
        hostAndPath = "hc/deviceInfo"
)
public class EquipmentManagActivity  extends BaseBindingActivity<ActivityEquipmentmanagBinding> {

    /**
     * Pixel count shown in tvNumber. It starts at 20 until initView loads the stored per-MAC value
     * or a READ_PIXEL or lightnum event replaces it. While it equals 20, the start-pixel picker is
     * refused with a tip instead.
     */
    private  int mParagraph = 20;//点数，是灯的数量
    /**
     * Start pixel offset. It stays 0 unless a current MAC exists in initView or a startPixelNum
     * event arrives.
     */
    private  int mStartPixel = 0;//起始点数
    /**
     * equipName feeds the rename dialog and the header. An empty equipMac sends an incoming rename
     * to the group table instead of the device record.
     */
    private String equipName,equipMac;
    /**
     * Group id from the intent, defaulting to 0. Any value above 0 switches the screen to group
     * mode: firmware, pixel and assistant rows are hidden, and delete removes a group row.
     */
    private long id;

    /**
     * Starts as the intent's firmwareVer extra, which may be null. initView overwrites it with the
     * stored per-MAC version when that is non-empty. The value is passed to OTA queries and
     * forwarded to the OTA screen.
     */
    private String mFirmwareVersion = "";// 固件版本
    /**
     * Set by NEW_FIRMWARE_VERSION and cleared by FIRMWARE_NO_NEW_VERSION. updatedNewVerTip shows
     * the red dot only while this is non-null.
     */
    private OTAApi.OTABean mOtaBean; // ota的信息
    /**
     * Latest server update check. It comes from the intent first, is replaced by checkOtaUpdate,
     * and is forwarded to the OTA screen.
     */
    private CheckOtaUpdateBean mCheckOtaUpdateBean;//新版本检测

    /**
     * setPowerReactionText maps only 0, 1 and 2 to text. Any other byte leaves the previous text
     * in place.
     */
    private byte mCurrentPowerReaction;

    @Override
    public int titleResId() {
        // The title follows the temp item stored in SharedPrefs, not the group id: a stored 2
        // shows the group title.
        return SharedPrefs.getTempItem()==2?R.string.group_manage:R.string.device_manage;
    }

    @Override
    public ActivityEquipmentmanagBinding initViewBinding() {
        return ActivityEquipmentmanagBinding.inflate(getLayoutInflater());
    }

    /**
     * Every handler here reads the selected device or blueBean at click time, not at registration
     * time. Results that change state come back through MessageEventBus rather than return values.
     */
    private void addListener() {

        // Opens the rename dialog with the current name and a nametype of -5. Incoming renames are
        // processed in the equipmentdeitname case of MessageEventBus.
        ViewUtils.setPerViewClick(mBinding.rlRightname, v -> {
            FragmentManager manager = getSupportFragmentManager();
            EditNameDialog dialog = new EditNameDialog();
            Bundle bundle = new Bundle();
            bundle.putString("equipName", equipName);
            bundle.putInt("nametype", -5);
            dialog.setArguments(bundle);
            dialog.show(manager, "mEditNametDialog");
        });
        // Both conditions must hold: the product is not P01A and blueBean reports adjustable
        // pixels. Otherwise the user only sees an explanation dialog.
        ViewUtils.setPerViewClick(mBinding.rlLightnum, v -> {
            // P01A不支持设置点数
            if (!PidUtil.INSTANCE.isP01A() && MagicProtocol.getInstance().blueBean.isPixelAdjustable()) {
                FragmentManager manager = getSupportFragmentManager();
                LightDialog dialog1 = new LightDialog();
                dialog1.show(manager, "mLightDialog");
            } else {
                DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.not_enable_change_pixel));
            }
        });
        // When mParagraph is 20 the wheel dialog never opens. For example, a device reporting 20
        // pixels shows start_pixel_20_tip, while one reporting 30 opens the picker flagged as
        // isStartPixel.
        ViewUtils.setPerViewClick(mBinding.rlStartNumber, v -> {
            if (mParagraph == 20) {
                DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.start_pixel_20_tip));
                return;
            }
            FragmentManager manager = getSupportFragmentManager();
            NumWheelDialog dialog2 = new NumWheelDialog();
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isStartPixel", true);
            dialog2.setArguments(bundle1);
            dialog2.show(manager, "mNumWheelDialog");
        });
        // Nothing happens without a selected device. The loading indicator shown here is dismissed
        // by both callbacks inside checkOtaUpdate.
        ViewUtils.setPerViewClick(mBinding.rlFirmwareVersion, v -> {
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            // 请求服务器检查是否有新的OTA
            if (blueEqui != null) {
                showLoading();
                checkOtaUpdate();
            }
        });

        // The title switches on the group id. The boolean argument is true only when a device is
        // selected and already Wi-Fi configured; with no selection it is false.
        ViewUtils.setPerViewClick(mBinding.llOver, v -> DialogUtils.INSTANCE.showConfirmDialogWithTitle(this,
                getString(id>0?R.string.delete_group_tip:R.string.delete_device_tip),
                getString(R.string.delete_device_desc_about_state),
                ResourceUtils.getStringById(R.string.cancel),
                ResourceUtils.getStringById(R.string.yes),
                DeviceSessionManager.getInstance().getSelectedEqui()!=null && DeviceSessionManager.getInstance().getSelectedEqui().isWifiConfig(),
                () -> null,
                () -> {

                    // The analytics event is logged before any branch, so it is recorded even if
                    // the deletion later fails or returns early.
                    FirebaseUtils.INSTANCE
                            .getHC()
                            .hCDeviceDelete();

                    // Group deletion removes at most the first row matching the id. Even when the
                    // query finds nothing, DELETE_DEVICE is still posted, the session group is
                    // cleared and the screen closes.
                    if(id>0){
                        List<EquipeGroupBean> userList = DBManager.get().getEquipeGroupBeanDao().queryBuilder()
                                .where(EquipeGroupBeanDao.Properties.Id.eq(id))
                                .list();
                        if (!userList.isEmpty()) {
                            EquipeGroupBean question = userList.get(0);
                            DBManager.get().getEquipeGroupBeanDao().delete(question);
                        }
                        EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                        DeviceSessionManager.getInstance().setGroup(null);
                        ToastUtils.show(getString(R.string.delete_success));
                        finish();
                    }else {
                        // With no selected device the confirm action returns without deleting or
                        // closing.
                        BlueEqui item = DeviceSessionManager.getInstance().getSelectedEqui();
                        if (item == null) {
                            return null;
                        }
                        // 判断当前设备是否是已配网设备
                        if (item.isWifiDevice() && item.isWifiConfig() && item.getBelongsToMe()) {
                            showLoading("");
                            WifiDeviceManager.getInstance().deleteWifiDeviceGroup(item.getCloudGroupId(), isSuccess -> {
                                dismissLoading();
                                if (Boolean.TRUE.equals(isSuccess)) {
                                    // Local cleanup order: mark first-use for the MAC, clear P048
                                    // output settings, drop the BLE link, unsubscribe the cloud
                                    // name, delete the row. Only then are listeners notified and
                                    // the selection cleared.
                                    SharedPrefs.setFirstUseWifiDevice(item.getMac());
                                    if (PidUtil.INSTANCE.isP048(item.getFilter().getDeviceMoldPid())) {
                                        SharedPrefs.clearSfP048PixelConfirm(item.getMac());//删除本地的输出口的控制
                                    }
                                    BleManager.getInstance().disconnect(item.getMac());
                                    WifiDeviceManager.getInstance().unsubscribeDevice(item.getCloudName());
                                    DBManager.get().deleteDevice(item);
                                    EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                    EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));
                                    DeviceSessionManager.getInstance().setSelectedEqui(null);
                                    ToastUtils.show(getString(R.string.delete_success));
                                    finish();
                                } else {
                                    ToastUtils.show(R.string.delete_failed);
                                }
                            });
                        } else {// 未配网的设备
                            // Devices that are not cloud-bound, or not owned by this user, skip
                            // the network step. Cleanup finishes synchronously and never
                            // unsubscribes a cloud name.
                            if (item.isWifiDevice()) {
                                SharedPrefs.setFirstUseWifiDevice(item.getMac());
                            }
                            if(PidUtil.INSTANCE.isP048(item.getFilter().getDeviceMoldPid())){
                                SharedPrefs.clearSfP048PixelConfirm(item.getMac());//删除本地的输出口的控制
                            }
                            BleManager.getInstance().disconnect(item.getMac());
                            DBManager.get().deleteDevice(item);
                            DeviceSessionManager.getInstance().setSelectedEqui(null);
                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                            ToastUtils.show(getString(R.string.delete_success));
                            finish();
                        }
                    }
                    return null;
                }));

        // Wi-Fi setup opens only while a BLE connection to the selected MAC is active. Otherwise a
        // connect-first toast is shown.
        ViewUtils.setPerViewClick(mBinding.rlWifiSetting, v -> {
            boolean connected = BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac());
            if (connected) {
                FirebaseUtils.INSTANCE
                        .getHC()
                        .hcManageWiFiSet();
                RouterUtil.Companion.getInstance().routerActivity(
                        this,
                        "app/wifiHcConfig"
                );
            } else {
                ToastUtils.show(R.string.ble_not_connect_tip);
            }
        });
        ViewUtils.setPerViewClick(mBinding.rlMoreDevInfo, v -> RouterUtil.Companion.getInstance().routerActivity(
                this,
                "socket/moreInfo"
        ));
        ViewUtils.setPerViewClick(mBinding.rlRgbSet, v -> RouterUtil.Companion.getInstance().routerActivity(
                this,
                "hc/rgbSet"
        ));
        // The dialog gets the current byte and the device type. A choice updates the field and
        // text at once, then sends the command. The device's answer arrives as
        // MSG_SET_UCURRENT_POWER_REACTION, which commits the value to blueBean or shows a failure
        // toast.
        ViewUtils.setPerViewClick(mBinding.rlPowerReaction, v -> {
            var dialog = new PowerReactionSelectDialog();
            int type = DeviceSessionManager.getInstance().getSelectedEqui().getFilter().getDeviceType();
            dialog.show(getSupportFragmentManager(), mCurrentPowerReaction, type, data -> {
                mCurrentPowerReaction = data;
                setPowerReactionText();
                HCCommandUtil.INSTANCE.setCurrentPowerReaction(
                        data
                );
            });
        });
        ViewUtils.setPerViewClick(mBinding.ivLowVoltage,v-> DialogUtils.INSTANCE.showKnowDialog(this,getString(R.string.hc_tips_low_voltage)));
        ViewUtils.setPerViewClick(mBinding.ivEcoMode,v-> DialogUtils.INSTANCE.showKnowDialog(this,getString(R.string.hc_tips_eco_mode)));
        // Sends the box's new checked state straight to the device. MSG_LOW_VOLTAGE later sets the
        // box from what the device reports.
        ViewUtils.setPerViewClick(mBinding.cbLowVoltage,v->{
            HCCommandUtil.INSTANCE.setLowVoltage(mBinding.cbLowVoltage.isChecked());
        });
        // Same pattern as low voltage: the click sends the checked state, and MSG_ECO_MODE
        // reflects the device's value back.
        ViewUtils.setPerViewClick(mBinding.cbEcoMode,v->{
            HCCommandUtil.INSTANCE.setEcoMode(mBinding.cbEcoMode.isChecked());
        });
        // The cached Alexa flag picks the action. If bound, the user confirms and the skill is
        // unbound, with the flag and view set false only on success. If not bound, the Alexa
        // binding flow starts.
        mBinding.alexaGoogleView.setAlexaClick(() -> {
            // 已绑定解绑
            if(SharedPrefs.isAlexaState()) {
                DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.third_party_unbind_alexa_tips), getString(R.string.cancel), getString(R.string.unlink), () -> {
                    return null;
                }, () -> {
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
                            ToastUtils.show(RequestHandler.getNetErrorMessage(EquipmentManagActivity.this, e));
                        }
                    });
                    return null;
                });
            }else{
                bindAlexa();
            }
            return null;
        });
        // Google uses the same unbind confirmation. When not bound, it opens the Google Home app
        // instead of an in-app flow.
        mBinding.alexaGoogleView.setGoogleClick(()->{
            if(SharedPrefs.isGoogleState()){
                DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.third_party_unbind_google_tips), () -> {
                    return null;
                }, () -> {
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
                            ToastUtils.show(RequestHandler.getNetErrorMessage(EquipmentManagActivity.this, e));
                        }
                    });
                    return null;
                });
            }else{
                AppUtils.INSTANCE.openGoogleHome();
            }
            return null;
        });
        ViewUtils.setPerViewClick(mBinding.rlTouchButtonSet, v -> RouterUtil.Companion.getInstance().routerActivity(
                this,
                "hc/TouchButtonSet"
        ));
    }

    private void bindAlexa(){
        // The first callback shows the loading indicator and the second dismisses it, so each
        // start of the flow is paired with its end.
        AlexaAppUtil.INSTANCE.bindAlexa(this,()->{
            showLoading();
            return null;
        },()->{
            dismissLoading();
            return null;
        });
    }

    /**
     * 检查设备的OTA更新
     */
    private void checkOtaUpdate() {
        // The selected device is captured before the async query, so toOTAUpdate acts on that same
        // device even if the selection changes while waiting. Success stores the result and routes
        // to the OTA screen; failure shows a toast and logs the network message.
        BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
        if (blueEqui != null) {
            OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>() {
                @Override
                public void onSuccess(CheckOtaUpdateBean data) {
                    dismissLoading();
                    mCheckOtaUpdateBean = data;
                    toOTAUpdate(blueEqui);
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    ToastUtils.show(R.string.get_firmware_info_failed);
                    LogUtil.loge(RequestHandler.getNetErrorMessage(EquipmentManagActivity.this, e));
                }
            });
        }

    }

    private void getThirdPartyBindState() {
        // A status above 0 counts as bound; for example, 0 gives false and 2 gives true. Both
        // SharedPrefs and the view are updated. A failed query is ignored, so the previously
        // cached flags stay displayed.
        AlexaAccountClient.getInstance().queryBindState(new ResultCallback<ThirdPartyBindStateBean>() {
            @Override
            public void onSuccess(ThirdPartyBindStateBean data) {
                SharedPrefs.setAlexaState(data.getAlexaBingStatus() > 0);
                SharedPrefs.setGoogleState(data.getGoogleBingStatus() > 0);
                mBinding.alexaGoogleView.setAlexaBindState(data.getAlexaBingStatus() > 0);
                mBinding.alexaGoogleView.setGoogleBindState(data.getGoogleBingStatus() > 0);
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }


    private void initData() {
        // Either extra may be absent and then reads as null. initView may still replace the
        // firmware version from storage.
        mFirmwareVersion = getIntent().getStringExtra("firmwareVer");
        mCheckOtaUpdateBean = (CheckOtaUpdateBean) getIntent().getSerializableExtra("checkOtaUpdateBean");
    }


    private void initView() {
        // Stored pixel values load only when a current MAC exists. Otherwise the defaults 20 and 0
        // are displayed.
        String deviceId = DeviceSessionManager.getInstance().getCurrentMac();
        if (!TextUtils.isEmpty(deviceId)) {
            mParagraph = SharedPrefs.getParagraph(deviceId);
            mStartPixel = SharedPrefs.getSfStartPixelNum(deviceId);
        }
        equipMac = getIntent().getStringExtra("equipMac");
        equipName = getIntent().getStringExtra("equipName");
        // Defaults to 0 when the extra is absent, which keeps the screen in device mode.
        id = getIntent().getLongExtra("id",0);

        mBinding.tvNumber.setText(getString(R.string.number_of_pixel, mParagraph));
        mBinding.tvStartNumber.setText(getString(R.string.number_of_pixel, mStartPixel));

        mBinding.tvName.setText(equipName);
        // In group mode none of the device reads below are sent, and rows such as RGB set and
        // power reaction keep their layout defaults.
        if(id>0){
            mBinding.rlFirmwareVersion.setVisibility(View.GONE);
            mBinding.rlLightnum.setVisibility(View.GONE);
            mBinding.tvDelete.setText(R.string.delete_group);
            mBinding.alexaGoogleView.setVisibility(View.GONE);
        }else {
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (blueEqui != null) {
                // The selection is refreshed before reading the stored firmware version for its
                // MAC.
                DeviceSessionManager.getInstance().refreshSelectedEqui();
                String firmwareNameValue = SharedPrefs.getFirmwareVersion(blueEqui.getMac());
                // The OTA check needs a known firmware version. Wi-Fi devices also need a live BLE
                // link, an online status and cloud configuration; BLE-only devices are checked
                // directly.
                if (!TextUtils.isEmpty(firmwareNameValue)) {
                    mBinding.tvFirmwareVersion.setText(firmwareNameValue);
                    mFirmwareVersion = firmwareNameValue;
                    if (blueEqui.isWifiDevice()) {
                        if (BleManager.getInstance().isConnected(blueEqui.getMac()) && blueEqui.isWifiOnline() && blueEqui.isWifiConfig()) {
                            OtaManager.getInstance().checkDeviceOta(blueEqui, mFirmwareVersion);
                        }
                    } else {
                        OtaManager.getInstance().checkDeviceOta(blueEqui, mFirmwareVersion);
                    }
                }
                // The pixel-count row is shown only when the session says the selected device
                // allows it.
                if (DeviceSessionManager.getInstance().canSetPixelNum()) {
                    mBinding.rlLightnum.setVisibility(View.VISIBLE);
                } else {
                    mBinding.rlLightnum.setVisibility(View.GONE);
                }
                mBinding.rlFirmwareVersion.setVisibility(View.VISIBLE);
                mBinding.tvDelete.setText(R.string.delete_device);
                // These calls only send read commands. The values arrive later as READ_PIXEL and
                // READ_MAX_PIXEL events.
                HCCommandUtil.INSTANCE.readPixelNum();
                HCCommandUtil.INSTANCE.readMaxPixel();
                // WIFI 设备处理
                if (blueEqui.isWifiDevice()) {
                    // 云端名字
                    mBinding.rlWifiSetting.setVisibility(View.VISIBLE);
                    mBinding.alexaGoogleView.setVisibility(View.VISIBLE);
                    // The cloud name is read only over a live BLE link. The command byte depends
                    // on isSupportConfigNet2_0.
                    if (BleManager.getInstance().isConnected(blueEqui.getMac())) {
                        if (blueEqui.getFilter().isSupportConfigNet2_0()) {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 0x8A);
                        } else {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 121);
                        }
                    }
                    refreshWifiState();
                } else {
                    mBinding.rlWifiSetting.setVisibility(View.GONE);
                    mBinding.alexaGoogleView.setVisibility(View.GONE);
                }
            } else {
                // With no selected device, firmware, more-info and assistant rows are hidden and
                // no read command is sent.
                mBinding.rlFirmwareVersion.setVisibility(View.GONE);
                mBinding.rlMoreDevInfo.setVisibility(View.GONE);
                mBinding.alexaGoogleView.setVisibility(View.GONE);
            }
            // The RGB row needs all three conditions: blueBean present, the device reporting
            // RGB-set support, and the session allowing RGB.
            if (MagicProtocol.getInstance().blueBean != null && MagicProtocol.getInstance().blueBean.isSupportRGBSet() && DeviceSessionManager.getInstance().canSetRgb()) {
                mBinding.rlRgbSet.setVisibility(View.VISIBLE);
            } else {
                mBinding.rlRgbSet.setVisibility(View.GONE);
            }
            // A power reaction of -1 means the device has not reported one, so the row is hidden
            // and the field keeps its default.
            if(MagicProtocol.getInstance().blueBean != null && MagicProtocol.getInstance().blueBean.getCurrentPowerReaction()!=-1){
                mCurrentPowerReaction = MagicProtocol.getInstance().blueBean.getCurrentPowerReaction();
                mBinding.clPowerReactionUI.setVisibility(View.VISIBLE);
                setPowerReactionText();
            }else{
                mBinding.clPowerReactionUI.setVisibility(View.GONE);
            }
            rgbDebugInfo();
            // Low-voltage and eco rows exist only for P020. Their checkboxes are filled
            // asynchronously by MSG_LOW_VOLTAGE and MSG_ECO_MODE.
            if(PidUtil.INSTANCE.isP020()){
                mBinding.rlLowVoltage.setVisibility(View.VISIBLE);
                mBinding.rlEcoMode.setVisibility(View.VISIBLE);
                HCCommandUtil.INSTANCE.readLowVoltage();
                HCCommandUtil.INSTANCE.readEcoMode();
            }else{
                mBinding.rlLowVoltage.setVisibility(View.GONE);
                mBinding.rlEcoMode.setVisibility(View.GONE);
            }
            // Cached bind flags are shown first. getThirdPartyBindState in onResume then refreshes
            // them from the server.
            mBinding.alexaGoogleView.setAlexaBindState(SharedPrefs.isAlexaState());
            mBinding.alexaGoogleView.setGoogleBindState(SharedPrefs.isGoogleState());
            // There is no else branch, so for products other than P074 the touch-button row keeps
            // its layout visibility.
            if(PidUtil.INSTANCE.isP074()){
                mBinding.rlTouchButtonSet.setVisibility(View.VISIBLE);
            }
        }
    }

    private void rgbDebugInfo() {
    }

    private void refreshWifiState() {
        // Three outcomes: a configured device shows online or offline from its flag, while an
        // unconfigured device or no selection shows not connected.
        final BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
        // 是已配网设备
        if (blueEqui != null && blueEqui.isWifiConfig()) {
            if (blueEqui.isWifiOnline()) {
                mBinding.tvWifiState.setText(R.string.wifi_online);
            } else {
                mBinding.tvWifiState.setText(R.string.wifi_offline);
            }
        } else {
            mBinding.tvWifiState.setText(R.string.wifi_not_connected);
        }
    }

    private void setPowerReactionText(){
        // 1 shows lights on, 0 shows lights off, and 2 shows keep last state.
        if(mCurrentPowerReaction==1){
            mBinding.tvPowerReaction.setText(getString(R.string.power_on_lights));
        }else if(mCurrentPowerReaction==0){
            mBinding.tvPowerReaction.setText(getString(R.string.power_off_lights));
        }else if(mCurrentPowerReaction==2){
            mBinding.tvPowerReaction.setText(getString(R.string.power_on_keep_memory));
        }
    }

    private void showKnowDialog(String content) {
        DialogUtils.INSTANCE.showKnowDialog(this, content, getString(R.string.got_it), () -> {
            return null;
        });
    }

    private void toOTAUpdate(BlueEqui blueEqui) {
        // The analytics event fires each time the OTA path is entered, before the connection
        // checks.
        FirebaseUtils.INSTANCE.getHC().hCManageVersion();
        // 支持二次升级功能
        if (blueEqui.getFilter().isSupportSecondOta2_0()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("otaBean", mOtaBean);
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
            bundle.putString("firmwareVer", mFirmwareVersion);
            RouterUtil.Companion.getInstance().routerActivity(
                    this,
                    "app/ota",
                    bundle
            );
        } else {
            // 嵌驱不用连接蓝牙获取权限就可以进入ota升级
            if(BleManager.getInstance().isConnected(blueEqui.getMac()) || (blueEqui.isWifiDevice() && blueEqui.isWifiConfig() && blueEqui.isWifiOnline())){
                Bundle bundle = new Bundle();
                bundle.putSerializable("otaBean", mOtaBean);
                bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
                bundle.putString("firmwareVer", mFirmwareVersion);
                RouterUtil.Companion.getInstance().routerActivity(
                        this,
                        "app/ota",
                        bundle
                );
            }else{
                DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.connect_fail_tip));
            }

        }
    }

    private void updatedNewVerTip() {
        // A new version shows the red dot, but a Wi-Fi device without BLE, online and configured
        // status leaves the dot unchanged rather than hiding it. The dot is hidden here only when
        // mOtaBean is null.
        if (mOtaBean != null) {
            // 有新版本时显示红点
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if(blueEqui != null){
                if(blueEqui.isWifiDevice()){
                    if(BleManager.getInstance().isConnected(blueEqui.getMac()) && blueEqui.isWifiOnline() && blueEqui.isWifiConfig()){
                        mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                    }
                }else{
                    mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBinding.ivNewVerTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(@NonNull EventBusMessage event) {
        // The superclass handles the event first. The value is unboxed from Boolean, so only a
        // true result triggers the cloud-name read, using the same byte choice as initView.
        super.onEvent(event);
        switch (event.getMessage()) {
            case "EVENT_WIFI_CERTIFICATE_STATE":// 云端证书更改完毕 读取设备云端名字
                Boolean isSuccess = (Boolean) event.getValue();
                if (isSuccess) {
                    final BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (blueEqui != null) {
                        if (blueEqui.getFilter().isSupportConfigNet2_0()) {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 0x8A);
                        } else {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 121);
                        }
                    }
                }
                break;
            // A user bind on Wi-Fi only changes the status text.
            case "EVENT_WIFI_BIND_USER":
                refreshWifiState();
                break;
        }
    }

    /**
     * Runs on the main thread, so each case may touch views directly. The event value is cast to
     * the type its case expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage event) {
        switch (event.getType()) {
            case "READ_MAX_PIXEL":
                int readMaxPixel = (int) event.getValue();
                // The maximum pixel count is stored under one global key, not per MAC, so it holds
                // the last device read.
                SharedPrefs.setIntValue("sfMaxPixelNum",readMaxPixel);
                break;
            case "READ_PIXEL":
                // A device read updates the field, the label and the per-MAC cache. The cache is
                // skipped when no current MAC exists.
                mParagraph = (int) event.getValue();
                mBinding.tvNumber.setText(getString(R.string.number_of_pixel, mParagraph));
                String devicesId = DeviceSessionManager.getInstance().getCurrentMac();
                if (!TextUtils.isEmpty(devicesId)) {
                    SharedPrefs.setParagraph(mParagraph, devicesId);
                }
                break;
            case "lighttype":
                rgbDebugInfo();
                break;
            case "startPixelNum":
                // The start pixel arrives in the event's paragraph field rather than its value,
                // and is cached per MAC.
                mStartPixel = event.getParagraph();
                mBinding.tvStartNumber.setText(getString(R.string.number_of_pixel, mStartPixel));
                String id1 =  DeviceSessionManager.getInstance().getCurrentMac();
                if (!TextUtils.isEmpty(id1)) {
                    SharedPrefs.setSfStartPixelNum(mStartPixel, id1);
                }
                break;
            case "lightnum":
                mParagraph = event.getParagraph();
                mBinding.tvNumber.setText(getString(R.string.number_of_pixel, mParagraph));
                String cacheId =  DeviceSessionManager.getInstance().getCurrentMac();
                if (!TextUtils.isEmpty(cacheId)) {
                    // For P00B and P00D, a count of 20 is passed to blueBean as 15, while the
                    // screen and the cache keep 20; any other count, such as 30, passes through
                    // unchanged. Note that blueBean is updated only when a current MAC exists.
                    if (PidUtil.INSTANCE.isP00B(PidUtil.INSTANCE.getPid()) || PidUtil.INSTANCE.isP00D(PidUtil.INSTANCE.getPid())) {
                        if (mParagraph == 20) { // 20点协议改为15点
                            MagicProtocol.getInstance().blueBean.setCurrentPixel(15);
                        } else {
                            MagicProtocol.getInstance().blueBean.setCurrentPixel(mParagraph);
                        }

                    } else {
                        MagicProtocol.getInstance().blueBean.setCurrentPixel(mParagraph);
                    }
                    SharedPrefs.setParagraph(mParagraph, cacheId);
                }
                break;
            case "NEW_FIRMWARE_VERSION": //有新版本需要升级
                mOtaBean = (OTAApi.OTABean) event.getValue();
                updatedNewVerTip();
                break;
            case "FIRMWARE_NO_NEW_VERSION": //当前最新不需要升级
                mOtaBean = null;
                mBinding.ivNewVerTip.setVisibility(View.GONE);
                break;
            case "equipmentdeitname":
                // The old name is kept so a failed cloud rename can restore it. The header shows
                // the new name immediately, before any server reply.
                String oldName = equipName;
                equipName = event.getName();
                mBinding.tvName.setText(equipName);
                // An empty MAC means a group: every group row with this id is renamed and saved.
                // Otherwise the selected device is renamed.
                if(equipMac.equals("")){
                    QueryBuilder<EquipeGroupBean> queryBuilder = DBManager.get().getEquipeGroupBeanDao().queryBuilder();
                    queryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(id));
                    for (EquipeGroupBean bean : queryBuilder.list()) {
                        bean.setName(event.getName());
                        DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(bean);
                    }
                }else{
                    BlueEqui item = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (item != null) {
                        // A cloud-bound device owned by this user is renamed on the server first.
                        // The local record changes only on success; on failure the field and
                        // header return to the old name.
                        if (item.isWifiDevice() && item.isWifiConfig() && item.getBelongsToMe()) {
                            showLoading("");
                            WifiDeviceManager.getInstance().updateWifiDeviceName(item.getCloudName(), item.getRealName(), event.getName(), new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    dismissLoading();
                                    item.setName(event.getName());
                                    mBinding.tvName.setText(equipName);
                                    DBManager.get().updateDevice(item);
                                    ToastUtils.show(getString(R.string.modified_successfully));
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    equipName = oldName;
                                    mBinding.tvName.setText(oldName);
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(EquipmentManagActivity.this, e));
                                }
                            });
                        } else {
                            // Local-only devices are renamed and saved at once, without a network
                            // call.
                            item.setName(event.getName());
                            mBinding.tvName.setText(event.getName());
                            DBManager.get().updateDevice(item);
                            ToastUtils.show(getString(R.string.modified_successfully));
                        }
                    }
                }
                break;
            // Either a finished OTA or an explicit request closes this screen.
            case "MSG_OTA_COMPLETE":
            case "MSG_EVENT_NEED_FINISH":
                finish();
                break;
            case "MSG_LOW_VOLTAGE":
                boolean isLowVol = (boolean) event.getValue();
                mBinding.cbLowVoltage.setChecked(isLowVol);
                break;
            case "MSG_ECO_MODE":
                boolean isEco = (boolean) event.getValue();
                mBinding.cbEcoMode.setChecked(isEco);
                break;
            case "MSG_UPDATE_RGB_ORDER":
                rgbDebugInfo();
                break;
            case "MSG_REFRESH_WIFI_STATE":
                refreshWifiState();
                break;
            // Coming online or reconnecting updates the status text and re-evaluates the red dot
            // from the current mOtaBean.
            case "MSG_EVENT_WIFI_ONLINE":
            case "reconnectionScu":
                refreshWifiState();
                updatedNewVerTip();
                break;
            // Going offline or losing the connection hides the red dot without clearing mOtaBean,
            // so it can reappear when the device returns online.
            case "MSG_EVENT_WIFI_OFFLINE":
            case "reconnection":
                mBinding.ivNewVerTip.setVisibility(View.GONE);
                refreshWifiState();
                break;
            // The IP string is passed as the dialog's fragment tag when the ping dialog opens.
            case "MSG_WIFI_IP":
                String ipStr = (String) event.getValue();
                PingDialog pingDialog = new PingDialog();
                pingDialog.show(getSupportFragmentManager(), ipStr);
                break;
            case "EVENT_ALEXA_BIND_SUCCESS":
                ToastUtils.show(R.string.bind_success);
                break;
            case "MSG_READ_UCURRENT_POWER_REACTION":
                // Only updates the screen value. blueBean is changed only after a successful set
                // reply.
                mCurrentPowerReaction = ((byte) event.getValue());
                setPowerReactionText();
                break;
            case "MSG_SET_UCURRENT_POWER_REACTION":
                // On success the current screen value is written into blueBean. On failure only a
                // failure toast is shown.
                if((Boolean) event.getValue()){
                    setPowerReactionText();
                    MagicProtocol.getInstance().blueBean.setCurrentPowerReaction(mCurrentPowerReaction);
                    ToastUtils.show(getString(R.string.operation_success));
                }else{
                    ToastUtils.show(getString(R.string.operation_failed));
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initData must run before initView so that a stored firmware version can override the
        // intent value. addListener runs last, once rows and fields hold their starting values.
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        initData();
        initView();
        addListener();

    }

    @Override
    public void onResume() {
        // Re-queries bind state on every resume, so changes made in another app or screen show up
        // on return.
        super.onResume();
        getThirdPartyBindState();
    }

}
