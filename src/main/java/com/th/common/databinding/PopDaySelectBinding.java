/*
 * Gives typed access to the views of the pop_day_select layout under a ConstraintLayout root. The
 * layout holds a CalendarView from the com.haibin.calendarview library, left and right switch
 * images, a line view and a day text view. The inflate overloads build the tree and hand its root
 * to bind. bind finds the five children in a fixed order and either returns an instance holding
 * them or throws naming the first id it could not find.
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

import com.haibin.calendarview.CalendarView;
import com.th.common.R;

public final class PopDaySelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView switchLeft;

  @NonNull
  public final AppCompatImageView switchRight;

  @NonNull
  public final View line;

  @NonNull
  public final TextView day;

  public PopDaySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull AppCompatImageView switchLeft,
      @NonNull AppCompatImageView switchRight, @NonNull View line, @NonNull TextView day) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.switchLeft = switchLeft;
    this.switchRight = switchRight;
    this.line = line;
    this.day = day;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater uses the parent only for layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_day_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDaySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is calendar_view, iv_switch_left, iv_switch_right, line, tv_day, and a break ends
    // the lookups at the first miss, so with both calendar_view and tv_day absent only
    // calendar_view is reported.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_switch_left;
      AppCompatImageView switchLeft = ViewBindings.findChildViewById(rootView, id);
      if (switchLeft == null) {
        break missingId;
      }

      id = R.id.iv_switch_right;
      AppCompatImageView switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as plain View, so a view of any class under that id satisfies this lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new PopDaySelectBinding((ConstraintLayout) rootView, calendarView, switchLeft,
          switchRight, line, day);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
