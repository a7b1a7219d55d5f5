/*
 * Binds the itme_dev_name layout. Its root ConstraintLayout is exposed twice, as rootView and as
 * contentLayout, alongside the tvDevName text view. inflate always finishes in bind, which
 * performs a single child lookup and throws, naming the id, when that lookup fails.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ItmeDevNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvDevName;

  public ItmeDevNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmeDevNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmeDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it keeps the parent's layout params; it is attached below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.itme_dev_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmeDevNameBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // contentLayout is the root itself, not a child lookup, so rootView and contentLayout are
      // the same object, and a root of any other type fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDevName;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      return new ItmeDevNameBinding((ConstraintLayout) rootView, contentLayout, tvDevName);
    }
    // Only tvDevName is looked up, so any failure message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
