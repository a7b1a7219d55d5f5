package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;

/**
 * Typed references for layout_foot_edit_automatic. Once bind returns, every field is non-null,
 * including the nested repeat-time binding.
 */
public final class LayoutFootEditAutomaticBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutTimeRepeatBinding includeRepeatTime;

  @NonNull
  public final TextView tvDelete;

  public LayoutFootEditAutomaticBinding(@NonNull LinearLayout root,
      @NonNull LayoutTimeRepeatBinding includeRepeatTime, @NonNull TextView tvDelete) {
    this.root = root;
    this.includeRepeatTime = includeRepeatTime;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootEditAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootEditAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.layout_foot_edit_automatic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootEditAutomaticBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      // The include at include_repeat_time is fetched as a plain View and wrapped in its own
      // binding.
      id = R.id.include_repeat_time;
      View includeRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (includeRepeatTime == null) {
        break missingId;
      }
      LayoutTimeRepeatBinding binding_includeRepeatTime =
          LayoutTimeRepeatBinding.bind(includeRepeatTime);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutFootEditAutomaticBinding((LinearLayout) rootView, binding_includeRepeatTime,
          tvDelete);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
