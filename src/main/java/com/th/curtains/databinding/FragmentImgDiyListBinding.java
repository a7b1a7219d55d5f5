/*
 * Gives typed access to seven views under a ConstraintLayout root: a RelativeLayout, a
 * RecyclerView, two TitleSeekbars, two image views and a label. inflate builds the tree from the
 * layout and passes it to bind, which looks each child up by id in a fixed order and either
 * returns the filled binding or throws naming the first id not found.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_img_diy_list. */
public final class FragmentImgDiyListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a view of another type
   * fails with a ClassCastException after the lookups, not with the missing-id error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlAddDiy;

  @NonNull
  public final RecyclerView rvDiy;

  @NonNull
  public final TitleSeekbar pbBrightness;

  @NonNull
  public final TitleSeekbar pbSpeed;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final AppCompatImageView ivNext;

  private FragmentImgDiyListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlAddDiy, @NonNull RecyclerView rvDiy, @NonNull TitleSeekbar pbBrightness, @NonNull TitleSeekbar pbSpeed, @NonNull AppCompatImageView ivPrevious, @NonNull TextView tvDirection, @NonNull AppCompatImageView ivNext) {
    this.rootView = rootView;
    this.rlAddDiy = rlAddDiy;
    this.rvDiy = rvDiy;
    this.pbBrightness = pbBrightness;
    this.pbSpeed = pbSpeed;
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
  public static FragmentImgDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand, so bind gets the layout's own root rather than
    // the parent; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_img_diy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgDiyListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so breaking out leaves id naming the missing
    // view; the steps stop at the first miss, so with rl_add_diy and pb_speed both absent only
    // rl_add_diy is reported.
    missingId: {
      id = R.id.rl_add_diy;
      RelativeLayout rlAddDiy = ViewBindings.findChildViewById(rootView, id);
      if (rlAddDiy == null) {
        break missingId;
      }

      id = R.id.rv_diy;
      RecyclerView rvDiy = ViewBindings.findChildViewById(rootView, id);
      if (rvDiy == null) {
        break missingId;
      }

      id = R.id.pb_brightness;
      TitleSeekbar pbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (pbBrightness == null) {
        break missingId;
      }

      id = R.id.pb_speed;
      TitleSeekbar pbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pbSpeed == null) {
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

      return new FragmentImgDiyListBinding((ConstraintLayout) rootView, rlAddDiy, rvDiy, pbBrightness, pbSpeed, ivPrevious, tvDirection, ivNext);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
