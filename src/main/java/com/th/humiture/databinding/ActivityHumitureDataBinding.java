/*
 * Wraps the views of the activity_humiture_data layout in one object of typed, final references,
 * so callers reach them without their own findViewById calls. Creation goes through inflate, which
 * builds the view tree from the layout, and then through bind, which looks up every required id
 * under the root and hands the results to the constructor. If any required view is absent, bind
 * throws instead of returning a partly filled object, so every field of a returned instance is
 * set. The root must be a ConstraintLayout, and the view under layout_top is held through its own
 * LayoutTitleBarBinding rather than as a bare view.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.LoadingPlaceHolderView;
import com.th.humiture.R;

/**
 * Holds references only; it keeps no other state and does not change the views it is given.
 */
public final class ActivityHumitureDataBinding implements ViewBinding {
  /**
   * The root of the tree; getRoot returns it, and bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from the view with id cl_data rather than an id matching the field name, so renaming
   * that id in the layout means updating bind as well.
   */
  @NonNull
  public final ConstraintLayout dataLayout;

  /**
   * Each loading view is its own required lookup, independent of the chart it sits beside.
   */
  @NonNull
  public final LoadingPlaceHolderView humidityLoadingView;

  /**
   * Filled from the view with id layout_top after it passes through LayoutTitleBarBinding.bind, so
   * callers reach the title bar's children through this nested binding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AAChartView lineChartHumidity;

  @NonNull
  public final AAChartView lineChartTemperature;

  @NonNull
  public final LinearLayout llExportData;

  /**
   * The three tab buttons and their group are looked up separately; bind does not check that the
   * buttons actually sit inside rg_tab.
   */
  @NonNull
  public final AppCompatRadioButton rbTabDay;

  @NonNull
  public final AppCompatRadioButton rbTabMonth;

  @NonNull
  public final AppCompatRadioButton rbTabYear;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Filled from the view whose id is scrollView, a camel-case id like tvExportData and
   * tvLastUpdateTime, unlike the snake-case ids used for most other views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LoadingPlaceHolderView temperatureLoadingView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExportData;

  /**
   * Legend, min, max and time views exist separately for humidity and for temperature, and bind
   * treats every one of them as required.
   */
  @NonNull
  public final AppCompatTextView tvHumidityLegendMax;

  @NonNull
  public final AppCompatTextView tvHumidityLegendMin;

  @NonNull
  public final AppCompatTextView tvHumidityMax;

  @NonNull
  public final AppCompatTextView tvHumidityMaxTime;

  @NonNull
  public final AppCompatTextView tvHumidityMin;

  @NonNull
  public final AppCompatTextView tvHumidityMinTime;

  @NonNull
  public final TextView tvHumidityTitle;

  @NonNull
  public final TextView tvLastUpdateTime;

  @NonNull
  public final AppCompatTextView tvTemperatureLegendMax;

  @NonNull
  public final AppCompatTextView tvTemperatureLegendMin;

  @NonNull
  public final AppCompatTextView tvTemperatureMax;

  @NonNull
  public final AppCompatTextView tvTemperatureMaxTime;

  @NonNull
  public final AppCompatTextView tvTemperatureMin;

  @NonNull
  public final AppCompatTextView tvTemperatureMinTime;

  @NonNull
  public final TextView tvTemperatureTitle;

  /**
   * Stores the given views as they are and does no lookup or null checks; the NonNull marks are
   * not enforced at run time, so any caller other than bind must pass real views itself. Many
   * parameters share a type, so swapping two in a call would still compile but wire the wrong view
   * to a field.
   */
  public ActivityHumitureDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataLayout, @NonNull LoadingPlaceHolderView humidityLoadingView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull AAChartView lineChartHumidity,
      @NonNull AAChartView lineChartTemperature, @NonNull LinearLayout llExportData,
      @NonNull AppCompatRadioButton rbTabDay, @NonNull AppCompatRadioButton rbTabMonth,
      @NonNull AppCompatRadioButton rbTabYear, @NonNull RadioGroup rgTab,
      @NonNull NestedScrollView scrollView,
      @NonNull LoadingPlaceHolderView temperatureLoadingView, @NonNull TextView tvDate,
      @NonNull TextView tvExportData, @NonNull AppCompatTextView tvHumidityLegendMax,
      @NonNull AppCompatTextView tvHumidityLegendMin, @NonNull AppCompatTextView tvHumidityMax,
      @NonNull AppCompatTextView tvHumidityMaxTime, @NonNull AppCompatTextView tvHumidityMin,
      @NonNull AppCompatTextView tvHumidityMinTime, @NonNull TextView tvHumidityTitle,
      @NonNull TextView tvLastUpdateTime, @NonNull AppCompatTextView tvTemperatureLegendMax,
      @NonNull AppCompatTextView tvTemperatureLegendMin, @NonNull AppCompatTextView tvTemperatureMax,
      @NonNull AppCompatTextView tvTemperatureMaxTime, @NonNull AppCompatTextView tvTemperatureMin,
      @NonNull AppCompatTextView tvTemperatureMinTime, @NonNull TextView tvTemperatureTitle) {
    this.rootLayout = rootView;
    this.dataLayout = dataLayout;
    this.humidityLoadingView = humidityLoadingView;
    this.titleBar = titleBar;
    this.lineChartHumidity = lineChartHumidity;
    this.lineChartTemperature = lineChartTemperature;
    this.llExportData = llExportData;
    this.rbTabDay = rbTabDay;
    this.rbTabMonth = rbTabMonth;
    this.rbTabYear = rbTabYear;
    this.rgTab = rgTab;
    this.scrollView = scrollView;
    this.temperatureLoadingView = temperatureLoadingView;
    this.tvDate = tvDate;
    this.tvExportData = tvExportData;
    this.tvHumidityLegendMax = tvHumidityLegendMax;
    this.tvHumidityLegendMin = tvHumidityLegendMin;
    this.tvHumidityMax = tvHumidityMax;
    this.tvHumidityMaxTime = tvHumidityMaxTime;
    this.tvHumidityMin = tvHumidityMin;
    this.tvHumidityMinTime = tvHumidityMinTime;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvLastUpdateTime = tvLastUpdateTime;
    this.tvTemperatureLegendMax = tvTemperatureLegendMax;
    this.tvTemperatureLegendMin = tvTemperatureLegendMin;
    this.tvTemperatureMax = tvTemperatureMax;
    this.tvTemperatureMaxTime = tvTemperatureMaxTime;
    this.tvTemperatureMin = tvTemperatureMin;
    this.tvTemperatureMinTime = tvTemperatureMinTime;
    this.tvTemperatureTitle = tvTemperatureTitle;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must set the returned root as
   * content or add it somewhere itself.
   */
  @NonNull
  public static ActivityHumitureDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since the parent is dereferenced
   * only on that path.
   */
  @NonNull
  public static ActivityHumitureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is wanted; a non-null parent still
    // lets LayoutInflater build matching layout params for the root, and attaching is done next by
    // hand so bind gets the layout's own root instead of the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_humiture_data, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is already in the parent even if bind then throws for a
      // missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one not found. Example: if
   * tv_date is absent but every earlier id is found, id holds R.id.tv_date at the break and the
   * exception message ends with that resource name in the form package:id/tv_date; later views are
   * never checked, so one call reports only one missing id.
   */
  @NonNull
  public static ActivityHumitureDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what the exception below relies on; moving an assignment
      // after its lookup would report the previous view's id instead.
      id = R.id.cl_data;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.humidity_loading_view;
      LoadingPlaceHolderView humidityLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (humidityLoadingView == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // Found as a plain View because only LayoutTitleBarBinding.bind needs its contents; the null
      // check comes first so that bind is never handed null.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if LayoutTitleBarBinding.bind throws for a child of
      // its own, that exception leaves here and the later ids are not checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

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

      id = R.id.ll_export_data;
      LinearLayout llExportData = ViewBindings.findChildViewById(rootView, id);
      if (llExportData == null) {
        break missingId;
      }

      id = R.id.rb_tab_day;
      AppCompatRadioButton rbTabDay = ViewBindings.findChildViewById(rootView, id);
      if (rbTabDay == null) {
        break missingId;
      }

      id = R.id.rb_tab_month;
      AppCompatRadioButton rbTabMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMonth == null) {
        break missingId;
      }

      id = R.id.rb_tab_year;
      AppCompatRadioButton rbTabYear = ViewBindings.findChildViewById(rootView, id);
      if (rbTabYear == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.temperature_loading_view;
      LoadingPlaceHolderView temperatureLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvExportData;
      TextView tvExportData = ViewBindings.findChildViewById(rootView, id);
      if (tvExportData == null) {
        break missingId;
      }

      id = R.id.tv_humidity_legend_max;
      AppCompatTextView tvHumidityLegendMax = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityLegendMax == null) {
        break missingId;
      }

      id = R.id.tv_humidity_legend_min;
      AppCompatTextView tvHumidityLegendMin = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityLegendMin == null) {
        break missingId;
      }

      id = R.id.tv_humidity_max;
      AppCompatTextView tvHumidityMax = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityMax == null) {
        break missingId;
      }

      id = R.id.tv_humidity_max_time;
      AppCompatTextView tvHumidityMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityMaxTime == null) {
        break missingId;
      }

      id = R.id.tv_humidity_min;
      AppCompatTextView tvHumidityMin = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityMin == null) {
        break missingId;
      }

      id = R.id.tv_humidity_min_time;
      AppCompatTextView tvHumidityMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityMinTime == null) {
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

      id = R.id.tv_temperature_legend_max;
      AppCompatTextView tvTemperatureLegendMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureLegendMax == null) {
        break missingId;
      }

      id = R.id.tv_temperature_legend_min;
      AppCompatTextView tvTemperatureLegendMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureLegendMin == null) {
        break missingId;
      }

      id = R.id.tv_temperature_max;
      AppCompatTextView tvTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureMax == null) {
        break missingId;
      }

      id = R.id.tv_temperature_max_time;
      AppCompatTextView tvTemperatureMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureMaxTime == null) {
        break missingId;
      }

      id = R.id.tv_temperature_min;
      AppCompatTextView tvTemperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureMin == null) {
        break missingId;
      }

      id = R.id.tv_temperature_min_time;
      AppCompatTextView tvTemperatureMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureMinTime == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs the given root to be a
      // ConstraintLayout; any other view type raises ClassCastException here even though all
      // children were found.
      return new ActivityHumitureDataBinding((ConstraintLayout) rootView, dataLayout,
          humidityLoadingView, binding_titleBar, lineChartHumidity, lineChartTemperature,
          llExportData, rbTabDay, rbTabMonth, rbTabYear, rgTab, scrollView, temperatureLoadingView,
          tvDate, tvExportData, tvHumidityLegendMax, tvHumidityLegendMin, tvHumidityMax,
          tvHumidityMaxTime, tvHumidityMin, tvHumidityMinTime, tvHumidityTitle, tvLastUpdateTime,
          tvTemperatureLegendMax, tvTemperatureLegendMin, tvTemperatureMax, tvTemperatureMaxTime,
          tvTemperatureMin, tvTemperatureMinTime, tvTemperatureTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message, and throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path, so a caller that binds a reused or partly built
    // view gets this exception rather than an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
