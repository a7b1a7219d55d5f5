/*
 * Binds the layout_title_bar2 resource, whose root is a LinearLayout holding a title bar with left
 * and right icons, right-side text, a title, a warning area and a status view. inflate creates the
 * tree and passes the root to bind. bind resolves the eight children in a fixed order and throws
 * when any is missing. Unlike the timer bindings, the ConstraintLayout here is a child found by
 * id, not the root. The root field is typed LinearLayout through the cast in bind.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutTitleBar2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under cl_title_bar as a descendant of the root. It is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Found under rl_right but typed LinearLayout. The view with that id must be a LinearLayout,
   * since assigning the lookup result to this type casts it.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout warningLayout;

  /**
   * Typed as plain View, so any view class with the id statusView satisfies the lookup.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  public LayoutTitleBar2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleBarLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout warningLayout, @NonNull View statusView,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightLayout = rightLayout;
    this.warningLayout = warningLayout;
    this.statusView = statusView;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_title_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBar2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id.
    int id;
    // Example: if iv_left and rl_warning are both missing, the search stops at iv_left and that id
    // is the one reported, because cl_title_bar is checked first and iv_left second.
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found. A root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new LayoutTitleBar2Binding((LinearLayout) rootView, titleBarLayout, leftIcon, rightIcon,
          rightLayout, warningLayout, statusView, rightText, titleText);
    }
    // Converts the failed id into its resource name for the exception message. This is the only
    // use of getResources in bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
