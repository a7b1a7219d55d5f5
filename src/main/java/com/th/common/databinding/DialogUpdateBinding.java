/*
 * Binds the dialog_update layout: an image view bgTop and six text views named for current
 * version, description, find title, find version, not update and update. inflate builds the tree
 * and bind resolves the seven children by ID in a fixed order. bind either returns a binding with
 * every field set or throws, naming the first ID it could not find.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must declare a view of that class or a subclass
   * under bg_top for the binding to be usable.
   */
  @NonNull
  public final AppCompatImageView bgTop;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFindTitle;

  @NonNull
  public final TextView tvFindVersion;

  @NonNull
  public final TextView tvNotUpdate;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Stores views already resolved by bind. The constructor does no lookup and no null check of its
   * own.
   */
  public DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgTop,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvDesc, @NonNull TextView tvFindTitle,
      @NonNull TextView tvFindVersion, @NonNull TextView tvNotUpdate, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDesc = tvDesc;
    this.tvFindTitle = tvFindTitle;
    this.tvFindVersion = tvFindVersion;
    this.tvNotUpdate = tvNotUpdate;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root. Passing parent still gives the
    // root layout params suited to that parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves the ID of the first absent view. If
    // tv_desc and tv_update are both missing, tv_desc is reported.
    missingId: {
      id = R.id.bg_top;
      AppCompatImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_find_title;
      TextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      id = R.id.tv_find_version;
      TextView tvFindVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFindVersion == null) {
        break missingId;
      }

      id = R.id.tv_not_update;
      TextView tvNotUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, bgTop, tvCurrentVersion, tvDesc,
          tvFindTitle, tvFindVersion, tvNotUpdate, tvUpdate);
    }
    // Resolves the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
