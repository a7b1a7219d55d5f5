/*
 * Binds the fragment_mode_diy_list layout, whose root must be a RelativeLayout, to the one
 * required RecyclerView with ID rv_qc_diy. inflate builds the view tree and passes it to bind,
 * which throws a NullPointerException naming that ID if the child is absent.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class FragmentModeDiyListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvQcDiy;

  public FragmentModeDiyListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView diyList) {
    this.rootView = rootView;
    // The field rvQcDiy receives the constructor argument diyList; both refer to the view with ID
    // rv_qc_diy.
    this.rvQcDiy = diyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mode_diy_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the inflater never attaches, because
      // false is passed to it above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeDiyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_qc_diy;
      RecyclerView diyList = ViewBindings.findChildViewById(rootView, id);
      if (diyList == null) {
        break missingId;
      }

      // The cast happens only once the child is found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new FragmentModeDiyListBinding((RelativeLayout) rootView, diyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
