/*
 * Wraps the view tree of the layout_timer_close resource and keeps typed references to its
 * required children, so callers use fields instead of repeated id lookups. Both inflate methods
 * end in bind, which is also the entry point for a root that is already inflated. bind looks up
 * every child id in a fixed order and builds the instance only when all of them are found. The
 * fields are final and set once by the constructor, and contentLayout is the same object as
 * rootView.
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

public final class LayoutTimerCloseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeCheck1;

  @NonNull
  public final TextView closeCheck2;

  @NonNull
  public final TextView closeCheck3;

  @NonNull
  public final TextView closeCheck4;

  @NonNull
  public final TextView closeCheck5;

  @NonNull
  public final TextView closeCheck6;

  @NonNull
  public final TextView closeCheck7;

  /**
   * Looked up under the id closelight. It is a checkbox, unlike the seven closeCheck text views.
   */
  @NonNull
  public final AppCompatCheckBox closeLightCheckBox;

  /**
   * Not found by id: bind fills it with the root view itself, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout closeLightLayout;

  @NonNull
  public final LinearLayoutCompat weekLayout;

  @NonNull
  public final RelativeLayout repeatLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView hourOnText;

  @NonNull
  public final TextView minOnText;

  @NonNull
  public final TextView onceText;

  @NonNull
  public final TextView timeFormatOffText;

  /**
   * Stores the references as given and checks none of them. bind is the path that has already
   * confirmed each one is non-null before calling this.
   */
  public LayoutTimerCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeCheck1, @NonNull TextView closeCheck2, @NonNull TextView closeCheck3,
      @NonNull TextView closeCheck4, @NonNull TextView closeCheck5, @NonNull TextView closeCheck6,
      @NonNull TextView closeCheck7, @NonNull AppCompatCheckBox closeLightCheckBox,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout closeLightLayout,
      @NonNull LinearLayoutCompat weekLayout, @NonNull RelativeLayout repeatLayout,
      @NonNull TextView closeText, @NonNull TextView hourOnText, @NonNull TextView minOnText,
      @NonNull TextView onceText, @NonNull TextView timeFormatOffText) {
    this.rootView = rootView;
    this.closeCheck1 = closeCheck1;
    this.closeCheck2 = closeCheck2;
    this.closeCheck3 = closeCheck3;
    this.closeCheck4 = closeCheck4;
    this.closeCheck5 = closeCheck5;
    this.closeCheck6 = closeCheck6;
    this.closeCheck7 = closeCheck7;
    this.closeLightCheckBox = closeLightCheckBox;
    this.contentLayout = contentLayout;
    this.closeLightLayout = closeLightLayout;
    this.weekLayout = weekLayout;
    this.repeatLayout = repeatLayout;
    this.closeText = closeText;
    this.hourOnText = hourOnText;
    this.minOnText = minOnText;
    this.onceText = onceText;
    this.timeFormatOffText = timeFormatOffText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere. The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is always
    // done by the addView below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_timer_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerCloseBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id.
    int id;
    // Example: if closecheck1 and closecheck2 are found but closecheck3 is not, the break leaves
    // id holding R.id.closecheck3. No later lookup runs, so only the first missing view in this
    // order is ever reported.
    missingId: {
      id = R.id.closecheck1;
      TextView closeCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck1 == null) {
        break missingId;
      }

      id = R.id.closecheck2;
      TextView closeCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck2 == null) {
        break missingId;
      }

      id = R.id.closecheck3;
      TextView closeCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck3 == null) {
        break missingId;
      }

      id = R.id.closecheck4;
      TextView closeCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck4 == null) {
        break missingId;
      }

      id = R.id.closecheck5;
      TextView closeCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck5 == null) {
        break missingId;
      }

      id = R.id.closecheck6;
      TextView closeCheck6 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck6 == null) {
        break missingId;
      }

      id = R.id.closecheck7;
      TextView closeCheck7 = ViewBindings.findChildViewById(rootView, id);
      if (closeCheck7 == null) {
        break missingId;
      }

      id = R.id.closelight;
      AppCompatCheckBox closeLightCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (closeLightCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. It runs only
      // after the eight lookups above succeed, so a missing view among those is reported before a
      // wrong root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_closelight;
      LinearLayout closeLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLightLayout == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayoutCompat weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.rl_repeat;
      RelativeLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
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

      id = R.id.tv_time_format_off;
      TextView timeFormatOffText = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatOffText == null) {
        break missingId;
      }

      // The same root is cast again for the rootView field. It is the object already held in
      // contentLayout.
      return new LayoutTimerCloseBinding((ConstraintLayout) rootView, closeCheck1, closeCheck2,
          closeCheck3, closeCheck4, closeCheck5, closeCheck6, closeCheck7, closeLightCheckBox,
          contentLayout, closeLightLayout, weekLayout, repeatLayout, closeText, hourOnText,
          minOnText, onceText, timeFormatOffText);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a readable
    // name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not as a null return. Callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
