/*
 * Binds the item_mic_model layout, whose RelativeLayout root is also exposed as modelLayout and
 * holds a text view with id tv_model. bind takes the root, finds tv_model beneath it, and throws a
 * NullPointerException naming tv_model when that view is absent.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class ItemMicModelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout modelLayout;

  @NonNull
  public final TextView tvModel;

  public ItemMicModelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout modelLayout, @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.modelLayout = modelLayout;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.item_mic_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before id is set; id need not hold a value yet because no break can occur
      // before the next assignment. A root of the wrong type fails here with a ClassCastException.
      RelativeLayout modelLayout = (RelativeLayout) rootView;

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      return new ItemMicModelBinding((RelativeLayout) rootView, modelLayout, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
