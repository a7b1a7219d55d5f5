/*
 * Holds typed references to the views of the tvcolor_fragment_color layout, so callers can reach
 * them without their own lookups. Either inflate method builds the layout and passes its root to
 * bind. bind fetches each required child by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. On success the constructor stores the root and
 * sixteen further references in final fields, one of which (scrollView) is the root again. getRoot
 * hands back the NestedScrollView root.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.sweepcolor.ColorWheelView;
import com.th.segment.SegmentView;
import com.th.tvcolor.R;
import com.th.tvcolor.widget.TVColorBrightnessView;

public final class TvcolorFragmentColorBinding implements ViewBinding {
  /**
   * The layout's top-level view, and the same object as scrollView, since bind casts the root into
   * both fields.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView allCheck;

  @NonNull
  public final TVColorBrightnessView brightnessView;

  @NonNull
  public final ConstraintLayout clColorPickerWheel;

  @NonNull
  public final ConstraintLayout clSegmentation;

  @NonNull
  public final ConstraintLayout clSegmentationSet;

  @NonNull
  public final ColorWheelView colorPickerWheel;

  /**
   * Filled from the id list_common_color; the field is named listCommonColor, but the id constant
   * must match the XML name.
   */
  @NonNull
  public final RecyclerView listCommonColor;

  @NonNull
  public final LinearLayout llPresets;

  @NonNull
  public final RelativeLayout rlSegmentationView;

  /**
   * Not a child lookup: bind fills this with the root view cast to NestedScrollView, so it and
   * rootView always refer to one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SegmentView segmentView;

  @NonNull
  public final CheckBox segmentationCb;

  @NonNull
  public final AppCompatCheckBox switchCountdown;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPresetList;

  @NonNull
  public final TextView tvSavePresets;

  /**
   * Only stores the references and checks nothing; bind is the path that verifies every view
   * exists before calling this.
   */
  public TvcolorFragmentColorBinding(@NonNull NestedScrollView rootView, @NonNull TextView allCheck,
      @NonNull TVColorBrightnessView brightnessView,
      @NonNull ConstraintLayout clColorPickerWheel, @NonNull ConstraintLayout clSegmentation,
      @NonNull ConstraintLayout clSegmentationSet, @NonNull ColorWheelView colorPickerWheel,
      @NonNull RecyclerView listCommonColor, @NonNull LinearLayout llPresets,
      @NonNull RelativeLayout rlSegmentationView, @NonNull NestedScrollView scrollView,
      @NonNull SegmentView segmentView, @NonNull CheckBox segmentationCb,
      @NonNull AppCompatCheckBox switchCountdown, @NonNull TextView tv1,
      @NonNull TextView tvPresetList, @NonNull TextView tvSavePresets) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.brightnessView = brightnessView;
    this.clColorPickerWheel = clColorPickerWheel;
    this.clSegmentation = clSegmentation;
    this.clSegmentationSet = clSegmentationSet;
    this.colorPickerWheel = colorPickerWheel;
    this.listCommonColor = listCommonColor;
    this.llPresets = llPresets;
    this.rlSegmentationView = rlSegmentationView;
    this.scrollView = scrollView;
    this.segmentView = segmentView;
    this.segmentationCb = segmentationCb;
    this.switchCountdown = switchCountdown;
    this.tv1 = tv1;
    this.tvPresetList = tvPresetList;
    this.tvSavePresets = tvSavePresets;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, so a caller can place the whole layout
    // on screen through it.
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when a parent is given: the parent only supplies layout
    // params, and attaching by hand below means bind receives the layout root rather than the
    // parent that inflate would return with attach true.
    View root = inflater.inflate(R.layout.tvcolor_fragment_color, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws here, so that
      // combination needs a parent.
      parent.addView(root);
    }
    // Any missing required view makes this throw, and by then the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup is what lets a break report the right view; views after the
    // missing one are never searched for.
    missingId: {
      id = R.id.allCheck;
      // Searches the descendants of rootView, not rootView itself, and yields null when nothing
      // matches; the result is cast to the declared type at this assignment, so a view with this
      // id but another class throws ClassCastException rather than returning null.
      TextView allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.brightnessView;
      TVColorBrightnessView brightnessView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessView == null) {
        break missingId;
      }

      id = R.id.clColorPickerWheel;
      ConstraintLayout clColorPickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (clColorPickerWheel == null) {
        break missingId;
      }

      id = R.id.clSegmentation;
      ConstraintLayout clSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (clSegmentation == null) {
        break missingId;
      }

      id = R.id.clSegmentationSet;
      ConstraintLayout clSegmentationSet = ViewBindings.findChildViewById(rootView, id);
      if (clSegmentationSet == null) {
        break missingId;
      }

      id = R.id.colorPickerWheel;
      ColorWheelView colorPickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerWheel == null) {
        break missingId;
      }

      id = R.id.list_common_color;
      RecyclerView listCommonColor = ViewBindings.findChildViewById(rootView, id);
      if (listCommonColor == null) {
        break missingId;
      }

      id = R.id.llPresets;
      LinearLayout llPresets = ViewBindings.findChildViewById(rootView, id);
      if (llPresets == null) {
        break missingId;
      }

      id = R.id.rlSegmentationView;
      RelativeLayout rlSegmentationView = ViewBindings.findChildViewById(rootView, id);
      if (rlSegmentationView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here, but only after the nine lookups above succeed, so a missing earlier view is reported
      // first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.segmentView;
      SegmentView segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) {
        break missingId;
      }

      id = R.id.segmentationCb;
      CheckBox segmentationCb = ViewBindings.findChildViewById(rootView, id);
      if (segmentationCb == null) {
        break missingId;
      }

      id = R.id.switchCountdown;
      // The view under switchCountdown must be an AppCompatCheckBox for this assignment to
      // succeed, whatever its name suggests.
      AppCompatCheckBox switchCountdown = ViewBindings.findChildViewById(rootView, id);
      if (switchCountdown == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPresetList;
      TextView tvPresetList = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetList == null) {
        break missingId;
      }

      id = R.id.tvSavePresets;
      TextView tvSavePresets = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePresets == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the rootView
      // argument, giving the same object as scrollView.
      return new TvcolorFragmentColorBinding((NestedScrollView) rootView, allCheck, brightnessView,
          clColorPickerWheel, clSegmentation, clSegmentationSet, colorPickerWheel, listCommonColor,
          llPresets, rlSegmentationView, scrollView, segmentView, segmentationCb, switchCountdown,
          tv1, tvPresetList, tvSavePresets);
    }
    // id still holds the constant of the view that broke out; getResourceName turns it into a
    // package:type/name string for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view therefore fails here, at binding, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
