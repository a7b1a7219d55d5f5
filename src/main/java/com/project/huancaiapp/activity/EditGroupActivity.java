/*
 * Lets the user change an existing device group, meaning its name and which lights belong to it,
 * then saves it and tells other screens. initView loads the group by the intent's "id", keeps only
 * devices that are not sockets or humiture sensors, and marks the ones already in the group. The
 * row adapter and the save button share three pieces of state: the selected list mList, the
 * per-row flags checkStateList, and pid, the device-mold pid that every selected device must
 * match. The rename dialog reports the new name back through an EventBus message.
 */
package com.project.huancaiapp.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.ActivityEquipgroupBinding;
import com.project.huancaiapp.databinding.AdapterEquipgroupBinding;
import com.th.common.adapter.CommonAdapter;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.storage.DBManager;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.DeviceListUtils;
import com.th.hc.dialogs.EditGroupNametDialog;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@RouterAnno(hostAndPath = "app/chooseEditGroupDevice")
public class EditGroupActivity extends BaseBindingActivity<ActivityEquipgroupBinding> {

    /**
     * Loaded in initView and changed in place on save, so the stored row is replaced rather than
     * duplicated.
     */
    private EquipeGroupBean mEquipeGroupBean;
    private List<BlueEqui> mBlueEquiList = new ArrayList<>();
    /**
     * Index-aligned with mBlueEquiList because both are filled in the same loop; the adapter reads
     * and writes it by row position.
     */
    private List<Boolean> checkStateList = new ArrayList<>();
    private String mGroupname;

    /**
     * Empty while nothing is selected. Otherwise it holds the mold pid of the selected devices,
     * and rows with any other pid are greyed out and disabled.
     */
    private String pid = "";
    /**
     * The devices currently switched on. It is kept in step with checkStateList by
     * toggleSelection, and its MACs become the group's member list on save.
     */
    private List<BlueEqui> mList = new ArrayList<>();

    /**
     * Gives the number of true flags in checkStateList, which is the selection size before any
     * pending toggle is recorded.
     */
    private int getCurrentSelectedCount() {
        int count = 0;
        for (Boolean state : checkStateList) {
            if (state) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ActivityEquipgroupBinding initViewBinding(){
        return ActivityEquipgroupBinding.inflate(getLayoutInflater());
    }

    @Override
    public int titleResId() {
        return R.string.group_manage;
    }

    private void initListener() {
        // Opens the rename dialog with the current name. The edited name comes back through
        // MessageEventBus rather than a return value.
        ViewUtils.setPerViewClick(mBinding.rlEditgroup, view -> {
            FragmentManager fm = getSupportFragmentManager();
            EditGroupNametDialog dialog = new EditGroupNametDialog();
            Bundle bundle = new Bundle();
            bundle.putString("mGroupname", mGroupname);
            dialog.setArguments(bundle);
            dialog.show(fm, "mEditGroupNametDialog");
        });

        ViewUtils.setPerViewClick(mBinding.llAdddynamic, view -> {
            int count = getCurrentSelectedCount();
            // A second limit on the save path; toggleSelection already stops a fifth device from
            // being switched on.
            if (count > 4) {
                ToastUtils.show(R.string.add_device_max);
                return;
            }
            // A group must keep at least one device, so an empty selection shows a tip instead of
            // saving.
            if (!mList.isEmpty()) {
                mEquipeGroupBean.setMBlueEqui(DeviceListUtils.getMacs(mList));
                mEquipeGroupBean.setName(mGroupname);
                mEquipeGroupBean.setGroupPid(pid);
                // The bean still has the key it was loaded with, so this overwrites the existing
                // group. The "maingroup" message is posted after the write, so any screen that
                // reloads on it sees the new data.
                DBManager.get().getEquipeGroupBeanDao().insertOrReplaceInTx(mEquipeGroupBean);
                BlueMessage message = new BlueMessage();
                message.setType("maingroup");
                EventBus.getDefault().post(message);
                finish();
            } else {
                ToastUtils.show(getString(R.string.group_cannot_empty_tip));
            }
        });
    }

    private void initView() {
        // The next line dereferences the result, so the intent must carry the id of a stored
        // group.
        mEquipeGroupBean = DBManager.get().queryGroup(getIntent().getLongExtra("id", 0));
        mGroupname = mEquipeGroupBean.getName();
        List<BlueEqui> list = DeviceListUtils.filterSupportedDevices(DBManager.get().queryAllDevice());
        for (BlueEqui blueEqui : list) {
            if (!blueEqui.isSocket() && !blueEqui.isHumiture()) { //移除插座和温湿度计
                mBlueEquiList.add(blueEqui);
            }
        }
        for (BlueEqui blueEqui:mBlueEquiList) {
            if (mEquipeGroupBean.getMBlueEqui().contains(blueEqui.getMac())) {
                mList.add(blueEqui);
                // Every pre-selected device overwrites pid, so pid ends up as the mold pid of the
                // last member found in list order.
                pid = blueEqui.getFilter().getDeviceMoldPid();
                checkStateList.add(true);
            } else {
                checkStateList.add(false);
            }
        }
        mBinding.tvGroupname.setText(mEquipeGroupBean.getName());


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyleEquipgroup.setLayoutManager(manager);
        mBinding.recyleEquipgroup.setHasFixedSize(true);
        mBinding.recyleEquipgroup.setAdapter(new CommonAdapter<BlueEqui, AdapterEquipgroupBinding>(this,mBlueEquiList) {

            @NonNull
            @Override
            public AdapterEquipgroupBinding getViewBinding(@NonNull ViewGroup viewGroup,int i) {
                return AdapterEquipgroupBinding.inflate(EditGroupActivity.this.getLayoutInflater(), viewGroup, false);
            }

            @Override
            public void convert(@NonNull AdapterEquipgroupBinding adapterEquipgroupBinding, BlueEqui blueEqui, int position) {
                adapterEquipgroupBinding.groupNameText.setText(mBlueEquiList.get(position).getName());
                final BlueEqui beq = mBlueEquiList.get(position);
                // Chooses the row style. With no pid, every row is enabled; with a pid, only
                // devices of the same mold stay enabled, so a group cannot mix device molds.
                if (TextUtils.isEmpty(pid)) {
                    adapterEquipgroupBinding.groupNameText.setTextColor(ContextCompat.getColor(EditGroupActivity.this, R.color.color_333333));
                    adapterEquipgroupBinding.switchGroup.setEnabled(true);
                } else if (!TextUtils.equals(pid, beq.getFilter().getDeviceMoldPid())) {
                    adapterEquipgroupBinding.groupNameText.setTextColor(ContextCompat.getColor(EditGroupActivity.this, R.color.color_999999));
                    adapterEquipgroupBinding.switchGroup.setEnabled(false);
                } else {
                    adapterEquipgroupBinding.groupNameText.setTextColor(ContextCompat.getColor(EditGroupActivity.this, R.color.color_333333));
                    adapterEquipgroupBinding.switchGroup.setEnabled(true);
                }

                // The switch state is restored from checkStateList on each bind, because recycled
                // row views would otherwise show another row's state.
                adapterEquipgroupBinding.switchGroup.setChecked(checkStateList.get(position));
                adapterEquipgroupBinding.switchGroup.setOnClickListener((v) -> toggleSelection(adapterEquipgroupBinding,position,beq,v));

            }

            private void toggleSelection(AdapterEquipgroupBinding adapterEquipgroupBinding,int position, BlueEqui blueEqui, View view) {
                int count = getCurrentSelectedCount();
                // The switch has already flipped when the click arrives, but count still reflects
                // the old flags. For example, with 4 rows on, switching on a fifth gives count 4
                // and isChecked true, so the switch is reverted and the toast shows.
                if (count >= 4 && adapterEquipgroupBinding.switchGroup.isChecked()) {
                    ToastUtils.show(R.string.add_device_max);
                    adapterEquipgroupBinding.switchGroup.setChecked(false);
                    return;
                }

                if (!adapterEquipgroupBinding.switchGroup.isChecked()) {
                    mList.remove(mBlueEquiList.get(position));
                } else {
                    mList.add(mBlueEquiList.get(position));
                }

                checkStateList.set(position, adapterEquipgroupBinding.switchGroup.isChecked());
                // The first device switched on fixes the mold pid. Switching the last one off
                // clears pid so any mold can be chosen again.
                if (TextUtils.isEmpty(pid)) {
                    pid = blueEqui.getFilter().getDeviceMoldPid();
                } else if (mList.isEmpty()) {
                    pid = "";
                }

                // Rebinds every row, because a change to pid can enable or disable rows other than
                // the one tapped.
                notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BlueMessage blueMessage) {
        // Accepts only the rename message type and keeps both the label and mGroupname in step, so
        // a later save uses the new name.
        if (blueMessage.getType().equals("deitgroupname")) {  //修改名称
            mBinding.tvGroupname.setText(blueMessage.getName());
            mGroupname = blueMessage.getName();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // The click handlers use the group, the lists and pid, so initView must fill them first.
        initView();
        initListener();
    }
}
