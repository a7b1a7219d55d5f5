/*
 * Holds typed references to the root scroll view of the fragment_qc_time layout and to the three
 * included sub-layouts inside it, each wrapped in its own binding object. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * creates the instance only when all three are present; otherwise it throws, naming the first id
 * it could not find.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.qc.R;

public final class FragmentQcTimeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CloseLightLayoutBinding closeLight;

  @NonNull
  public final OpenLightLayoutBinding inOpenLight;

  @NonNull
  public final LayoutTimerTipBinding timingTip;

  public FragmentQcTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull CloseLightLayoutBinding closeLight, @NonNull OpenLightLayoutBinding inOpenLight,
      @NonNull LayoutTimerTipBinding timingTip) {
    this.rootView = rootView;
    this.closeLight = closeLight;
    this.inOpenLight = inOpenLight;
    this.timingTip = timingTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because a true value would make the inflater return the
    // parent instead of the inflated root, and bind needs the root; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_qc_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, whenever a break runs, it still holds the id that
      // was not found.
      id = R.id.close_light;
      View closeLight = ViewBindings.findChildViewById(rootView, id);
      if (closeLight == null) {
        break missingId;
      }
      CloseLightLayoutBinding binding_closeLight = CloseLightLayoutBinding.bind(closeLight);

      id = R.id.in_open_light;
      View inOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (inOpenLight == null) {
        // Example: if close_light is found but in_open_light is not, the break leaves id at
        // R.id.in_open_light, timing_tip is never searched, and the message names in_open_light.
        break missingId;
      }
      OpenLightLayoutBinding binding_inOpenLight = OpenLightLayoutBinding.bind(inOpenLight);

      id = R.id.timing_tip;
      View timingTip = ViewBindings.findChildViewById(rootView, id);
      if (timingTip == null) {
        break missingId;
      }
      LayoutTimerTipBinding binding_timingTip = LayoutTimerTipBinding.bind(timingTip);

      return new FragmentQcTimeBinding((NestedScrollView) rootView, binding_closeLight,
          binding_inOpenLight, binding_timingTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
