/*
 * Shows a centered name-editing dialog whose field is prefilled from the "equipName" argument and
 * limited to 25 characters. On confirm with non-blank text, it hides the keyboard and posts a
 * BlueMessage carrying the trimmed name on the default EventBus. The "nametype" argument picks the
 * message type, and close posts CANCEL_EDIT_NAME instead. Callers get the result as an event, not
 * through a callback, so they must subscribe to the matching type. onCreateDialog inflates the
 * binding before initView reads the arguments and wires both buttons.
 */
package com.th.common.dialog;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.th.common.R;
import com.th.common.base.BaseDialogFragment;
import com.th.common.bean.BlueMessage;
import com.th.common.databinding.DialogDeitnameBinding;
import com.th.common.utils.KeyboardUtils;

import java.util.Locale;

public class EditNameDialog extends BaseDialogFragment {

    public int nameType = 0;
    public DialogDeitnameBinding binding;
    public  String equipName;

    private void initView() {
        Bundle arguments = getArguments();
        // Arguments must be set before the dialog is shown. A missing "nametype" reads as 0, which
        // matches no branch in the confirm handler, so confirm then only dismisses.
        nameType = arguments.getInt("nametype");

        // equipName may be null, in which case setText leaves the field empty. Whether it is empty
        // also decides which event type 2 posts.
        equipName=arguments.getString("equipName");
        //自定义最大长度25位
        InputFilter[] filters = {new InputFilter.LengthFilter(25)};
        binding.etName.setText(equipName);
        // The filter is installed after setText, so a prefilled equipName longer than 25
        // characters is not cut. The length check in the confirm handler is what rejects it. Typed
        // or pasted text is truncated by the filter.
        binding.etName.setFilters(filters);

        binding.etName.setHint(
               String.format(Locale.US, getString(R.string.max_name_length_tip), 25));

        binding.llClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts the same CANCEL_EDIT_NAME event as AddGroupDialog, whatever the nametype.
                EventBus.getDefault().post(new BlueMessage("CANCEL_EDIT_NAME"));
                KeyboardUtils.hideSoftInput(binding.etName);
                EditNameDialog.this.dismiss();
            }
        });

        binding.llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input shows the not-null toast and keeps the dialog open. The length check
                // uses the untrimmed text, but every posted name is trimmed.
                if (!binding.etName.getText().toString().trim().equals("")) {
                    // The keyboard is hidden before the length check, so a too-long name leaves
                    // the dialog open with the keyboard closed.
                    KeyboardUtils.hideSoftInput(binding.etName);
                    if (binding.etName.getText().toString().length() > 25) {
                        ToastUtils.show(String.format(Locale.US, getString(R.string.max_name_length_tip), 25));
                        return;
                    }
                    // nametype maps to the event type: -1 gives deitname, -5 equipmentdeitname, 1
                    // automaticName, 2 a segment event, 3 EVENT_QC_DIY_NAME and 4
                    // EVENT_ADDDEV_EDIT_DEVICE_NAME. Any other value posts nothing but still
                    // dismisses.
                    if (nameType == -1) {
                        BlueMessage blueMessage = new BlueMessage();
                        blueMessage.setName(binding.etName.getText().toString().trim());
                        blueMessage.setType("deitname");
                        EventBus.getDefault().post(blueMessage);
                    } else if (nameType == -5) {
                        BlueMessage blueMessage = new BlueMessage();
                        blueMessage.setName(binding.etName.getText().toString().trim());
                        blueMessage.setType("equipmentdeitname");
                        EventBus.getDefault().post(blueMessage);
                    } else if (nameType == 1) {
                        BlueMessage blueMessage = new BlueMessage();
                        blueMessage.setName(binding.etName.getText().toString().trim());
                        blueMessage.setType("automaticName");
                        EventBus.getDefault().post(blueMessage);
                    }  else if (nameType == 2) {
                        BlueMessage blueMessage = new BlueMessage();
                        blueMessage.setName(binding.etName.getText().toString().trim());
                        // If the dialog was opened with no prefilled name, it posts
                        // EVENT_EDIT_SEGMENT_NAME. If it was opened with one, it posts
                        // EVENT_CHANGE_SEGMENT_NAME.
                        if(TextUtils.isEmpty(equipName)){
                            blueMessage.setType("EVENT_EDIT_SEGMENT_NAME");
                        }else {
                            blueMessage.setType("EVENT_CHANGE_SEGMENT_NAME");
                        }

                        EventBus.getDefault().post(blueMessage);
                    } else if (nameType == 3) {
                        BlueMessage blueMessage = new BlueMessage();
                        blueMessage.setName(binding.etName.getText().toString().trim());
                        blueMessage.setType("EVENT_QC_DIY_NAME");
                        EventBus.getDefault().post(blueMessage);
                    }else if (nameType == 4) {
                        BlueMessage blueMessage = new BlueMessage();
                        blueMessage.setName(binding.etName.getText().toString().trim());
                        blueMessage.setType("EVENT_ADDDEV_EDIT_DEVICE_NAME");
                        EventBus.getDefault().post(blueMessage);
                    }


                    EditNameDialog.this.dismiss();
                } else {
                    ToastUtils.show(R.string.name_not_null_tip);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_deitname, null, false);
        bottomDialog.setContentView(binding.getRoot());

        // Consuming every back key event keeps the dialog open, and outside touches are ignored as
        // well, so the user can close it only through its buttons.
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
}
