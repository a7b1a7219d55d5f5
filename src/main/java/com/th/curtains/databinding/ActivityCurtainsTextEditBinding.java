/*
 * Wraps the activity_curtains_text_edit layout in an object with one final field per child view
 * that callers use. inflate loads the layout and passes its root to bind. bind resolves eleven
 * views by ID in a fixed order, turns main_top into a nested LayoutTitleBarBinding, and builds the
 * holder only if every lookup succeeded. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.LinearDIYView;
import com.th.curtains.R;

public final class ActivityCurtainsTextEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearDIYView cbvColorPick;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayout llIcons;

  /**
   * Nested binding over the main_top view, built in bind; the raw view is not stored.
   */
  @NonNull
  public final LayoutTitleBarBinding mainTop;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlTextContainer;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSure;

  /**
   * Takes the views as given, with no checks; use bind or inflate to get the lookups and
   * missing-view checks.
   */
  public ActivityCurtainsTextEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearDIYView cbvColorPick, @NonNull EditText etInput, @NonNull ImageView ivEnter,
      @NonNull LinearLayout llIcons, @NonNull LayoutTitleBarBinding mainTop,
      @NonNull RelativeLayout rlInput, @NonNull RelativeLayout rlTextContainer,
      @NonNull RecyclerView rvIcons, @NonNull RecyclerView rvText, @NonNull TextView tvReset,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cbvColorPick = cbvColorPick;
    this.etInput = etInput;
    this.ivEnter = ivEnter;
    this.llIcons = llIcons;
    this.mainTop = mainTop;
    this.rlInput = rlInput;
    this.rlTextContainer = rlTextContainer;
    this.rvIcons = rvIcons;
    this.rvText = rvText;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the root's layout parameters
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the inflated root; the flag below decides whether
    // to add it to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_curtains_text_edit, parent, false);
    // With the flag true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsTextEditBinding bind(@NonNull View rootView) {
    // Looks up each direct child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cbv_color_pick;
      // Null means no view under rootView has this ID and jumps to the error path; a view of a
      // different class throws ClassCastException here instead.
      LinearDIYView cbvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (cbvColorPick == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Built before rl_input and the rest are looked up, so the nested title bar bind runs even
      // when a later lookup fails.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_text_container;
      RelativeLayout rlTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTextContainer == null) {
        break missingId;
      }

      id = R.id.rv_icons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All eleven lookups found views; casting rootView requires the layout root to be a
      // ConstraintLayout.
      return new ActivityCurtainsTextEditBinding((ConstraintLayout) rootView, cbvColorPick, etInput,
          ivEnter, llIcons, binding_mainTop, rlInput, rlTextContainer, rvIcons, rvText, tvReset,
          tvSure);
    }
    // id still holds the failed lookup's ID because every step sets id before searching, so the
    // message names the first absent view, for example ending in id/tv_sure if only that one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
