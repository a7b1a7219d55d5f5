/*
 * Binds the main fragment layout, a LinearLayout root holding two ConstraintLayout bars, a
 * select-all checkbox, four ImageViews, two RelativeLayouts, a LinearLayout, text views, a status
 * view, a TabLayout and a NoScrollViewPager. inflate builds the tree and hands it to bind, which
 * resolves all seventeen children in a fixed order. bind either builds the binding or throws,
 * naming the first absent id. After that, each public field refers to a view of the inflated tree,
 * and getRoot returns the LinearLayout for the fragment to show.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.project.huancaiapp.R;
import com.th.common.widget.NoScrollViewPager;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  /**
   * Field names mostly mirror layout ids in camel case; for example, cl_long_click_top becomes
   * clLongClickTop.
   */
  @NonNull
  public final ConstraintLayout clLongClickTop;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView msgTipImage;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout llHumiture;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final View statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCancelLongClick;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final AppCompatTextView selectNumText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Several parameters are stored under renamed fields: ivMsgTip in msgTipImage, tvHumidity in
   * humidityText, tvSelectNum in selectNumText, tvTemperature in temperatureText and viewpager in
   * viewPager. bind passes all seventeen children in this exact order. Adjacent parameters of the
   * same type, such as the four ImageViews, would silently swap if the order changed.
   */
  public FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull ConstraintLayout clLongClickTop,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivMsg, @NonNull ImageView ivMsgTip,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivRight,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayout llHumiture,
      @NonNull RelativeLayout rlWarning, @NonNull View statusView, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvCancelLongClick, @NonNull TextView tvHumidity,
      @NonNull AppCompatTextView tvSelectNum, @NonNull TextView tvTemperature,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.clLongClickTop = clLongClickTop;
    this.clTitleBar = clTitleBar;
    this.ivMsg = ivMsg;
    this.msgTipImage = ivMsgTip;
    this.ivRefresh = ivRefresh;
    this.ivRight = ivRight;
    this.layoutToolbar = layoutToolbar;
    this.llHumiture = llHumiture;
    this.rlWarning = rlWarning;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.tvCancelLongClick = tvCancelLongClick;
    this.humidityText = tvHumidity;
    this.selectNumText = tvSelectNum;
    this.temperatureText = tvTemperature;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params unless attachToParent is true,
    // in which case addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order written and stop at the first null. With several children absent,
    // only the earliest is reported, so cb_select_all would be named before viewpager.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_long_click_top;
      ConstraintLayout clLongClickTop = ViewBindings.findChildViewById(rootView, id);
      if (clLongClickTop == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg_tip;
      ImageView ivMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgTip == null) {
        break missingId;
      }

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

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.llHumiture;
      LinearLayout llHumiture = ViewBindings.findChildViewById(rootView, id);
      if (llHumiture == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.statusView;
      // Because this lookup is typed as plain View, any widget carrying this id satisfies bind.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_long_click;
      AppCompatTextView tvCancelLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLongClick == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      AppCompatTextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all seventeen children were found.
      return new FragmentMainBinding((LinearLayout) rootView, cbSelectAll, clLongClickTop,
          clTitleBar, ivMsg, ivMsgTip, ivRefresh, ivRight, layoutToolbar, llHumiture, rlWarning,
          statusView, tabLayout, tvCancelLongClick, tvHumidity, tvSelectNum, tvTemperature,
          viewpager);
    }
    // For instance, if every view before tv_humidity exists but tv_humidity does not, id holds
    // R.id.tv_humidity, and that name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
