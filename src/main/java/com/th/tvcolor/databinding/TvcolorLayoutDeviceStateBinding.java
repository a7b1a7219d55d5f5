package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Alternatively, you can manually use constructor {@link #TvcolorLayoutDeviceStateBinding(ConstraintLayout, ConstraintLayout, LinearLayout, LinearLayout, TextView, TextView, TextView)}.
 * The root view of the layout is stored to the {@link #root} field.
 */
public final class TvcolorLayoutDeviceStateBinding implements ViewBinding {

  /**
   * {@link ConstraintLayout} which is the root of the layout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same view as root, because bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout disconnectLayout;

  @NonNull
  public final LinearLayout lightSwitchLayout;

  @NonNull
  public final TextView disconnectTip;

  @NonNull
  public final TextView tvOpenlight;

  @NonNull
  public final TextView tvReconnection;

  public TvcolorLayoutDeviceStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout disconnectLayout,
      @NonNull LinearLayout lightSwitchLayout, @NonNull TextView disconnectTip,
      @NonNull TextView tvOpenlight, @NonNull TextView tvReconnection) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.disconnectLayout = disconnectLayout;
    this.lightSwitchLayout = lightSwitchLayout;
    this.disconnectTip = disconnectTip;
    this.tvOpenlight = tvOpenlight;
    this.tvReconnection = tvReconnection;
  }

  /**
   * Root view defined in a layout file
   *
   * @return root view of this ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout specified in {@link R.layout#tvcolor_layout_device_state} and returns a
   * bound instance of it.
   *
   * @param inflater Inflater used to instantiate the layout.
   * @return bound instance of the layout.
   */
  @NonNull
  public static TvcolorLayoutDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout specified in {@link R.layout#tvcolor_layout_device_state} and attach it to
   * {@code parent}.
   *
   * @param inflater Inflater object that is used to instantiate layout specified in
   *     {@link R.layout#tvcolor_layout_device_state}.
   * @param parent   The parent that the binding should be attached to.
   * @param attachToParent {@code true} to attach and inflated layout to the {@code parent.}, {@code false} otherwise.
   * @return bound instance of the layout.
   */
  @NonNull
  public static TvcolorLayoutDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent, but the view is
    // only added by the explicit addView below.
    View root = inflater.inflate(R.layout.tvcolor_layout_device_state, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view specified in the layout file {@link R.layout#tvcolor_layout_device_state}.
   *
   * @param rootView Root view in layout file to bind fields from.
   * @return binding of the layout.
   */
  @NonNull
  public static TvcolorLayoutDeviceStateBinding bind(@NonNull View rootView) {

      // Cast before any lookup, so a wrong root type throws ClassCastException before any
      // missing-view check.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;
      // id of the view currently looked up, reported when it is missing
      int id = R.id.layout_disconnect;
      // Lookups are nested in this order: layout_disconnect, layout_light_switch,
      // tv_disconnect_tip, tv_openlight, tv_reconnection. Only the first missing one is reported.
      LinearLayout disconnectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout != null) {
          id = R.id.layout_light_switch;
          LinearLayout lightSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (lightSwitchLayout != null) {
              id = R.id.tv_disconnect_tip;
              TextView disconnectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (disconnectTip != null) {
                  id = R.id.tv_openlight;
                  TextView tvOpenlight = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvOpenlight != null) {
                      id = R.id.tv_reconnection;
                      TextView tvReconnection = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvReconnection != null) {
                          // Reached only when all five children were found, so every field is
                          // non-null.
                          return new TvcolorLayoutDeviceStateBinding(rootContainer, rootContainer,
                                  disconnectLayout, lightSwitchLayout, disconnectTip, tvOpenlight, tvReconnection);
                      }
                  }
              }
          }
      }
      // id still holds the first id not found. Its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view fails here instead of returning a partly filled binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
