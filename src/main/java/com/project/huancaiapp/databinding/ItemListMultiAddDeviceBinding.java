/*
 * Holds typed references to the sixteen child views of the item_list_multi_add_device layout, with
 * the ConstraintLayout root kept as rootView. inflate builds the layout and passes its root to
 * bind, and bind can also be called on a root obtained elsewhere. bind looks up each child by id
 * in a fixed sequence and stops at the first one missing, naming it in a NullPointerException, so
 * a binding is returned only when all sixteen are found. The constructor merely stores what bind
 * passes in, and every field is final.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.ProgressTextView;

public final class ItemListMultiAddDeviceBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to ConstraintLayout; a root of
   * another type makes bind fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View horizontalClickView;

  @NonNull
  public final ProgressBar horizontalProgress;

  @NonNull
  public final AppCompatImageView ivAddState;

  @NonNull
  public final AppCompatImageView ivAlexaState;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivDeviceType;

  @NonNull
  public final AppCompatImageView ivGoogleState;

  @NonNull
  public final AppCompatImageView ivHorizontalDeviceType;

  @NonNull
  public final AppCompatImageView ivHorizontalProgressBg;

  @NonNull
  public final LinearLayout llName;

  /**
   * Its type, ProgressTextView, comes from the com.th.common.widget package rather than from the
   * platform or AndroidX.
   */
  @NonNull
  public final ProgressTextView progressView;

  @NonNull
  public final RelativeLayout rlHorizontalProgressText;

  @NonNull
  public final AppCompatImageView tempImageView;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  /**
   * Bound to R.id.tv_device_name; the field name carries an extra Text suffix, so searching the
   * layout for the field name will not find its id.
   */
  @NonNull
  public final AppCompatTextView tvDeviceNameText;

  /**
   * Likewise bound to R.id.tv_device_type despite its field name.
   */
  @NonNull
  public final AppCompatTextView tvDeviceTypeText;

  public ItemListMultiAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalClickView, @NonNull ProgressBar horizontalProgress,
      @NonNull AppCompatImageView ivAddState, @NonNull AppCompatImageView ivAlexaState,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatImageView ivDeviceType,
      @NonNull AppCompatImageView ivGoogleState,
      @NonNull AppCompatImageView ivHorizontalDeviceType,
      @NonNull AppCompatImageView ivHorizontalProgressBg, @NonNull LinearLayout llName,
      @NonNull ProgressTextView progressView,
      @NonNull RelativeLayout rlHorizontalProgressText, @NonNull AppCompatImageView tempImageView,
      @NonNull AppCompatTextView tvDeviceMac, @NonNull AppCompatTextView tvDeviceNameText,
      @NonNull AppCompatTextView tvDeviceTypeText) {
    // Assignments follow the parameter order, which is also the order bind passes its lookups.
    // Swapping two arguments of the same type, such as any of the eight AppCompatImageView ones,
    // would still compile but would bind views to the wrong fields.
    this.rootView = rootView;
    this.horizontalClickView = horizontalClickView;
    this.horizontalProgress = horizontalProgress;
    this.ivAddState = ivAddState;
    this.ivAlexaState = ivAlexaState;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceType = ivDeviceType;
    this.ivGoogleState = ivGoogleState;
    this.ivHorizontalDeviceType = ivHorizontalDeviceType;
    this.ivHorizontalProgressBg = ivHorizontalProgressBg;
    this.llName = llName;
    this.progressView = progressView;
    this.rlHorizontalProgressText = rlHorizontalProgressText;
    this.tempImageView = tempImageView;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceNameText = tvDeviceNameText;
    this.tvDeviceTypeText = tvDeviceTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type, which still satisfies the getRoot contract of
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static ItemListMultiAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMultiAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root rather than the
    // parent. Attaching then happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_multi_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMultiAddDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Each failed lookup leaves id at the id just tried and jumps past the return to the throw at
    // the end.
    missingId: {
      id = R.id.horizontal_click_view;
      // findChildViewById scans the root's children and their descendants, so the root's own id is
      // never matched here.
      View horizontalClickView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalClickView == null) {
        break missingId;
      }

      id = R.id.horizontal_progress;
      ProgressBar horizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.iv_add_state;
      AppCompatImageView ivAddState = ViewBindings.findChildViewById(rootView, id);
      if (ivAddState == null) {
        break missingId;
      }

      id = R.id.iv_alexa_state;
      AppCompatImageView ivAlexaState = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexaState == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      AppCompatImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_google_state;
      AppCompatImageView ivGoogleState = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleState == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_device_type;
      AppCompatImageView ivHorizontalDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_progress_bg;
      AppCompatImageView ivHorizontalProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalProgressBg == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressTextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_horizontal_progress_text;
      RelativeLayout rlHorizontalProgressText = ViewBindings.findChildViewById(rootView, id);
      if (rlHorizontalProgressText == null) {
        break missingId;
      }

      id = R.id.tempImageView;
      AppCompatImageView tempImageView = ViewBindings.findChildViewById(rootView, id);
      if (tempImageView == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      AppCompatTextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded; the cast is the last point that can
      // fail.
      return new ItemListMultiAddDeviceBinding((ConstraintLayout) rootView, horizontalClickView,
          horizontalProgress, ivAddState, ivAlexaState, ivDeviceIcon, ivDeviceType, ivGoogleState,
          ivHorizontalDeviceType, ivHorizontalProgressBg, llName, progressView,
          rlHorizontalProgressText, tempImageView, tvDeviceMac, tvDeviceNameText,
          tvDeviceTypeText);
    }
    // Worked case: if progress_view is absent, the ten earlier lookups pass, id ends at
    // R.id.progress_view, and getResourceName turns it into the full package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
