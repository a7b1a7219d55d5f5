/*
 * Binds the dialog_add_timer layout, whose root ConstraintLayout is exposed both as rootView and
 * as container, and which needs one child, the RecyclerView at R.id.list. The inflate overloads
 * build the tree and pass it to bind, which throws when that list is absent.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

public final class DialogAddTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  public DialogAddTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTimerBinding bind(@NonNull View rootView) {
    // container is the root itself cast, not a separate lookup, so container and rootView always
    // refer to the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);

    // Only one lookup happens here, so a plain check replaces the labelled block, and id still
    // holds R.id.list when its name is resolved.
    if (list == null) {
      // 如果没找到 ID，抛出异常
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast a second time here, so a root that is not a ConstraintLayout has already
    // failed at the cast above.
    return new DialogAddTimerBinding((ConstraintLayout) rootView, container, list);
  }
}
