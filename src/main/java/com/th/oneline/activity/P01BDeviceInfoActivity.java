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
import com.th.common.dialog.EditNameDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.request.OTAApi;
import com.th.common.request.OtaManager;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.storage.EquipeGroupBeanDao;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.oneline.R;
import com.th.oneline.databinding.ActivityP01bDeviceInfoBinding;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@RouterAnno(
        hostAndPath = "oneline/p01b_deviceInfo"
)
public class P01BDeviceInfoActivity extends BaseBindingActivity<ActivityP01bDeviceInfoBinding> {

    /**
     * Group row id from the "id" extra, 0 when the extra is absent. Any value above 0 selects
     * group handling for deletion and hides the firmware row.
     */
    private long id;
    /**
     * When this is empty, a rename in onEvent is applied to group rows with this id instead of to
     * the selected device.
     */
    private String equipMac;
    private String equipName;
    /**
     * Version sent with OTA queries. initView replaces the intent value with the version stored
     * for the selected device's MAC when that one is non-empty.
     */
    private String mFirmwareVersion = "";
    private CheckOtaUpdateBean mCheckOtaUpdateBean;
    /**
     * Set only by a NEW_FIRMWARE_VERSION event and cleared by FIRMWARE_NO_NEW_VERSION. It stays
     * null until then and is passed to the OTA screen as is.
     */
    private OTAApi.OTABean mOtaBean;

    @Override
    public ActivityP01bDeviceInfoBinding initViewBinding() {
        return ActivityP01bDeviceInfoBinding.inflate(getLayoutInflater());
    }


    private void addListener() {
        // Opens the rename dialog with the current name. The name change itself is applied in
        // onEvent under "equipmentdeitname".
        ViewUtils.setPerViewClick(mBinding.rlRightname, view -> {
            FragmentManager fragmentManager = getSupportFragmentManager();
            EditNameDialog editNameDialog = new EditNameDialog();
            Bundle bundle = new Bundle();
            bundle.putString("equipName", equipName);
            bundle.putInt("nametype", -5);
            editNameDialog.setArguments(bundle);
            editNameDialog.show(fragmentManager, "mEditNametDialog");
        });
        ViewUtils.setPerViewClick(mBinding.rlFirmwareVersion, view -> {
            // Loading is shown only when a device is selected, and checkOtaUpdate dismisses it in
            // both its success and failure callbacks.
            if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                showLoading();
                checkOtaUpdate();
            }
        });
        ViewUtils.setPerViewClick(mBinding.llOver, view -> {

            // The prompt uses group text when id > 0 and device text otherwise. The first lambda,
            // for cancel, does nothing.
            DialogUtils.INSTANCE.showConfirmDialog(P01BDeviceInfoActivity.this, getString(id > 0 ? R.string.delete_group_tip :
                            R.string.delete_device_tip), ResourceUtils.getStringById(R.string.cancel),
                    ResourceUtils.getStringById(R.string.yes), () -> {
                        return null;
                    }, () -> {
                        if (id > 0) {
                            // Deletes only the first row matching this id. It still posts
                            // DELETE_DEVICE, clears the session group and finishes even when no
                            // row matched.
                            List<EquipeGroupBean> equipeGroupBeanList = DBManager.get().getEquipeGroupBeanDao()
                                    .queryBuilder().
                                    where(EquipeGroupBeanDao.Properties.Id.eq(id)).list();
                            if (!equipeGroupBeanList.isEmpty()) {
                                EquipeGroupBean equipeGroupBean = equipeGroupBeanList.get(0);
                                DBManager.get().getEquipeGroupBeanDao().delete(equipeGroupBean);
                            }
                            EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                            DeviceSessionManager.getInstance().setGroup(null);
                            ToastUtils.show(getString(R.string.delete_success));
                            finish();
                        } else {
                            // The device branch acts only if a device is selected; with none, the
                            // screen stays open. The order is: disconnect BLE by MAC, delete the
                            // database record, post DELETE_DEVICE, clear the selection, then post
                            // EVENT_WIFI_DEIVCE_SUCCESS.
                            BlueEqui blueEquis = DeviceSessionManager.getInstance().getSelectedEqui();
                            if (blueEquis != null) {
                                BleManager.getInstance().disconnect(blueEquis.getMac());
                                DBManager.get().deleteDevice(blueEquis);
                                EventBus.getDefault().post(new BlueMessage("DELETE_DEVICE"));
                                DeviceSessionManager.getInstance().setSelectedEqui(null);
                                EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_DEIVCE_SUCCESS"));
                                ToastUtils.show(getString(R.string.delete_success));
                                finish();
                            }
                        }
                        return null;
                    });
        });
        ViewUtils.setPerViewClick(mBinding.rlMoreDevInfo, view -> {
            RouterUtil.Companion.getInstance().routerActivity(P01BDeviceInfoActivity.this,
                    "socket/moreInfo");
        });
    }

    private void checkOtaUpdate() {
        // The device is captured here, so onSuccess hands this same device to toOTAUpdate even if
        // the selection changes during the request.
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, new ResultCallback<CheckOtaUpdateBean>() {
                @Override
                public void onSuccess(CheckOtaUpdateBean bean) {
                    dismissLoading();
                    // The fresh query result replaces any check result that came with the intent
                    // before the OTA screen opens.
                    mCheckOtaUpdateBean = bean;
                    toOTAUpdate(equi);
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoading();
                    ToastUtils.show(R.string.get_firmware_info_failed);
                    LogUtil.loge(RequestHandler.getNetErrorMessage(P01BDeviceInfoActivity.this, e));
                }
            });
        }
    }

    private void initView() {
        // Intent extras are read first; the firmware version may be replaced below from
        // SharedPrefs.
        mFirmwareVersion = getIntent().getStringExtra("firmwareVer");
        mCheckOtaUpdateBean = (CheckOtaUpdateBean) getIntent().getSerializableExtra("checkOtaUpdateBean");
        equipMac = getIntent().getStringExtra("equipMac");
        equipName = getIntent().getStringExtra("equipName");
        id = getIntent().getLongExtra("id", 0);
        // A temp item of 2 selects group labels and any other value selects device labels. This
        // choice does not depend on id.
        int type = SharedPrefs.getTempItem();
        mBinding.tvName.setText(type == 2 ? R.string.device_group_name : R.string.device_name);
        mBinding.tvDelete.setText(type == 2 ? R.string.delete_group : R.string.delete_device );
        mBinding.nameText.setText(equipName);
        BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
        if (equi != null) {
            String firmwareVer = SharedPrefs.getFirmwareVersion(equi.getMac());
            if (!TextUtils.isEmpty(firmwareVer)) {
                mBinding.tvFirmwareVersion.setText(firmwareVer);
                mFirmwareVersion = firmwareVer;
                // checkDeviceOta starts only when a stored version exists, and it uses that
                // version.
                OtaManager.getInstance().checkDeviceOta(DeviceSessionManager.getInstance().getSelectedEqui(),mFirmwareVersion);
            }
            // The badge is visible only when the intent's check result is non-null and reports an
            // update enabled. Later events in onEvent can change it.
            if (null != mCheckOtaUpdateBean) {
                if (mCheckOtaUpdateBean.isUpdateEnable()) {
                    mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivNewVerTip.setVisibility(View.GONE);
                }
            } else {
                mBinding.ivNewVerTip.setVisibility(View.GONE);
            }
            if(id > 0){
                mBinding.rlFirmwareVersion.setVisibility(View.GONE);

            }else{
                mBinding.rlFirmwareVersion.setVisibility(View.VISIBLE);
            }
        } else {
            // With no selected device, both the firmware row and the more-info row are hidden,
            // whatever the id.
            mBinding.rlFirmwareVersion.setVisibility(View.GONE);
            mBinding.rlMoreDevInfo.setVisibility(View.GONE);
        }
    }

    private void toOTAUpdate(BlueEqui equi) {
        // The OTA screen opens only while this MAC is connected. It receives mOtaBean, which may
        // still be null, along with the check result and the firmware version. Otherwise a
        // connect-failure dialog is shown.
        if (BleManager.getInstance().isConnected(equi.getMac())) {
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
            DialogUtils.INSTANCE.showKnowDialog(P01BDeviceInfoActivity.this, getString(R.string.connect_fail_tip));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        initView();
        addListener();
    }

    @Override
    public void onEvent(@NonNull BlueMessage message) {
        // The base handler runs first. The type string then picks the action, and unknown types
        // fall through to default.
        super.onEvent(message);
        switch (message.getType()) {
            // Both a finish request and a completed OTA close this screen.
            case "MSG_EVENT_NEED_FINISH":
            case "MSG_OTA_COMPLETE":
                finish();
                break;
            case "FIRMWARE_NO_NEW_VERSION":
                mOtaBean = null;
                mBinding.ivNewVerTip.setVisibility(View.GONE);
                break;
            case "NEW_FIRMWARE_VERSION":
                mOtaBean = (OTAApi.OTABean) message.getValue();
                mBinding.ivNewVerTip.setVisibility(View.VISIBLE);
                break;
            case "equipmentdeitname":
                // equipName is updated first, so the next rename dialog opens with the new name
                // even if the device branch finds no selected device.
                equipName = message.getName();
                if (!TextUtils.isEmpty(equipMac)) {
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null) {
                        equi.setName(message.getName());
                        mBinding.nameText.setText(message.getName());
                        DBManager.get().updateDevice(equi);
                        ToastUtils.show(getString(R.string.modified_successfully));
                    }
                } else {
                    // Every group row with this id is renamed and written with its own
                    // insertOrReplaceInTx call. The label changes even when no row matches.
                    QueryBuilder<EquipeGroupBean> queryBuilder = DBManager.get().getEquipeGroupBeanDao().queryBuilder();
                    queryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(id));
                    mBinding.nameText.setText(message.getName());
                    List<EquipeGroupBean> list = queryBuilder.list();
                    for (EquipeGroupBean equipeGroupBean : list) {
                        equipeGroupBean.setName(message.getName());
                        DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(equipeGroupBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int titleResId() {
        // Uses the same temp item as initView: 2 gives the group title, any other value the device
        // title.
        int tempItem = SharedPrefs.getTempItem();
        return tempItem == 2 ? R.string.group_manage : R.string.device_manage;
    }
}
