/*
 * View binding for the share confirmation layout, holding an image, the included title bar and two
 * text views as final fields so callers skip findViewById. Both inflate overloads build the view
 * tree and end in bind, which returns a binding only when every required child exists and
 * otherwise throws.
 */
package com.th.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.share.R;

public final class ActivityConfirmShareBinding implements ViewBinding {
  /**
   * The layout's root, cast from the inflated view, so bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSocket;

  /**
   * Binding of the included title bar layout, not its raw view.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvUser;

  public ActivityConfirmShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSocket, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvSure, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivSocket = ivSocket;
    this.titleBar = titleBar;
    this.tvSure = tvSure;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_confirm_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    // Views are resolved in a fixed order (iv_socket, titleBar, tv_sure, tv_user), so when several
    // are missing the error names the earliest.
    missingId: {
      id = R.id.iv_socket;
      AppCompatImageView ivSocket = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so the nested bind never receives
      // null.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ActivityConfirmShareBinding((ConstraintLayout) rootView, ivSocket,
          binding_titleBar, tvSure, tvUser);
    }
    // Example: if only tv_user is absent, id equals R.id.tv_user here and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
