/*
 * Abstract data-binding holder for the adapter_wifi row, keeping six image views and two text
 * views and no bindable variables. The constructor takes the icons first, in first-to-sixth order,
 * then the two texts. It stores most of them under field names that differ from their parameter
 * names. Static bind and inflate overloads default the component through DataBindingUtil and cast
 * the base class's result to this type.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class AdapterWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatImageView iconSixth;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView iconThird;

  /**
   * A subclass must pass views in this positional order. The assignments below run in a different
   * sequence but pair each parameter with its namesake, for example fourthIcon goes to iconFourth.
   */
  public AdapterWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      AppCompatImageView fourthIcon, AppCompatImageView fifthIcon, AppCompatImageView sixthIcon,
      AppCompatTextView firstText, AppCompatTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.iconFourth = fourthIcon;
    this.iconFifth = fifthIcon;
    this.iconSixth = sixthIcon;
    this.iconSecond = secondIcon;
    this.secondText = secondText;
    this.iconThird = thirdIcon;
  }

  public static AdapterWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the adapter_wifi layout id and the given component to the base bind method and casts
    // the result.
    return (AdapterWifiBinding)bind(component, view, R.layout.adapter_wifi);
  }

  @NonNull
  public static AdapterWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged along with the adapter_wifi layout id.
    return (AdapterWifiBinding)inflateInternal(inflater, R.layout.adapter_wifi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (AdapterWifiBinding)inflateInternal(inflater, R.layout.adapter_wifi, null, false, component);
  }
}
