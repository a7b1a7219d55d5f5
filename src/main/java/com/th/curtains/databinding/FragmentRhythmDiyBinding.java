/*
 * Wraps the fragment_rhythm_diy layout and hands callers its ConstraintLayout root and the
 * RecyclerView inside it as final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so a holder exists only once the list has been found under
 * the root.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_rhythm_diy. */
public final class FragmentRhythmDiyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDiy;

  private FragmentRhythmDiyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDiy) {
    this.rootView = rootView;
    this.rvDiy = rvDiy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRhythmDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRhythmDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true the inflater returns the
    // parent rather than the layout's root. The parent still shapes the layout params, and addView
    // below needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rhythm_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRhythmDiyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the id being searched, so the message after the label names the absent view.
      // findChildViewById looks through the root's descendants, not the root itself.
      id = R.id.rv_diy;
      RecyclerView rvDiy = ViewBindings.findChildViewById(rootView, id);
      if (rvDiy == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new FragmentRhythmDiyBinding((ConstraintLayout) rootView, rvDiy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
