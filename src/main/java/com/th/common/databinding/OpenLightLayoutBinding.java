/*
 * Binds the open_light_layout resource, whose root is a LinearLayout, to typed references for
 * seven check text views, a CheckBox, several containers and time and repeat labels. inflate
 * builds the tree and passes its root to bind. bind runs sixteen child lookups in a fixed order,
 * stops at the first miss and throws with that ID's resource name. The root is bound twice, as
 * rootView and llContainer.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class OpenLightLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The seven check fields are typed TextView, so the layout may use TextView or any subclass of
   * it for these IDs, and bind accepts it.
   */
  @NonNull
  public final TextView check1;

  @NonNull
  public final TextView check2;

  @NonNull
  public final TextView check3;

  @NonNull
  public final TextView check4;

  @NonNull
  public final TextView check5;

  @NonNull
  public final TextView check6;

  @NonNull
  public final TextView check7;

  /**
   * Same object as rootView, not a child; bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llOpenlight;

  @NonNull
  public final LinearLayout llWeek;

  /**
   * Typed CheckBox, so the view with this ID must be a CheckBox or subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CheckBox openlight;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final TextView tvHouron;

  @NonNull
  public final TextView tvMinon;

  @NonNull
  public final TextView tvOnce;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTimeFormatOn;

  /**
   * Stores all eighteen references without checks; bind is what makes sure each was found.
   */
  public OpenLightLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView check1,
      @NonNull TextView check2, @NonNull TextView check3, @NonNull TextView check4,
      @NonNull TextView check5, @NonNull TextView check6, @NonNull TextView check7,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llOpenlight,
      @NonNull LinearLayout llWeek, @NonNull CheckBox openlight, @NonNull RelativeLayout rlRepeat,
      @NonNull TextView tvHouron, @NonNull TextView tvMinon, @NonNull TextView tvOnce,
      @NonNull TextView tvOpen, @NonNull TextView tvTimeFormatOn) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.check6 = check6;
    this.check7 = check7;
    this.llContainer = llContainer;
    this.llOpenlight = llOpenlight;
    this.llWeek = llWeek;
    this.openlight = openlight;
    this.rlRepeat = rlRepeat;
    this.tvHouron = tvHouron;
    this.tvMinon = tvMinon;
    this.tvOnce = tvOnce;
    this.tvOpen = tvOpen;
    this.tvTimeFormatOn = tvTimeFormatOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the root keeps layout params from the parent but is
   * returned itself; the addView below attaches it, and a null parent with attachToParent true
   * throws.
   */
  @NonNull
  public static OpenLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenLightLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error after the labeled block names the view
    // that was missing.
    int id;
    missingId: {
      // Lookups run check1 through check7 first, then the remaining IDs; if check3 and tv_open
      // were both absent, the message would name check3 and no later lookup would run.
      id = R.id.check1;
      TextView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      TextView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      TextView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      TextView check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      TextView check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.check6;
      TextView check6 = ViewBindings.findChildViewById(rootView, id);
      if (check6 == null) {
        break missingId;
      }

      id = R.id.check7;
      TextView check7 = ViewBindings.findChildViewById(rootView, id);
      if (check7 == null) {
        break missingId;
      }

      // The cast comes only after the seven check lookups pass, so a root that is not a
      // LinearLayout fails with ClassCastException only when those children exist; a missing check
      // view is reported first.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_openlight;
      LinearLayout llOpenlight = ViewBindings.findChildViewById(rootView, id);
      if (llOpenlight == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.openlight;
      CheckBox openlight = ViewBindings.findChildViewById(rootView, id);
      if (openlight == null) {
        break missingId;
      }

      id = R.id.rl_repeat;
      RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.tv_houron;
      TextView tvHouron = ViewBindings.findChildViewById(rootView, id);
      if (tvHouron == null) {
        break missingId;
      }

      id = R.id.tv_minon;
      TextView tvMinon = ViewBindings.findChildViewById(rootView, id);
      if (tvMinon == null) {
        break missingId;
      }

      id = R.id.tv_once;
      TextView tvOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvOnce == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_time_format_on;
      TextView tvTimeFormatOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormatOn == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once through llContainer, so both fields hold
      // the same LinearLayout.
      return new OpenLightLayoutBinding((LinearLayout) rootView, check1, check2, check3, check4,
          check5, check6, check7, llContainer, llOpenlight, llWeek, openlight, rlRepeat, tvHouron,
          tvMinon, tvOnce, tvOpen, tvTimeFormatOn);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing tv_time_format_on
    // produces a message ending in id/tv_time_format_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
