/*
 * Shows and manages either one selected device or a device group: its name, firmware version,
 * Wi-Fi state, voice-assistant links, firmware update entry and deletion. onCreate fills the
 * screen from the launch intent in initView and then wires the rows in addListener. Later changes
 * arrive as event-bus messages in the two onEvent overrides, which refresh views, rename, open
 * dialogs or finish the screen. The selected device is looked up from DeviceSessionManager each
 * time it is needed, and an id above zero moves rename and delete over to the group table. A
 * firmware check runs from checkOtaUpdate into toOTAUpdate, which opens the update screen with
 * mOtaBean, mCheckOtaUpdateBean and mFirmwareVersion.
 */
package com.th.oneline.activity;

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
import com.th.common.utils.DialogUtils;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.oneline.R;
import com.th.oneline.databinding.ActivityP02bDeviceInfoBinding;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Reached through the router path below, so callers pass data as intent extras: firmwareVer,
 * checkOtaUpdateBean, equipMac, equipName and id, all read in initView.
 */
@RouterAnno(
        hostAndPath = "oneline/p02b_deviceInfo"
)
public class P02BDeviceInfoActivity extends BaseBindingActivity<ActivityP02bDeviceInfoBinding> {

    /**
     * Sent as the current version to both the update query and the update screen. initView first
     * sets it from the intent, which can leave it null, and then replaces it with the version
     * stored for the device's MAC when that is non-empty.
     */
    private String mFirmwareVersion = "";//设备固件版本号

    /**
     * Zero, the default when the extra is absent, means a single device. Above zero it is the
     * group row key used by rename and delete.
     */
    private long id;
    /**
     * equipMac is only checked for emptiness, to choose between renaming the device and renaming
     * the group. equipName seeds the edit dialog.
     */
    private String equipName,equipMac;
    /**
     * Set by NEW_FIRMWARE_VERSION and cleared by FIRMWARE_NO_NEW_VERSION. A non-null value allows
     * the new-version tip, and the update screen receives it even when it is null.
     */
    private OTAApi.OTABean mOtaBean;

    /**
     * Starts as the intent's value and is overwritten by each successful update query before the
     * update screen opens.
     */
    private CheckOtaUpdateBean mCheckOtaUpdateBean;

    @Override
    public void onEvent(@NonNull BlueMessage messageBean) {
        super.onEvent(messageBean);
        switch (messageBean.getType()) {
            // updatedNewVerTip decides whether the tip is shown, because Wi-Fi devices need a live
            // link before it appears.
            case "NEW_FIRMWARE_VERSION":
                mOtaBean = (OTAApi.OTABean) messageBean.getValue();
                updatedNewVerTip();
                break;
            case "FIRMWARE_NO_NEW_VERSION":
                mOtaBean = null;
                mBinding.newVersionTip.setVisibility(View.GONE);
                break;
            case "MSG_OTA_COMPLETE":
            // A finished update and an explicit finish request both close the screen, so a stale
            // version is never left on display.
            case "MSG_EVENT_NEED_FINISH":
                finish();
                break;
            case "MSG_REFRESH_WIFI_STATE":
                // The value must be a Boolean here, because the cast unboxes it and would throw on
                // any other type.
                boolean wifiState = (boolean) messageBean.getValue();
                if (wifiState) {
                    mBinding.tvWifiState.setText(R.string.wifi_online);
                } else {
                    mBinding.tvWifiState.setText(R.string.wifi_offline);
                }
                break;
            case "EVENT_WIFI_BIND_USER":
                refreshWifiState();
                break;
            //设备连接成功
            case "reconnectionScu":
            case "MSG_EVENT_WIFI_ONLINE":
                refreshWifiState();
                updatedNewVerTip();
                break;
            case "reconnection":
            case "MSG_EVENT_WIFI_OFFLINE":
                // The tip is hidden before the state refresh, because an unreachable device cannot
                // be updated from here.
                mBinding.newVersionTip.setVisibility(View.GONE);
                refreshWifiState();
                break;
            case "equipmentdeitname":
                // equipName is kept up to date so that the next edit dialog opens with the new
                // name.
                equipName = messageBean.getName();
                if(!TextUtils.isEmpty(equipMac)){//设备名称
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if(equi !=null){
                        // Configured Wi-Fi devices owned by the user are renamed in the cloud
                        // first, and the local name is changed only on success. Unowned configured
                        // devices are renamed locally only. Every other device falls through to
                        // the plain local rename below.
                        if (equi.isWifiDevice()){
                            if (equi.isWifiConfig()){
                                if (equi.getBelongsToMe()){
                                    showLoading("");
                                    // The cloud name and the real name identify the device
                                    // remotely. The view and database are updated inside
                                    // onSuccess, so a failed request leaves the old name
                                    // everywhere.
                                    WifiDeviceManager.getInstance().updateWifiDeviceName(equi.getCloudName(), equi.getRealName(), messageBean.getName(), new ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean data) {
                                            dismissLoading();
                                            equi.setName(messageBean.getName());
                                            mBinding.tvDeviceName.setText(messageBean.getName());
                                            DBManager.get().updateDevice(equi);
                                            ToastUtils.show(getString(R.string.modified_successfully));
                                        }

                                        @Override
                                        public void onFailed(Exception e) {
                                            dismissLoading();
                                            ToastUtils.show(RequestHandler.getNetErrorMessage(P02BDeviceInfoActivity.this, e));
                                        }
                                    });
                                }else {
                                    equi.setName(messageBean.getName());
                                    mBinding.tvDeviceName.setText(messageBean.getName());
                                    DBManager.get().updateDevice(equi);
                                    ToastUtils.show(getString(R.string.modified_successfully));
                                }
                                // This return stops the fall-through, so a configured Wi-Fi device
                                // is not renamed and toasted a second time by the lines below.
                                return;
                            }
                        }
                        equi.setName(messageBean.getName());
                        mBinding.tvDeviceName.setText(messageBean.getName());
                        DBManager.get().updateDevice(equi);
                        ToastUtils.show(getString(R.string.modified_successfully));
                    }
                } else {//组名称
                    // With no MAC the screen shows a group. Each row matching id gets the new
                    // name, and each is written back with insertOrReplaceInTx. The label changes
                    // even when no row matches.
                    QueryBuilder<EquipeGroupBean> queryBuilder = DBManager.get().getEquipeGroupBeanDao().queryBuilder();
                    queryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(id));
                    mBinding.tvDeviceName.setText(messageBean.getName());
                    List<EquipeGroupBean> equipGroupBeans = queryBuilder.list();
                    for (EquipeGroupBean equipGroupBean : equipGroupBeans) {
                        equipGroupBean.setName(messageBean.getName());
                        DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(equipGroupBean);
                    }
                }
                break;
            case "MSG_WIFI_IP":
                // The IP string is passed to show() as the fragment tag, which is the only way it
                // reaches the dialog here.
                String ip = (String) messageBean.getValue();
                PingDialog dialog = new PingDialog();
                dialog.show(getSupportFragmentManager(), ip);
                break;
            case "EVENT_ALEXA_BIND_SUCCESS":
                ToastUtils.show(R.string.bind_success);
                break;
        }
    }

    @Override
    public ActivityP02bDeviceInfoBinding initViewBinding() {
        return ActivityP02bDeviceInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(EventBusMessage busMessage) {
        super.onEvent(busMessage);
        switch (busMessage.getMessage()) {
            case "EVENT_WIFI_CERTIFICATE_STATE":
                boolean state = (boolean) busMessage.getValue();
                if (state) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null) {
                        // The command byte depends on isSupportConfigNet2_0. The same choice is
                        // made in initView.
                        if (equi.getFilter().isSupportConfigNet2_0())
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) -118);
                        else
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 9);
                    }
                }
                break;
        }
    }

    /**
     * Wires every row of the screen. It must run after initView, because the handlers read id and
     * equipName, which initView sets.
     */
    private void addListener(){
        //修改名称
        ViewUtils.setPerViewClick(mBinding.layoutEditName, v -> {
            // nametype -5 is passed through to the dialog as it stands.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            EditNameDialog mEditNameDialog = new EditNameDialog();
            Bundle bundle = new Bundle();
            bundle.putString("equipName", equipName);
            bundle.putInt("nametype", -5);
            mEditNameDialog.setArguments(bundle);
            mEditNameDialog.show(fragmentManager, "mEditNametDialog");
        });
        //固件升级
        ViewUtils.setPerViewClick(mBinding.layoutFirmwareUpdate, v -> {
            // The analytics event is logged before the null check, so it is recorded even when no
            // device is selected.
            FirebaseUtils.INSTANCE.getQC().qcManageVersion();
            if (DeviceSessionManager.getInstance().getSelectedEqui() == null) {//无设备
                return;
            }
            // The loader is dismissed only in checkOtaUpdate's callbacks. This is safe because the
            // null check above guarantees checkOtaUpdate will make its request.
            showLoading();
            checkOtaUpdate();
        });
        //wifi设置
        ViewUtils.setPerViewClick(mBinding.layoutWifiSetting, v -> {
            // The Wi-Fi setup screen is opened only while Bluetooth is connected to the selected
            // device. Otherwise a tip is shown.
            if (BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
                FirebaseUtils.INSTANCE.getQC().qcManageWiFiSet();
                RouterUtil.Companion.getInstance().routerActivity(this, "app/wifiConfig");
            } else {
                ToastUtils.show(R.string.ble_not_connect_tip);
            }

        });
        //删除设备
        ViewUtils.setPerViewClick(mBinding.layoutDeleteDevice, v -> {
            // The dialog's extra switch is shown only for a configured Wi-Fi device.
            boolean showSwitch = DeviceSessionManager.getInstance().getSelectedEqui() != null && DeviceSessionManager.getInstance().getSelectedEqui().isWifiConfig();

            // The wording depends on id: above zero, the group delete prompt is used. The first
            // lambda is the cancel action and does nothing. The second runs the deletion. Both
            // return null to meet the callback's Kotlin function type.
            DialogUtils.INSTANCE.showConfirmDialogWithTitle(
                    this,
                    getString(id > 0 ? R.string.delete_group_tip : R.string.delete_device_tip),
                    getString(R.string.delete_device_desc_about_state),
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.yes),
                    showSwitch,
                    ()-> null,
                    () -> {
                        // In group mode only the first matching group row is removed, and an empty
                        // result still posts DELETE_DEVICE and closes the screen.
                        if (id > 0) {
                            QueryBuilder<EquipeGroupBean> queryBuilder = DBManager.get().getEquipeGroupBeanDao().queryBuilder();
                            queryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(id));
                            List<EquipeGroupBean> equipeBeans = queryBuilder.list();
                            if (!equipeBeans.isEmpty()) {
                                EquipeGroupBean equipGroupBean = equipeBeans.get(0);
                                DBManager.get().getEquipeGroupBeanDao().delete(equipGroupBean);
                            }

                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                            DeviceSessionManager.getInstance().setGroup(null);
                            ToastUtils.show(getString(R.string.delete_success));
                            finish();
                        } else {
                            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                            if (equi != null) {
                                // Owned, configured Wi-Fi devices must first be removed from their
                                // cloud group. The local cleanup runs only when the callback
                                // reports exactly TRUE, so false or null shows a failure and keeps
                                // the screen open.
                                if (equi.isWifiDevice() && equi.isWifiConfig() && equi.getBelongsToMe()){
                                    showLoading("");
                                    WifiDeviceManager.getInstance().deleteWifiDeviceGroup(equi.getCloudGroupId(), data -> {
                                        dismissLoading();
                                        if (Boolean.TRUE.equals(data)) {
                                            // Cleanup order: mark the MAC for first use again,
                                            // drop the Bluetooth link, stop cloud updates, delete
                                            // the database row, notify listeners, clear the
                                            // selection and close.
                                            SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                                            BleManager.getInstance().disconnect(equi.getMac());
                                            WifiDeviceManager.getInstance().unsubscribeDevice(equi.getCloudName());
                                            DBManager.get().deleteDevice(equi);

                                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                            DeviceSessionManager.getInstance().setSelectedEqui(null);
                                            ToastUtils.show(getString(R.string.delete_success));
                                            finish();
                                        } else {
                                            ToastUtils.show(R.string.delete_failed);
                                        }
                                    });
                                }else {
                                    // Devices that skip the cloud step still reset the first-use
                                    // mark when they are Wi-Fi devices.
                                    if (equi.isWifiDevice()){
                                        SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                                    }
                                    BleManager.getInstance().disconnect(equi.getMac());
                                    DBManager.get().deleteDevice(equi);

                                    EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                    DeviceSessionManager.getInstance().setSelectedEqui(null);

                                    // Only this local path also posts EVENT_WIFI_DEIVCE_SUCCESS
                                    // after DELETE_DEVICE.
                                    EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));
                                    ToastUtils.show(getString(R.string.delete_success));
                                    finish();
                                }
                            }
                        }
                        return null;
                    });
        });

        //更多设置
        ViewUtils.setPerViewClick(mBinding.layoutMoreInfo, v -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "socket/moreInfo");
        });
        // The cached Alexa state picks the action: if linked, confirm and unlink; otherwise start
        // linking.
        mBinding.thirdPartyBindView.setAlexaClick(() -> {
            if (SharedPrefs.isAlexaState()) {
                DialogUtils.INSTANCE.showConfirmDialog(this,
                        getString(R.string.third_party_unbind_alexa_tips),
                        getString(R.string.cancel),
                        getString(R.string.unlink),
                        () -> null,
                        () -> {
                            // The preference and the view are cleared only after the server
                            // confirms. A failure shows the network error and keeps the linked
                            // state.
                            showLoading();
                            AlexaAccountClient.getInstance().unbindSkill(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    dismissLoading();
                                    ToastUtils.show(R.string.unbound_sucess);
                                    SharedPrefs.setAlexaState(false);
                                    mBinding.thirdPartyBindView.setAlexaBindState(false);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(P02BDeviceInfoActivity.this, e));
                                }
                            });
                            return null;
                        });
            } else {
                bindAlexa();
            }
            return null;
        });
        // Works like the Alexa row, but when the Google link is not active it opens the Google
        // Home app instead of an in-app link flow.
        mBinding.thirdPartyBindView.setGoogleClick(() -> {
            if (SharedPrefs.isGoogleState()){
                DialogUtils.INSTANCE.showConfirmDialog(
                        this,
                        getString(R.string.third_party_unbind_google_tips),
                        () -> null,
                        () -> {
                            showLoading();
                            AlexaAccountClient.getInstance().unbindGoogle(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    dismissLoading();
                                    ToastUtils.show(R.string.unbound_sucess);
                                    SharedPrefs.setGoogleState(false);
                                    mBinding.thirdPartyBindView.setGoogleBindState(false);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(P02BDeviceInfoActivity.this, e));
                                }
                            });
                            return null;
                        });
            }else {
                AppUtils.INSTANCE.openGoogleHome();
            }
            return null;
        });
    }

    /**
     * The first callback shows the loader and the second hides it, so the helper controls when
     * loading starts and stops.
     */
    private void bindAlexa() {
        AlexaAppUtil.INSTANCE.bindAlexa(this, () -> {
            showLoading();
            return null;
        }, () -> {
            dismissLoading();
            return null;
        });
    }

    /**
     * Queries the server for an update using the current firmware version. On success it stores
     * the reply and moves straight to toOTAUpdate. On failure it shows a toast and logs the
     * network message. Nothing is sent when no device is selected.
     */
    private void checkOtaUpdate(){
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if(equi!=null){
            OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>() {
                @Override
                public void onSuccess(CheckOtaUpdateBean data) {
                    dismissLoading();
                    mCheckOtaUpdateBean = data;
                    toOTAUpdate(equi);
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    ToastUtils.show(R.string.get_firmware_info_failed);
                    LogUtil.loge(RequestHandler.getNetErrorMessage(P02BDeviceInfoActivity.this, e));
                }
            });
        }
    }

    private void showKnowDialog(String text){
        DialogUtils.INSTANCE.showKnowDialog(this, text, getString(R.string.got_it), () -> null);
    }

    /**
     * Devices whose filter supports the second update protocol go to the update screen at once.
     * Others go only when Bluetooth is connected, or when the device is a configured Wi-Fi device
     * that is online. Otherwise a connection tip is shown. Both paths send the same three extras.
     */
    private void toOTAUpdate(BlueEqui equi){
        if(equi.getFilter().isSupportSecondOta2_0()){
            Bundle bundle = new Bundle();
            bundle.putSerializable("otaBean", mOtaBean);
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
            bundle.putString("firmwareVer", mFirmwareVersion);
            RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
        }else{
            if(BleManager.getInstance().isConnected(equi.getMac()) || (equi.isWifiDevice() && equi.isWifiConfig() && equi.isWifiOnline())){
                Bundle bundle = new Bundle();
                bundle.putSerializable("otaBean", mOtaBean);
                bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
                bundle.putString("firmwareVer", mFirmwareVersion);
                RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
            }else{
                DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.connect_fail_tip));
            }
        }
    }

    /**
     * Runs on every resume. A status above zero counts as linked, and the result is saved to
     * preferences as well as shown. A failed query is ignored, leaving the cached state that
     * initView displayed.
     */
    private void getThirdPartyBindState() {
        AlexaAccountClient.getInstance().queryBindState(new ResultCallback<ThirdPartyBindStateBean>() {
            @Override
            public void onSuccess(ThirdPartyBindStateBean data) {
                double alexa = data.getAlexaBingStatus();
                SharedPrefs.setAlexaState(alexa > 0);
                SharedPrefs.setGoogleState(data.getGoogleBingStatus() > 0);
                mBinding.thirdPartyBindView.setAlexaBindState(data.getAlexaBingStatus() > 0);
                mBinding.thirdPartyBindView.setGoogleBindState(data.getGoogleBingStatus() > 0);
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    /**
     * Reads the launch extras, chooses device or group labels, and sets each row's visibility from
     * the selected device. It also starts a firmware check, and for Wi-Fi devices a cloud-name
     * read.
     */
    private void initView(){
        mFirmwareVersion = getIntent().getStringExtra("firmwareVer");
        mCheckOtaUpdateBean = (CheckOtaUpdateBean) getIntent().getSerializableExtra("checkOtaUpdateBean");

        equipMac = getIntent().getStringExtra("equipMac");
        equipName = getIntent().getStringExtra("equipName");
        id = getIntent().getLongExtra("id",0);

        // A temp item of 2 selects group wording, matching titleResId.
        int tempItem = SharedPrefs.getTempItem();
        mBinding.tvDeviceNameLabel.setText(tempItem == 2 ? R.string.device_group_name : R.string.device_name);
        mBinding.tvDeleteDevice.setText(tempItem == 2 ? R.string.delete_group : R.string.delete_device);

        mBinding.tvDeviceName.setText(equipName);
        mBinding.hiddenItem.setVisibility(View.GONE);

        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if(equi!=null){
            // A stored per-MAC version overrides the intent's firmwareVer. If none is stored, no
            // firmware check starts here.
            String firmwareVersion = SharedPrefs.getFirmwareVersion(equi.getMac());
            if (!TextUtils.isEmpty(firmwareVersion)){
                mBinding.tvFirmwareVersion.setText(firmwareVersion);
                mFirmwareVersion = firmwareVersion;
                // For Wi-Fi devices the check needs Bluetooth connected, Wi-Fi online and
                // configured all at once. Other devices are always checked.
                if (equi.isWifiDevice()){
                    if(BleManager.getInstance().isConnected(equi.getMac()) && equi.isWifiOnline() && equi.isWifiConfig())
                        OtaManager.getInstance().checkDeviceOta(equi,mFirmwareVersion);
                }else {
                    OtaManager.getInstance().checkDeviceOta(equi,mFirmwareVersion);
                }
            }

            // In group mode the third-party and update rows are hidden. The Wi-Fi branch below
            // runs afterwards and makes the third-party view visible again for Wi-Fi devices.
            if(id>0){
                mBinding.thirdPartyBindView.setVisibility(View.GONE);
                mBinding.layoutFirmwareUpdate.setVisibility(View.GONE);
            }else{
                mBinding.layoutFirmwareUpdate.setVisibility(View.VISIBLE);
            }
            if(equi.isWifiDevice()){
                mBinding.layoutWifiSetting.setVisibility(View.VISIBLE);
                mBinding.thirdPartyBindView.setVisibility(View.VISIBLE);
                if(BleManager.getInstance().isConnected(equi.getMac())){
                    if (equi.getFilter().isSupportConfigNet2_0())
                        AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) -118);
                    else
                        AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 9);
                }
                refreshWifiState();
            }else{
                mBinding.thirdPartyBindView.setVisibility(View.GONE);
                mBinding.layoutWifiSetting.setVisibility(View.GONE);
            }
            // Shows the cached link states at once; getThirdPartyBindState in onResume later
            // replaces them with the server's values.
            mBinding.thirdPartyBindView.setAlexaBindState(SharedPrefs.isAlexaState());
            mBinding.thirdPartyBindView.setGoogleBindState(SharedPrefs.isGoogleState());
        }else{
            // With no selected device, only the name and delete rows stay usable.
            mBinding.layoutFirmwareUpdate.setVisibility(View.GONE);
            mBinding.layoutMoreInfo.setVisibility(View.GONE);
            mBinding.thirdPartyBindView.setVisibility(View.GONE);
        }
    }

    /**
     * Has three outcomes. A selected, configured device shows online or offline. An unconfigured
     * device, or no device at all, shows not connected.
     */
    private void refreshWifiState() {
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null && equi.isWifiConfig()) {
            if (equi.isWifiOnline()){
                mBinding.tvWifiState.setText(R.string.wifi_online);
            }else {
                mBinding.tvWifiState.setText(R.string.wifi_offline);
            }
        } else {
            mBinding.tvWifiState.setText(R.string.wifi_not_connected);
        }
    }

    /**
     * With an update known, a Wi-Fi device shows the tip only when Bluetooth is connected and
     * Wi-Fi is online and configured. If those fail, the tip's visibility is left as it is, not
     * hidden. Other devices always show it. With no update known, it is hidden.
     */
    private void updatedNewVerTip(){
        if(mOtaBean!=null){//固件有更新
            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if(equi!=null){
                if(equi.isWifiDevice()){
                    if(BleManager.getInstance().isConnected(equi.getMac()) && equi.isWifiOnline() && equi.isWifiConfig())
                        mBinding.newVersionTip.setVisibility(View.VISIBLE);
                }else{
                    mBinding.newVersionTip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBinding.newVersionTip.setVisibility(View.GONE);
        }
    }

    @Override
    public int titleResId() {
        // Uses the same temp item test as initView, so the title and the labels agree.
        return SharedPrefs.getTempItem() == 2 ? R.string.group_manage : R.string.device_manage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen name before setting up views.
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        initView();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, so links changed in other apps show up when the user comes
        // back.
        getThirdPartyBindState();
    }
}
