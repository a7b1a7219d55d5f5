/*
 * Wraps fragment_rhythm_single_effect and gives callers its ConstraintLayout root, a TextView, an
 * AppCompatImageView, a FrameLayout and a NetErrorView as final fields. inflate builds the tree
 * from the layout and passes the root to bind, and bind can also take a root built elsewhere. It
 * checks the four ids one after another. It then either calls the private constructor with all of
 * them or throws NullPointerException naming the first id it could not find.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.common.widget.NetErrorView;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_rhythm_single_effect. */
public final class FragmentRhythmSingleEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatImageView ivMicImg;

  @NonNull
  public final FrameLayout layoutError;

  @NonNull
  public final NetErrorView errorView;

  private FragmentRhythmSingleEffectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull AppCompatImageView ivMicImg, @NonNull FrameLayout layoutError, @NonNull NetErrorView errorView) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivMicImg = ivMicImg;
    this.layoutError = layoutError;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRhythmSingleEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRhythmSingleEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because, when asked to attach, the inflater returns the parent and not
    // the new root. addView below does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rhythm_single_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRhythmSingleEffectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the exception message uses the id current at the
    // break. For a tree lacking only iv_mic_img, the message names iv_mic_img and the two later
    // ids are not searched.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_mic_img;
      AppCompatImageView ivMicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMicImg == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.error_view;
      NetErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentRhythmSingleEffectBinding((ConstraintLayout) rootView, tvName, ivMicImg, layoutError, errorView);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
