package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.th.automatic.R;

/**
 * Typed references for dialog_time_repeat: one ShadowLayout per weekday plus the cancel and
 * confirm buttons. Once bind returns, every field is non-null.
 */
public final class DialogTimeRepeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ShadowLayout slCancel;

  @NonNull
  public final ShadowLayout slFriday;

  @NonNull
  public final ShadowLayout slMonday;

  @NonNull
  public final ShadowLayout slSaturday;

  @NonNull
  public final ShadowLayout slSunday;

  @NonNull
  public final ShadowLayout slSure;

  @NonNull
  public final ShadowLayout slThursday;

  @NonNull
  public final ShadowLayout slTuesday;

  @NonNull
  public final ShadowLayout slWednesday;

  public DialogTimeRepeatBinding(@NonNull LinearLayout root, @NonNull ShadowLayout slCancel,
      @NonNull ShadowLayout slFriday, @NonNull ShadowLayout slMonday,
      @NonNull ShadowLayout slSaturday, @NonNull ShadowLayout slSunday,
      @NonNull ShadowLayout slSure, @NonNull ShadowLayout slThursday,
      @NonNull ShadowLayout slTuesday, @NonNull ShadowLayout slWednesday) {
    this.root = root;
    this.slCancel = slCancel;
    this.slFriday = slFriday;
    this.slMonday = slMonday;
    this.slSaturday = slSaturday;
    this.slSunday = slSunday;
    this.slSure = slSure;
    this.slThursday = slThursday;
    this.slTuesday = slTuesday;
    this.slWednesday = slWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTimeRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.dialog_time_repeat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeRepeatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      id = R.id.sl_cancel;
      ShadowLayout slCancel = ViewBindings.findChildViewById(rootView, id);
      if (slCancel == null) {
        break missingId;
      }

      id = R.id.sl_friday;
      ShadowLayout slFriday = ViewBindings.findChildViewById(rootView, id);
      if (slFriday == null) {
        break missingId;
      }

      id = R.id.sl_monday;
      ShadowLayout slMonday = ViewBindings.findChildViewById(rootView, id);
      if (slMonday == null) {
        break missingId;
      }

      id = R.id.sl_saturday;
      ShadowLayout slSaturday = ViewBindings.findChildViewById(rootView, id);
      if (slSaturday == null) {
        break missingId;
      }

      id = R.id.sl_sunday;
      ShadowLayout slSunday = ViewBindings.findChildViewById(rootView, id);
      if (slSunday == null) {
        break missingId;
      }

      id = R.id.sl_sure;
      ShadowLayout slSure = ViewBindings.findChildViewById(rootView, id);
      if (slSure == null) {
        break missingId;
      }

      id = R.id.sl_thursday;
      ShadowLayout slThursday = ViewBindings.findChildViewById(rootView, id);
      if (slThursday == null) {
        break missingId;
      }

      id = R.id.sl_tuesday;
      ShadowLayout slTuesday = ViewBindings.findChildViewById(rootView, id);
      if (slTuesday == null) {
        break missingId;
      }

      id = R.id.sl_wednesday;
      ShadowLayout slWednesday = ViewBindings.findChildViewById(rootView, id);
      if (slWednesday == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogTimeRepeatBinding((LinearLayout) rootView, slCancel, slFriday, slMonday,
          slSaturday, slSunday, slSure, slThursday, slTuesday, slWednesday);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
