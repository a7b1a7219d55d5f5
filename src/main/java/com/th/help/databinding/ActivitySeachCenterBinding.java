/*
 * Gives typed access to the views of the search-center layout, activity_seach_center. Both inflate
 * methods build the tree and pass its root to bind. bind finds each required child by id and wraps
 * the title bar include at layout_top in a LayoutTitleBar2Binding. It then passes all of them to
 * the constructor. A binding is returned only when every lookup succeeds; otherwise bind throws
 * naming the first absent id.
 */
package com.th.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBar2Binding;
import com.th.common.widget.ClearEditText;
import com.th.help.R;

public final class ActivitySeachCenterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchBG;

  /**
   * Bound as ClearEditText, so the view with id etSearch in this layout must be that class; the
   * help-center binding types its etSearch only as TextView.
   */
  @NonNull
  public final ClearEditText etSearch;

  /**
   * A nested binding, not a view, created in bind from the included view with id layout_top.
   */
  @NonNull
  public final LayoutTitleBar2Binding layoutTitleBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmptyMessage;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final TextView tvContactHuman;

  @NonNull
  public final TextView tvProblemFeedback;

  @NonNull
  public final TextView tvSearch;

  /**
   * Assigns the arguments unchanged; bind supplies them after checking each for null.
   */
  public ActivitySeachCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSearchBG,
      @NonNull ClearEditText etSearch, @NonNull LayoutTitleBar2Binding layoutTitleBar,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llEmptyMessage,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView recyclerViewSearch,
      @NonNull TextView tvContactHuman, @NonNull TextView tvProblemFeedback,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearchBG = clSearchBG;
    this.etSearch = etSearch;
    this.layoutTitleBar = layoutTitleBar;
    this.llBottom = llBottom;
    this.llEmptyMessage = llEmptyMessage;
    this.llSearch = llSearch;
    this.recyclerViewSearch = recyclerViewSearch;
    this.tvContactHuman = tvContactHuman;
    this.tvProblemFeedback = tvProblemFeedback;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object bind was given, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySeachCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeachCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so parent only shapes the root's layout params; the
    // addView below does any attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_seach_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so with several views absent the earliest one decides the message:
   * if llSearch and tvSearch are both missing, llSearch is reported.
   */
  @NonNull
  public static ActivitySeachCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id still in "id".
    int id;
    // Any break skips the remaining lookups and the return and goes straight to the error code
    // below the block.
    missingId: {
      id = R.id.clSearch;
      // findChildViewById checks the root's descendants, not the root, and returns null on no
      // match.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clSearchBG;
      ConstraintLayout clSearchBG = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBG == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layout_top = ViewBindings.findChildViewById(rootView, id);
      if (layout_top == null) {
        break missingId;
      }
      // The views inside the title bar are bound by LayoutTitleBar2Binding.bind once its container
      // is found.
      LayoutTitleBar2Binding layoutTitleBar = LayoutTitleBar2Binding.bind(layout_top);

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llEmptyMessage;
      LinearLayout llEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyMessage == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.tvContactHuman;
      TextView tvContactHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvContactHuman == null) {
        break missingId;
      }

      id = R.id.tvProblemFeedback;
      TextView tvProblemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemFeedback == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a different root type throws ClassCastException here.
      return new ActivitySeachCenterBinding((RelativeLayout) rootView, clSearch, clSearchBG,
          etSearch, layoutTitleBar, llBottom, llEmptyMessage, llSearch, recyclerViewSearch,
          tvContactHuman, tvProblemFeedback, tvSearch);
    }
    // Maps the id left by the break to its resource name for the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
