/*
 * Gives typed access to the seven TextViews under a LinearLayout root: inflate builds the tree
 * from the layout and hands it to bind, which looks each child up by id in a fixed order and
 * returns a filled binding or throws naming the first id not found.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_curtain_same_group_main. */
public final class FragmentCurtainSameGroupMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so binding a view of
   * another type fails with a ClassCastException after the lookups, not with the missing-id error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvRhythm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDiy;

  @NonNull
  public final TextView tvSetting;

  private FragmentCurtainSameGroupMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvColor, @NonNull TextView tvMode, @NonNull TextView tvText, @NonNull TextView tvRhythm, @NonNull TextView tvTime, @NonNull TextView tvDiy, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.tvColor = tvColor;
    this.tvMode = tvMode;
    this.tvText = tvText;
    this.tvRhythm = tvRhythm;
    this.tvTime = tvTime;
    this.tvDiy = tvDiy;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurtainSameGroupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurtainSameGroupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so bind gets the layout's own root rather
    // than the parent; attachToParent true needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_curtain_same_group_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurtainSameGroupMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the missing
    // view; the steps stop at the first miss, so with tv_mode and tv_diy both absent only tv_mode
    // is reported.
    missingId: {
      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_rhythm;
      TextView tvRhythm = ViewBindings.findChildViewById(rootView, id);
      if (tvRhythm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_diy;
      TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new FragmentCurtainSameGroupMainBinding((LinearLayout) rootView, tvColor, tvMode, tvText, tvRhythm, tvTime, tvDiy, tvSetting);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
