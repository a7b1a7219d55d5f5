/*
 * Binds the activity_curtains_time layout into one object of typed, final view references, so
 * callers reach its views without repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up nine required ids beneath that root in a fixed order.
 * Four of those ids are included sub-layouts, and each is wrapped by passing its view to that
 * binding's own bind method. The constructor runs only after every lookup has found a view; the
 * first missing id stops binding with a NullPointerException that names that id.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.curtains.R;

/**
 * Instances only hold references: every field is final and set once by the constructor, so a
 * binding stays tied to the view tree it was built from, and a new tree needs a new instance.
 */
public final class ActivityCurtainsTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this type, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the plain widget fields, this and the other included-layout fields hold nested bindings
   * built from a single found view.
   */
  @NonNull
  public final CloseLightLayoutBinding closeLightLayout;

  @NonNull
  public final TextView dumiaoText;

  @NonNull
  public final OpenLightLayoutBinding openLightLayout;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout timingLayout;

  @NonNull
  public final CheckBox countdownSwitch;

  @NonNull
  public final LayoutTimerTipBinding timingTip;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the arguments without checking them, because the NonNull annotations only mark the
   * contract. Callers other than bind must make sure the views come from one tree.
   */
  public ActivityCurtainsTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseLightLayoutBinding closeLightLayout, @NonNull TextView dumiaoText,
      @NonNull OpenLightLayoutBinding openLightLayout, @NonNull LinearLayout countdownLayout,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RelativeLayout timingLayout,
      @NonNull CheckBox countdownSwitch, @NonNull LayoutTimerTipBinding timingTip,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.closeLightLayout = closeLightLayout;
    this.dumiaoText = dumiaoText;
    this.openLightLayout = openLightLayout;
    this.countdownLayout = countdownLayout;
    this.titleBar = titleBar;
    this.timingLayout = timingLayout;
    this.countdownSwitch = countdownSwitch;
    this.timingTip = timingTip;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. To show it, the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static ActivityCurtainsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without attaching it. An attaching inflate would return parent instead of the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_curtains_time, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path below, with
    // id still holding the id that was tried last. The label and the later local String may share
    // the name missingId because Java keeps labels in a separate namespace.
    missingId: {
      View close_light;
      // An included layout is found as a plain View first and then passed to its binding's bind
      // method, which builds the nested binding from it.
      id = R.id.close_light;
      close_light = ViewBindings.findChildViewById(rootView, id);
      if (close_light == null) {
        break missingId;
      }
      CloseLightLayoutBinding binding_closeLightLayout = CloseLightLayoutBinding.bind(close_light);

      id = R.id.dumiao;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id fails with ClassCastException rather than yielding null.
      TextView dumiaoText = ViewBindings.findChildViewById(rootView, id);
      if (dumiaoText == null) {
        break missingId;
      }

      id = R.id.in_open_light;
      View in_open_light = ViewBindings.findChildViewById(rootView, id);
      if (in_open_light == null) {
        break missingId;
      }
      OpenLightLayoutBinding binding_openLightLayout = OpenLightLayoutBinding.bind(in_open_light);

      id = R.id.ll_countdown;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.main_top;
      View main_top = ViewBindings.findChildViewById(rootView, id);
      if (main_top == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(main_top);

      id = R.id.rl_timing;
      RelativeLayout timingLayout = ViewBindings.findChildViewById(rootView, id);
      if (timingLayout == null) {
        break missingId;
      }

      id = R.id.switch_countdown;
      CheckBox countdownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (countdownSwitch == null) {
        break missingId;
      }

      id = R.id.timing_tip;
      View timing_tip = ViewBindings.findChildViewById(rootView, id);
      if (timing_tip == null) {
        break missingId;
      }
      LayoutTimerTipBinding binding_timingTip = LayoutTimerTipBinding.bind(timing_tip);

      // Lookups run in this fixed order. If both dumiao and tv_ji_shi were absent, the exception
      // would name dumiao, because its check comes first.
      id = R.id.tv_ji_shi;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityCurtainsTimeBinding((ConstraintLayout) rootView, binding_closeLightLayout,
          dumiaoText, binding_openLightLayout, countdownLayout, binding_titleBar, timingLayout,
          countdownSwitch, binding_timingTip, timeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
