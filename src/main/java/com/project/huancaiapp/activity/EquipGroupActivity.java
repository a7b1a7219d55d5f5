/*
 * Builds a new device group. It lists every supported device except sockets and humiture sensors,
 * collects the chosen MACs through the adapter's selection callback, and on confirm inserts a new
 * group row with the current name and the "type" passed in the intent. The name starts as the
 * default group label and changes through a rename dialog whose result arrives as a
 * "deitgroupname" EventBus message. After saving, it posts "maingroup" and closes.
 */
package com.project.huancaiapp.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.huancaiapp.adapters.OnEquipSelectedListener;

import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.adapters.EquipGroupAdapter;
import com.project.huancaiapp.databinding.ActivityEquipgroupBinding;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.storage.DBManager;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.DeviceListUtils;
import com.th.hc.dialogs.EditGroupNametDialog;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@RouterAnno(hostAndPath = "app/chooseGroupDevice")
public class EquipGroupActivity extends BaseBindingActivity<ActivityEquipgroupBinding> {
    private EquipeGroupBean mEquipeGroupBean;
    private List<BlueEqui> mBlueEquiList = new ArrayList<>();
    /**
     * The MACs of the current selection. It is rebuilt from scratch on each selection change, so
     * it always reflects the adapter's latest list.
     */
    private List<String> GroupMacList = new ArrayList<>();
    private EquipGroupAdapter mEquipGroupAdapter;
    private String mGroupname;
    // 设备类型
    private int deviceType;

    /**
     * The adapter pushes its full selection here. Only onSelectionChanged affects state, by
     * replacing GroupMacList with the MACs of the given devices.
     */
    private OnEquipSelectedListener onRecyclerViewItemClickListener = new OnEquipSelectedListener() {
        @Override
        public void onSelectionChanged(List<BlueEqui> list) {
            GroupMacList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                GroupMacList.add(list.get(i).getMac());
            }
            new StringBuilder().append("GroupList===").append(GroupMacList.size());
        }

        @Override
        public void onSelectionCleared() {
        }

        @Override
        public void onSelectionConfirmed(List<BlueEqui> list) {
        }
    };

    @Override
    public ActivityEquipgroupBinding initViewBinding() {
        return ActivityEquipgroupBinding.inflate(getLayoutInflater());
    }

    @Override
    public int titleResId() {
        return R.string.add_group;
    }

    private void initView() {
        // The group type is taken from the intent, and 2 is used when the caller sends no "type".
        deviceType = getIntent().getIntExtra("type", 2);
        mGroupname = getString(R.string.device_group);
        List<BlueEqui> list = DeviceListUtils.filterSupportedDevices(DBManager.get().queryAllDevice());
        for (BlueEqui blueEqui : list) {
            if (!blueEqui.isSocket() && !blueEqui.isHumiture()) { //移除插座和温湿度计
                mBlueEquiList.add(blueEqui);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyleEquipgroup.setLayoutManager(manager);
        mBinding.recyleEquipgroup.setHasFixedSize(true);

        mEquipGroupAdapter = new EquipGroupAdapter(this, mBlueEquiList, onRecyclerViewItemClickListener);
        mBinding.recyleEquipgroup.setAdapter(mEquipGroupAdapter);

        mBinding.rlEditgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                EditGroupNametDialog dialog = new EditGroupNametDialog();
                Bundle bundle = new Bundle();
                bundle.putString("mGroupname", mGroupname);
                dialog.setArguments(bundle);
                dialog.show(fm, "mEditGroupNametDialog");
            }
        });
        mBinding.llAdddynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one selected MAC; otherwise a tip is shown and the screen
                // stays open.
                if (GroupMacList != null && GroupMacList.size() != 0) {
                    mEquipeGroupBean = new EquipeGroupBean();
                    mEquipeGroupBean.setMBlueEqui(GroupMacList);
                    mEquipeGroupBean.setName(mGroupname);
                    mEquipeGroupBean.setGrouptype(deviceType);
                    // A fresh bean is inserted on each save rather than replaced, so every confirm
                    // creates a new group row.
                    DBManager.get().getEquipeGroupBeanDao().insert(mEquipeGroupBean);

                    BlueMessage message = new BlueMessage();
                    message.setType("maingroup");
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.group_cannot_empty_tip));
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage blueMessage) {
        // Updates both the title label and mGroupname, so the next save stores the name the user
        // entered in the dialog.
        if (blueMessage.getType().equals("deitgroupname")) {  //修改名称
            mBinding.tvGroupname.setText(blueMessage.getName());
            mGroupname = blueMessage.getName();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // All click listeners are attached inside initView, so nothing else needs setting up after
        // it.
        initView();
    }
}
