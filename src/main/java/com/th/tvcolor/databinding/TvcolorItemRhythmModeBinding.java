package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

/**
 * This class holds all view bindings for the corresponding layout file.
 * <p>
 * You can create its instance using one of the following:
 * <ul>
 *   <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}</li>
 *   <li>{@link #inflate(LayoutInflater)}</li>
 *   <li>{@link #bind(View)}</li>
 * </ul>
 * Alternatively, you can manually use constructor {@link #TvcolorItemRhythmModeBinding(LinearLayoutCompat, LinearLayoutCompat, AppCompatImageView, LinearLayout, TextView)}.
 * The root view of the layout is stored to the {@link #root} field.
 */
public final class TvcolorItemRhythmModeBinding implements ViewBinding {

  /**
   * {@link LinearLayoutCompat} which is the root of the layout.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * Holds the same view as root, because bind passes rootView for both.
   */
  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView name;

  public TvcolorItemRhythmModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rootContainer, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout background, @NonNull TextView name) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.icon = icon;
    this.background = background;
    this.name = name;
  }

  /**
   * Root view defined in a layout file
   *
   * @return root view of this ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Inflates the layout specified in {@link R.layout#tvcolor_item_rhythm_mode} and returns a bound
   * instance of it.
   *
   * @param inflater Inflater used to instantiate the layout.
   * @return bound instance of the layout.
   */
  @NonNull
  public static TvcolorItemRhythmModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout specified in {@link R.layout#tvcolor_item_rhythm_mode} and attach it to
   * {@code parent}.
   *
   * @param inflater Inflater object that is used to instantiate layout specified in
   *     {@link R.layout#tvcolor_item_rhythm_mode}.
   * @param parent   The parent that the binding should be attached to.
   * @param attachToParent {@code true} to attach and inflated layout to the {@code parent.}, {@code false} otherwise.
   * @return bound instance of the layout.
   */
  @NonNull
  public static TvcolorItemRhythmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent, but the view is
    // only added by the explicit addView below.
    View root = inflater.inflate(R.layout.tvcolor_item_rhythm_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view specified in the layout file {@link R.layout#tvcolor_item_rhythm_mode}.
   *
   * @param rootView Root view in layout file to bind fields from.
   * @return binding of the layout.
   */
  @NonNull
  public static TvcolorItemRhythmModeBinding bind(@NonNull View rootView) {

      // Cast before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException before any missing-view check.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;
      // id of the view currently looked up, reported when it is missing
      int id = R.id.iv_icon;
      // The lookups are nested so that the first id not found stays in id and the rest are
      // skipped.
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
          id = R.id.rl_bg;
          LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (background != null) {
              id = R.id.tv_name;
              TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (name != null) {
                  return new TvcolorItemRhythmModeBinding(rootContainer, rootContainer, icon, background, name);
              }
          }
      }
      // Resolves the missing id to its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Every field is non-null, so a missing view fails here instead of returning a partly filled
      // binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
