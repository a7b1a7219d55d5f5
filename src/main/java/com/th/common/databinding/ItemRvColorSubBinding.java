/*
 * Binds the item_rv_color_sub layout, a FrameLayout root with one required image view, iv_sub.
 * Both inflate overloads end in bind, which looks that child up and throws if it cannot find it.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ItemRvColorSubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView subImage;

  public ItemRvColorSubBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView subImage) {
    this.rootView = rootView;
    this.subImage = subImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvColorSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvColorSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_color_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvColorSubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_sub;
      // The lookup searches below the root, and null means the inflated tree has no view with
      // iv_sub, which sends control to the throw after the block.
      AppCompatImageView subImage = ViewBindings.findChildViewById(rootView, id);
      if (subImage == null) {
        break missingId;
      }

      // rootView is cast only after the child check, so a missing iv_sub is reported before a
      // wrong root type would be.
      return new ItemRvColorSubBinding((FrameLayout) rootView, subImage);
    }
    // The message uses the resource name rather than the numeric ID, so it reads as the layout's
    // own ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
