/*
 * Binds the views of the dialog_same_model_type layout to typed final fields. Both inflate
 * overloads feed the inflated root to bind. bind looks up eight child views in a fixed order and
 * constructs the binding only when every one exists; otherwise it throws, naming the first missing
 * id. The root is cast to ConstraintLayout only after all lookups succeed.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogSameModelTypeBinding implements ViewBinding {
  /**
   * The layout root that getRoot hands back; all other fields are views found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBleGroupAdd;

  @NonNull
  public final AppCompatImageView ivWifiGroupAdd;

  @NonNull
  public final AppCompatTextView tvBleControl;

  @NonNull
  public final AppCompatTextView tvBleGroupDesc;

  @NonNull
  public final AppCompatTextView tvSameModelDesc;

  @NonNull
  public final AppCompatTextView tvSameModelTitle;

  @NonNull
  public final AppCompatTextView tvWifiControl;

  @NonNull
  public final AppCompatTextView tvWifiGroupDesc;

  /**
   * Only stores the references it is given; bind is the path that checks they exist and come from
   * one inflated layout.
   */
  public DialogSameModelTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBleGroupAdd, @NonNull AppCompatImageView ivWifiGroupAdd,
      @NonNull AppCompatTextView tvBleControl, @NonNull AppCompatTextView tvBleGroupDesc,
      @NonNull AppCompatTextView tvSameModelDesc, @NonNull AppCompatTextView tvSameModelTitle,
      @NonNull AppCompatTextView tvWifiControl, @NonNull AppCompatTextView tvWifiGroupDesc) {
    this.rootView = rootView;
    this.ivBleGroupAdd = ivBleGroupAdd;
    this.ivWifiGroupAdd = ivWifiGroupAdd;
    this.tvBleControl = tvBleControl;
    this.tvBleGroupDesc = tvBleGroupDesc;
    this.tvSameModelDesc = tvSameModelDesc;
    this.tvSameModelTitle = tvSameModelTitle;
    this.tvWifiControl = tvWifiControl;
    this.tvWifiGroupDesc = tvWifiGroupDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSameModelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, leaving the root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSameModelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params here. Attaching happens below, so
    // bind always receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_same_model_type, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSameModelTypeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first gap: with iv_ble_group_add present but
      // iv_wifi_group_add absent, the error names iv_wifi_group_add whatever happens to the six
      // later ids.
      id = R.id.iv_ble_group_add;
      AppCompatImageView ivBleGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBleGroupAdd == null) {
        break missingId;
      }

      id = R.id.iv_wifi_group_add;
      AppCompatImageView ivWifiGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiGroupAdd == null) {
        break missingId;
      }

      id = R.id.tv_ble_control;
      AppCompatTextView tvBleControl = ViewBindings.findChildViewById(rootView, id);
      if (tvBleControl == null) {
        break missingId;
      }

      id = R.id.tv_ble_group_desc;
      AppCompatTextView tvBleGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBleGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_same_model_desc;
      AppCompatTextView tvSameModelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSameModelDesc == null) {
        break missingId;
      }

      id = R.id.tv_same_model_title;
      AppCompatTextView tvSameModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSameModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_control;
      AppCompatTextView tvWifiControl = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiControl == null) {
        break missingId;
      }

      id = R.id.tv_wifi_group_desc;
      AppCompatTextView tvWifiGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiGroupDesc == null) {
        break missingId;
      }

      // Casting last means a root that is not a ConstraintLayout raises ClassCastException only
      // after all eight children have been found.
      return new DialogSameModelTypeBinding((ConstraintLayout) rootView, ivBleGroupAdd,
          ivWifiGroupAdd, tvBleControl, tvBleGroupDesc, tvSameModelDesc, tvSameModelTitle,
          tvWifiControl, tvWifiGroupDesc);
    }
    // Only a break reaches this line, so id holds the failed lookup's id, which is turned into its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
