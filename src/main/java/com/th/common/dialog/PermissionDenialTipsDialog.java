/*
 * Shows a permission-denied notice whose text is formatted from a title, with a cancel button and
 * a button that opens this app's system settings page. Callers show it through showWithTitle or
 * showWithTitleAndCancelable. These store the values in fields, skip showing when the fragment is
 * already added or resumed or the manager's state is saved, and use the title as the fragment tag.
 * onCreateView inflates the view, onViewCreated attaches the click handlers, and onResume applies
 * the stored text and cancel flag.
 */
package com.th.common.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.th.common.utils.ViewUtils;

import java.util.Locale;

public class PermissionDenialTipsDialog extends BaseDialogFragment  {
    public String title;
    public boolean cancelable = true;
    public CancelCallback cancelListener = null;

    public DialogPermissionDenialBinding binding;


    public void setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Dismisses first, then opens the app's details settings screen with request code 255.
     * cancelListener is not called on this path. If there is no activity, the package name is
     * empty and nothing is launched. Any exception from building the Uri or starting the activity
     * is printed and swallowed.
     */
    public final void onSettingsClick(View view) {
        dismissIfShowing();

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packageName = getActivity() != null ? getActivity().getPackageName() : "";
        if (!TextUtils.isEmpty(packageName)) {
            try {
                intent.setData(Uri.parse("package:" + packageName));
                startActivityForResult(intent, 255);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener runs before the dismiss request. Back presses and the settings button never
     * reach it.
     */
    public final void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismissIfShowing();
    }

    /**
     * Skips dismiss when the fragment is neither added nor resumed, so calling this on a dialog
     * that was never shown does nothing.
     */
    public void dismissIfShowing() {
        if (isAdded() || isResumed()) {
            dismiss();
        }
    }

    public void showWithTitle(@NonNull FragmentManager manager, String title) {
        this.title = title;

        // The early return keeps one instance from being shown twice. Skipping when state is saved
        // avoids the IllegalStateException that show's commit would throw. In both cases the new
        // title is still stored.
        if (isAdded() || isResumed()) return;

        if (manager.isStateSaved()) return;

        show(manager, title);
    }

    /**
     * Same as showWithTitle, but also sets whether back may cancel. showWithTitle keeps the
     * previous value, which starts as true.
     */
    public void showWithTitleAndCancelable(@NonNull FragmentManager manager, String title, boolean cancelable) {
        this.title = title;
        this.cancelable = cancelable;

        if (isAdded() || isResumed()) return;

        if (manager.isStateSaved()) return;

        show(manager, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists by this point, so the no-title feature is requested before any content
        // view is set, as requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogPermissionDenialBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored title is formatted into permission_denial_title each time the fragment
        // resumes.
        binding.tvText.setText(String.format(Locale.US, getString(R.string.permission_denial_title), title));
        if (getDialog() != null) {
            // When cancelable, back cancels the dialog without calling cancelListener; only the
            // cancel button calls it.
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is 85% of the screen width, truncated to an int; for example, 1080 px gives 918
        // px. Height wraps the content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.85f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handlers are attached here, after onCreateView has inflated the binding.
        ViewUtils.setPerViewClick(binding.tvCancel, this::onCancelClick);
        ViewUtils.setPerViewClick(binding.tvSure, this::onSettingsClick);
    }

    /**
     * Called only from the cancel button, before the dialog is dismissed.
     */
    public interface CancelCallback {
        void onCancel();
    }
}
