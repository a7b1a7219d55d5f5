package com.th.hc.dialogs;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.th.common.R;
import com.th.common.bean.BlueMessage;
import com.th.common.dialog.EditNameDialog;
import com.th.common.utils.KeyboardUtils;

/**
 * Group name editor: the name editor prefilled with the "mGroupname" argument; confirming posts the
 * new name as a "deitgroupname" message, which the group screens subscribe to.
 */
public class EditGroupNametDialog extends EditNameDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding.etName.setText(getArguments().getString("mGroupname"));
        binding.llSure.setOnClickListener(v -> {
            String name = binding.etName.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.show(R.string.name_not_null_tip);
                return;
            }
            KeyboardUtils.hideSoftInput(binding.etName);
            BlueMessage message = new BlueMessage();
            message.setName(name);
            message.setType("deitgroupname");
            EventBus.getDefault().post(message);
            dismiss();
        });
        return dialog;
    }
}
