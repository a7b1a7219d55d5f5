/*
 * Shows the same permission-denied layout as a one-button notice. onResume hides the cancel
 * button, leaving the confirm button, which dismisses and then runs the optional Callback.
 * showWithCallback stores the title, cancelable flag and callback, then applies the same added and
 * state-saved guards as the other permission dialog. onResume applies cancelable to both back
 * presses and outside touches.
 */
package com.th.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.th.common.R;
import com.th.common.base.BaseDialogFragment;
import com.th.common.databinding.DialogPermissionDenialBinding;
import com.th.common.interfaces.Callback;
import com.th.common.utils.ViewUtils;

import java.util.Locale;

public class PermissionFirstDenialTipsDialog extends BaseDialogFragment {
    public String title;
    public boolean cancelable;
    public Callback callback;

    public DialogPermissionDenialBinding binding;


    /**
     * Wired to the cancel button, which onResume hides. It dismisses without running the callback.
     */
    private void onCloseClick(View view) {
        dismissIfShowing();
    }

    /**
     * Dismiss is requested before the callback runs. Cancelling by back or an outside touch skips
     * the callback entirely.
     */
    private void onConfirmClick(View view) {
        dismissIfShowing();
        if (callback != null) {
            callback.invoke();
        }
    }

    public void dismissIfShowing() {
        if (isAdded() || isResumed()) {
            dismiss();
        }
    }

    public void showWithCallback(@NonNull FragmentManager manager, String title, boolean cancelable, Callback callback) {
        this.title = title;
        this.cancelable = cancelable;
        this.callback = callback;

        // The fields are overwritten even when this returns early, so a later confirm on an
        // already shown dialog uses the newest callback and title.
        if (isAdded() || isResumed()) return;

        if (manager.isStateSaved()) return;

        show(manager, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogPermissionDenialBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.tvText.setText(String.format(Locale.US, getString(R.string.permission_denial_title), title));
        binding.tvCancel.setVisibility(View.GONE);
        if (getDialog() != null) {
            // Unlike PermissionDenialTipsDialog, outside touches follow cancelable too. cancelable
            // starts as false when no show call has set it.
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is 85% of the screen width; for example, 1080 px gives 918 px.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.85f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setPerViewClick(binding.tvCancel, this::onCloseClick);
        ViewUtils.setPerViewClick(binding.tvSure, this::onConfirmClick);
    }
}
