/*
 * Declares the data-binding holder for the music row. It exposes the row's LinearLayout and title
 * TextView along with the bound Music, while setMusic is left abstract for a subclass that
 * schedules the text update. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.tvcolor_view_holder_music.
 * When no binding component is given, they pass the default one.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.common.bean.Music;
import com.th.tvcolor.R;

public abstract class TvcolorViewHolderMusicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  @Bindable
  public Music mMusic;

  public TvcolorViewHolderMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.titleText = titleText;
  }

  public abstract void setMusic(@Nullable Music music);

  @Nullable
  public Music getMusic() {
    return mMusic;
  }

  @NonNull
  public static TvcolorViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the non-deprecated forms pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @Deprecated
  @NonNull
  public static TvcolorViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static TvcolorViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvcolorViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TvcolorViewHolderMusicBinding>inflateInternal(inflater, R.layout.tvcolor_view_holder_music, root, attachToRoot, component);
  }

  public static TvcolorViewHolderMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvcolorViewHolderMusicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been laid out from tvcolor_view_holder_music, the same
    // layout id passed to the lookup.
    return (TvcolorViewHolderMusicBinding)bind(component, view, R.layout.tvcolor_view_holder_music);
  }
}
