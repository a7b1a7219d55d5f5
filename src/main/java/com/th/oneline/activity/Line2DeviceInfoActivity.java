/*
 * Shows and manages one Line2 device, or a device group, picked before this screen opens. initView
 * reads the intent extras and fills the rows from the device selected in DeviceSessionManager and
 * from values cached in SharedPrefs. addListener wires the rename, firmware update, Wi-Fi setup,
 * delete, CW switch and third-party linking actions. Results come back two ways: cloud and OTA
 * calls report through ResultCallback instances, while the two onEvent overloads react to EventBus
 * messages for renames, firmware offers and Wi-Fi online or offline changes. mOtaBean and
 * mFirmwareVersion are shared between these paths, and a positive id switches the delete flow to
 * group rows.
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
import com.th.common.protocol.line2.model.Line2Light;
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
import com.th.oneline.command.Line2CommandUtil;
import com.th.oneline.databinding.ActivityP02bDeviceInfoBinding;
import com.th.oneline.dialog.CWSwitchTipsDialog;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.greendao.query.QueryBuilder;

@RouterAnno(
    hostAndPath = "oneline/line2_deviceInfo"
)
public class Line2DeviceInfoActivity extends BaseBindingActivity<ActivityP02bDeviceInfoBinding> {
   /**
    * MAC passed by the caller. It is only tested for emptiness in the rename event, where an empty
    * value sends the new name to the group table instead of the selected device.
    */
   private String equipMac;
   private String equipName;
   /**
    * Latest firmware offer, set by NEW_FIRMWARE_VERSION and cleared by FIRMWARE_NO_NEW_VERSION.
    * While it is null, updatedNewVerTip hides the new-version badge. toOTAUpdate forwards it to
    * the OTA screen as it is, null included.
    */
   private OTAApi.OTABean mOtaBean;
   /**
    * Result of the last queryOtaUpdate call. It is stored just before toOTAUpdate reads it, so it
    * is only current inside that success callback.
    */
   private CheckOtaUpdateBean mCheckOtaUpdateBean;
   /**
    * Overwritten in initView only when SharedPrefs holds a version for the selected MAC. Otherwise
    * queryOtaUpdate receives the initial value.
    */
   private String mFirmwareVersion = "";
   /**
    * Group row id from the intent, defaulting to 0. Above 0, the delete action removes an
    * EquipeGroupBean row, the confirm text names a group, and the firmware row is hidden.
    */
   private long id;

   @Override
   public int titleResId() {
      // A temp item of 2 gives the group-management title; any other value gives the
      // device-management title.
      return SharedPrefs.getTempItem() == 2 ? R.string.group_manage : R.string.device_manage;
   }

   @Override
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      FirebaseUtils.INSTANCE.trackActivity(this.getLocalClassName());
      this.initView();
      this.addListener();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Re-queried on every resume, not just once, so the Alexa and Google indicators match the
      // server after the user returns from another app.
      this.getThirdPartyBindState();
   }

   private void initView() {
      this.equipMac = this.getIntent().getStringExtra("equipMac");
      this.equipName = this.getIntent().getStringExtra("equipName");
      this.id = this.getIntent().getLongExtra("id", 0L);
      int type = SharedPrefs.getTempItem();
      this.mBinding.tvDeviceNameLabel.setText(type == 2 ? R.string.device_group_name : R.string.device_name);
      this.mBinding.tvDeleteDevice.setText(type == 2 ? R.string.delete_group : R.string.delete_device);
      this.mBinding.tvDeviceName.setText(this.equipName);
      // Every device-specific row depends on a session selection. With none, the else branch hides
      // the firmware, hidden, more-info and third-party rows.
      BlueEqui selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui();
      if (selectedEqui != null) {
         // Firmware versions are cached per MAC. Without a cached version no OTA check is started
         // and mFirmwareVersion keeps its initial value.
         String firmwareVersion = SharedPrefs.getFirmwareVersion(selectedEqui.getMac());
         if (!TextUtils.isEmpty(firmwareVersion)) {
            this.mBinding.tvFirmwareVersion.setText(firmwareVersion);
            this.mFirmwareVersion = firmwareVersion;
            // Wi-Fi devices are checked only while BLE is connected and Wi-Fi is both online and
            // configured. BLE-only devices are checked whenever a version is known.
            if (selectedEqui.isWifiDevice()) {
               if (BleManager.getInstance().isConnected(selectedEqui.getMac()) && selectedEqui.isWifiOnline() && selectedEqui.isWifiConfig()) {
                  OtaManager.getInstance().checkDeviceOta(selectedEqui, this.mFirmwareVersion);
               }
            } else {
               OtaManager.getInstance().checkDeviceOta(selectedEqui, this.mFirmwareVersion);
            }
         }

         // For a group the third-party row is hidden here, but the Wi-Fi branch below runs
         // afterwards, so its setting for thirdPartyBindView is the one that stands.
         if (this.id > 0L) {
            this.mBinding.layoutFirmwareUpdate.setVisibility(View.GONE);
            this.mBinding.thirdPartyBindView.setVisibility(View.GONE);
         } else {
            this.mBinding.layoutFirmwareUpdate.setVisibility(View.VISIBLE);
         }

         if (selectedEqui.isWifiDevice()) {
            this.mBinding.thirdPartyBindView.setVisibility(View.VISIBLE);
            this.mBinding.layoutWifiSetting.setVisibility(View.VISIBLE);
            // The cloud name is requested only over an active BLE link. The command byte is chosen
            // by whether the device filter supports config-net 2.0, the same choice made in the
            // certificate event.
            if (BleManager.getInstance().isConnected(selectedEqui.getMac())) {
               if (selectedEqui.getFilter().isSupportConfigNet2_0()) {
                  AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte)-118);
               } else {
                  AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte)9);
               }
            }

            this.refreshWifiState();
         } else {
            this.mBinding.layoutWifiSetting.setVisibility(View.GONE);
            this.mBinding.thirdPartyBindView.setVisibility(View.GONE);
         }

         this.mBinding.hiddenItem.setVisibility(View.VISIBLE);
         // The CW switch mirrors the shared Line2Light state. The bind indicators start from
         // cached prefs until getThirdPartyBindState answers.
         this.mBinding.cwSwitch.setChecked(Line2Light.Companion.getInstance().getCwSwitch());
         this.mBinding.thirdPartyBindView.setAlexaBindState(SharedPrefs.isAlexaState());
         this.mBinding.thirdPartyBindView.setGoogleBindState(SharedPrefs.isGoogleState());
      } else {
         this.mBinding.layoutFirmwareUpdate.setVisibility(View.GONE);
         this.mBinding.hiddenItem.setVisibility(View.GONE);
         this.mBinding.layoutMoreInfo.setVisibility(View.GONE);
         this.mBinding.thirdPartyBindView.setVisibility(View.GONE);
      }

   }

   /**
    * Gives three states. A missing device or one not configured for Wi-Fi shows not connected,
    * ignoring the online flag. A configured device shows online or offline from isWifiOnline.
    */
   private void refreshWifiState() {
      BlueEqui selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui();
      if (selectedEqui != null && selectedEqui.isWifiConfig()) {
         if (selectedEqui.isWifiOnline()) {
            this.mBinding.tvWifiState.setText(R.string.wifi_online);
         } else {
            this.mBinding.tvWifiState.setText(R.string.wifi_offline);
         }
      } else {
         this.mBinding.tvWifiState.setText(R.string.wifi_not_connected);
      }

   }

   private void addListener() {
      // Only opens the dialog with the current name. The new name is stored in the
      // equipmentdeitname case of onEvent.
      ViewUtils.setPerViewClick(this.mBinding.layoutEditName, (view) -> {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         EditNameDialog dialog = new EditNameDialog();
         Bundle bundle = new Bundle();
         bundle.putString("equipName", this.equipName);
         bundle.putInt("nametype", -5);
         dialog.setArguments(bundle);
         dialog.show(fragmentManager, "mEditNametDialog");
      });
      // Loading is shown before checkOtaUpdate, and both of its callbacks dismiss it. With no
      // selected device the tap only records the analytics event.
      ViewUtils.setPerViewClick(this.mBinding.layoutFirmwareUpdate, (view) -> {
         FirebaseUtils.INSTANCE.getQC().qcManageVersion();
         BlueEqui selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui();
         if (selectedEqui != null) {
            this.showLoading();
            this.checkOtaUpdate();
         }

      });
      ViewUtils.setPerViewClick(this.mBinding.layoutWifiSetting, (view) -> {
         // Wi-Fi setup needs a live BLE link to the selected device; without one the user just
         // gets a toast.
         if (BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
            FirebaseUtils.INSTANCE.getQC().qcManageWiFiSet();
            RouterUtil.Companion.getInstance().routerActivity(this, "app/wifiConfig");
         } else {
            ToastUtils.show(R.string.ble_not_connect_tip);
         }

      });
      ViewUtils.setPerViewClick(this.mBinding.layoutDeleteDevice, (view) -> {
         // The confirm text depends on id. The boolean argument is true only when a selected
         // device exists and is configured for Wi-Fi. The cancel callback does nothing.
         DialogUtils.INSTANCE.showConfirmDialogWithTitle(this, this.id > 0L ? this.getString(R.string.delete_group_tip) : this.getString(R.string.delete_device_tip), this.getString(R.string.delete_device_desc_about_state), ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.yes), DeviceSessionManager.getInstance().getSelectedEqui() != null && DeviceSessionManager.getInstance().getSelectedEqui().isWifiConfig(), () -> {
            return null;
         }, () -> {
            // Group delete removes the first row matching id. If no row matches, it still posts
            // DELETE_DEVICE, clears the session group and closes.
            if (this.id > 0L) {
               List<EquipeGroupBean> list = DBManager.get().getEquipeGroupBeanDao().queryBuilder().where(EquipeGroupBeanDao.Properties.Id.eq(this.id)).list();
               if (!list.isEmpty()) {
                  EquipeGroupBean bean = list.get(0);
                  DBManager.get().getEquipeGroupBeanDao().delete(bean);
               }

               EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
               DeviceSessionManager.getInstance().setGroup((EquipeGroupBean)null);
               ToastUtils.show(this.getString(R.string.delete_success));
               this.finish();
            } else {
               BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
               if (equi != null) {
                  // An owned, configured Wi-Fi device is first removed from its cloud group. Local
                  // cleanup runs only when that call reports TRUE, so a failed or null result
                  // leaves the device stored and the screen open.
                  if (equi.isWifiDevice() && equi.isWifiConfig() && equi.getBelongsToMe()) {
                     this.showLoading("");
                     WifiDeviceManager.getInstance().deleteWifiDeviceGroup(equi.getCloudGroupId(), (success) -> {
                        this.dismissLoading();
                        if (Boolean.TRUE.equals(success)) {
                           // Local teardown order: mark first use, drop BLE, unsubscribe the cloud
                           // name, delete the DB row, broadcast DELETE_DEVICE, then clear the
                           // session selection.
                           SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                           BleManager.getInstance().disconnect(equi.getMac());
                           WifiDeviceManager.getInstance().unsubscribeDevice(equi.getCloudName());
                           DBManager.get().deleteDevice(equi);
                           EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                           DeviceSessionManager.getInstance().setSelectedEqui((BlueEqui)null);
                           ToastUtils.show(this.getString(R.string.delete_success));
                           this.finish();
                        } else {
                           ToastUtils.show(R.string.delete_failed);
                        }

                     });
                  } else {
                     // Local-only path for BLE devices, unconfigured Wi-Fi devices and devices the
                     // user does not own. No cloud call is made. It also posts
                     // EVENT_WIFI_DEIVCE_SUCCESS, which the cloud path does not.
                     if (equi.isWifiDevice()) {
                        SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                     }

                     BleManager.getInstance().disconnect(equi.getMac());
                     DBManager.get().deleteDevice(equi);
                     EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                     DeviceSessionManager.getInstance().setSelectedEqui((BlueEqui)null);
                     EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));
                     ToastUtils.show(this.getString(R.string.delete_success));
                     this.finish();
                  }
               }
            }

            return null;
         });
      });
      ViewUtils.setPerViewClick(this.mBinding.cwSwitch, (view) -> {
         // The tap itself sends nothing. The command goes out only when the tips dialog invokes
         // its callback.
         CWSwitchTipsDialog dialog = new CWSwitchTipsDialog();
         dialog.setCallback(() -> {
            // Sends the inverse of the state held by Line2Light (the tap has already toggled the
            // box), then sets the switch from that state rather than toggling it locally.
            Line2CommandUtil.INSTANCE.sendCWSwitch(!Line2Light.Companion.getInstance().getCwSwitch());
            this.mBinding.cwSwitch.setChecked(Line2Light.Companion.getInstance().getCwSwitch());
            return null;
         });
         dialog.show(this.getSupportFragmentManager(), "");
      });
      ViewUtils.setPerViewClick(this.mBinding.layoutMoreInfo, (view) -> {
         RouterUtil.Companion.getInstance().routerActivity(this, "socket/moreInfo");
      });
      // When linked, a confirm dialog leads to unbindSkill. Success clears the cached flag and the
      // indicator; failure shows the network error and keeps both. When not linked, the Alexa
      // binding flow starts.
      this.mBinding.thirdPartyBindView.setAlexaClick(() -> {
         if (SharedPrefs.isAlexaState()) {
            DialogUtils.INSTANCE.showConfirmDialog(this, this.getString(R.string.third_party_unbind_alexa_tips), this.getString(R.string.cancel), this.getString(R.string.unlink), () -> {
               return null;
            }, () -> {
               this.showLoading();
               AlexaAccountClient.getInstance().unbindSkill(new ResultCallback<String>() {
                  public void onSuccess(String result) {
                     Line2DeviceInfoActivity.this.dismissLoading();
                     ToastUtils.show(R.string.unbound_sucess);
                     SharedPrefs.setAlexaState(false);
                     Line2DeviceInfoActivity.this.mBinding.thirdPartyBindView.setAlexaBindState(false);
                  }

                  public void onFailed(Exception e) {
                     Line2DeviceInfoActivity.this.dismissLoading();
                     ToastUtils.show(RequestHandler.getNetErrorMessage(Line2DeviceInfoActivity.this, e));
                  }
               });
               return null;
            });
         } else {
            this.bindAlexa();
         }

         return null;
      });
      // Unlinking mirrors the Alexa path through unbindGoogle. Linking is not done in-app: the
      // Google Home app is opened, and the new state is read back in onResume.
      this.mBinding.thirdPartyBindView.setGoogleClick(() -> {
         if (SharedPrefs.isGoogleState()) {
            DialogUtils.INSTANCE.showConfirmDialog(this, this.getString(R.string.third_party_unbind_google_tips), () -> {
               return null;
            }, () -> {
               this.showLoading();
               AlexaAccountClient.getInstance().unbindGoogle(new ResultCallback<String>() {
                  public void onSuccess(String result) {
                     Line2DeviceInfoActivity.this.dismissLoading();
                     ToastUtils.show(R.string.unbound_sucess);
                     SharedPrefs.setGoogleState(false);
                     Line2DeviceInfoActivity.this.mBinding.thirdPartyBindView.setGoogleBindState(false);
                  }

                  public void onFailed(Exception e) {
                     Line2DeviceInfoActivity.this.dismissLoading();
                     ToastUtils.show(RequestHandler.getNetErrorMessage(Line2DeviceInfoActivity.this, e));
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
    * The two callbacks show and dismiss the loading indicator around the binding flow run by
    * AlexaAppUtil.
    */
   private void bindAlexa() {
      AlexaAppUtil.INSTANCE.bindAlexa(this, () -> {
         this.showLoading();
         return null;
      }, () -> {
         this.dismissLoading();
         return null;
      });
   }

   @Override
   public void onEvent(@NonNull BlueMessage message) {
      // The base handler runs first. This switch then adds screen-specific reactions by message
      // type; unknown types fall through without effect.
      super.onEvent(message);
      String type = message.getType();
      switch(type) {
      case "EVENT_ALEXA_BIND_SUCCESS":
         ToastUtils.show(R.string.bind_success);
         break;
      // A reconnect or a Wi-Fi online event refreshes the label and re-checks the badge, since
      // Wi-Fi devices only show it while connected and online.
      case "reconnectionScu":
      case "MSG_EVENT_WIFI_ONLINE":
         this.refreshWifiState();
         this.updatedNewVerTip();
         break;
      case "MSG_EVENT_NEED_FINISH":
      case "MSG_OTA_COMPLETE":
         this.finish();
         break;
      case "EVENT_WIFI_BIND_USER":
         this.refreshWifiState();
         break;
      case "MSG_REFRESH_WIFI_STATE":
         // The value is cast to Boolean and unboxed directly to pick the online or offline label.
         if ((Boolean)message.getValue()) {
            this.mBinding.tvWifiState.setText(R.string.wifi_online);
         } else {
            this.mBinding.tvWifiState.setText(R.string.wifi_offline);
         }
         break;
      // Losing the connection hides the badge without clearing mOtaBean, so a later online event
      // can show it again.
      case "reconnection":
      case "MSG_EVENT_WIFI_OFFLINE":
         this.mBinding.newVersionTip.setVisibility(View.GONE);
         this.refreshWifiState();
         break;
      case "equipmentdeitname":
         this.equipName = message.getName();
         // Group path: every row matching id gets the new name and is written back one at a time.
         // The label is set before the writes.
         if (TextUtils.isEmpty(this.equipMac)) {
            QueryBuilder<EquipeGroupBean> builder = DBManager.get().getEquipeGroupBeanDao().queryBuilder();
            builder.where(EquipeGroupBeanDao.Properties.Id.eq(this.id));
            this.mBinding.tvDeviceName.setText(message.getName());
            Iterator<EquipeGroupBean> iterator = builder.list().iterator();

            while(iterator.hasNext()) {
               EquipeGroupBean bean = iterator.next();
               bean.setName(message.getName());
               DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(new EquipeGroupBean[]{bean});
            }
         } else {
            final BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if (equi != null) {
               // An owned, configured Wi-Fi device is renamed in the cloud first. The device
               // object, label and DB row change only on success. The label reads equipName,
               // already set to the new name above.
               if (equi.isWifiDevice() && equi.isWifiConfig() && equi.getBelongsToMe()) {
                  this.showLoading("");
                  WifiDeviceManager.getInstance().updateWifiDeviceName(equi.getCloudName(), equi.getRealName(), message.getName(), new ResultCallback<Boolean>() {
                     public void onSuccess(Boolean success) {
                        Line2DeviceInfoActivity.this.dismissLoading();
                        equi.setName(message.getName());
                        Line2DeviceInfoActivity.this.mBinding.tvDeviceName.setText(Line2DeviceInfoActivity.this.equipName);
                        DBManager.get().updateDevice(equi);
                        ToastUtils.show(Line2DeviceInfoActivity.this.getString(R.string.modified_successfully));
                     }

                     public void onFailed(Exception e) {
                        Line2DeviceInfoActivity.this.dismissLoading();
                        ToastUtils.show(RequestHandler.getNetErrorMessage(Line2DeviceInfoActivity.this, e));
                     }
                  });
               } else {
                  // Every other device is renamed locally at once, with no network call.
                  equi.setName(message.getName());
                  this.mBinding.tvDeviceName.setText(message.getName());
                  DBManager.get().updateDevice(equi);
                  ToastUtils.show(this.getString(R.string.modified_successfully));
               }
            }
         }
         break;
      case "NEW_FIRMWARE_VERSION":
         // The event value is cast to the OTA offer type and kept for toOTAUpdate, and the badge
         // is re-evaluated.
         this.mOtaBean = (OTAApi.OTABean)message.getValue();
         this.updatedNewVerTip();
         break;
      case "FIRMWARE_NO_NEW_VERSION":
         this.mOtaBean = null;
         this.mBinding.newVersionTip.setVisibility(View.GONE);
         break;
      case "MSG_WIFI_IP":
         String ip = (String)message.getValue();
         (new PingDialog()).show(this.getSupportFragmentManager(), ip);
      }

   }

   /**
    * Shows the badge only when an offer is known and a device is selected. For Wi-Fi devices this
    * needs BLE connected, Wi-Fi online and Wi-Fi configured, the same gate as the check in
    * initView. When a Wi-Fi device fails that gate, the badge is left as it is. With no offer it
    * is hidden.
    */
   private void updatedNewVerTip() {
      if (this.mOtaBean != null) {
         BlueEqui selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui();
         if (selectedEqui != null) {
            if (selectedEqui.isWifiDevice()) {
               if (BleManager.getInstance().isConnected(selectedEqui.getMac()) && selectedEqui.isWifiOnline() && selectedEqui.isWifiConfig()) {
                  this.mBinding.newVersionTip.setVisibility(View.VISIBLE);
               }
            } else {
               this.mBinding.newVersionTip.setVisibility(View.VISIBLE);
            }
         }
      } else {
         this.mBinding.newVersionTip.setVisibility(View.GONE);
      }

   }

   /**
    * Captures the selected device when called and queries with mFirmwareVersion. Success stores
    * the result and goes on to toOTAUpdate with that same device. Failure toasts and logs the
    * network error.
    */
   private void checkOtaUpdate() {
      BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
      if (equi != null) {
         OtaManager.getInstance().queryOtaUpdate(this.mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>() {
            public void onSuccess(CheckOtaUpdateBean bean) {
               Line2DeviceInfoActivity.this.dismissLoading();
               Line2DeviceInfoActivity.this.mCheckOtaUpdateBean = bean;
               Line2DeviceInfoActivity.this.toOTAUpdate(equi);
            }

            public void onFailed(Exception e) {
               Line2DeviceInfoActivity.this.dismissLoading();
               ToastUtils.show(R.string.get_firmware_info_failed);
               LogUtil.loge(RequestHandler.getNetErrorMessage(Line2DeviceInfoActivity.this, e));
            }
         });
      }

   }

   /**
    * Devices supporting second OTA 2.0 open the OTA screen whatever their connection. Others need
    * a BLE link or a Wi-Fi device that is configured and online. Example: a BLE-only device that
    * is not connected satisfies both negations and gets the connect-fail dialog. A Wi-Fi device
    * with BLE down but configured and online fails the second clause and opens the OTA screen.
    */
   private void toOTAUpdate(BlueEqui equi) {
      if (equi.getFilter().isSupportSecondOta2_0()) {
         Bundle bundle = new Bundle();
         bundle.putSerializable("otaBean", this.mOtaBean);
         bundle.putSerializable("checkOtaUpdateBean", this.mCheckOtaUpdateBean);
         bundle.putString("firmwareVer", this.mFirmwareVersion);
         RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
      } else if (!BleManager.getInstance().isConnected(equi.getMac()) && (!equi.isWifiDevice() || !equi.isWifiConfig() || !equi.isWifiOnline())) {
         DialogUtils.INSTANCE.showKnowDialog(this, this.getString(R.string.connect_fail_tip));
      } else {
         Bundle bundle = new Bundle();
         bundle.putSerializable("otaBean", this.mOtaBean);
         bundle.putSerializable("checkOtaUpdateBean", this.mCheckOtaUpdateBean);
         bundle.putString("firmwareVer", this.mFirmwareVersion);
         RouterUtil.Companion.getInstance().routerActivity(this, "app/ota", bundle);
      }

   }

   @Override
   public void onEvent(EventBusMessage message) {
      // Only a true certificate state acts. It re-reads the cloud name with the same command
      // choice as initView, but without the BLE connection check.
      super.onEvent(message);
      String msg = message.getMessage();
      switch(msg) {
      case "EVENT_WIFI_CERTIFICATE_STATE":
         if ((Boolean)message.getValue()) {
            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if (equi != null) {
               if (equi.getFilter().isSupportConfigNet2_0()) {
                  AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte)-118);
               } else {
                  AppCommandUtils.INSTANCE.readWifiDeviceCloudName((byte)9);
               }
            }
         }
         break;
      case "EVENT_WIFI_READ_CLOUD_NAME":
      }

   }

   private void getThirdPartyBindState() {
      // Any status above 0 counts as bound, for both Alexa and Google. Each flag is cached in
      // SharedPrefs and shown in the bind view. Failures are ignored, so the cached state from
      // initView stays on screen.
      AlexaAccountClient.getInstance().queryBindState(new ResultCallback<ThirdPartyBindStateBean>() {
         public void onSuccess(ThirdPartyBindStateBean bean) {
            double alexaBindStatus = bean.getAlexaBingStatus();
            SharedPrefs.setAlexaState(alexaBindStatus > 0.0D);
            SharedPrefs.setGoogleState(bean.getGoogleBingStatus() > 0.0D);
            Line2DeviceInfoActivity.this.mBinding.thirdPartyBindView.setAlexaBindState(bean.getAlexaBingStatus() > 0.0D);
            Line2DeviceInfoActivity.this.mBinding.thirdPartyBindView.setGoogleBindState(bean.getGoogleBingStatus() > 0.0D);
         }

         public void onFailed(Exception e) {
         }
      });
   }

   private void showKnowDialog(String text) {
      // Shows a single-button dialog with the got-it label; its callback does nothing.
      DialogUtils.INSTANCE.showKnowDialog(this, text, this.getString(R.string.got_it), new Function0<Unit>() {
         public Unit invoke() {
            return null;
         }
      });
   }

   @Override
   public ActivityP02bDeviceInfoBinding initViewBinding() {
      // Builds the view binding for this screen's layout from the activity's layout inflater.
      return ActivityP02bDeviceInfoBinding.inflate(this.getLayoutInflater());
   }
}
