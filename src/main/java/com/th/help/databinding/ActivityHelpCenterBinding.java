/*
 * Gives typed access to the views of the help-center layout, so callers read fields instead of
 * searching the tree. Both inflate methods build the view tree from activity_help_center and pass
 * its root to bind. bind looks up each required child by id and wraps the included title bar in a
 * LayoutTitleBar2Binding. It then hands every view to the constructor in a fixed order. Every
 * field is final and set once, and bind throws rather than return a binding with any view missing.
 */
package com.th.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.databinding.LayoutTitleBar2Binding;
import com.th.help.R;

/**
 * Each instance points into exactly one view tree; binding another inflated tree needs another
 * call to bind and a new instance.
 */
public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id checkBox1, so the field name and the layout id differ here.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clHelpClass;

  @NonNull
  public final ConstraintLayout clHelpList;

  @NonNull
  public final ConstraintLayout clMyDev;

  /**
   * Declared as TextView in this binding, while the search screen's binding of the same name uses
   * ClearEditText; code shared between the two screens can rely only on TextView behavior.
   */
  @NonNull
  public final TextView etSearch;

  /**
   * A nested binding rather than a view, built in bind from the include whose id is layout_top.
   */
  @NonNull
  public final LayoutTitleBar2Binding layoutTitleBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerViewDev;

  @NonNull
  public final RecyclerView recyclerViewHelpClass;

  @NonNull
  public final RecyclerView recyclerViewHelpList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvContactHuman;

  @NonNull
  public final TextView tvDevHint;

  @NonNull
  public final TextView tvHelpClass;

  @NonNull
  public final TextView tvProblemFeedback;

  @NonNull
  public final TextView tvQHelpClassHint;

  @NonNull
  public final TextView tvQuestionDevHint;

  /**
   * Stores each argument as given; bind is the caller that supplies them, each already checked for
   * null, in this parameter order.
   */
  public ActivityHelpCenterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout clHelpClass, @NonNull ConstraintLayout clHelpList,
      @NonNull ConstraintLayout clMyDev, @NonNull TextView etSearch,
      @NonNull LayoutTitleBar2Binding layoutTitleBar, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView recyclerViewDev,
      @NonNull RecyclerView recyclerViewHelpClass, @NonNull RecyclerView recyclerViewHelpList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvContactHuman,
      @NonNull TextView tvDevHint, @NonNull TextView tvHelpClass, @NonNull TextView tvProblemFeedback,
      @NonNull TextView tvQHelpClassHint, @NonNull TextView tvQuestionDevHint) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clHelpClass = clHelpClass;
    this.clHelpList = clHelpList;
    this.clMyDev = clMyDev;
    this.etSearch = etSearch;
    this.layoutTitleBar = layoutTitleBar;
    this.llBottom = llBottom;
    this.llSearch = llSearch;
    this.recyclerViewDev = recyclerViewDev;
    this.recyclerViewHelpClass = recyclerViewHelpClass;
    this.recyclerViewHelpList = recyclerViewHelpList;
    this.refreshLayout = refreshLayout;
    this.tvContactHuman = tvContactHuman;
    this.tvDevHint = tvDevHint;
    this.tvHelpClass = tvHelpClass;
    this.tvProblemFeedback = tvProblemFeedback;
    this.tvQHelpClassHint = tvQHelpClassHint;
    this.tvQuestionDevHint = tvQuestionDevHint;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout instead of View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout params for the root and the addView below does the attaching. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of the lookups decides which id is reported when several are absent: if both clHelpList
   * and tvDevHint are missing, the block is left at clHelpList and that name is the one thrown.
   */
  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id still in "id".
    int id;
    // Each break skips every remaining lookup and the return, jumping to the error code after the
    // block; reaching the return is the only way to get a binding.
    missingId: {
      id = R.id.checkBox1;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing has the id.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clHelpClass;
      ConstraintLayout clHelpClass = ViewBindings.findChildViewById(rootView, id);
      if (clHelpClass == null) {
        break missingId;
      }

      id = R.id.clHelpList;
      ConstraintLayout clHelpList = ViewBindings.findChildViewById(rootView, id);
      if (clHelpList == null) {
        break missingId;
      }

      id = R.id.clMyDev;
      ConstraintLayout clMyDev = ViewBindings.findChildViewById(rootView, id);
      if (clMyDev == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layout_top = ViewBindings.findChildViewById(rootView, id);
      if (layout_top == null) {
        break missingId;
      }
      // Binding of the views inside the included title bar is delegated to
      // LayoutTitleBar2Binding.bind, after its container has been found here.
      LayoutTitleBar2Binding layoutTitleBar = LayoutTitleBar2Binding.bind(layout_top);

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewDev;
      RecyclerView recyclerViewDev = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDev == null) {
        break missingId;
      }

      id = R.id.recyclerViewHelpClass;
      RecyclerView recyclerViewHelpClass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHelpClass == null) {
        break missingId;
      }

      id = R.id.recyclerViewHelpList;
      RecyclerView recyclerViewHelpList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHelpList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvContactHuman;
      TextView tvContactHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvContactHuman == null) {
        break missingId;
      }

      id = R.id.tvDevHint;
      TextView tvDevHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDevHint == null) {
        break missingId;
      }

      id = R.id.tvHelpClass;
      TextView tvHelpClass = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpClass == null) {
        break missingId;
      }

      id = R.id.tvProblemFeedback;
      TextView tvProblemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemFeedback == null) {
        break missingId;
      }

      id = R.id.tvQHelpClassHint;
      TextView tvQHelpClassHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQHelpClassHint == null) {
        break missingId;
      }

      id = R.id.tvQuestionDevHint;
      TextView tvQuestionDevHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDevHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityHelpCenterBinding((RelativeLayout) rootView, checkBox, clHelpClass,
          clHelpList, clMyDev, etSearch, layoutTitleBar, llBottom, llSearch, recyclerViewDev,
          recyclerViewHelpClass, recyclerViewHelpList, refreshLayout, tvContactHuman, tvDevHint,
          tvHelpClass, tvProblemFeedback, tvQHelpClassHint, tvQuestionDevHint);
    }
    // Converts the numeric id left by the break into its resource name in package:type/entry form,
    // so the message names the view; getResourceName throws Resources.NotFoundException for an id
    // the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
