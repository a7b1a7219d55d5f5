/*
 * Holds typed references to eight views of the tvcolor_item_list_collection layout as a
 * data-binding class built on ViewDataBinding, not as a plain ViewBinding. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding's static bind. The overloads that take no component fill it in with
 * DataBindingUtil.getDefaultComponent(). The constructor hands the component, root and local field
 * count to ViewDataBinding and stores the views.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.common.widget.LineSegmentSeekBar;
import com.th.tvcolor.R;

/**
 * Abstract, so no instance is created with new here; instances come from the inflate and bind
 * factories, which go through ViewDataBinding.
 */
public abstract class TvcolorItemListCollectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Group imageCountGroup;

  @NonNull
  public final LineSegmentSeekBar lineSegmentSeekBar;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * The component, root and local field count go straight to ViewDataBinding. The view arguments
   * arrive in a different order from the field declarations: firstImage, secondImage and
   * thirdImage come before image, so direct callers must follow this parameter list.
   */
  public TvcolorItemListCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage,
      ImageView image, Group imageCountGroup, LineSegmentSeekBar lineSegmentSeekBar,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.image = image;
    this.imageCountGroup = imageCountGroup;
    this.lineSegmentSeekBar = lineSegmentSeekBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static TvcolorItemListCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever DataBindingUtil holds as its default component, which is null unless one has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvcolorItemListCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvcolorItemListCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns its
    // binding; unlike the ViewBinding classes, this class performs no id-by-id null check itself.
    return ViewDataBinding.<TvcolorItemListCollectionBinding>inflateInternal(inflater, R.layout.tvcolor_item_list_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvcolorItemListCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<TvcolorItemListCollectionBinding>inflateInternal(inflater, R.layout.tvcolor_item_list_collection, null, false, component);
  }

  public static TvcolorItemListCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvcolorItemListCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind for this layout id; the cast relies on the view
    // having been inflated from tvcolor_item_list_collection.
    return (TvcolorItemListCollectionBinding)bind(component, view, R.layout.tvcolor_item_list_collection);
  }
}
