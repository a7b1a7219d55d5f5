/*
 * Holds typed references to the views of the activity_edit_automatic layout: a RelativeLayout
 * root, a RecyclerView, and a nested title bar binding. Both inflate overloads end in bind. bind
 * looks up each required child by id and either builds the object or throws NullPointerException.
 * The fields are final and set once by the constructor.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityEditAutomaticBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView automaticTimeList;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * The title bar binding comes before the list here, unlike the field order, so callers must
   * follow this parameter order.
   */
  public ActivityEditAutomaticBinding(@NonNull RelativeLayout root,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RecyclerView automaticTimeList) {
    this.root = root;
    this.automaticTimeList = automaticTimeList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAutomaticBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are tried in order: layout_top, then rv_automatic_time. id keeps the last one tried, so
    // the exception names the first view that is absent; for example, it names rv_automatic_time
    // if only the list is missing.
    missingId: {
      id = R.id.layout_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rv_automatic_time;
      RecyclerView automaticTimeList = ViewBindings.findChildViewById(rootView, id);
      if (automaticTimeList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEditAutomaticBinding((RelativeLayout) rootView, binding_titleBar,
          automaticTimeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
