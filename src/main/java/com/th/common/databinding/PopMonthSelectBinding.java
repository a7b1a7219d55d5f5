/*
 * Gives typed access to the views of the pop_month_select layout under a ConstraintLayout root.
 * The layout holds left and right switch images, a line view, a RecyclerView of months and a year
 * text view. Both inflate overloads build the tree and pass its root to bind. bind finds the five
 * children in a fixed order and either returns an instance holding them or throws naming the first
 * id that is absent. Fields are final and assigned once by the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class PopMonthSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView switchLeft;

  @NonNull
  public final AppCompatImageView switchRight;

  @NonNull
  public final View line;

  /**
   * monthList and year are bound from the ids rv_month and tv_year.
   */
  @NonNull
  public final RecyclerView monthList;

  @NonNull
  public final TextView year;

  public PopMonthSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView switchLeft, @NonNull AppCompatImageView switchRight,
      @NonNull View line, @NonNull RecyclerView monthList, @NonNull TextView year) {
    this.rootView = rootView;
    this.switchLeft = switchLeft;
    this.switchRight = switchRight;
    this.line = line;
    this.monthList = monthList;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMonthSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMonthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params during inflation; the addView below
    // attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_month_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMonthSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run iv_switch_left, iv_switch_right, line, rv_month, tv_year, and a break jumps to
    // the throw at the first miss, so with rv_month and tv_year both absent the message names
    // rv_month.
    missingId: {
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
      // line is typed as plain View, so a view of any class under that id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_month;
      RecyclerView monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown after
      // every child was found.
      return new PopMonthSelectBinding((ConstraintLayout) rootView, switchLeft, switchRight, line,
          monthList, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
