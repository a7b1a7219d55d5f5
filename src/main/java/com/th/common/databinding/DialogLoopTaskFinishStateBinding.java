/*
 * Binds the dialog_loop_task_finish_state layout: a ConstraintLayout root and six children, namely
 * close and open select icons, close and open RelativeLayouts, and close and open description
 * TextViews. bind looks them up in the order the fields are declared and throws on the first
 * missing id, so a partially built layout never yields a binding. The public final fields then
 * give callers direct access to each view.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogLoopTaskFinishStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * iv_select_close and the other ids here are also used by DialogOutageMemoryBinding, which binds
   * them as ImageView and LinearLayout. Each binding must be given only its own layout.
   */
  @NonNull
  public final AppCompatImageView selectCloseIcon;

  @NonNull
  public final AppCompatImageView selectOpenIcon;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final RelativeLayout openLayout;

  @NonNull
  public final TextView closeDesc;

  @NonNull
  public final TextView openDesc;

  public DialogLoopTaskFinishStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectCloseIcon, @NonNull AppCompatImageView selectOpenIcon,
      @NonNull RelativeLayout closeLayout, @NonNull RelativeLayout openLayout,
      @NonNull TextView closeDesc, @NonNull TextView openDesc) {
    this.rootView = rootView;
    this.selectCloseIcon = selectCloseIcon;
    this.selectOpenIcon = selectOpenIcon;
    this.closeLayout = closeLayout;
    this.openLayout = openLayout;
    this.closeDesc = closeDesc;
    this.openDesc = openDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoopTaskFinishStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoopTaskFinishStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the LayoutParams here; attaching happens afterwards under
    // attachToParent.
    View root = inflater.inflate(R.layout.dialog_loop_task_finish_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoopTaskFinishStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both iv_select_close and tv_open_desc are
      // missing, the exception names iv_select_close, because the block is left at the first null.
      id = R.id.iv_select_close;
      AppCompatImageView selectCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_open;
      AppCompatImageView selectOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectOpenIcon == null) {
        break missingId;
      }

      id = R.id.rl_close;
      // Assigning the found view to RelativeLayout is an unchecked cast. A view with this id of
      // another type throws ClassCastException instead of the missing-view error.
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.rl_open;
      RelativeLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.tv_close_desc;
      TextView closeDesc = ViewBindings.findChildViewById(rootView, id);
      if (closeDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_desc;
      TextView openDesc = ViewBindings.findChildViewById(rootView, id);
      if (openDesc == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. The root is cast to ConstraintLayout, which
      // the layout's root element must be.
      return new DialogLoopTaskFinishStateBinding((ConstraintLayout) rootView, selectCloseIcon,
          selectOpenIcon, closeLayout, openLayout, closeDesc, openDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
