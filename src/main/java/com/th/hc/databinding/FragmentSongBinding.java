/*
 * Binds fragment_song, a NestedScrollView screen with album art, mode and direction controls, text
 * fields, a progress bar, a RecyclerView and an included controller layout. bind resolves thirteen
 * IDs in a fixed order. For layout_song it finds the included view as a plain View and passes it
 * to IncludePlayPageControllerBinding.bind, then stores the nested binding rather than the view. A
 * missing ID stops the lookups and raises one NullPointerException naming that ID.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.th.hc.R;

public final class FragmentSongBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView ivAlbum;

  @NonNull
  public final ImageView ivMode;

  /**
   * Holds a nested binding for the included controller, so that layout's child views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludePlayPageControllerBinding layoutSong;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView lvLocalMusic;

  @NonNull
  public final LinearLayout rlDirection;

  @NonNull
  public final LinearLayout rlPattern;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvFattern;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView vSearching;

  public FragmentSongBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView ivAlbum, @NonNull ImageView ivMode,
      @NonNull IncludePlayPageControllerBinding layoutSong, @NonNull ProgressBar loading,
      @NonNull RecyclerView lvLocalMusic, @NonNull LinearLayout rlDirection,
      @NonNull LinearLayout rlPattern, @NonNull TextView tvDirection, @NonNull TextView tvFattern,
      @NonNull TextView tvNum, @NonNull TextView tvSongName, @NonNull TextView tvSongSinger,
      @NonNull TextView vSearching) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivMode = ivMode;
    this.layoutSong = layoutSong;
    this.loading = loading;
    this.lvLocalMusic = lvLocalMusic;
    this.rlDirection = rlDirection;
    this.rlPattern = rlPattern;
    this.tvDirection = tvDirection;
    this.tvFattern = tvFattern;
    this.tvNum = tvNum;
    this.tvSongName = tvSongName;
    this.tvSongSinger = tvSongSinger;
    this.vSearching = vSearching;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually only on request; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongBinding bind(@NonNull View rootView) {
    int id;
    // Worked example: if iv_album and iv_mode resolve but layout_song does not, id equals
    // R.id.layout_song at the break, so the exception names layout_song and the later IDs are not
    // checked.
    missingId: {
      id = R.id.iv_album;
      ShapeableImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.layout_song;
      // Found as a plain View because only the included layout's top view is needed here; its
      // typed children are resolved by the nested binding.
      View layoutSong = ViewBindings.findChildViewById(rootView, id);
      if (layoutSong == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a non-null view. It also runs
      // before the remaining lookups, so if it throws, that happens before any later ID here is
      // checked.
      IncludePlayPageControllerBinding binding_layoutSong = IncludePlayPageControllerBinding.bind(layoutSong);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lv_local_music;
      RecyclerView lvLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (lvLocalMusic == null) {
        break missingId;
      }

      id = R.id.rl_direction;
      LinearLayout rlDirection = ViewBindings.findChildViewById(rootView, id);
      if (rlDirection == null) {
        break missingId;
      }

      id = R.id.rl_pattern;
      LinearLayout rlPattern = ViewBindings.findChildViewById(rootView, id);
      if (rlPattern == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_fattern;
      TextView tvFattern = ViewBindings.findChildViewById(rootView, id);
      if (tvFattern == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_song_singer;
      TextView tvSongSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSongSinger == null) {
        break missingId;
      }

      id = R.id.v_searching;
      TextView vSearching = ViewBindings.findChildViewById(rootView, id);
      if (vSearching == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root. Arguments match the constructor by position
      // only, and several are TextViews, so swapping two of them would compile but bind the wrong
      // views to fields.
      return new FragmentSongBinding((NestedScrollView) rootView, ivAlbum, ivMode,
          binding_layoutSong, loading, lvLocalMusic, rlDirection, rlPattern, tvDirection,
          tvFattern, tvNum, tvSongName, tvSongSinger, vSearching);
    }
    // Reached only through a break, with id still set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
