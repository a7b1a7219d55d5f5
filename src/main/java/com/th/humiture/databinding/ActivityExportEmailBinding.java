/*
 * Holds typed references to the views of the export-email activity layout: 21 children plus the
 * root. inflate creates the view tree without attaching it, adds it to a parent only on request
 * and passes it to bind. bind finds each required child by id in a fixed order, wraps the included
 * title bar in its own binding, and builds the binding with every reference set. The first child
 * not found aborts binding with a NullPointerException that names its resource. Nothing is cached,
 * so each bind call repeats all lookups.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.nestlistview.NestFullListView;
import com.th.humiture.R;

public final class ActivityExportEmailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox cbAccountEmail;

  @NonNull
  public final CheckBox cbTimeExport;

  @NonNull
  public final ConstraintLayout clAddEmail;

  @NonNull
  public final ConstraintLayout clExportTime;

  @NonNull
  public final AppCompatImageView ivAddEmail;

  /**
   * Binding of the included title bar, created from the view with id layout_top.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llExportData;

  /**
   * A custom list view type. The layout's view under this id must be of this type, because
   * findChildViewById casts its result to the declared type.
   */
  @NonNull
  public final NestFullListView lvExportEmail;

  @NonNull
  public final RelativeLayout rlAdd;

  /**
   * Typed ConstraintLayout despite its prefix; the layout's view with this id has to be a
   * ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlEndTime;

  @NonNull
  public final ConstraintLayout rlStartTime;

  @NonNull
  public final RelativeLayout rlTimeExport;

  @NonNull
  public final TextView tvAddOtherEmail;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeTitle;

  @NonNull
  public final TextView tvExportData;

  @NonNull
  public final AppCompatTextView tvExportTip;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeTitle;

  /**
   * Declared as a plain View, so any view type with id v_line is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Arguments arrive in the same order as the fields. The constructor only stores them; bind is
   * the normal way to get an instance with the views located.
   */
  public ActivityExportEmailBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox cbAccountEmail, @NonNull CheckBox cbTimeExport,
      @NonNull ConstraintLayout clAddEmail, @NonNull ConstraintLayout clExportTime,
      @NonNull AppCompatImageView ivAddEmail, @NonNull LayoutTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llExportData, @NonNull NestFullListView lvExportEmail,
      @NonNull RelativeLayout rlAdd, @NonNull ConstraintLayout rlEndTime,
      @NonNull ConstraintLayout rlStartTime, @NonNull RelativeLayout rlTimeExport,
      @NonNull TextView tvAddOtherEmail, @NonNull AppCompatTextView tvEndTime,
      @NonNull TextView tvEndTimeTitle, @NonNull TextView tvExportData,
      @NonNull AppCompatTextView tvExportTip, @NonNull TextView tvSelectTime,
      @NonNull AppCompatTextView tvStartTime, @NonNull TextView tvStartTimeTitle,
      @NonNull View vLine) {
    this.root = root;
    this.cbAccountEmail = cbAccountEmail;
    this.cbTimeExport = cbTimeExport;
    this.clAddEmail = clAddEmail;
    this.clExportTime = clExportTime;
    this.ivAddEmail = ivAddEmail;
    this.layoutTitleBar = layoutTitleBar;
    this.llExportData = llExportData;
    this.lvExportEmail = lvExportEmail;
    this.rlAdd = rlAdd;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.rlTimeExport = rlTimeExport;
    this.tvAddOtherEmail = tvAddOtherEmail;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvExportData = tvExportData;
    this.tvExportTip = tvExportTip;
    this.tvSelectTime = tvSelectTime;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityExportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the call returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params, and attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_export_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cb_account_email;
      // Lookups run in this order and the first failure wins: with cb_time_export and v_line both
      // absent, the error names cb_time_export.
      CheckBox cbAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountEmail == null) {
        break missingId;
      }

      id = R.id.cb_time_export;
      CheckBox cbTimeExport = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeExport == null) {
        break missingId;
      }

      id = R.id.cl_add_email;
      ConstraintLayout clAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (clAddEmail == null) {
        break missingId;
      }

      id = R.id.cl_export_time;
      ConstraintLayout clExportTime = ViewBindings.findChildViewById(rootView, id);
      if (clExportTime == null) {
        break missingId;
      }

      id = R.id.iv_add_email;
      AppCompatImageView ivAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEmail == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The title bar's children are resolved by its own binding, relative to layoutTop rather
      // than rootView.
      LayoutTitleBarBinding binding_layoutTitleBar = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.ll_export_data;
      LinearLayout llExportData = ViewBindings.findChildViewById(rootView, id);
      if (llExportData == null) {
        break missingId;
      }

      id = R.id.lv_export_email;
      NestFullListView lvExportEmail = ViewBindings.findChildViewById(rootView, id);
      if (lvExportEmail == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_end_time;
      ConstraintLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      ConstraintLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.rl_time_export;
      RelativeLayout rlTimeExport = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeExport == null) {
        break missingId;
      }

      id = R.id.tv_add_other_email;
      TextView tvAddOtherEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOtherEmail == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      // The start and end time views are AppCompatTextView rather than TextView; a plain TextView
      // under either id would fail the cast.
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_title;
      TextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvExportData;
      TextView tvExportData = ViewBindings.findChildViewById(rootView, id);
      if (tvExportData == null) {
        break missingId;
      }

      id = R.id.tvExportTip;
      AppCompatTextView tvExportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExportTip == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_title;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new ActivityExportEmailBinding((ConstraintLayout) rootView, cbAccountEmail,
          cbTimeExport, clAddEmail, clExportTime, ivAddEmail, binding_layoutTitleBar, llExportData,
          lvExportEmail, rlAdd, rlEndTime, rlStartTime, rlTimeExport, tvAddOtherEmail, tvEndTime,
          tvEndTimeTitle, tvExportData, tvExportTip, tvSelectTime, tvStartTime, tvStartTimeTitle,
          vLine);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into a package:type/name string; an id unknown to the resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
