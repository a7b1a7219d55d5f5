/*
 * Holds typed references to a screen layout with a title bar, a guide image, a description text
 * and a confirm button, and builds them from a root view. inflate inflates the layout detached and
 * delegates to bind, which checks each id in order and returns an instance only when all four are
 * found. The title bar is an included layout, so bind wraps it in its own LayoutTitleBarBinding
 * instead of storing the raw view.
 */
package com.project.huancaiapp.databinding;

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

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class AppActivityConfigGuideDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuideImg;

  /**
   * Wraps the view found under title_bar; its children are reached through this nested binding,
   * not as fields of this class.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  @NonNull
  public final GravityStartOrCenterTextView tvGuideDesc;

  @NonNull
  public final AppCompatTextView tvSure;

  public AppActivityConfigGuideDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGuideImg,
      @NonNull LayoutTitleBarBinding titleBarBinding,
      @NonNull GravityStartOrCenterTextView tvGuideDesc, @NonNull AppCompatTextView tvSure) {
    this.rootView = rootView;
    this.ivGuideImg = ivGuideImg;
    this.titleBarBinding = titleBarBinding;
    this.tvGuideDesc = tvGuideDesc;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityConfigGuideDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityConfigGuideDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so bind always
    // receives the root that was inflated detached.
    View root = inflater.inflate(R.layout.app_activity_config_guide_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityConfigGuideDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_guide_img;
      AppCompatImageView ivGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only its presence is checked here;
      // LayoutTitleBarBinding.bind does the typed lookups.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught, so they leave this method unchanged before
      // tv_guide_desc and tv_sure are checked.
      LayoutTitleBarBinding titleBarBinding = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_guide_desc;
      GravityStartOrCenterTextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new AppActivityConfigGuideDescBinding((ConstraintLayout) rootView, ivGuideImg,
          titleBarBinding, tvGuideDesc, tvSure);
    }
    // If both iv_guide_img and tv_sure are missing, only iv_guide_img is named, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
