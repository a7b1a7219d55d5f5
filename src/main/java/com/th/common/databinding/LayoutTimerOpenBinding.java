/*
 * Binds the layout_timer_open resource to a set of typed fields. The structure matches the close
 * layout's binding, but the ids and field order differ. inflate creates the views and hands the
 * root to bind. bind resolves each required child and throws when any of them is absent. The root
 * must be a ConstraintLayout because it is cast both for rootView and for contentLayout, so those
 * two fields hold one object.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutTimerOpenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The seven openCheck fields come from ids check1 through check7, with no open prefix in the
   * ids.
   */
  @NonNull
  public final TextView openCheck1;

  @NonNull
  public final TextView openCheck2;

  @NonNull
  public final TextView openCheck3;

  @NonNull
  public final TextView openCheck4;

  @NonNull
  public final TextView openCheck5;

  @NonNull
  public final TextView openCheck6;

  @NonNull
  public final TextView openCheck7;

  /**
   * Not found by id: it is filled with the root itself, so it is interchangeable with rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout openLightLayout;

  @NonNull
  public final LinearLayoutCompat weekLayout;

  /**
   * Found under the id openlight. In this class it is the checkbox field that follows weekLayout,
   * both in the constructor and in bind.
   */
  @NonNull
  public final AppCompatCheckBox openLightCheckBox;

  @NonNull
  public final RelativeLayout repeatLayout;

  @NonNull
  public final TextView hourOnText;

  @NonNull
  public final TextView minOnText;

  @NonNull
  public final TextView onceText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView timeFormatOnText;

  /**
   * Arguments are positional and several share the TextView type, so swapping two of them compiles
   * without error. bind passes them in the order of the fields above.
   */
  public LayoutTimerOpenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView openCheck1,
      @NonNull TextView openCheck2, @NonNull TextView openCheck3, @NonNull TextView openCheck4,
      @NonNull TextView openCheck5, @NonNull TextView openCheck6, @NonNull TextView openCheck7,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout openLightLayout,
      @NonNull LinearLayoutCompat weekLayout, @NonNull AppCompatCheckBox openLightCheckBox,
      @NonNull RelativeLayout repeatLayout, @NonNull TextView hourOnText,
      @NonNull TextView minOnText, @NonNull TextView onceText, @NonNull TextView openText,
      @NonNull TextView timeFormatOnText) {
    this.rootView = rootView;
    this.openCheck1 = openCheck1;
    this.openCheck2 = openCheck2;
    this.openCheck3 = openCheck3;
    this.openCheck4 = openCheck4;
    this.openCheck5 = openCheck5;
    this.openCheck6 = openCheck6;
    this.openCheck7 = openCheck7;
    this.contentLayout = contentLayout;
    this.openLightLayout = openLightLayout;
    this.weekLayout = weekLayout;
    this.openLightCheckBox = openLightCheckBox;
    this.repeatLayout = repeatLayout;
    this.hourOnText = hourOnText;
    this.minOnText = minOnText;
    this.onceText = onceText;
    this.openText = openText;
    this.timeFormatOnText = timeFormatOnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is always false here, and attaching happens only through parent.addView.
    // attachToParent set to true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_timer_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerOpenBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id.
    int id;
    // Example: with check1 through check7 present and ll_openlight absent, the cast at
    // contentLayout still runs, then the break leaves id as R.id.ll_openlight and that name goes
    // into the exception.
    missingId: {
      id = R.id.check1;
      TextView openCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck1 == null) {
        break missingId;
      }

      id = R.id.check2;
      TextView openCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck2 == null) {
        break missingId;
      }

      id = R.id.check3;
      TextView openCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck3 == null) {
        break missingId;
      }

      id = R.id.check4;
      TextView openCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck4 == null) {
        break missingId;
      }

      id = R.id.check5;
      TextView openCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck5 == null) {
        break missingId;
      }

      id = R.id.check6;
      TextView openCheck6 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck6 == null) {
        break missingId;
      }

      id = R.id.check7;
      TextView openCheck7 = ViewBindings.findChildViewById(rootView, id);
      if (openCheck7 == null) {
        break missingId;
      }

      // Placed after the seven check lookups, so a missing check id is reported before a
      // non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_openlight;
      LinearLayout openLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLightLayout == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayoutCompat weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.openlight;
      AppCompatCheckBox openLightCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (openLightCheckBox == null) {
        break missingId;
      }

      id = R.id.rl_repeat;
      RelativeLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.tv_houron;
      TextView hourOnText = ViewBindings.findChildViewById(rootView, id);
      if (hourOnText == null) {
        break missingId;
      }

      id = R.id.tv_minon;
      TextView minOnText = ViewBindings.findChildViewById(rootView, id);
      if (minOnText == null) {
        break missingId;
      }

      id = R.id.tv_once;
      TextView onceText = ViewBindings.findChildViewById(rootView, id);
      if (onceText == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_time_format_on;
      TextView timeFormatOnText = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatOnText == null) {
        break missingId;
      }

      return new LayoutTimerOpenBinding((ConstraintLayout) rootView, openCheck1, openCheck2,
          openCheck3, openCheck4, openCheck5, openCheck6, openCheck7, contentLayout, openLightLayout,
          weekLayout, openLightCheckBox, repeatLayout, hourOnText, minOnText, onceText, openText,
          timeFormatOnText);
    }
    // id is the last value assigned before the break, so it names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
