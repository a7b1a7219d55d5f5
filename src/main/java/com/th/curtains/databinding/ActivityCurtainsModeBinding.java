/*
 * Binds the activity_curtains_mode layout: inflate loads it, and bind looks up the indicator, the
 * title bar and the pager by ID, then builds an immutable holder whose fields callers read
 * directly. The title bar is kept as a nested LayoutTitleBarBinding. The first absent view aborts
 * bind with a NullPointerException naming it.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.NoScrollViewPager;
import com.th.curtains.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCurtainsModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the nested title bar binding created in bind, not the bare view.
   */
  @NonNull
  public final LayoutTitleBarBinding mainTop;

  @NonNull
  public final NoScrollViewPager vpMode;

  public ActivityCurtainsModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull LayoutTitleBarBinding mainTop,
      @NonNull NoScrollViewPager vpMode) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.mainTop = mainTop;
    this.vpMode = vpMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here; attaching is left to the flag check
    // below, so the returned root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_curtains_mode, parent, false);
    // Needs a non-null parent when the flag is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsModeBinding bind(@NonNull View rootView) {
    // Looks up each direct child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Wraps the found view so the screen reaches the title bar's parts through one object.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

      id = R.id.vp_mode;
      NoScrollViewPager vpMode = ViewBindings.findChildViewById(rootView, id);
      if (vpMode == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityCurtainsModeBinding((ConstraintLayout) rootView, magicIndicator,
          binding_mainTop, vpMode);
    }
    // Reached only after a break, so id is the first ID in lookup order with no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
