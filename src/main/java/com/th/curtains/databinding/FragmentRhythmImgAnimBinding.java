/*
 * Wraps the fragment_rhythm_img_anim layout and exposes its ConstraintLayout root, the two
 * TextViews and the FrameLayout as final fields. The inflate overloads create the tree and pass
 * its root to bind, and callers that already hold a root call bind directly. bind looks up the
 * three views in a fixed order, stops at the first one that is absent and throws
 * NullPointerException naming it, so the private constructor only receives views that were found.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_rhythm_img_anim. */
public final class FragmentRhythmImgAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInlay;

  @NonNull
  public final TextView tvDiy;

  @NonNull
  public final FrameLayout flFragment;

  private FragmentRhythmImgAnimBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInlay, @NonNull TextView tvDiy, @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.tvInlay = tvInlay;
    this.tvDiy = tvDiy;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRhythmImgAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRhythmImgAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself, since inflating with attach set to
    // true would return the parent. addView then attaches it by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_rhythm_img_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRhythmImgAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. If tv_inlay is found but tv_diy is not, the break
    // leaves id at tv_diy and fl_fragment is never searched.
    missingId: {
      id = R.id.tv_inlay;
      TextView tvInlay = ViewBindings.findChildViewById(rootView, id);
      if (tvInlay == null) {
        break missingId;
      }

      id = R.id.tv_diy;
      TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout, before any
      // holder is made.
      return new FragmentRhythmImgAnimBinding((ConstraintLayout) rootView, tvInlay, tvDiy, flFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
