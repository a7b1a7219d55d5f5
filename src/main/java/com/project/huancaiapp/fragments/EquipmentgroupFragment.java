/*
 * Shows the device groups in a two-column sectioned grid with one section per group type, creates
 * new groups and opens a group's control screen. Groups live in the local database; updateList
 * reloads them all and buckets them by type for the adapter. syncWiFiGroup fetches cloud devices,
 * then cloud groups, merges them into the database and reloads the grid; it runs on
 * pull-to-refresh, on each onVisible and after login. onEvent handles messages that open the
 * naming dialog, delete cloud groups or request reloads. A new group is inserted locally, after a
 * server call for cloud-backed types, and is then opened through the same click handler the grid
 * uses.
 */
package com.project.huancaiapp.fragments;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.clj.fastble.BleManager;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.adapters.GroupSectionAdapter;
import com.project.huancaiapp.databinding.FragmentEquipmentgroupBinding;
import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CloudDeviceBean;
import com.th.common.bean.CloudGroupBean;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.dialog.AddGroupDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.request.GroupManager;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DeviceGroupUtils;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.common.widget.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import com.project.huancaiapp.adapters.group.GroupSection;

/**
 * 类描述：分组窗口fragment
 */
public class EquipmentgroupFragment extends BaseBindingLifeFragment<FragmentEquipmentgroupBinding> {

    /**
     * Holds the last list read from the group table; updateList replaces it on every reload.
     */
    private List<EquipeGroupBean> mEquipeGroupList;
    private GroupSectionAdapter mAdapter;

    /**
     * Opening a group records it as the session's current group and clears the selected and
     * connected device before any routing. Types 1002 and 1006, and 1003 with subtype 1004, need
     * Bluetooth. If Bluetooth is off, a notice is shown on the current activity and nothing else
     * happens, but the session changes above have already been made.
     */
    private final GroupSectionAdapter.OnItemClickListener onItemClickListener = equipeGroupBean -> {
        SharedPrefs.setTempItem(2);
        DeviceSessionManager.getInstance().setGroup(equipeGroupBean);
        DeviceSessionManager.getInstance().setSelectedEqui(null); // 当前选中设备为null
        DeviceSessionManager.getInstance().setConnectedDevice(null);
        Bundle bundle;
        int mgroupId = equipeGroupBean.getGrouptype();
        // 蓝牙通用组、窗帘灯联屏组、蓝牙同型号组需要开启蓝牙
        if (mgroupId == 1002 || mgroupId == 1006 || (mgroupId == 1003 && equipeGroupBean.getSameModelType() == 1004)) {
            if (!BleManager.getInstance().isBlueEnable()) {
                AppCompatActivity currentActivity = CaiApplication.getInstance().getCurrentActivity();
                DialogUtils.INSTANCE.showKnowDialog(currentActivity, currentActivity.getString(R.string.please_open_blue)).show();
                return;
            }
        }
        // Example: grouptype 2 skips the Bluetooth check, disconnects everything and opens
        // common_control with type 1002. Grouptype 1001 keeps its existing connections and passes
        // 1001 on unchanged.
        if (mgroupId == 1 || mgroupId == 2 || mgroupId == 1001 || mgroupId == 1002) {
            if (mgroupId != 1001) {
                ConnectManager.Companion.getInstance().cancelAllAndDisconnectAll();
            }

            bundle = new Bundle();
            if (mgroupId == 1 || mgroupId == 2) {
                bundle.putInt("type", 1002);
            } else {
                bundle.putInt("type", equipeGroupBean.getGrouptype());
            }
            RouterUtil.Companion.getInstance().routerActivity(this, "group/common_control", bundle);
        } else if (mgroupId == 1006) {
            // 窗帘灯联屏组
            ConnectManager.Companion.getInstance().cancelAllAndDisconnectAll();
            RouterUtil.Companion.getInstance().routerActivity(this, "group/curtain");
        } else if (mgroupId == 1003) {
            // 同型号组
            if (equipeGroupBean.getSameModelType() == 1004) {
                ConnectManager.Companion.getInstance().cancelAllAndDisconnectAll();
            }
            bundle = new Bundle();
            // 同型号组子类型
            bundle.putInt("type", equipeGroupBean.getSameModelType());
            RouterUtil.Companion.getInstance().routerActivity(this, "group/sameModel", bundle);

            List<String> mBlueEqui = equipeGroupBean.getMBlueEqui();
            String groupPid = equipeGroupBean.getGroupPid();
            // The analytics call fires only when the group has a pid, and it reports the member
            // count with it.
            if (!TextUtils.isEmpty(groupPid)) {
                FirebaseUtils.INSTANCE.getHOME().homeClickSameGroup(mBlueEqui.size(), groupPid);
            }
        }

    };

    /**
     * Builds a naming dialog whose save callback creates a group of the type carried in the
     * message value; for type 1003 the subtype comes from arg1.
     */
    @NonNull
    private AddGroupDialog getAddGroupDialog(BlueMessage blueMessage) {
        AddGroupDialog mEditNameDialog = new AddGroupDialog();
        // 点击保存后的名称
        mEditNameDialog.setListener(name -> {
            EquipeGroupBean equipeGroup;
            // Precondition: the message value holds an Integer group type, and anything else fails
            // this cast.
            int type = (Integer) blueMessage.getValue();
            if (type == 1002) {
                // 通用组件
                FirebaseUtils.INSTANCE.getHOME().homeAddCommonGroup();

                // Bluetooth common groups exist only locally: the row is inserted, the grid
                // reloaded, and the new group opened through the click handler. The handler may
                // still stop at the Bluetooth check, but the row stays saved.
                equipeGroup = new EquipeGroupBean();
                equipeGroup.setName(name);
                equipeGroup.setMBlueEqui(new ArrayList<>());
                equipeGroup.setGrouptype(type);
                DBManager.get().getEquipeGroupBeanDao().insert(equipeGroup);
                updateList();
                onItemClickListener.onItemClick(equipeGroup);
            } else if (type == 1001) {
                FirebaseUtils.INSTANCE.getHOME().homeAddWiFiGroup();
                // Cloud-backed groups are created on the server first; the local row is written
                // only on success and carries the returned id as cloudGroupId.
                showLoading();
                // WIFI通用组
                GroupManager.getInstance().addDefaultGroup(name, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissLoading();
                        try {
                            EquipeGroupBean equipeGroupBean = new EquipeGroupBean();
                            equipeGroupBean.setName(name);
                            equipeGroupBean.setMBlueEqui(new ArrayList<>());
                            // The result is expected to be a Double. Any other type throws here,
                            // is caught below, and leaves no local row; the loading indicator has
                            // already been dismissed.
                            equipeGroupBean.setCloudGroupId(((Double) result).longValue());
                            equipeGroupBean.setGrouptype(type);
                            DBManager.get().getEquipeGroupBeanDao().insert(equipeGroupBean);
                            updateList();
                            onItemClickListener.onItemClick(equipeGroupBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // On failure nothing is stored locally and the network error is shown.
                        dismissLoading();
                        ToastUtils.show(RequestHandler.getNetErrorMessage(getContext(), e));
                    }
                });
            } else if (type == 1003) {
                // arg1 must hold the Integer subtype, which is stored as sameModelType on the new
                // row.
                int sameType = (Integer) blueMessage.getArg1();
                Bundle bundle = new Bundle();
                // 同型号组子类型
                bundle.putInt("type", sameType);
                // Subtype 1005 (WiFi light) takes the server path with the literal 3 as the second
                // argument; every other subtype is stored only locally, like the Bluetooth common
                // group.
                if (sameType == 1005) {
                    // wifi灯
                    showLoading();
                    GroupManager.getInstance().addGroup(name, 3, new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            dismissLoading();
                            try {
                                EquipeGroupBean equipeGroupBean = new EquipeGroupBean();
                                equipeGroupBean.setName(name);
                                equipeGroupBean.setMBlueEqui(new ArrayList<>());
                                equipeGroupBean.setCloudGroupId(((Double) result).longValue());
                                equipeGroupBean.setGrouptype(type);
                                equipeGroupBean.setSameModelType(sameType);
                                DBManager.get().getEquipeGroupBeanDao().insert(equipeGroupBean);
                                updateList();
                                onItemClickListener.onItemClick(equipeGroupBean);
                                FirebaseUtils.INSTANCE.getHOME().homeAddSameGroup("WiFi同型号组");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {
                            dismissLoading();
                            ToastUtils.show(RequestHandler.getNetErrorMessage(getContext(), e));
                        }
                    });
                } else {
                    // 蓝牙灯
                    equipeGroup = new EquipeGroupBean();
                    equipeGroup.setName(name);
                    equipeGroup.setMBlueEqui(new ArrayList<>());
                    equipeGroup.setGrouptype(type);
                    equipeGroup.setSameModelType(sameType);
                    DBManager.get().getEquipeGroupBeanDao().insert(equipeGroup);
                    updateList();
                    onItemClickListener.onItemClick(equipeGroup);
                    FirebaseUtils.INSTANCE.getHOME().homeAddSameGroup("蓝牙同型号组");
                }
            } else if (type == 1006) {
                // 窗帘联屏
                equipeGroup = new EquipeGroupBean();
                // Curtain linked-screen groups are local only and have no subtype set.
                equipeGroup.setName(name);
                equipeGroup.setMBlueEqui(new ArrayList<>());
                equipeGroup.setGrouptype(type);
                DBManager.get().getEquipeGroupBeanDao().insert(equipeGroup);
                updateList();
                onItemClickListener.onItemClick(equipeGroup);
                FirebaseUtils.INSTANCE.getHOME().homeAddSameGroup("窗帘灯联屏组");

            }
        });
        return mEditNameDialog;
    }

    @Override
    public FragmentEquipmentgroupBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentEquipmentgroupBinding.inflate(inflater);
    }

    private void initView() {

        // Pull-to-refresh runs the full cloud sync rather than only a local reload.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> syncWiFiGroup());
        // 获取所有分组
        mEquipeGroupList = DBManager.get().getEquipeGroupBeanDao().loadAll();
        // Two columns; the SectionedSpanSizeLookup set below lets the adapter decide how many
        // columns each position spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.recycleView.setNestedScrollingEnabled(false);
        mBinding.recycleView.setHasFixedSize(true);// 不做额外布局变更，提高处理速度
        mBinding.recycleView.setLayoutManager(gridLayoutManager);

        // 间隔分割线
        new DividerBuilder(getActivity()).color(Color.TRANSPARENT).size(20).build().addTo(mBinding.recycleView);
        // section
        ArrayList<GroupSection> sections = new ArrayList<>();
        // Sections appear in the order they are added: same-model, Bluetooth common, WiFi common,
        // curtain. Each section's type is the key updateList uses to bucket groups.
        GroupSection sameModel = new GroupSection();
        sameModel.setType(1003);
        sameModel.setTitle(getString(R.string.group_same_model));
        sections.add(sameModel);

        GroupSection common_bluetooth = new GroupSection();
        common_bluetooth.setType(1002);
        common_bluetooth.setTitle(getString(R.string.group_bluetooth_common));
        sections.add(common_bluetooth);

        GroupSection common_wifi = new GroupSection();
        common_wifi.setType(1001);
        common_wifi.setTitle(getString(R.string.group_wifi_common));
        sections.add(common_wifi);


        GroupSection curtain = new GroupSection();
        curtain.setType(1006);
        curtain.setTitle(getString(R.string.group_curtain));
        sections.add(curtain);


        mAdapter = new GroupSectionAdapter(getActivity());
        // The lookup is attached before the adapter is set on the view, so spans are known from
        // the first layout.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, gridLayoutManager));
        mAdapter.replaceSections(sections);
        mAdapter.replaceItemsByType(new HashMap<>()); // 先添加空数据
        mBinding.recycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(onItemClickListener);

    }

    /**
     * Cloud groups are requested only after the device list fetch succeeds. Every path (a null
     * group list, either failure, a sync error or success) ends by finishing the pull-to-refresh
     * indicator.
     */
    private void syncWiFiGroup() {
        ResultCallback<List<CloudGroupBean>> groupCallback = new ResultCallback<List<CloudGroupBean>>() {
            @Override
            public void onSuccess(List<CloudGroupBean> cloudGroupBeans) {
                if (cloudGroupBeans != null) {
                    // No scheduler is set, so syncCloudGroups runs synchronously on the thread
                    // that delivers this callback. The grid reloads only on completion, while an
                    // error just stops the refresh indicator.
                    Observable.create(emitter -> {
                        DeviceGroupUtils.syncCloudGroups(cloudGroupBeans);

                        emitter.onComplete();
                    }).subscribe(ignoreResult -> {
                    }, throwable -> {
                        mBinding.refreshLayout.finishRefresh();
                    }, () -> {
                        updateList();
                        mBinding.refreshLayout.finishRefresh();
                    });
                } else {
                    mBinding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mBinding.refreshLayout.finishRefresh();
                ToastUtils.show(RequestHandler.getNetErrorMessage(getContext(), e));
            }
        };
        WifiDeviceManager.getInstance().fetchDeviceList(new ResultCallback<List<CloudDeviceBean>>() {
            @Override
            public void onSuccess(List<CloudDeviceBean> cloudDeviceBeans) {
                GroupManager.getInstance().getGroupList(groupCallback);
            }

            @Override
            public void onFailed(Exception e) {
                mBinding.refreshLayout.finishRefresh();
                ToastUtils.show(RequestHandler.getNetErrorMessage(getContext(), e));
            }
        });


    }


    /**
     * Rebuilds the type-to-groups map from the whole table, keeping database order within each
     * type. For example, rows typed 1002, 1003, 1002 give {1002: [first, third], 1003: [second]}.
     * The adapter receives the full map and redraws everything.
     */
    private void updateList() {
        mEquipeGroupList = DBManager.get().getEquipeGroupBeanDao().loadAll();
        HashMap<Integer, ArrayList<EquipeGroupBean>> groupsMap = new HashMap<>();
        for (EquipeGroupBean equipeGroup : mEquipeGroupList) {
            int type = equipeGroup.getGrouptype();
            if (!groupsMap.containsKey(type)) {
                ArrayList<EquipeGroupBean> item = new ArrayList<>();
                item.add(equipeGroup);
                groupsMap.put(type, item);
            } else {
                ArrayList<EquipeGroupBean> item = groupsMap.get(type);
                if (item != null) {
                    item.add(equipeGroup);
                }
            }

        }
        mAdapter.replaceItemsByType(groupsMap);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a separate fragment with the page position in its arguments; the instance it is
     * called on is not changed.
     */
    public EquipmentgroupFragment newInstance(int i) {
        EquipmentgroupFragment mFragment;
        mFragment = new EquipmentgroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i); // 保存当前页
        mFragment.setArguments(bundle);// 把页数绑定到Argument上
        return mFragment;
    }

    @Override
    public void onEvent(@NonNull BlueMessage blueMessage) {
        super.onEvent(blueMessage);
        // Messages without a type are ignored after the base class has handled them.
        if (blueMessage.getType() == null) {
            return;
        }
        switch (blueMessage.getType()) {
            case "EVENT_REFRESH_GROUP_LIST":
                // 刷新分组列表
                if (isVisibleToUser()) {
                    updateList();
                }
                break;
            // Both add actions show the same naming dialog, and the message value, not the action
            // name, picks the group type in its callback.
            case "ACTION_COMMON_GROUP_ADD":
                FragmentManager childFragmentManager = getChildFragmentManager();
                getAddGroupDialog(blueMessage).show(childFragmentManager, "mEditNametDialog");
                break;
            case "ACTION_SAME_MODEL_GROUP_ADD":
                childFragmentManager = getChildFragmentManager();
                getAddGroupDialog(blueMessage).show(childFragmentManager, "mEditNametDialog");
                break;
            case "LOGIN_SUCCESS":
                syncWiFiGroup();
                break;

            case "ACTION_WIFI_GROUP_DELETE":
                // Deleting a cloud group is server-first: the local row is removed only on
                // success, then a delectegroupquip message is posted, and the case below logs the
                // deletion and reloads the grid when that type arrives.
                showLoading();
                // The bean comes from the message value, and its cloudGroupId identifies the
                // server group to delete.
                EquipeGroupBean deleteGroup = (EquipeGroupBean) blueMessage.getValue();
                GroupManager.getInstance().deleteGroup(deleteGroup.getCloudGroupId(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissLoading();
                        DBManager.get().getEquipeGroupBeanDao().delete(deleteGroup);
                        mAdapter.notifyDataSetChanged();
                        BlueMessage message = new BlueMessage();
                        message.setType("delectegroupquip");
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        dismissLoading();
                        ToastUtils.show(RequestHandler.getNetErrorMessage(getContext(), e));
                    }
                });
                break;
            case "delectegroupquip":

                FirebaseUtils.INSTANCE.getHOME().homeItemDelete();
                updateList();
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is built once the view exists, since initView reads mBinding.
        initView();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible it syncs with the cloud again, which also reloads
        // the grid on success.
        syncWiFiGroup();
    }

}
