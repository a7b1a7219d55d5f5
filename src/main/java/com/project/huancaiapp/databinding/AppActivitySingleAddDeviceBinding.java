/*
 * Connects the single-add-device screen's layout to typed fields. Both inflate methods create the
 * view tree from the layout resource and pass its root to bind. bind looks up each required child
 * by id, stopping at the first one that is missing. It wraps the embedded title bar in its own
 * binding and then builds a holder whose final fields point into that one tree. Callers can
 * inflate new views, or call bind directly on a tree they already hold, such as one set as an
 * activity's content.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

/**
 * Holds one reference per required view of a single inflated tree. Every field is final and
 * assigned once by the constructor, so a binding never switches to another tree.
 */
public final class AppActivitySingleAddDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addEquipRecycle;

  @NonNull
  public final ConstraintLayout clPlaceholder;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references, so those
   * views can be shown or hidden together.
   */
  @NonNull
  public final Group holderActionGroup;

  @NonNull
  public final AppCompatImageView ivLoading;

  /**
   * This is a nested binding rather than a View; the title bar's children are reached through its
   * fields.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final TextView tvAddDeviceTip;

  @NonNull
  public final AppCompatTextView tvAssistant;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvHelpCenter;

  @NonNull
  public final AppCompatTextView tvMultiAdd;

  @NonNull
  public final AppCompatTextView tvSearching;

  public AppActivitySingleAddDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addEquipRecycle, @NonNull ConstraintLayout clPlaceholder,
      @NonNull Group holderActionGroup, @NonNull AppCompatImageView ivLoading,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull ConstraintLayout llSearch,
      @NonNull TextView tvAddDeviceTip, @NonNull AppCompatTextView tvAssistant,
      @NonNull AppCompatTextView tvComplete, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvHelpCenter, @NonNull AppCompatTextView tvMultiAdd,
      @NonNull AppCompatTextView tvSearching) {
    this.rootView = rootView;
    this.addEquipRecycle = addEquipRecycle;
    this.clPlaceholder = clPlaceholder;
    this.holderActionGroup = holderActionGroup;
    this.ivLoading = ivLoading;
    this.layoutTitle = layoutTitle;
    this.llSearch = llSearch;
    this.tvAddDeviceTip = tvAddDeviceTip;
    this.tvAssistant = tvAssistant;
    this.tvComplete = tvComplete;
    this.tvFeedback = tvFeedback;
    this.tvHelpCenter = tvHelpCenter;
    this.tvMultiAdd = tvMultiAdd;
    this.tvSearching = tvSearching;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static AppActivitySingleAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no LayoutParams from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivitySingleAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to that
    // parent without attaching yet; the attach is done by hand below.
    View root = inflater.inflate(R.layout.app_activity_single_add_device, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivitySingleAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in a fixed order and the first null ends the block. If several views are
      // absent, only the first in this order is reported.
      id = R.id.addequip_recycle;
      RecyclerView addEquipRecycle = ViewBindings.findChildViewById(rootView, id);
      if (addEquipRecycle == null) {
        break missingId;
      }

      id = R.id.cl_placeholder;
      ConstraintLayout clPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceholder == null) {
        break missingId;
      }

      id = R.id.holder_action_group;
      Group holderActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderActionGroup == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because its concrete type belongs to the included layout; the
      // title bar binding below resolves its contents.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.ll_search;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_add_device_tip;
      TextView tvAddDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_assistant;
      AppCompatTextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistant == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      AppCompatTextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_multi_add;
      AppCompatTextView tvMultiAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiAdd == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      AppCompatTextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the inflated root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new AppActivitySingleAddDeviceBinding((RelativeLayout) rootView, addEquipRecycle,
          clPlaceholder, holderActionGroup, ivLoading, binding_layoutTitle, llSearch, tvAddDeviceTip,
          tvAssistant, tvComplete, tvFeedback, tvHelpCenter, tvMultiAdd, tvSearching);
    }
    // Reached only through a break, so id still holds the lookup that returned null. The local
    // String may share the label's name because Java keeps labels in a separate namespace. For
    // example, if tv_feedback is absent, getResourceName returns the package:type/entry form, and
    // the message ends in ":id/tv_feedback".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
