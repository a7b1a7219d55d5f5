/*
 * Binds the item_one_key layout, a LinearLayoutCompat root that holds an image child and a text
 * child. inflate builds the tree and passes it to bind, which requires both children and throws
 * NullPointerException naming whichever is found missing first. llContent is not a separate child
 * but the root again.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ItemOneKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * This is the same object as rootView; bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvContent;

  public ItemOneKeyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMore, @NonNull LinearLayoutCompat llContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_one_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneKeyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is reused for llContent, so a root that is not a LinearLayoutCompat fails here
      // with ClassCastException before tv_content is searched.
      LinearLayoutCompat llContent = (LinearLayoutCompat) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemOneKeyBinding((LinearLayoutCompat) rootView, ivMore, llContent, tvContent);
    }
    // If iv_more is absent, the message names iv_more, and tv_content is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
