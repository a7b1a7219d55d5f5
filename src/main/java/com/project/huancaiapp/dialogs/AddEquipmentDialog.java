/*
 * Bottom dialog that offers two ways to add equipment: one button routes to the add-device screen,
 * the other routes to group-device selection only when the local database already holds at least
 * one device, and otherwise shows a toast and stays open. onCreateDialog sets up the window and
 * binding first, then initView wires the buttons.
 */
package com.project.huancaiapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.DialogAddequipmentBinding;
import com.th.common.bean.BlueEqui;
import com.th.common.storage.DBManager;
import com.th.common.utils.RouterUtil;

import java.util.List;

/**
 * 新增设备
 */
public class AddEquipmentDialog extends DialogFragment {

    private DialogAddequipmentBinding binding;
    private List<BlueEqui> devices;


    private void initView() {

        binding.close.setOnClickListener(v -> dismiss());

        binding.addequip.setOnClickListener(v -> {
            // dismiss is handed to the router call as its action instead of being called directly
            // in this listener.
            RouterUtil.Companion.getInstance().routerActivityWithAction(requireActivity(), "app/addDevice", null, this::dismiss);
        });
        binding.addequipGroup.setOnClickListener(v -> {
            // Devices are queried again on each tap, so a device added since the dialog opened
            // counts.
            devices = DBManager.get().queryAllDevice();
            if (devices == null || devices.size() == 0) {
                // 请先添加设备
                ToastUtils.show(R.string.add_device_first);
                return;
            }

            RouterUtil.Companion.getInstance().routerActivityWithAction(requireActivity(), "app/chooseGroupDevice", null, this::dismiss);
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The binding is inflated with no parent because the dialog hosts its root, and it must
        // exist before initView reads its buttons.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_addequipment, null, false);
        dialog.setContentView(binding.getRoot());

        //点击其他区域弹框是否可以关闭
        dialog.setCanceledOnTouchOutside(true);
        //获得窗体
        Window window = dialog.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹框在底部
        lp.gravity = Gravity.BOTTOM;
        //设置宽度为满屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置生效
        window.setAttributes(lp);

        initView();
        return dialog;
    }
}
