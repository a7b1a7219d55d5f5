/*
 * Gives typed access to the views of the activity_humiture layout without repeated lookups by
 * callers. Either inflate overload inflates the layout resource, optionally adds it to a parent,
 * and hands the root to bind. bind resolves every required child by ID, one after another, and
 * passes them all to the constructor, which stores them in public final fields. If any lookup
 * fails, bind throws a NullPointerException naming the first ID it could not find, and no binding
 * is created. After construction nothing changes: each field keeps the view it was given, and
 * getRoot returns the same top-level ConstraintLayout on every call.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.th.humiture.R;

/**
 * Instances are only built through the constructor, which bind calls once every lookup has
 * succeeded, so a binding never holds a null view reference.
 */
public final class ActivityHumitureBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to ConstraintLayout; the children below are all found
   * underneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clData;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivFastHelp;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Chart widget from the AAChartModel library; bind looks it up like any other view, with no
   * chart setup here.
   */
  @NonNull
  public final AAChartView lineChartHumidity;

  @NonNull
  public final AAChartView lineChartTemperature;

  @NonNull
  public final LinearLayoutCompat llBattery;

  @NonNull
  public final LinearLayout llExportData;

  @NonNull
  public final LinearLayout llHumidity;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final RadioButton rbC;

  @NonNull
  public final RadioButton rbF;

  @NonNull
  public final RadioGroup rgFc;

  /**
   * Declared as a LinearLayout, so the view with ID rl_right in the layout must be a LinearLayout
   * or a subclass; any other type fails with a ClassCastException in bind, not the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so any widget carrying this ID is accepted.
   */
  @NonNull
  public final View split;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvChartHumidityTitle;

  @NonNull
  public final TextView tvChartTemperatureTitle;

  @NonNull
  public final TextView tvExportData;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityScale;

  @NonNull
  public final TextView tvHumidityTitle;

  @NonNull
  public final TextView tvLastUpdateTime;

  @NonNull
  public final TextView tvMoreData;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTempScale;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Does no lookups or null checks of its own; the arguments are assigned positionally, so their
   * order must stay in step with the call at the end of bind.
   */
  public ActivityHumitureBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clData,
      @NonNull ConstraintLayout clTitleBar, @NonNull AppCompatImageView ivBattery,
      @NonNull AppCompatImageView ivFastHelp, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivRight, @NonNull LinearLayout layoutTop,
      @NonNull AAChartView lineChartHumidity, @NonNull AAChartView lineChartTemperature,
      @NonNull LinearLayoutCompat llBattery, @NonNull LinearLayout llExportData,
      @NonNull LinearLayout llHumidity, @NonNull LinearLayout llRefresh,
      @NonNull LinearLayout llTemperature, @NonNull RadioButton rbC, @NonNull RadioButton rbF,
      @NonNull RadioGroup rgFc, @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlWarning,
      @NonNull NestedScrollView scrollView, @NonNull View split, @NonNull View statusView,
      @NonNull TextView tvBattery, @NonNull TextView tvChartHumidityTitle,
      @NonNull TextView tvChartTemperatureTitle, @NonNull TextView tvExportData,
      @NonNull TextView tvHumidity, @NonNull TextView tvHumidityScale,
      @NonNull TextView tvHumidityTitle, @NonNull TextView tvLastUpdateTime,
      @NonNull TextView tvMoreData, @NonNull TextView tvRight, @NonNull TextView tvTempScale,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clData = clData;
    this.clTitleBar = clTitleBar;
    this.ivBattery = ivBattery;
    this.ivFastHelp = ivFastHelp;
    this.ivLeft = ivLeft;
    this.ivRefresh = ivRefresh;
    this.ivRight = ivRight;
    this.layoutTop = layoutTop;
    this.lineChartHumidity = lineChartHumidity;
    this.lineChartTemperature = lineChartTemperature;
    this.llBattery = llBattery;
    this.llExportData = llExportData;
    this.llHumidity = llHumidity;
    this.llRefresh = llRefresh;
    this.llTemperature = llTemperature;
    this.rbC = rbC;
    this.rbF = rbF;
    this.rgFc = rgFc;
    this.rlRight = rlRight;
    this.rlWarning = rlWarning;
    this.scrollView = scrollView;
    this.split = split;
    this.statusView = statusView;
    this.tvBattery = tvBattery;
    this.tvChartHumidityTitle = tvChartHumidityTitle;
    this.tvChartTemperatureTitle = tvChartTemperatureTitle;
    this.tvExportData = tvExportData;
    this.tvHumidity = tvHumidity;
    this.tvHumidityScale = tvHumidityScale;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvLastUpdateTime = tvLastUpdateTime;
    this.tvMoreData = tvMoreData;
    this.tvRight = tvRight;
    this.tvTempScale = tvTempScale;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No copy or re-lookup: this is the same object bind received, so it is what a caller attaches
    // or sets as content.
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root gets no
   * layout parameters from any container.
   */
  @NonNull
  public static ActivityHumitureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; when a parent is given it only supplies the layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_humiture, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent reaches addView on
    // null, so attachToParent must be false whenever parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is reported from here via bind's exception, after the root may already have
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not just one from inflate, but the view passed in must be
   * a ConstraintLayout; otherwise the cast in the final return fails, and only once every child
   * lookup has succeeded.
   */
  @NonNull
  public static ActivityHumitureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A labelled block used as a jump target: each break skips the return and falls through to the
    // error path, with id still holding the ID that just failed.
    missingId: {
      id = R.id.cl_data;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing matches. The result is cast to the declared type on assignment,
      // so a view of the wrong class raises a ClassCastException rather than breaking out.
      LinearLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_fast_help;
      AppCompatImageView ivFastHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivFastHelp == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      // The lookups follow field order, so if several views are missing, only the one whose check
      // runs first, here before llRefresh and the text views, appears in the message.
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line_chart_humidity;
      AAChartView lineChartHumidity = ViewBindings.findChildViewById(rootView, id);
      if (lineChartHumidity == null) {
        break missingId;
      }

      id = R.id.line_chart_temperature;
      AAChartView lineChartTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTemperature == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayoutCompat llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_export_data;
      LinearLayout llExportData = ViewBindings.findChildViewById(rootView, id);
      if (llExportData == null) {
        break missingId;
      }

      id = R.id.ll_humidity;
      LinearLayout llHumidity = ViewBindings.findChildViewById(rootView, id);
      if (llHumidity == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_temperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.rb_c;
      RadioButton rbC = ViewBindings.findChildViewById(rootView, id);
      if (rbC == null) {
        break missingId;
      }

      id = R.id.rb_f;
      RadioButton rbF = ViewBindings.findChildViewById(rootView, id);
      if (rbF == null) {
        break missingId;
      }

      id = R.id.rg_fc;
      RadioGroup rgFc = ViewBindings.findChildViewById(rootView, id);
      if (rgFc == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Like every other field, this view is required; there is no optional branch, so a layout
      // variant without it makes bind throw.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.statusView;
      // As a plain View this lookup cannot fail on type, only on absence.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_chart_humidity_title;
      TextView tvChartHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartHumidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_chart_temperature_title;
      TextView tvChartTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tvExportData;
      TextView tvExportData = ViewBindings.findChildViewById(rootView, id);
      if (tvExportData == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_scale;
      TextView tvHumidityScale = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityScale == null) {
        break missingId;
      }

      id = R.id.tv_humidity_title;
      TextView tvHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityTitle == null) {
        break missingId;
      }

      id = R.id.tvLastUpdateTime;
      TextView tvLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_more_data;
      TextView tvMoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreData == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_temp_scale;
      TextView tvTempScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTempScale == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Last required lookup; reaching the return below means all thirty-seven children were
      // found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all children resolved, which is why a wrong root type
      // surfaces late rather than first.
      return new ActivityHumitureBinding((ConstraintLayout) rootView, clData, clTitleBar, ivBattery,
          ivFastHelp, ivLeft, ivRefresh, ivRight, layoutTop, lineChartHumidity,
          lineChartTemperature, llBattery, llExportData, llHumidity, llRefresh, llTemperature, rbC,
          rbF, rgFc, rlRight, rlWarning, scrollView, split, statusView, tvBattery,
          tvChartHumidityTitle, tvChartTemperatureTitle, tvExportData, tvHumidity, tvHumidityScale,
          tvHumidityTitle, tvLastUpdateTime, tvMoreData, tvRight, tvTempScale, tvTemperature,
          tvTemperatureTitle, tvTitle);
    }
    // Turns the numeric ID back into its resource name, in the form package:id/entry, so that a
    // missing tv_title is reported as its package followed by id/tv_title, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers need no handler, and a broken
    // layout fails at bind time rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
