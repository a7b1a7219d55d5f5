/*
 * Holds the root LinearLayout and title TextView of the view_holder_music layout, plus the Music
 * value they show. The value is kept in mMusic and read through getMusic. It is written through
 * the abstract setMusic, which the subclass implements to record the change and schedule a rebind.
 * The inflate and bind overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and defer to deprecated versions that pass R.layout.view_holder_music to ViewDataBinding.
 */
package com.th.hc.databinding;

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
import com.th.hc.R;

/**
 * Abstract data binding for the view_holder_music layout (generated shape): one Music item, whose
 * title the Impl binds into tvTitle.
 */
public abstract class ViewHolderMusicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Music mMusic;

  /**
   * The local field count given here is the number of observable slots the subclass may register,
   * such as the one for the Music value.
   */
  public ViewHolderMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setMusic(@Nullable Music music);

  @Nullable
  public Music getMusic() {
    // Returns the last value passed to setMusic, which may be null.
    return mMusic;
  }

  @NonNull
  public static ViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderMusicBinding>inflateInternal(inflater, R.layout.view_holder_music, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHolderMusicBinding>inflateInternal(inflater, R.layout.view_holder_music, null, false, component);
  }

  public static ViewHolderMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHolderMusicBinding)bind(component, view, R.layout.view_holder_music);
  }
}
