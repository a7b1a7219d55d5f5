/*
 * Holds typed references to the views of the activity_socket_timer_set layout, so callers reach
 * them without repeated id lookups. Callers get an instance from inflate, which inflates the
 * layout and passes the new root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up every required child in a fixed order and wraps the included title bar
 * in its own binding. It then either builds the object or throws an exception that names the first
 * id it could not find. Every field is final and is set once in the constructor.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

public final class ActivitySocketTimerSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout layoutClose;

  @NonNull
  public final ConstraintLayout layoutOpen;

  @NonNull
  public final ConstraintLayout layoutRepeat;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final AppCompatTextView tvCloseRemove;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final AppCompatTextView tvOpenRemove;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final AppCompatImageView tvState;

  /**
   * Stores the references exactly as given, with no checks of its own. bind calls it only after
   * all 13 lookups have returned a view.
   */
  public ActivitySocketTimerSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout layoutClose, @NonNull ConstraintLayout layoutOpen,
      @NonNull ConstraintLayout layoutRepeat, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvClose, @NonNull AppCompatTextView tvCloseRemove,
      @NonNull TextView tvOpen, @NonNull AppCompatTextView tvOpenRemove,
      @NonNull TextView tvRepeat, @NonNull AppCompatImageView tvState) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.layoutOpen = layoutOpen;
    this.layoutRepeat = layoutRepeat;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvClose = tvClose;
    this.tvCloseRemove = tvCloseRemove;
    this.tvOpen = tvOpen;
    this.tvOpenRemove = tvOpenRemove;
    this.tvRepeat = tvRepeat;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketTimerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocketTimerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params for the root. If
    // the inflater attached the view itself, it would return parent instead of the new root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_socket_timer_set, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocketTimerSetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and drops to the
    // throw below. At that point id still holds the id that failed.
    missingId: {
      id = R.id.layout_close;
      // The result type is inferred from the variable. If the view under this id is some other
      // class, the cast fails at once with a ClassCastException rather than taking the
      // missing-view path.
      ConstraintLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_open;
      ConstraintLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      ConstraintLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar comes from an included layout, so only its container is found here, and
      // LayoutTitleBarBinding.bind resolves that layout's own children.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_close_remove;
      AppCompatTextView tvCloseRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseRemove == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_remove;
      AppCompatTextView tvOpenRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRemove == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatImageView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. If it is not, this throws
      // ClassCastException even though every child was found.
      return new ActivitySocketTimerSetBinding((LinearLayoutCompat) rootView, layoutClose,
          layoutOpen, layoutRepeat, binding_titleBar, tv1, tv2, tv3, tvClose, tvCloseRemove,
          tvOpen, tvOpenRemove, tvRepeat, tvState);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example,
    // if only tv_2 is absent, the lookups from layout_close through tv_1 succeed, id is left as
    // R.id.tv_2, and the message names tv_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
