/*
 * Binds the tvcolor_imagelayout_tab layout: the LinearLayout root, exposed both as rootView and as
 * containerLayout, and its tab_item_image ImageView, which bind must find or it throws a
 * NullPointerException naming that id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

public final class TvcolorImagelayoutTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView tabItemImage;

  public TvcolorImagelayoutTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageView tabItemImage) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tabItemImage = tabItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorImagelayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorImagelayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; addView below does the attaching, so that bind gets
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tvcolor_imagelayout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorImagelayoutTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout is the root itself, cast before any lookup, so a root of another class
      // fails with ClassCastException before tab_item_image is searched.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tab_item_image;
      ImageView tabItemImage = ViewBindings.findChildViewById(rootView, id);
      if (tabItemImage == null) {
        break missingId;
      }

      return new TvcolorImagelayoutTabBinding((LinearLayout) rootView, containerLayout,
          tabItemImage);
    }
    // Only tab_item_image can lead here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
