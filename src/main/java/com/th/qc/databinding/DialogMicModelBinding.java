/*
 * Wraps the inflated dialog_mic_model layout in typed view references. Both inflate overloads end
 * in bind, which looks up four required children under the root and either builds the instance or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class DialogMicModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleModel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSure;

  public DialogMicModelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleModel, @NonNull TextView tvClose, @NonNull TextView tvName,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.recycleModel = recycleModel;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicModelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from any container, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only derives LayoutParams from parent;
    // attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mic_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicModelBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still holds the ID that failed;
    // with both tv_close and tv_name absent, the message names tv_close, the earlier lookup.
    missingId: {
      id = R.id.recycle_model;
      RecyclerView recycleModel = ViewBindings.findChildViewById(rootView, id);
      if (recycleModel == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root cast is reached only after all four children are found, and it throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogMicModelBinding((LinearLayout) rootView, recycleModel, tvClose, tvName,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
