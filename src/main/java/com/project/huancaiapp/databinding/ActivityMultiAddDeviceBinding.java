/*
 * Binds the activity_multi_add_device layout into one object of final, typed references, including
 * a nested binding for an included title bar in place of a raw view. inflate inflates the layout,
 * optionally adds it to a parent, and passes the root to bind, which may also be called directly.
 * bind resolves each required child by ID in a fixed order and aborts with an exception naming the
 * first one that is absent. Only then does it construct the binding around the root, cast to
 * RelativeLayout.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public final class ActivityMultiAddDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addequipRecycle;

  @NonNull
  public final ConstraintLayout clPlaceholder;

  /**
   * A ConstraintLayout Group is itself a view, so it is looked up and required like the others,
   * even though it only steers the visibility of the views it references.
   */
  @NonNull
  public final Group holderActionGroup;

  @NonNull
  public final AppCompatImageView ivLoading;

  /**
   * Holds a binding, not a view: the title bar's inner views are reached through it. bind builds
   * it from the view found under layout_title.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final AppCompatTextView tvAssistant;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvHelpCenter;

  @NonNull
  public final AppCompatTextView tvSearching;

  public ActivityMultiAddDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addequipRecycle, @NonNull ConstraintLayout clPlaceholder,
      @NonNull Group holderActionGroup, @NonNull AppCompatImageView ivLoading,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull LinearLayout llSearch,
      @NonNull AppCompatTextView tvAssistant, @NonNull AppCompatTextView tvComplete,
      @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvHelpCenter,
      @NonNull AppCompatTextView tvSearching) {
    this.rootView = rootView;
    this.addequipRecycle = addequipRecycle;
    this.clPlaceholder = clPlaceholder;
    this.holderActionGroup = holderActionGroup;
    this.ivLoading = ivLoading;
    this.layoutTitle = layoutTitle;
    this.llSearch = llSearch;
    this.tvAssistant = tvAssistant;
    this.tvComplete = tvComplete;
    this.tvFeedback = tvFeedback;
    this.tvHelpCenter = tvHelpCenter;
    this.tvSearching = tvSearching;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent-derived layout params for the root, and
    // the add happens below only on request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiAddDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // The first absent view in this order is the one reported. If addequip_recycle and
      // tv_searching are both missing, only addequip_recycle appears in the message.
      id = R.id.addequip_recycle;
      RecyclerView addequipRecycle = ViewBindings.findChildViewById(rootView, id);
      if (addequipRecycle == null) {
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
      // Taken as a plain View because the field keeps a LayoutTitleBarBinding for it. The null
      // check comes first, so a missing include is reported under its own ID.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Must follow the null check above; it wraps the found title bar root so that its inner
      // views are exposed through the nested binding.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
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

      id = R.id.tv_searching;
      AppCompatTextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the root to be a
      // RelativeLayout, so a root of another type fails here with a ClassCastException.
      return new ActivityMultiAddDeviceBinding((RelativeLayout) rootView, addequipRecycle,
          clPlaceholder, holderActionGroup, ivLoading, binding_layoutTitle, llSearch, tvAssistant,
          tvComplete, tvFeedback, tvHelpCenter, tvSearching);
    }
    // id still holds the failed lookup's ID, which getResourceName expands to the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
