/*
 * Drives the settings screen for the selected device, or for a device group when a positive group
 * id arrives in the intent. onCreate runs initView, which reads the intent extras and shows or
 * hides rows for the device held by DeviceSessionManager, and then addListener, which wires the
 * click handlers. The two onEvent overloads handle bus messages that refresh the Wi-Fi label and
 * the new-firmware badge, apply renames and close the screen. Rename and delete either act on the
 * local database and BLE link directly or first call the cloud, depending on whether the device is
 * a configured Wi-Fi device owned by the user. equipName, mOtaBean, mFirmwareVersion and id are
 * shared between these paths.
 */
package com.th.qc.activity;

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
import com.th.common.bean.SceneColorBean;
import com.th.common.bean.ThirdPartyBindStateBean;
import com.th.common.command.AppCommandUtils;
import com.th.common.dialog.EditNameDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.protocol.qc.model.GlobalLight;
import com.th.common.protocol.qc.model.Light;
import com.th.common.request.OTAApi;
import com.th.common.request.OtaManager;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.storage.EquipeGroupBeanDao;
import com.th.common.storage.SceneColorBeanDao;
import com.th.common.utils.AlexaAccountClient;
import com.th.common.utils.AlexaAppUtil;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseBulb;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.qc.R;
import com.th.qc.command.CommandUtil;
import com.th.qc.databinding.ActivityQcDeviceInfoBinding;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.greendao.query.QueryBuilder;

@RouterAnno(hostAndPath = "qc/deviceInfo")
public class QCDeviceInfoActivity extends BaseBindingActivity<ActivityQcDeviceInfoBinding> {

    /**
     * Starts empty, then initView replaces it with the intent extra (null if that extra is absent)
     * and then with the version stored for the device's MAC. It is the version sent to the update
     * query and handed to the OTA screen.
     */
    private String mFirmwareVersion = "";
    private String equipMac;
    /**
     * Holds the name on screen. The rename case sets it before the cloud call finishes and
     * restores it if that call fails.
     */
    private String equipName;
    /**
     * Whether the bulb UI is the main mode for this device. It is loaded per MAC in initView and
     * flipped by the switch, which saves it back under the same MAC.
     */
    private boolean isEnterBulbUI;
    /**
     * Comes from the intent at start and is replaced by each successful update query before the
     * OTA screen opens.
     */
    private CheckOtaUpdateBean mCheckOtaUpdateBean;
    /**
     * Set by the NEW_FIRMWARE_VERSION message and cleared by FIRMWARE_NO_NEW_VERSION. A non-null
     * value is what lets updatedNewVerTip show the badge.
     */
    private OTAApi.OTABean mOtaBean;
    /**
     * Row id of the group when the screen manages a group. It defaults to 0 when the extra is
     * missing, and any value above 0 switches deletion to group rows and hides the firmware row.
     */
    private long id;

    @Override
    public ActivityQcDeviceInfoBinding initViewBinding() {
        return ActivityQcDeviceInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Dispatches on the message type string, and only the types listed below do anything here. The
     * superclass handler runs first.
     */
    @Override
    public void onEvent(@NonNull BlueMessage msg) {
        super.onEvent(msg);

        switch (msg.getType()) {
            case "MSG_REFRESH_WIFI_STATE":
                refreshWifiState();
                break;
            case "EVENT_SET_SUNRISE_SUNSET":
            case "EVENT_SET_VACATION_MODE":
                CommandUtil.INSTANCE.readLight();
                break;

            // Keeps the old name so a failed cloud rename can put it back.
            case "equipmentdeitname":

                String previousEquipName = equipName;
                equipName = msg.getName();

                // An empty MAC means the screen shows a group, so every group row with this id
                // gets the new name. The label is updated before the rows are written.
                if (TextUtils.isEmpty(equipMac)) {
                    QueryBuilder<EquipeGroupBean> equipeGroupBeanQueryBuilder = DBManager
                            .get()
                            .getEquipeGroupBeanDao()
                            .queryBuilder();
                    equipeGroupBeanQueryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(id));
                    mBinding.name.setText(msg.getName());
                    for (EquipeGroupBean equipeGroupBean : equipeGroupBeanQueryBuilder.list()) {
                        equipeGroupBean.setName(msg.getName());
                        DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(equipeGroupBean);
                    }
                } else {
                    BlueEqui blueEqui;
                    if ((blueEqui = DeviceSessionManager.getInstance().getSelectedEqui()) != null) {
                        // Unless the device is a Wi-Fi device that is configured and belongs to
                        // the user, the rename stays local. In that case the name is saved to the
                        // database at once and the success toast is shown.
                        if (!blueEqui.isWifiDevice() || !blueEqui.isWifiConfig() || !blueEqui.getBelongsToMe()) {
                            blueEqui.setName(msg.getName());
                            mBinding.name.setText(msg.getName());
                            DBManager.get().updateDevice(blueEqui);
                            ToastUtils.show(getString(R.string.modified_successfully));
                        } else {
                            showLoading("");
                            // For an owned, configured Wi-Fi device, the cloud rename must succeed
                            // before the local record and the label change. Until then a loading
                            // indicator stays up, and both callbacks dismiss it.
                            WifiDeviceManager.getInstance().updateWifiDeviceName(blueEqui.getCloudName(), blueEqui.getRealName(), msg.getName(), new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {
                                    QCDeviceInfoActivity.this.dismissLoading();
                                    blueEqui.setName(msg.getName());
                                    mBinding.name.setText(equipName);

                                    DBManager.get().updateDevice(blueEqui);
                                    ToastUtils.show(QCDeviceInfoActivity.this.getString(R.string.modified_successfully));
                                }

                                @Override
                                public void onFailed(Exception failed) {
                                    QCDeviceInfoActivity.this.dismissLoading();
                                    // Only the field is rolled back, since the label was never
                                    // changed on this path.
                                    equipName = previousEquipName;
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(QCDeviceInfoActivity.this, failed));
                                }
                            });
                        }
                    }
                }
                break;
            // When the device is back online or reconnected, the label is refreshed and the
            // new-firmware badge may appear again. The badge only appears if an OTA bean is
            // already cached.
            case "reconnectionScu":
            case "MSG_EVENT_WIFI_ONLINE": {
                refreshWifiState();

                updatedNewVerTip();
            }
            break;
            case "reconnection":
            case "MSG_EVENT_WIFI_OFFLINE": {
                // Hiding the badge while offline matches updatedNewVerTip, which shows it for
                // Wi-Fi devices only while they are connected and online.
                mBinding.ivNewVerTip.setVisibility(View.GONE);
                refreshWifiState();
            }
            break;

            case "EVENT_ALEXA_BIND_SUCCESS": {
                ToastUtils.show(R.string.bind_success);
            }
            break;
            case "MSG_EVENT_NEED_FINISH":
                finish();
                break;
            case "NEW_FIRMWARE_VERSION":
                // The message value must be an OTAApi.OTABean, or the cast throws.
                mOtaBean = (OTAApi.OTABean) msg.getValue();
                updatedNewVerTip();
                break;
            case "FIRMWARE_NO_NEW_VERSION":
                mOtaBean = null;
                mBinding.ivNewVerTip.setVisibility(View.GONE);
                break;
            case "MSG_OTA_COMPLETE":
                finish();
                break;
        }
    }

    /**
     * The value is read from SharedPrefs on each call, so the title agrees with the name and
     * delete labels that initView picks from the same stored value.
     */
    @Override
    public int titleResId() {
        // entry type 2 means a device group
        return SharedPrefs.getTempItem() == 2 ? R.string.group_manage : R.string.app_settings;
    }

    /**
     * Handles the second bus message type. Only these three messages do anything here.
     */
    @Override
    public void onEvent(@NonNull EventBusMessage message) {
        super.onEvent(message);
        switch (message.getMessage()) {
            case "MSG_EVENT_READ_LIGHT":
                // Redraws the vacation and sunrise icons after the light state has been read
                // again.
                refreshBulbNewUIView();
                break;
            case "EVENT_WIFI_BIND_USER":
                refreshWifiState();
                break;
            case "EVENT_WIFI_CERTIFICATE_STATE":
                // The value is unboxed to a boolean, so it must be a non-null Boolean. Only true
                // starts a new read.
                boolean state = (Boolean) message.getValue();
                if (state) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null) {
                        // The command byte depends on whether the device filter reports support
                        // for the newer network configuration. This is the same choice initView
                        // makes when the device is BLE-connected.
                        if (equi.getFilter() != null && equi.getFilter().isSupportConfigNet2_0()) {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) -118);
                        } else {
                            AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 9);
                        }
                    }
                }
                break;
        }
    }

    private void addListener() {
        // Opens the rename dialog, seeded with the current name held in equipName.
        ViewUtils.setPerViewClick(mBinding.rlRightname, v -> {
            FragmentManager fragmentManager = getSupportFragmentManager();
            EditNameDialog mEditNametDialog = new EditNameDialog();
            Bundle bundle = new Bundle();
            bundle.putString("equipName", equipName);
            bundle.putInt("nametype", -5);
            mEditNametDialog.setArguments(bundle);
            mEditNametDialog.show(fragmentManager, "mEditNametDialog");
        });

        // Logs the tap to analytics first. The update check only runs while a device is selected,
        // and its two callbacks both dismiss the loading indicator shown here.
        ViewUtils.setPerViewClick(mBinding.rlFirmwareVersion, v -> {
            FirebaseUtils.INSTANCE.getQC().qcManageVersion();
            if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                showLoading();
                checkOtaUpdate();
            }
        });

        ViewUtils.setPerViewClick(mBinding.rlWifiSetting, v -> {
            // Wi-Fi setup is reachable only while the BLE link to the selected device is
            // connected. Otherwise a toast asks the user to connect.
            if (BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
                FirebaseUtils.INSTANCE.getQC().qcManageWiFiSet();
                RouterUtil.Companion.getInstance().routerActivity(this, "app/wifiConfig");
            } else {
                ToastUtils.show(R.string.ble_not_connect_tip);
            }
        });

        ViewUtils.setPerViewClick(mBinding.llOver, v -> {
            // The prompt text switches between group and device by id. The boolean passed is true
            // only when a selected device is Wi-Fi configured. The cancel callback does nothing.
            DialogUtils.INSTANCE.showConfirmDialogWithTitle(this,
                    getString(id > 0 ? R.string.delete_group_tip : R.string.delete_device_tip),
                    getString(R.string.delete_device_desc_about_state),
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.yes),
                    DeviceSessionManager.getInstance().getSelectedEqui() != null && DeviceSessionManager.getInstance().getSelectedEqui().isWifiConfig(),
                    () -> null,
                    () -> {
                        // Group deletion removes only the first row matching the id, then posts
                        // DELETE_DEVICE, clears the session group and closes the screen.
                        if (id > 0) {
                            List<EquipeGroupBean> equipeGroupBeans = DBManager
                                    .get()
                                    .getEquipeGroupBeanDao()
                                    .queryBuilder()
                                    .where(EquipeGroupBeanDao.Properties.Id.eq(id))
                                    .list();
                            if (!equipeGroupBeans.isEmpty()) {
                                EquipeGroupBean equipeGroup = equipeGroupBeans.get(0);
                                DBManager.get().getEquipeGroupBeanDao().delete(equipeGroup);
                            }

                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                            DeviceSessionManager.getInstance().setGroup(null);
                            ToastUtils.show(getString(R.string.delete_success));

                            finish();
                        } else {

                            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                            if (blueEqui != null) {
                                // An owned, configured Wi-Fi device is deleted from the cloud
                                // group first. Local cleanup runs only when the callback reports
                                // true, so a failed call leaves the device, its link and its
                                // scenes in place.
                                if (blueEqui.isWifiDevice() && blueEqui.isWifiConfig() && blueEqui.getBelongsToMe()) {
                                    showLoading("");
                                    WifiDeviceManager.getInstance().deleteWifiDeviceGroup(blueEqui.getCloudGroupId(), success -> {
                                        dismissLoading();
                                        if (Boolean.TRUE.equals(success)) {
                                            // The cleanup runs in this order: mark the MAC as
                                            // first-use, drop BLE, unsubscribe from the cloud
                                            // name, delete the record, notify listeners, then
                                            // clear the session selection.
                                            SharedPrefs.setFirstUseWifiDevice(blueEqui.getMac());
                                            BleManager.getInstance().disconnect(blueEqui.getMac());
                                            WifiDeviceManager.getInstance().unsubscribeDevice(blueEqui.getCloudName());
                                            DBManager.get().deleteDevice(blueEqui);
                                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                            DeviceSessionManager.getInstance().setSelectedEqui(null);


                                            // Scenes are matched by storing the device MAC in
                                            // their Remarks column, so every scene saved for this
                                            // MAC is removed.
                                            List<SceneColorBean> sceneBeanListAll = DBManager.get().getSceneColorBeanDao().queryBuilder().where(SceneColorBeanDao.Properties.Remarks.eq(blueEqui.getMac())).list();

                                            if (sceneBeanListAll != null) {
                                                DBManager.get().getSceneColorBeanDao().deleteInTx(sceneBeanListAll);
                                            }

                                            SharedPrefs.setEnterBulbUi(blueEqui.getMac(), false);

                                            ToastUtils.show(getString(R.string.delete_success));

                                            finish();
                                        } else {
                                            ToastUtils.show(R.string.delete_failed);
                                        }
                                    });
                                } else {
                                    // Local deletion skips the cloud. Any Wi-Fi device still gets
                                    // its first-use flag reset, and this path alone also posts
                                    // EVENT_WIFI_DEIVCE_SUCCESS.
                                    if (blueEqui.isWifiDevice()) {
                                        SharedPrefs.setFirstUseWifiDevice(blueEqui.getMac());
                                    }
                                    BleManager.getInstance().disconnect(blueEqui.getMac());
                                    DBManager.get().deleteDevice(blueEqui);
                                    EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                    DeviceSessionManager.getInstance().setSelectedEqui(null);

                                    EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));

                                    List<SceneColorBean> sceneBeanListAll = DBManager.get().getSceneColorBeanDao().queryBuilder().where(SceneColorBeanDao.Properties.Remarks.eq(blueEqui.getMac())).list();

                                    if (sceneBeanListAll != null) {
                                        DBManager.get().getSceneColorBeanDao().deleteInTx(sceneBeanListAll);
                                    }

                                    SharedPrefs.setEnterBulbUi(blueEqui.getMac(), false);

                                    ToastUtils.show(getString(R.string.delete_success));

                                    finish();
                                }
                            }
                        }
                        // Returns null to meet the Kotlin Function0 return type that the dialog
                        // helper expects.
                        return null;
                    }
            );
        });

        // Vacation mode needs the device to be Wi-Fi configured. Otherwise the network-error toast
        // appears. The extra tells the target screen it was opened from the bulb UI.
        ViewUtils.setPerViewClick(mBinding.rlVacationMode, v -> {
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (blueEqui != null) {
                if (blueEqui.isWifiConfig()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isQCBulbUIEnter", true);
                    RouterUtil.Companion.getInstance().routerActivity(this, "socket/VacationMode", bundle);
                } else {
                    ToastUtils.show(R.string.net_error_tip_1023);
                }
            }
        });

        // Sunrise/sunset has the same Wi-Fi-configured gate as vacation mode, but opens its screen
        // with no extras.
        ViewUtils.setPerViewClick(mBinding.rlSunriseSunset, v -> {
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (blueEqui != null) {
                if (blueEqui.isWifiConfig()) {
                    RouterUtil.Companion.getInstance().routerActivity(this, "socket/SunriseSunset");
                } else {
                    ToastUtils.show(R.string.net_error_tip_1023);
                }
            }
        });

        // The field is flipped and the checkbox is set from it, then the value is saved under the
        // selected device's MAC and logged to analytics.
        ViewUtils.setPerViewClick(mBinding.cbMajorModeOnOff, v -> {
            isEnterBulbUI = !isEnterBulbUI;
            mBinding.cbMajorModeOnOff.setChecked(isEnterBulbUI);
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            SharedPrefs.setEnterBulbUi(blueEqui.getMac(), isEnterBulbUI);

            FirebaseBulb.INSTANCE.bulbMajorModeOnOff(isEnterBulbUI);
        });

        ViewUtils.setPerViewClick(mBinding.rlMoreDevInfo, v -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "socket/moreInfo");
        });


        ViewUtils.setPerViewClick(mBinding.alexaGoogleView, v -> {
        });

        // If the stored Alexa state says linked, the user must confirm the unlink first. Otherwise
        // the tap starts linking.
        mBinding.alexaGoogleView.setAlexaClick(() -> {
            if (SharedPrefs.isAlexaState()) {

                DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.third_party_unbind_alexa_tips), getString(R.string.cancel), getString(R.string.unlink), () -> null, () -> {

                    showLoading();
                    AlexaAccountClient.getInstance().unbindSkill(new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            dismissLoading();
                            ToastUtils.show(R.string.unbound_sucess);

                            // The stored flag and the view are cleared only after the server
                            // confirms, so a failed unlink leaves both showing linked.
                            SharedPrefs.setAlexaState(false);

                            mBinding.alexaGoogleView.setAlexaBindState(false);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            dismissLoading();
                            ToastUtils.show(RequestHandler.getNetErrorMessage(QCDeviceInfoActivity.this, e));
                        }
                    });

                    return null;
                });
            } else {
                bindAlexa();
            }

            return null;
        });

        mBinding.alexaGoogleView.setGoogleClick(() -> {
            // Mirrors the Alexa handler. When Google is not linked, there is no in-app binding and
            // the Google Home app is opened instead.
            if (SharedPrefs.isGoogleState()) {

                DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.third_party_unbind_google_tips), () -> null, () -> {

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
                            ToastUtils.show(RequestHandler.getNetErrorMessage(QCDeviceInfoActivity.this, e));
                        }
                    });

                    return null;
                });
            } else {
                AppUtils.INSTANCE.openGoogleHome();
            }
            return null;
        });
    }

    /**
     * Hands AlexaAppUtil two callbacks, one that shows the loading indicator and one that hides
     * it, so the helper controls when loading is visible.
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
     * Queries the server with mFirmwareVersion. On success it saves the result and goes on to
     * toOTAUpdate. On failure it shows a toast and logs the network error. If no device is
     * selected, nothing runs and the loading indicator shown by the caller is not dismissed here.
     */
    private void checkOtaUpdate() {
        BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
        if (blueEqui != null) {
            OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>() {
                @Override
                public void onSuccess(CheckOtaUpdateBean result) {
                    QCDeviceInfoActivity.this.dismissLoading();
                    QCDeviceInfoActivity.this.mCheckOtaUpdateBean = result;
                    QCDeviceInfoActivity.this.toOTAUpdate(blueEqui);
                }

                @Override
                public void onFailed(Exception failed) {
                    QCDeviceInfoActivity.this.dismissLoading();
                    ToastUtils.show(R.string.get_firmware_info_failed);
                    LogUtil.loge(RequestHandler.getNetErrorMessage(QCDeviceInfoActivity.this, failed));
                }
            });
        }
    }

    /**
     * Called on every resume. A status above 0 counts as linked and is saved to SharedPrefs and
     * the view. On failure the view keeps the values initView read from SharedPrefs.
     */
    private void getThirdPartyBindState() {
        AlexaAccountClient.getInstance().queryBindState(new ResultCallback<ThirdPartyBindStateBean>() {
            @Override
            public void onSuccess(ThirdPartyBindStateBean result) {

                SharedPrefs.setAlexaState(result.getAlexaBingStatus() > 0);
                SharedPrefs.setGoogleState(result.getGoogleBingStatus() > 0);

                mBinding.alexaGoogleView.setAlexaBindState(result.getAlexaBingStatus() > 0);
                mBinding.alexaGoogleView.setGoogleBindState(result.getGoogleBingStatus() > 0);
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * Reads the launch extras, then fits the screen to the selected device. With no device
     * selected, the firmware, more-info, bulb and assistant rows are hidden.
     */
    private void initView() {
        mFirmwareVersion = getIntent().getStringExtra("firmwareVer");
        mCheckOtaUpdateBean = (CheckOtaUpdateBean) getIntent().getSerializableExtra("checkOtaUpdateBean");
        equipMac = getIntent().getStringExtra("equipMac");
        equipName = getIntent().getStringExtra("equipName");
        boolean isNEWUIEnter = getIntent().getBooleanExtra("isNewBulbUIEnter", false);

        id = getIntent().getLongExtra("id", 0);

        int mEntryType = SharedPrefs.getTempItem();

        // Entry type 2 switches the name label and the delete button text to their group versions.
        mBinding.tvName.setText(mEntryType == 2 ? R.string.device_group_name : R.string.device_name);
        mBinding.tvDelete.setText(mEntryType == 2 ? R.string.delete_group : R.string.delete_device);

        mBinding.name.setText(equipName);

        BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();

        if (blueEqui != null) {
            if (blueEqui.getFilter() != null) {
                // The main-mode flag is read per MAC, and only when the device has a filter.
                // Otherwise the field keeps its default of false.
                isEnterBulbUI = SharedPrefs.getEnterBulbUi(blueEqui.getMac());

                // Only device type 18 shows the bulb section.
                if (blueEqui.getFilter().getDeviceType() == 18) {
                    mBinding.clBulbNewUI.setVisibility(View.VISIBLE);
                    // When the screen is opened from the new bulb UI, the vacation and sunrise
                    // rows and their cover are hidden. Otherwise they are shown only if the global
                    // light reports holiday-mode support.
                    if (isNEWUIEnter) {
                        mBinding.rlVacationMode.setVisibility(View.GONE);
                        mBinding.vCover.setVisibility(View.GONE);
                        mBinding.rlSunriseSunset.setVisibility(View.GONE);
                    } else {
                        if (GlobalLight.Companion.getInstance().isSupportHolidayMode()) {
                            mBinding.rlVacationMode.setVisibility(View.VISIBLE);
                            mBinding.vCover.setVisibility(View.VISIBLE);
                            mBinding.rlSunriseSunset.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.rlVacationMode.setVisibility(View.GONE);
                            mBinding.vCover.setVisibility(View.GONE);
                            mBinding.rlSunriseSunset.setVisibility(View.GONE);
                        }
                    }
                    refreshBulbNewUIView();
                } else {
                    mBinding.clBulbNewUI.setVisibility(View.GONE);
                }
                mBinding.cbMajorModeOnOff.setChecked(isEnterBulbUI);
            }
            // A version stored for this MAC takes priority over the intent extra. The OTA check
            // runs only when that stored version is present. A Wi-Fi device also needs a BLE
            // connection and must be online and configured, while other devices are checked
            // without conditions.
            String fmVer = SharedPrefs.getFirmwareVersion(blueEqui.getMac());
            if (!TextUtils.isEmpty(fmVer)) {
                mBinding.tvFirmwareVersion.setText(fmVer);
                mFirmwareVersion = fmVer;

                if (blueEqui.isWifiDevice()) {
                    if (BleManager.getInstance().isConnected(blueEqui.getMac()) && blueEqui.isWifiOnline() && blueEqui.isWifiConfig()) {
                        OtaManager.getInstance().checkDeviceOta(blueEqui, mFirmwareVersion);
                    }
                } else {
                    OtaManager.getInstance().checkDeviceOta(blueEqui, mFirmwareVersion);
                }
            }

            // A group (id above 0) hides the firmware row and the assistant view. The Wi-Fi branch
            // below runs later, so a Wi-Fi device shows the assistant view again even when id is
            // above 0.
            if (id > 0) {
                mBinding.rlFirmwareVersion.setVisibility(View.GONE);
                mBinding.alexaGoogleView.setVisibility(View.GONE);
            } else {
                mBinding.rlFirmwareVersion.setVisibility(View.VISIBLE);
            }


            if (blueEqui.isWifiDevice()) {
                mBinding.alexaGoogleView.setVisibility(View.VISIBLE);

                mBinding.rlWifiSetting.setVisibility(View.VISIBLE);

                // The cloud name is requested only over a live BLE link. The command byte is
                // chosen the same way as in the certificate-state handler.
                if (BleManager.getInstance().isConnected(blueEqui.getMac())) {
                    if (blueEqui.getFilter() != null && blueEqui.getFilter().isSupportConfigNet2_0()) {
                        AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) -118);
                    } else {
                        AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte) 9);
                    }
                }

                refreshWifiState();


            } else {
                mBinding.rlWifiSetting.setVisibility(View.GONE);
                mBinding.alexaGoogleView.setVisibility(View.GONE);
            }

            // Starts the assistant view from the stored link states. getThirdPartyBindState
            // replaces them with server values on resume.
            mBinding.alexaGoogleView.setAlexaBindState(SharedPrefs.isAlexaState());
            mBinding.alexaGoogleView.setGoogleBindState(SharedPrefs.isGoogleState());

        } else {
            mBinding.rlFirmwareVersion.setVisibility(View.GONE);
            mBinding.rlMoreDevInfo.setVisibility(View.GONE);
            mBinding.clBulbNewUI.setVisibility(View.GONE);
            mBinding.alexaGoogleView.setVisibility(View.GONE);
        }


        // The function-settings header is hidden when neither the Wi-Fi row nor the bulb section
        // is visible. For example, a non-Wi-Fi device of a type other than 18 loses both, so the
        // header goes too.
        if (mBinding.rlWifiSetting.getVisibility() != View.VISIBLE && mBinding.clBulbNewUI.getVisibility() != View.VISIBLE)
            mBinding.tvFunctionSet.setVisibility(View.GONE);
    }

    /**
     * Reads the shared global light state with no device check. Vacation mode swaps the icon and
     * shows the hint line, while sunrise/sunset only swaps its icon.
     */
    private void refreshBulbNewUIView() {

        Light light = GlobalLight.Companion.getInstance().getLight();

        if (light.getVacationModeOn()) {
            mBinding.ivVacationMode.setImageResource(R.drawable.ic_vacation_on);
            mBinding.tvVacationModeHint.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivVacationMode.setImageResource(R.drawable.ic_vacation);
            mBinding.tvVacationModeHint.setVisibility(View.GONE);
        }

        if (light.getSunriseSunsetOn()) {
            mBinding.ivSunriseSunset.setImageResource(R.drawable.ic_sunrisesunset_on);
        } else {
            mBinding.ivSunriseSunset.setImageResource(R.drawable.ic_sunrisesunset);
        }
    }

    /**
     * Picks one of three labels. Not connected covers both no selected device and a device that is
     * not Wi-Fi configured. A configured device shows online or offline from its cached flag.
     */
    private void refreshWifiState() {
        BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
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

    /**
     * Shows a single-button notice whose close callback does nothing.
     */
    private void showKnowDialog(String content) {
        DialogUtils.INSTANCE.showKnowDialog(this, content, getString(R.string.got_it), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    /**
     * If the device filter supports the newer OTA, the OTA screen opens with no link check.
     * Otherwise it needs either a BLE connection or a configured, online Wi-Fi device, and failing
     * both shows the connection tip. Either way, the bundle may carry a null OTA bean when no
     * new-version message has arrived.
     */
    private void toOTAUpdate(BlueEqui blueEqui) {

        if (blueEqui.getFilter() != null && blueEqui.getFilter().isSupportSecondOta2_0()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("otaBean", mOtaBean);
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
            bundle.putString("firmwareVer", mFirmwareVersion);
            RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
        } else {
            if (BleManager.getInstance().isConnected(blueEqui.getMac()) || (blueEqui.isWifiDevice() && blueEqui.isWifiConfig() && blueEqui.isWifiOnline())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("otaBean", mOtaBean);
                bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean);
                bundle.putString("firmwareVer", mFirmwareVersion);
                RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
            } else {
                DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.connect_fail_tip));
            }
        }
    }

    /**
     * The badge is shown when an OTA bean is cached. For a Wi-Fi device it also needs BLE
     * connected, online and configured, and if those fail the badge is left as it is rather than
     * hidden. A null bean always hides it.
     */
    private void updatedNewVerTip() {
        if (mOtaBean != null) {
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (blueEqui != null) {
                if (blueEqui.isWifiDevice()) {
                    if (BleManager.getInstance().isConnected(blueEqui.getMac()) && blueEqui.isWifiOnline() && blueEqui.isWifiConfig()) {
                        mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBinding.ivNewVerTip.setVisibility(View.GONE);
        }
    }


    /**
     * Analytics records the screen by class name. initView must run before addListener, because
     * the handlers read the id, name and firmware fields that initView fills.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());

        initView();
        addListener();
    }

    /**
     * Refreshes the assistant link states each time the screen returns to the foreground, for
     * example after the user comes back from the linking flow.
     */
    @Override
    public void onResume() {
        super.onResume();

        getThirdPartyBindState();
    }
}
