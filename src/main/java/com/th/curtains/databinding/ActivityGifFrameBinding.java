/*
 * Binds the activity_gif_frame layout, holding typed, final references to its title-bar parts, a
 * RecyclerView, a plain status view and two text views. inflate creates the tree and passes the
 * root to bind. bind resolves nine ids beneath that root one after another and builds the instance
 * only when all of them are present. The first absent id ends binding with a NullPointerException
 * carrying that id's resource name, so bind never returns a partly filled binding.
 */
package com.th.curtains.databinding;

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

import com.th.curtains.R;

public final class ActivityGifFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView selectAllButton;

  @NonNull
  public final RelativeLayout mainTopLayout;

  /**
   * The RecyclerView is only located here. No adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView frameList;

  /**
   * Typed only as View, so any widget class under the statusView id passes both the lookup and the
   * assignment.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  public ActivityGifFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView deleteButton,
      @NonNull ImageView leftButton, @NonNull ImageView selectAllButton,
      @NonNull RelativeLayout mainTopLayout, @NonNull RecyclerView frameList,
      @NonNull View statusView, @NonNull TextView sureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.deleteButton = deleteButton;
    this.leftButton = leftButton;
    this.selectAllButton = selectAllButton;
    this.mainTopLayout = mainTopLayout;
    this.frameList = frameList;
    this.statusView = statusView;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent. The inflater never attaches the root
   * itself; only the addView below does, and only when asked.
   */
  @NonNull
  public static ActivityGifFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gif_frame, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before it searches, so on any early break id names the view that was
    // not found.
    missingId: {
      id = R.id.cl_title_bar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      // Here main_top is read as a RelativeLayout, while the curtains timing binding wraps its
      // main_top as an included title bar. Each lookup is scoped to its own root, so the shared id
      // does not clash.
      id = R.id.main_top;
      RelativeLayout mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView frameList = ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Built only when all nine lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityGifFrameBinding((ConstraintLayout) rootView, titleBarLayout, deleteButton,
          leftButton, selectAllButton, mainTopLayout, frameList, statusView, sureText, titleText);
    }
    // Example: if rv_frame is absent, the block breaks with id set to rv_frame, and the message
    // ends with that id's full resource name. The later ids statusView, tv_sure and tv_title are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
