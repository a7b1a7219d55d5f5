/*
 * Holds typed references to the views of the activity_one_key_execution_list layout: a
 * ConstraintLayout root, a RecyclerView, a delete text view, and a nested title bar binding.
 * Callers get an instance either from inflate, which builds the view tree from the layout and
 * forwards its root to bind, or from bind on an existing tree. bind throws NullPointerException
 * with the first missing id instead of returning a partial object.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityOneKeyExecutionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvOneKey;

  @NonNull
  public final AppCompatTextView tvDelete;

  /**
   * Built from the view with id layout_top by LayoutTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Parameter order is root, title bar, list, delete view, which differs from the field
   * declaration order.
   */
  public ActivityOneKeyExecutionListBinding(@NonNull ConstraintLayout root,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RecyclerView rvOneKey,
      @NonNull AppCompatTextView tvDelete) {
    this.root = root;
    this.rvOneKey = rvOneKey;
    this.tvDelete = tvDelete;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOneKeyExecutionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyExecutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take that parent's layout params without being
    // attached yet. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_one_key_execution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyExecutionListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order is layout_top, rv_one_key, tv_delete. For example, if rv_one_key is missing, id
    // still holds it when the break happens, and tv_delete is never looked up.
    missingId: {
      id = R.id.layout_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rv_one_key;
      RecyclerView rvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (rvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOneKeyExecutionListBinding((ConstraintLayout) rootView, binding_titleBar,
          rvOneKey, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
