/*
 * Binds the item_songs layout, a ConstraintLayout root, exposed again as songLayout, that contains
 * a text view with id tv_song_name. Both inflate overloads create the tree and call bind. bind
 * returns the binding when tv_song_name is found below the root and otherwise throws a
 * NullPointerException carrying that id's resource name.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class ItemSongsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout songLayout;

  @NonNull
  public final AppCompatTextView tvSongName;

  public ItemSongsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout songLayout, @NonNull AppCompatTextView tvSongName) {
    this.rootView = rootView;
    this.songLayout = songLayout;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs; when parent is
    // null the root gets no layout params from a container.
    View root = inflater.inflate(R.layout.item_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as songLayout; only tv_song_name is searched, so it is the one id that
      // can reach the error path.
      ConstraintLayout songLayout = (ConstraintLayout) rootView;

      id = R.id.tv_song_name;
      AppCompatTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new ItemSongsBinding((ConstraintLayout) rootView, songLayout, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
