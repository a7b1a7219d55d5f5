/*
 * Plain view binding for the adapter_equipgroup row, with no data-binding variables or dirty
 * tracking. inflate produces the root view. bind then looks up the check box and the group-name
 * text by id and wraps them together with the root, which must be a RelativeLayout.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class AdapterEquipgroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox switchGroup;

  @NonNull
  public final TextView groupNameText;

  public AdapterEquipgroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox switchGroup, @NonNull TextView tvGroupname) {
    this.rootView = rootView;
    this.switchGroup = switchGroup;
    // The field is named groupNameText but receives the view found under tv_groupname.
    this.groupNameText = tvGroupname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEquipgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEquipgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_equipgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEquipgroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first view not
    // found, and the exception reports that id's resource name.
    missingId: {
      id = R.id.switch_group;
      CheckBox switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.tv_groupname;
      TextView tvGroupname = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupname == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new AdapterEquipgroupBinding((RelativeLayout) rootView, switchGroup, tvGroupname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
