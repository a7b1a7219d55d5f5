/*
 * Shows a dialog inflated from TvcolorDialogLightBinding whose confirm button replaces it with a
 * NumWheelDialog.
 */
package com.th.hc.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.th.tvcolor.databinding.TvcolorDialogLightBinding;

/**
 * Pixel-count guide: shows the instruction picture; confirming closes it and opens the
 * pixel-count wheel (NumWheelDialog without "isStartPixel").
 */
public class LightDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TvcolorDialogLightBinding binding = TvcolorDialogLightBinding.inflate(inflater, container, false);
        binding.llSure.setOnClickListener(v -> {
            // Fetched before dismiss so the new dialog goes through the same manager;
            // getParentFragmentManager throws IllegalStateException once this fragment is no
            // longer attached.
            FragmentManager manager = getParentFragmentManager();
            dismiss();
            // The tag lets findFragmentByTag retrieve this dialog later.
            new NumWheelDialog().show(manager, "mNumWheelDialog");
        });
        return binding.getRoot();
    }
}
