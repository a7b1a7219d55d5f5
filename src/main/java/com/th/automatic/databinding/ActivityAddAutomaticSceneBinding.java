package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.common.databinding.LayoutTitleBarBinding;

/**
 * Typed references for activity_add_automatic_scene. Once bind returns, every field is non-null.
 */
public final class ActivityAddAutomaticSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutTitleBarBinding layoutTop;

  @NonNull
  public final RecyclerView rcvAction;

  @NonNull
  public final RelativeLayout rlAddAction;

  @NonNull
  public final RelativeLayout rlSceneTime;

  @NonNull
  public final TextView tvSceneTime;

  @NonNull
  public final TextView tvSure;

  public ActivityAddAutomaticSceneBinding(@NonNull ConstraintLayout root,
      @NonNull LayoutTitleBarBinding layoutTop, @NonNull RecyclerView rcvAction,
      @NonNull RelativeLayout rlAddAction, @NonNull RelativeLayout rlSceneTime,
      @NonNull TextView tvSceneTime, @NonNull TextView tvSure) {
    this.root = root;
    this.layoutTop = layoutTop;
    this.rcvAction = rcvAction;
    this.rlAddAction = rlAddAction;
    this.rlSceneTime = rlSceneTime;
    this.tvSceneTime = tvSceneTime;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddAutomaticSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAutomaticSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_automatic_scene, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAutomaticSceneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      // The include at layout_top is fetched as a plain View and wrapped in its own
      // binding.
      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.rcv_action;
      RecyclerView rcvAction = ViewBindings.findChildViewById(rootView, id);
      if (rcvAction == null) {
        break missingId;
      }

      id = R.id.rl_add_action;
      RelativeLayout rlAddAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAction == null) {
        break missingId;
      }

      id = R.id.rl_scene_time;
      RelativeLayout rlSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneTime == null) {
        break missingId;
      }

      id = R.id.tv_scene_time;
      TextView tvSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTime == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityAddAutomaticSceneBinding((ConstraintLayout) rootView, binding_layoutTop,
          rcvAction, rlAddAction, rlSceneTime, tvSceneTime, tvSure);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
