/*
 * Binds the fragment_qc_music layout: a LinearLayout root holding the FrameLayout music_fragment
 * and the TextTab tabLayout. inflate builds the tree and delegates to bind. bind finds both views
 * by id, music_fragment first, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.TextTab;
import com.th.qc.R;

public final class FragmentQcMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout musicFragment;

  @NonNull
  public final TextTab tabLayout;

  /**
   * Takes the three views as given; bind checks both children before calling it.
   */
  public FragmentQcMusicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout musicFragment, @NonNull TextTab tabLayout) {
    this.rootView = rootView;
    this.musicFragment = musicFragment;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qc_music, parent, false);
    // If this flag is set and parent is null, this branch fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.music_fragment;
      FrameLayout musicFragment = ViewBindings.findChildViewById(rootView, id);
      if (musicFragment == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TextTab is enforced by the implicit generic cast, so a view of another class under
      // tabLayout fails here with a ClassCastException.
      TextTab tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException; reaching this
      // line means both lookups succeeded.
      return new FragmentQcMusicBinding((LinearLayout) rootView, musicFragment, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
