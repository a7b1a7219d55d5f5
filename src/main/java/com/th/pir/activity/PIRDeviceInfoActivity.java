/*
 * Device-management screen for the device selected in DeviceSessionManager, offering rename,
 * factory restore, firmware update, delete, more info and Wi-Fi settings. onCreate fills the views
 * from the selected device and its cached firmware version, then wires the click handlers.
 * Firmware state arrives as BlueMessage events in onEvent: FIRMWARE_VERSION stores the version and
 * starts a device OTA check, and NEW_FIRMWARE_VERSION or FIRMWARE_NO_NEW_VERSION set or clear
 * mOtaBean and the new-version tip. Tapping the firmware row queries the server with
 * mFirmwareVersion and, on success, toOTAUpdate opens the OTA screen with both beans and the
 * version.
 */
package com.th.pir.activity;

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
import com.th.common.dialog.EditNameDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.request.OTAApi;
import com.th.common.request.OtaManager;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.pir.R;
import com.th.pir.command.CommandUtil;
import com.th.pir.databinding.ActivityPirDeviceInfoBinding;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

/**
 * Other screens open this activity through the router by the path string pir/deviceInfo.
 */
@RouterAnno(
        hostAndPath = "pir/deviceInfo"
)
public class PIRDeviceInfoActivity extends BaseBindingActivity<ActivityPirDeviceInfoBinding> {

    /**
     * Starts empty and is filled from SharedPrefs in initView or by a FIRMWARE_VERSION event; it
     * is sent to the server query and passed to the OTA screen as firmwareVer.
     */
    private String mFirmwareVersion = "";

    /**
     * Set by NEW_FIRMWARE_VERSION and reset to null by FIRMWARE_NO_NEW_VERSION, so it may be null
     * when bundled for the OTA screen.
     */
    private OTAApi.OTABean mOtaBean;
    /**
     * Stored by the successful server query immediately before toOTAUpdate bundles it.
     */
    private CheckOtaUpdateBean mCheckOtaUpdateBean;

    @Override
    public int titleResId() {
        return R.string.device_manage;
    }

    @Override
    public ActivityPirDeviceInfoBinding initViewBinding() {
        return ActivityPirDeviceInfoBinding.inflate(getLayoutInflater());
    }



    private void addListener() {
        // The dialog receives the current name only when a device is selected; the nametype value
        // is passed through unchanged.
        ViewUtils.setPerViewClick(mBinding.rightNameLayout, view -> {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            EditNameDialog mEditNametDialog = new EditNameDialog();
            Bundle valueBundle = new Bundle();
            if (DeviceSessionManager.getInstance().getSelectedEqui() != null){
                valueBundle.putString("equipName", DeviceSessionManager.getInstance().getSelectedEqui().getName());
            }
            valueBundle.putInt("nametype", -5);
            mEditNametDialog.setArguments(valueBundle);
            mEditNametDialog.show(supportFragmentManager, "mEditNametDialog");
        });

        ViewUtils.setPerViewClick(mBinding.resetLayout, view -> {
            // The first lambda is the cancel action and does nothing; only confirming sends the
            // restore command, and no local state changes here.
            DialogUtils.INSTANCE.showConfirmDialog(PIRDeviceInfoActivity.this, getString(R.string.are_you_sure_restore),() -> null, () -> {
                CommandUtil.INSTANCE.writePirRestore();
                return null;
            });

        });

        ViewUtils.setPerViewClick(mBinding.firmwareVersionLayout, view -> {
            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if (equi != null){
                // The loading indicator shown here is dismissed in both the success and the
                // failure callback of checkOtaUpdate.
                showLoading();
                checkOtaUpdate();
            }
        });
        ViewUtils.setPerViewClick(mBinding.overLayout, view -> {

            DialogUtils.INSTANCE.showConfirmDialog(PIRDeviceInfoActivity.this, getString(R.string.delete_device_tip),ResourceUtils.getString(R.string.cancel),ResourceUtils.getString(R.string.yes), () -> null, () -> {
                // The selected device is read again at confirm time and the delete is skipped if
                // none is selected by then.
                BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                if (equi == null) {
                    return null;
                }
                // The device is captured before the selection is cleared below, so its MAC and
                // record stay available for the disconnect and the database delete.
                BleManager.getInstance().disconnect(equi.getMac());
                DBManager.get().deleteDevice(equi);

                org.greenrobot.eventbus.EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));

                // The selection is cleared after DELETE_DEVICE is posted and before the second
                // event, then the screen closes.
                DeviceSessionManager.getInstance().setSelectedEqui(null);

                org.greenrobot.eventbus.EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));
                ToastUtils.show(getString(R.string.delete_success));
                finish();
                return null;
            });
        });

        ViewUtils.setPerViewClick(mBinding.moreDeviceInfoLayout, view -> {
            RouterUtil.Companion.getInstance().routerActivity(PIRDeviceInfoActivity.this, "socket/moreInfo");
        });

        ViewUtils.setPerViewClick(mBinding.wifiSettingLayout, view -> {
            // Wi-Fi settings open only while a BLE link to the selected device's MAC is up;
            // otherwise a toast asks the user to connect.
            if (BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac())){
                //[QC Page - Home Page] Manage Wi-Fi Settings
                FirebaseUtils. INSTANCE.getQC().qcManageWiFiSet();
                RouterUtil.Companion.getInstance().routerActivity(PIRDeviceInfoActivity.this, "app/wifiConfig");
            }else{
                ToastUtils.show(R.string.ble_not_connect_tip);
            }
        });
    }

    /**
     * Asks the server about updates for mFirmwareVersion; the device captured here is the one
     * passed on to toOTAUpdate, not a fresh lookup.
     */
    private void checkOtaUpdate(){
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>(){
                @Override
                public void onSuccess(CheckOtaUpdateBean checkOtaUpdateBean) {
                    dismissLoading();
                    mCheckOtaUpdateBean = checkOtaUpdateBean;
                    toOTAUpdate(equi);
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    ToastUtils.show(R.string.get_firmware_info_failed);
                    // The failure toast is generic, and the detailed network error goes only to
                    // the log.
                    LogUtil.loge(RequestHandler.getNetErrorMessage(PIRDeviceInfoActivity.this, e));
                }
            });

        }
    }

    private void initView() {
        // A missing "id" extra defaults to 0, which counts as no scan id.
        long scanId = getIntent().getLongExtra("id", 0);
        mBinding.deviceName.setText(R.string.device_name);
        if (DeviceSessionManager.getInstance().getSelectedEqui() != null){
            mBinding.nameText.setText(DeviceSessionManager.getInstance().getSelectedEqui().getName());
        }
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            String firmwareVersion = SharedPrefs.getFirmwareVersion(equi.getMac());
            // The cached version is shown at once; a later FIRMWARE_VERSION event overwrites it.
            if (!TextUtils.isEmpty(firmwareVersion)){
                mBinding.firmwareVersionText.setText(firmwareVersion);
                mFirmwareVersion = firmwareVersion;
            }
            // For example id 5 hides the firmware row and sends no status query, while 0 shows the
            // row and queries the device.
            if (scanId > 0){
                mBinding.firmwareVersionLayout.setVisibility(View.GONE);
            }else{
                mBinding.firmwareVersionLayout.setVisibility(View.VISIBLE);
                DeviceSessionManager.getInstance().sendStatusQuery();
            }

            // The Wi-Fi settings row is shown only for Wi-Fi devices.
            if (equi.isWifiDevice()){
                mBinding.wifiSettingLayout.setVisibility(View.VISIBLE);
            }else{
                mBinding.wifiSettingLayout.setVisibility(View.GONE);
            }
        }else{
            // With no selected device both the firmware and more-info rows are hidden and the name
            // keeps its layout text.
            mBinding.firmwareVersionLayout.setVisibility(View.GONE);
            mBinding.moreDeviceInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Devices that support second OTA 2.0 go to the OTA screen whatever their connection; others
     * need a BLE link, or Wi-Fi that is configured and online, or a connect-failure dialog is
     * shown instead.
     */
    private void toOTAUpdate(BlueEqui equi){
        if (equi.getFilter().isSupportSecondOta2_0()){
            Bundle bundle = new Bundle();
            bundle.putSerializable("otaBean", mOtaBean);
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
            bundle.putString("firmwareVer", mFirmwareVersion);
            RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
        }else{
            // Example: BLE disconnected and a Wi-Fi device that is configured but offline fails
            // both tests and gets the dialog.
            if (BleManager.getInstance().isConnected(equi.getMac()) || (equi.isWifiDevice() && equi.isWifiConfig() && equi.isWifiOnline())){
                Bundle bundle = new Bundle();
                bundle.putSerializable("otaBean", mOtaBean);
                bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
                bundle.putString("firmwareVer", mFirmwareVersion);
                RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
            }else{
                DialogUtils.INSTANCE.showKnowDialog(PIRDeviceInfoActivity.this, getString(R.string.connect_fail_tip));
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // The views are filled from the selected device before the click handlers are attached.
        initView();
        addListener();

    }

    @Override
    public void onEvent(@NonNull BlueMessage message) {
        // The base class handles the message first; types not listed below are ignored here.
        super.onEvent(message);
        switch (message.getType()) {
            case "equipmentdeitname":{
                BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                if (equi != null) {
                    // A configured Wi-Fi device that belongs to the user is renamed on the cloud
                    // first, and the local name and database change only if that succeeds; any
                    // other device is renamed locally only.
                    if (equi.isWifiDevice() && equi.isWifiConfig() && equi.getBelongsToMe()){
                        showLoading("");
                        WifiDeviceManager.getInstance().updateWifiDeviceName(equi.getCloudName(), equi.getRealName(), message.getName(), new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                dismissLoading();
                                // The name is set on the device captured before the request, then
                                // shown from it and saved.
                                equi.setName(message.getName());
                                mBinding.nameText.setText(equi.getName());
                                DBManager.get().updateDevice(equi);

                                ToastUtils.show(getString(R.string.modified_successfully));
                            }

                            @Override
                            public void onFailed(Exception e) {
                                dismissLoading();
                                ToastUtils.show(RequestHandler.getNetErrorMessage(PIRDeviceInfoActivity.this, e));
                            }
                        });
                    }else{
                        equi.setName(message.getName());
                        mBinding.nameText.setText(message.getName());
                        DBManager.get().updateDevice(equi);

                        ToastUtils.show(getString(R.string.modified_successfully));
                    }
                }
            }
                break;
            case "MSG_EVENT_NEED_FINISH":
            // Both messages just close this screen.
            case "MSG_OTA_COMPLETE":
                finish();
                break;
            case "FIRMWARE_VERSION":
                // The value must be non-null, since toString is called on it.
                String firmWareVersion = message.getValue().toString();
                mBinding.firmwareVersionText.setText(firmWareVersion);
                mFirmwareVersion = firmWareVersion;
                // Each reported version triggers a fresh OTA check for the currently selected
                // device.
                OtaManager.getInstance().checkDeviceOta(DeviceSessionManager.getInstance().getSelectedEqui(), firmWareVersion);
                break;
            case "NEW_FIRMWARE_VERSION":
                // The payload is cast to OTABean and kept for the OTA screen, and the new-version
                // tip is shown.
                mOtaBean = (OTAApi.OTABean) message.getValue();
                mBinding.newVersionTip.setVisibility(View.VISIBLE);
                break;
            case "FIRMWARE_NO_NEW_VERSION":
                // Clearing the bean as well as hiding the tip keeps a stale update from being sent
                // to the OTA screen.
                mOtaBean = null;
                mBinding.newVersionTip.setVisibility(View.GONE);
                break;
        }
    }
}
