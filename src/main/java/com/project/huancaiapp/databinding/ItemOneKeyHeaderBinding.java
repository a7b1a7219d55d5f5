/*
 * Binds the item_one_key_header layout: seven children, including a CardView, a BannerViewPager, a
 * RecyclerView and a nested ConstraintLayout, under a ConstraintLayout root. inflate builds the
 * tree and forwards its root to bind, which looks up each child by id in a fixed order and throws
 * NullPointerException naming the first missing one. A returned binding therefore always has all
 * seven fields set, and they stay tied to that one tree.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemOneKeyHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as CardView, although its id is cl_banner.
   */
  @NonNull
  public final CardView clBanner;

  @NonNull
  public final BannerViewPager homeBanner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOneKeyAdd;

  @NonNull
  public final RecyclerView rvOneKey;

  @NonNull
  public final AppCompatTextView tvTitleOneKey;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout viewOneKey;

  public ItemOneKeyHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clBanner,
      @NonNull BannerViewPager homeBanner, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivOneKeyAdd, @NonNull RecyclerView rvOneKey,
      @NonNull AppCompatTextView tvTitleOneKey, @NonNull ConstraintLayout viewOneKey) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.homeBanner = homeBanner;
    this.ivClose = ivClose;
    this.ivOneKeyAdd = ivOneKeyAdd;
    this.rvOneKey = rvOneKey;
    this.tvTitleOneKey = tvTitleOneKey;
    this.viewOneKey = viewOneKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneKeyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneKeyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_one_key_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneKeyHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Each lookup overwrites id before searching, so a break always leaves the id that failed.
    missingId: {
      id = R.id.cl_banner;
      // findChildViewById searches only below the root, so the root cannot stand in for any of
      // these children.
      CardView clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.home_banner;
      BannerViewPager homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_one_key_add;
      AppCompatImageView ivOneKeyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivOneKeyAdd == null) {
        break missingId;
      }

      id = R.id.rv_one_key;
      RecyclerView rvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (rvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_title_one_key;
      AppCompatTextView tvTitleOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOneKey == null) {
        break missingId;
      }

      id = R.id.viewOneKey;
      ConstraintLayout viewOneKey = ViewBindings.findChildViewById(rootView, id);
      if (viewOneKey == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type fails here with ClassCastException
      // even though all children were found.
      return new ItemOneKeyHeaderBinding((ConstraintLayout) rootView, clBanner, homeBanner, ivClose,
          ivOneKeyAdd, rvOneKey, tvTitleOneKey, viewOneKey);
    }
    // For instance, with rv_one_key absent, the four earlier lookups pass, and the message ends
    // with the full resource name of rv_one_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
