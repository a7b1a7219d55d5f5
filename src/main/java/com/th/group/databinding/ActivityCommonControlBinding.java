/*
 * Holds typed references to the views of the activity_common_control layout, so callers avoid
 * repeated findViewById lookups. A caller either inflates the layout through inflate, which hands
 * the new root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and wraps the title bar in its own LayoutTitleBarBinding.
 * Only then does it build the instance; the first absent id aborts with a NullPointerException
 * naming that id. All references are final and are set once by the constructor.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.GroupSwitch;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;
import com.th.group.R;

public final class ActivityCommonControlBinding implements ViewBinding {
  /**
   * Root of the inflated layout and what getRoot returns; bind casts the given root to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child with id dash_broad. Field names here do not always repeat the id, so the source id is
   * noted where they differ.
   */
  @NonNull
  public final ConstraintLayout dashBroad;

  /**
   * ConstraintLayout Group with id group_common_color; a Group sets the visibility of the views it
   * references.
   */
  @NonNull
  public final Group commonColorGroup;

  @NonNull
  public final GroupSwitch groupSwitch;

  /**
   * From id iv_add_device; this and the following image views keep their id names.
   */
  @NonNull
  public final AppCompatImageView ivAddDevice;

  @NonNull
  public final ImageView ivDeviceManager;

  @NonNull
  public final AppCompatImageView ivEditName;

  /**
   * This and the next four QcSelectView fields come from ids iv_picker_grid, iv_picker_ring,
   * iv_picker_ring_white, iv_picker_sector and iv_picker_wheel, in that order.
   */
  @NonNull
  public final QcSelectView ivPickerGrid;

  @NonNull
  public final QcSelectView ivPickerRing;

  @NonNull
  public final QcSelectView ivPickerRingWhite;

  @NonNull
  public final QcSelectView ivPickerSector;

  @NonNull
  public final QcSelectView ivPickerWheel;

  @NonNull
  public final AppCompatImageView ivTopBg;

  /**
   * From id layout_bright.
   */
  @NonNull
  public final ConstraintLayout brightLayout;

  @NonNull
  public final ConstraintLayout layoutColorPicker;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutEmptyDevice;

  /**
   * This list comes from id list_common_color, and the next one from list_manage_device.
   */
  @NonNull
  public final RecyclerView commonColorList;

  @NonNull
  public final RecyclerView manageDeviceList;

  @NonNull
  public final LinearLayout llType;

  /**
   * This and the next four pickers come from ids picker_grid, picker_ring, picker_ring_white (a
   * TempArcView), picker_sector and picker_wheel.
   */
  @NonNull
  public final ColorGridPicker gridPicker;

  @NonNull
  public final HSVRingColorView ringPicker;

  @NonNull
  public final TempArcView ringWhitePicker;

  @NonNull
  public final ColorTargetWheel sectorPicker;

  @NonNull
  public final ColorWheelView wheelPicker;

  /**
   * From id sb_bright.
   */
  @NonNull
  public final LineSegmentSeekBar brightSeekBar;

  /**
   * Nested binding built by LayoutTitleBarBinding.bind over the included view with id
   * title_layout, so the title bar's children are reached through it rather than directly.
   */
  @NonNull
  public final LayoutTitleBarBinding titleLayout;

  /**
   * An ImageView, looked up under id tv1.
   */
  @NonNull
  public final ImageView ivTv1;

  /**
   * This and the next two TextViews come from ids tv_bright, tv_color_title and tv_common.
   */
  @NonNull
  public final TextView brightText;

  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView commonText;

  /**
   * AppCompatTextView from id tv_delete; the two TextViews after it come from tv_device_manager
   * and tv_device_name.
   */
  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final TextView tvDeviceManager;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Typed as a plain View, so any widget under id view is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Stores each reference as given, without checking; bind does the lookups and null checks before
   * calling it.
   */
  public ActivityCommonControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashBroad, @NonNull Group commonColorGroup,
      @NonNull GroupSwitch groupSwitch, @NonNull AppCompatImageView ivAddDevice,
      @NonNull ImageView ivDeviceManager, @NonNull AppCompatImageView ivEditName,
      @NonNull QcSelectView ivPickerGrid, @NonNull QcSelectView ivPickerRing,
      @NonNull QcSelectView ivPickerRingWhite, @NonNull QcSelectView ivPickerSector,
      @NonNull QcSelectView ivPickerWheel, @NonNull AppCompatImageView ivTopBg,
      @NonNull ConstraintLayout brightLayout, @NonNull ConstraintLayout layoutColorPicker,
      @NonNull ConstraintLayout layoutDevice, @NonNull ConstraintLayout layoutEmptyDevice,
      @NonNull RecyclerView commonColorList, @NonNull RecyclerView manageDeviceList,
      @NonNull LinearLayout llType, @NonNull ColorGridPicker gridPicker,
      @NonNull HSVRingColorView ringPicker, @NonNull TempArcView ringWhitePicker,
      @NonNull ColorTargetWheel sectorPicker, @NonNull ColorWheelView wheelPicker,
      @NonNull LineSegmentSeekBar brightSeekBar, @NonNull LayoutTitleBarBinding titleLayout,
      @NonNull ImageView ivTv1, @NonNull TextView brightText, @NonNull TextView tvColorTitle,
      @NonNull TextView commonText, @NonNull AppCompatTextView tvDelete,
      @NonNull TextView tvDeviceManager, @NonNull TextView tvDeviceName, @NonNull View view) {
    // The assignments follow the parameter order. bind's constructor call must match it argument
    // for argument, because many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.dashBroad = dashBroad;
    this.commonColorGroup = commonColorGroup;
    this.groupSwitch = groupSwitch;
    this.ivAddDevice = ivAddDevice;
    this.ivDeviceManager = ivDeviceManager;
    this.ivEditName = ivEditName;
    this.ivPickerGrid = ivPickerGrid;
    this.ivPickerRing = ivPickerRing;
    this.ivPickerRingWhite = ivPickerRingWhite;
    this.ivPickerSector = ivPickerSector;
    this.ivPickerWheel = ivPickerWheel;
    this.ivTopBg = ivTopBg;
    this.brightLayout = brightLayout;
    this.layoutColorPicker = layoutColorPicker;
    this.layoutDevice = layoutDevice;
    this.layoutEmptyDevice = layoutEmptyDevice;
    this.commonColorList = commonColorList;
    this.manageDeviceList = manageDeviceList;
    this.llType = llType;
    this.gridPicker = gridPicker;
    this.ringPicker = ringPicker;
    this.ringWhitePicker = ringWhitePicker;
    this.sectorPicker = sectorPicker;
    this.wheelPicker = wheelPicker;
    this.brightSeekBar = brightSeekBar;
    this.titleLayout = titleLayout;
    this.ivTv1 = ivTv1;
    this.brightText = brightText;
    this.tvColorTitle = tvColorTitle;
    this.commonText = commonText;
    this.tvDelete = tvDelete;
    this.tvDeviceManager = tvDeviceManager;
    this.tvDeviceName = tvDeviceName;
    this.view = view;
  }

  /**
   * Returns the same root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false, so attaching happens on the next step.
    View root = inflater.inflate(R.layout.activity_common_control, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout file lacking one of the ids fails here at
    // inflation.
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first missing child. It fails with ClassCastException
   * if rootView is not a ConstraintLayout or a child's type differs from its field.
   */
  @NonNull
  public static ActivityCommonControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the lookup in progress, so a break leaves it on the id that failed. For
    // example, if iv_picker_ring is absent, the lookups from dash_broad through iv_picker_grid
    // succeed, then id is set to R.id.iv_picker_ring. That lookup returns null, and control leaves
    // the block with that id.
    missingId: {
      id = R.id.dash_broad;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
      ConstraintLayout dashBroad = ViewBindings.findChildViewById(rootView, id);
      if (dashBroad == null) {
        break missingId;
      }

      id = R.id.group_common_color;
      Group commonColorGroup = ViewBindings.findChildViewById(rootView, id);
      if (commonColorGroup == null) {
        break missingId;
      }

      id = R.id.group_switch;
      GroupSwitch groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_manager;
      ImageView ivDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceManager == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      AppCompatImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_picker_grid;
      QcSelectView ivPickerGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerGrid == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring;
      QcSelectView ivPickerRing = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerRing == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring_white;
      QcSelectView ivPickerRingWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerRingWhite == null) {
        break missingId;
      }

      id = R.id.iv_picker_sector;
      QcSelectView ivPickerSector = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerSector == null) {
        break missingId;
      }

      id = R.id.iv_picker_wheel;
      QcSelectView ivPickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerWheel == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layout_bright;
      ConstraintLayout brightLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightLayout == null) {
        break missingId;
      }

      id = R.id.layout_color_picker;
      ConstraintLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorPicker == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_empty_device;
      ConstraintLayout layoutEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDevice == null) {
        break missingId;
      }

      id = R.id.list_common_color;
      RecyclerView commonColorList = ViewBindings.findChildViewById(rootView, id);
      if (commonColorList == null) {
        break missingId;
      }

      id = R.id.list_manage_device;
      RecyclerView manageDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceList == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.picker_grid;
      ColorGridPicker gridPicker = ViewBindings.findChildViewById(rootView, id);
      if (gridPicker == null) {
        break missingId;
      }

      id = R.id.picker_ring;
      HSVRingColorView ringPicker = ViewBindings.findChildViewById(rootView, id);
      if (ringPicker == null) {
        break missingId;
      }

      id = R.id.picker_ring_white;
      TempArcView ringWhitePicker = ViewBindings.findChildViewById(rootView, id);
      if (ringWhitePicker == null) {
        break missingId;
      }

      id = R.id.picker_sector;
      ColorTargetWheel sectorPicker = ViewBindings.findChildViewById(rootView, id);
      if (sectorPicker == null) {
        break missingId;
      }

      id = R.id.picker_wheel;
      ColorWheelView wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.sb_bright;
      LineSegmentSeekBar brightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightSeekBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because the included layout is wrapped in a binding rather than
      // stored directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a present view.
      LayoutTitleBarBinding binding_titleLayout = LayoutTitleBarBinding.bind(titleLayout);

      id = R.id.tv1;
      ImageView ivTv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTv1 == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      TextView brightText = ViewBindings.findChildViewById(rootView, id);
      if (brightText == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView commonText = ViewBindings.findChildViewById(rootView, id);
      if (commonText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_manager;
      TextView tvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityCommonControlBinding((ConstraintLayout) rootView, dashBroad,
          commonColorGroup, groupSwitch, ivAddDevice, ivDeviceManager, ivEditName, ivPickerGrid,
          ivPickerRing, ivPickerRingWhite, ivPickerSector, ivPickerWheel, ivTopBg, brightLayout,
          layoutColorPicker, layoutDevice, layoutEmptyDevice, commonColorList, manageDeviceList,
          llType, gridPicker, ringPicker, ringWhitePicker, sectorPicker, wheelPicker,
          brightSeekBar, binding_titleLayout, ivTv1, brightText, tvColorTitle, commonText,
          tvDelete, tvDeviceManager, tvDeviceName, view);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
