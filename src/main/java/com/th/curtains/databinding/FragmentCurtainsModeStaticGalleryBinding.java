/*
 * Gives typed access to eight views under a ConstraintLayout root: a SmartRefreshLayout, a
 * RecyclerView, two TitleSeekbars, and a nested ConstraintLayout with two image views and a label.
 * inflate builds the tree from the layout and passes it to bind, which looks each child up by id
 * in a fixed order and either returns the filled binding or throws naming the first id not found.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_curtains_mode_static_gallery. */
public final class FragmentCurtainsModeStaticGalleryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a view of another type
   * fails with a ClassCastException once all lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEffect;

  @NonNull
  public final TitleSeekbar seekbarBrightness;

  @NonNull
  public final TitleSeekbar seekbarSpeed;

  /**
   * Looked up from the root by id like every other view, so bind succeeds whether or not the
   * arrows and the label sit inside it.
   */
  @NonNull
  public final ConstraintLayout layoutDirection;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final AppCompatImageView ivNext;

  private FragmentCurtainsModeStaticGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvEffect, @NonNull TitleSeekbar seekbarBrightness, @NonNull TitleSeekbar seekbarSpeed, @NonNull ConstraintLayout layoutDirection, @NonNull AppCompatImageView ivPrevious, @NonNull TextView tvDirection, @NonNull AppCompatImageView ivNext) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvEffect = rvEffect;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarSpeed = seekbarSpeed;
    this.layoutDirection = layoutDirection;
    this.ivPrevious = ivPrevious;
    this.tvDirection = tvDirection;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurtainsModeStaticGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurtainsModeStaticGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added afterwards, so bind receives the
    // layout's own ConstraintLayout, not the parent; when attachToParent is true, parent must be
    // non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_curtains_mode_static_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurtainsModeStaticGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the view not
    // found; later lookups are skipped, so a layout lacking both refresh_layout and iv_next
    // reports only refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_effect;
      RecyclerView rvEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvEffect == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      TitleSeekbar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      TitleSeekbar seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.layout_direction;
      ConstraintLayout layoutDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirection == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      return new FragmentCurtainsModeStaticGalleryBinding((ConstraintLayout) rootView, refreshLayout, rvEffect, seekbarBrightness, seekbarSpeed, layoutDirection, ivPrevious, tvDirection, ivNext);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
