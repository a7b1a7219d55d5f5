/*
 * Binds the system-messages screen layout to typed fields. inflate builds the tree from
 * R.layout.activity_system_messages, and bind looks up the title bar pieces, the
 * SmartRefreshLayout container, the message list, the warning area and the action texts one id at
 * a time. Unlike the screens that include a shared title bar binding, the title bar parts here are
 * separate fields. bind either returns a fully populated object or throws at the first id it
 * cannot find. The constructor only stores what it is given.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySystemMessagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Typed as a plain View because bind looks it up without a more specific class.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RelativeLayout warningLayout;

  /**
   * Several parameters share a type, such as three TextViews and three RelativeLayouts. Swapped
   * arguments of the same type still compile but bind fields to the wrong views, so bind passes
   * them in exactly this order.
   */
  public ActivitySystemMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleBarContainer, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout warningLayout,
      @NonNull RecyclerView messageList, @NonNull View statusView,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView cancelText,
      @NonNull TextView deleteText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.leftIcon = leftIcon;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.rightLayout = rightLayout;
    this.rightIcon = rightIcon;
    this.statusView = statusView;
    this.titleText = titleText;
    this.titleBarContainer = titleBarContainer;
    this.titleBarLayout = titleBarLayout;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root for bind. A true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_system_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id naming the view not found, and the return inside is the
    // only path that produces a binding. For example, if rv_message is missing, the six lookups
    // before it pass and the exception names rv_message.
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout titleBarContainer = ViewBindings.findChildViewById(rootView, R.id.cl_title_bar);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.iv_left);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.iv_right);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, R.id.rl_right);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout warningLayout = ViewBindings.findChildViewById(rootView, R.id.rl_warning);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, R.id.rv_message);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order: titleBarContainer comes
      // first, and the three texts come last.
      return new ActivitySystemMessagesBinding((ConstraintLayout) rootView, titleBarContainer,
          leftIcon, rightIcon, refreshLayout, rightLayout, warningLayout, messageList, statusView,
          titleBarLayout, cancelText, deleteText, titleText);
    }
    // Resolving the id to its resource name gives a readable message rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
