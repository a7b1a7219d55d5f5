/*
 * Gives typed access to the views of the activity_newdynamic layout. inflate inflates that layout
 * and hands the root to bind. bind resolves each required child id in field order and wraps the
 * included layout_toolbar view in its own LayoutTitleBarBinding. It throws for the first id that
 * is missing, and otherwise builds one instance through the constructor. The root must be a
 * LinearLayout; this is checked only by the cast in the final return.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ColorWidgetGroupView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.hc.R;

/**
 * All fields are final and set once by the constructor. An instance therefore refers to one
 * inflated tree and is not updated if views in it are later replaced.
 */
public final class ActivityNewdynamicBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; unlike the other fields, it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRemind;

  @NonNull
  public final ColorWidgetGroupView colorGroupView;

  @NonNull
  public final HorizontalScrollView horLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverArrow;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ImageView ivaddColor;

  @NonNull
  public final ImageView ivreductionColor;

  /**
   * Holds a nested binding rather than a view. The included title bar's own views are reached
   * through this object, and its root view is what bind found under layout_toolbar.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llDuanluo;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycleNewdynamic;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final LineSegmentSeekBar sbBright;

  @NonNull
  public final LineSegmentSeekBar sbSpeed;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a second TabLayout beside tabLayout. The two are told apart only by their ids
   * tabLayout and tabgraph, so swapping the ids in the layout would swap the fields silently.
   */
  @NonNull
  public final TabLayout tabgraph;

  @NonNull
  public final TextView tvBaibi;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final TextView tvIncod;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSpeedbaibi;

  public ActivityNewdynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRemind, @NonNull ColorWidgetGroupView colorGroupView,
      @NonNull HorizontalScrollView horLayout, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivCoverArrow, @NonNull ImageView ivRemind,
      @NonNull ImageView ivaddColor, @NonNull ImageView ivreductionColor,
      @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull LinearLayout llBright,
      @NonNull LinearLayout llDuanluo, @NonNull TextView name,
      @NonNull RecyclerView recycleNewdynamic, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlName, @NonNull LineSegmentSeekBar sbBright,
      @NonNull LineSegmentSeekBar sbSpeed, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabgraph, @NonNull TextView tvBaibi, @NonNull AppCompatTextView tvDelete,
      @NonNull TextView tvIncod, @NonNull AppCompatTextView tvName, @NonNull TextView tvPreview,
      @NonNull TextView tvRemind, @NonNull TextView tvSave, @NonNull TextView tvSpeedbaibi) {
    this.rootView = rootView;
    this.clRemind = clRemind;
    this.colorGroupView = colorGroupView;
    this.horLayout = horLayout;
    this.ivCover = ivCover;
    this.ivCoverArrow = ivCoverArrow;
    this.ivRemind = ivRemind;
    this.ivaddColor = ivaddColor;
    this.ivreductionColor = ivreductionColor;
    this.layoutToolbar = layoutToolbar;
    this.llBright = llBright;
    this.llDuanluo = llDuanluo;
    this.name = name;
    this.recycleNewdynamic = recycleNewdynamic;
    this.rlCover = rlCover;
    this.rlName = rlName;
    this.sbBright = sbBright;
    this.sbSpeed = sbSpeed;
    this.tabLayout = tabLayout;
    this.tabgraph = tabgraph;
    this.tvBaibi = tvBaibi;
    this.tvDelete = tvDelete;
    this.tvIncod = tvIncod;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvRemind = tvRemind;
    this.tvSave = tvSave;
    this.tvSpeedbaibi = tvSpeedbaibi;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so no cast is needed for
   * LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is created without layout params from a
   * parent and is left detached.
   */
  @NonNull
  public static ActivityNewdynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; a given parent is used only for the root's layout params,
   * and attaching happens in a separate addView call. If attachToParent is true and parent is
   * null, that addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_newdynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if an id is missing the exception leaves the
    // root attached to parent.
    return bind(root);
  }

  /**
   * id always holds the id of the lookup in progress. When a lookup returns null, the break leaves
   * that value for the error message below. The first gap in field order wins: if clRemind and
   * colorGroupView exist but hor_layout does not, hor_layout is reported and nothing after it is
   * checked.
   */
  @NonNull
  public static ActivityNewdynamicBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and skips the return, so the throw below runs only for a failed
    // lookup.
    missingId: {
      id = R.id.clRemind;
      LinearLayout clRemind = ViewBindings.findChildViewById(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.colorGroupView;
      ColorWidgetGroupView colorGroupView = ViewBindings.findChildViewById(rootView, id);
      if (colorGroupView == null) {
        break missingId;
      }

      id = R.id.hor_layout;
      HorizontalScrollView horLayout = ViewBindings.findChildViewById(rootView, id);
      if (horLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_arrow;
      AppCompatImageView ivCoverArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverArrow == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.ivadd_color;
      ImageView ivaddColor = ViewBindings.findChildViewById(rootView, id);
      if (ivaddColor == null) {
        break missingId;
      }

      id = R.id.ivreduction_color;
      ImageView ivreductionColor = ViewBindings.findChildViewById(rootView, id);
      if (ivreductionColor == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View, because the typed access to its contents comes from
      // LayoutTitleBarBinding instead of a field here.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutTitleBarBinding.bind always gets a real view. Any
      // exception it throws leaves this method directly, without the missing-id message built
      // below.
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.ll_bright;
      LinearLayout llBright = ViewBindings.findChildViewById(rootView, id);
      if (llBright == null) {
        break missingId;
      }

      id = R.id.ll_duanluo;
      LinearLayout llDuanluo = ViewBindings.findChildViewById(rootView, id);
      if (llDuanluo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycle_newdynamic;
      RecyclerView recycleNewdynamic = ViewBindings.findChildViewById(rootView, id);
      if (recycleNewdynamic == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.sb_bright;
      LineSegmentSeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      LineSegmentSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabgraph;
      TabLayout tabgraph = ViewBindings.findChildViewById(rootView, id);
      if (tabgraph == null) {
        break missingId;
      }

      id = R.id.tv_baibi;
      TextView tvBaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvBaibi == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_incod;
      TextView tvIncod = ViewBindings.findChildViewById(rootView, id);
      if (tvIncod == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_speedbaibi;
      TextView tvSpeedbaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedbaibi == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have passed. A root of
      // another type then fails with ClassCastException rather than with the missing-id
      // NullPointerException.
      return new ActivityNewdynamicBinding((LinearLayout) rootView, clRemind, colorGroupView,
          horLayout, ivCover, ivCoverArrow, ivRemind, ivaddColor, ivreductionColor,
          binding_layoutToolbar, llBright, llDuanluo, name, recycleNewdynamic, rlCover, rlName,
          sbBright, sbSpeed, tabLayout, tabgraph, tvBaibi, tvDelete, tvIncod, tvName, tvPreview,
          tvRemind, tvSave, tvSpeedbaibi);
    }
    // getResourceName returns the package:type/entry form of the last id tried, so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
