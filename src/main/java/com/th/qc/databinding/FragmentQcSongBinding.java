/*
 * Gives typed, final references to the eighteen child views of the fragment_qc_song layout, rooted
 * in a ConstraintLayout. The inflate overloads build the layout and pass its root to bind. bind
 * searches for each id in a fixed order and constructs the binding only after every search
 * succeeds, so callers can use any field without a null check. An absent id stops the search and
 * surfaces as a NullPointerException carrying its resource name; getRoot returns the
 * ConstraintLayout for display.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.th.qc.R;
import com.th.qc.weight.MaxHeightRecyclerView;

public final class FragmentQcSongBinding implements ViewBinding {
  /**
   * Set from bind's cast of its argument; a root of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, so bind rejects a plain ImageView under iv_album with a
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAlbum;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutSong;

  /**
   * Typed as the com.th.qc.weight MaxHeightRecyclerView rather than a plain RecyclerView; the
   * layout must declare that class for bind to succeed.
   */
  @NonNull
  public final MaxHeightRecyclerView listSongs;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvOnlySupportBle;

  @NonNull
  public final TextView tvSongCount;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongSinger;

  /**
   * Copies the nineteen references without checks; only bind ensures they are all present.
   */
  public FragmentQcSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAlbum, @NonNull ImageView ivMode, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPre, @NonNull ConstraintLayout layoutList,
      @NonNull ConstraintLayout layoutProgress, @NonNull ConstraintLayout layoutSong,
      @NonNull MaxHeightRecyclerView listSongs, @NonNull ProgressBar loading,
      @NonNull RelativeLayout rlAlbum, @NonNull SeekBar sbProgress, @NonNull TextView tvCountTime,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvOnlySupportBle,
      @NonNull TextView tvSongCount, @NonNull TextView tvSongName, @NonNull TextView tvSongSinger) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivMode = ivMode;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.layoutList = layoutList;
    this.layoutProgress = layoutProgress;
    this.layoutSong = layoutSong;
    this.listSongs = listSongs;
    this.loading = loading;
    this.rlAlbum = rlAlbum;
    this.sbProgress = sbProgress;
    this.tvCountTime = tvCountTime;
    this.tvCurrentTime = tvCurrentTime;
    this.tvOnlySupportBle = tvOnlySupportBle;
    this.tvSongCount = tvSongCount;
    this.tvSongName = tvSongName;
    this.tvSongSinger = tvSongSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToRoot stays false, so attaching
    // is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_qc_song, parent, false);
    // If this is set and parent is null, this branch throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcSongBinding bind(@NonNull View rootView) {
    // Rewritten before each of the eighteen lookups, so the error path reports the one that
    // failed.
    int id;
    // Leaving this block by break means some view was not found; the block cannot end any other
    // way because its last statement returns.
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

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.layout_list;
      ConstraintLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_song;
      ConstraintLayout layoutSong = ViewBindings.findChildViewById(rootView, id);
      if (layoutSong == null) {
        break missingId;
      }

      id = R.id.list_songs;
      MaxHeightRecyclerView listSongs = ViewBindings.findChildViewById(rootView, id);
      if (listSongs == null) {
        break missingId;
      }

      id = R.id.loading;
      // The ProgressBar is required like every other view here; none of these lookups is optional.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_album;
      RelativeLayout rlAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_count_time;
      TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_only_support_ble;
      TextView tvOnlySupportBle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySupportBle == null) {
        break missingId;
      }

      id = R.id.tv_song_count;
      TextView tvSongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCount == null) {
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

      // Argument order must match the constructor's parameter list; here it equals the lookup
      // order, ivAlbum through tvSongSinger.
      return new FragmentQcSongBinding((ConstraintLayout) rootView, ivAlbum, ivMode, ivNext, ivPlay,
          ivPre, layoutList, layoutProgress, layoutSong, listSongs, loading, rlAlbum, sbProgress,
          tvCountTime, tvCurrentTime, tvOnlySupportBle, tvSongCount, tvSongName, tvSongSinger);
    }
    // For instance, with both loading and tv_song_name absent, the search halts at loading, so
    // only id/loading appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
