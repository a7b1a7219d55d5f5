/*
 * Shows a centered, full-width dialog with one text field for a name. onCreateDialog inflates the
 * data-binding layout and then calls initView to wire the buttons. Confirm passes the untrimmed
 * text to the registered NameCallback only when the trimmed text is non-empty and the full text is
 * at most 25 characters long. Close posts a CANCEL_EDIT_NAME BlueMessage on the default EventBus
 * instead. When the arguments carry a non-empty "name", onResume switches the title to edit mode
 * and prefills the field, using the binding that onCreateDialog already created.
 */
package com.th.common.dialog;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.th.common.R;
import com.th.common.bean.BlueMessage;
import com.th.common.databinding.DialogAddGroupBinding;
import com.th.common.utils.KeyboardUtils;

import java.util.Locale;

public class AddGroupDialog extends DialogFragment {

    public Context context;
    public DialogAddGroupBinding binding;
    public NameCallback listener;
    public int editType = 0;
    public String groupName;

    private void initView() {

        // The hint and the too-long toast format the same max_name_length_tip string with 25,
        // which matches the limit checked in the confirm handler.
        binding.etName.setHint(String.format(Locale.US, getString(R.string.max_name_length_tip), 25));

        binding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(binding.etName);
                EventBus.getDefault().post(new BlueMessage("CANCEL_EDIT_NAME"));
                AddGroupDialog.this.dismiss();
            }
        });

        binding.llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and shows the not-null toast. The length
                // check and the callback both use the untrimmed text, so "  ab  " is passed on
                // with its spaces, and those spaces count toward the 25.
                if (!binding.etName.getText().toString().trim().equals("")) {
                    String name = binding.etName.getText().toString();
                    if (name.length() > 25) {
                        ToastUtils.show(String.format(Locale.US, getString(R.string.max_name_length_tip), 25));
                        return;
                    }
                    // With no listener set, confirm still dismisses the dialog, and the entered
                    // name goes nowhere.
                    if (listener != null) {
                        listener.onConfirm(name);
                    }
                    AddGroupDialog.this.dismiss();
                } else {
                    ToastUtils.show(R.string.name_not_null_tip);
                }
            }
        });
    }

    /**
     * The listener is read when confirm is clicked, not when the dialog is built, so setting it
     * any time before that click works.
     */
    public void setListener(NameCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_add_group, null, false);
        bottomDialog.setContentView(binding.getRoot());

        // Returning true for every back key event consumes it, so back neither cancels nor
        // dismisses the dialog. Together with setCanceledOnTouchOutside(false), this leaves the
        // two buttons as the user's only way out.
        bottomDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        bottomDialog.setCanceledOnTouchOutside(false);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView();
        return bottomDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without arguments, or with an empty "name", the layout's default title stays. This runs
        // on every resume, so coming back to the screen resets the field to the argument value.
        if (getArguments() != null) {
            String name = getArguments().getString("name", "");
            if (!TextUtils.isEmpty(name)) {
                binding.title.setText(R.string.edit_name);
                binding.etName.setText(name);
            }
        }
    }

    /**
     * Called once per accepted confirm, just before the dialog dismisses itself.
     */
    public interface NameCallback {
        void onConfirm(String name);
    }
}
