/*
 * Shows a non-dimming tip at the top of the screen whose title and desc fields are set by show and
 * written into the layout by bindTexts once the view exists. show either adds the fragment or,
 * when it is already added or state is saved, only stores the texts and refreshes them on screen
 * if bound. The close methods all route to dismissTips, which does nothing unless the fragment is
 * added.
 */
package com.th.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.th.common.base.BaseDialogFragment;
import com.th.common.databinding.DialogPermissionTipsBinding;

/**
 * Shown at the top of the screen while the system permission request is up: tells the user which
 * permission is asked for and why.
 */
public class PermissionTipsDialog extends BaseDialogFragment {

    /**
     * Public fields, read by bindTexts when the view is created, so texts set before the view
     * exists still appear.
     */
    public String title;
    public String desc;

    public DialogPermissionTipsBinding binding;

    /**
     * The texts are kept even when showing is skipped (already shown, or state saved).
     */
    public void show(@NonNull FragmentManager manager, String title, String desc) {
        this.title = title;
        this.desc = desc;
        // Showing again while added, or after state was saved, would make the fragment transaction
        // throw, so the visible texts are updated in place instead.
        if (isAdded() || manager.isStateSaved()) {
            if (binding != null) {
                bindTexts();
            }
            return;
        }
        // The title doubles as the fragment tag.
        show(manager, title);
    }

    /**
     * Closes the tip if it is showing; safe to call when it is not.
     */
    public void dismissTips() {
        if (isAdded()) {
            // Allowing state loss lets the tip close even after onSaveInstanceState without an
            // exception.
            dismissAllowingStateLoss();
        }
    }

    public void dismissDialog() {
        dismissTips();
    }

    public void hide() {
        dismissTips();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature and transparent background are set here, before the dialog gets its
        // content view.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        binding = DialogPermissionTipsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindTexts();
    }

    private void bindTexts() {
        binding.text.setText(title);
        binding.subtext.setText(desc);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, top gravity, no dimming and no closing on outside touch keep the tip a
        // banner beside the permission prompt.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
