/*
 * View binding for a shared-contact row: a RelativeLayout root with a logo, a cancel-share text, a
 * share-state text and a user name text. The inflate overloads create the row and hand it to bind.
 * bind resolves the four children by id in that order and either builds the binding or throws,
 * naming the first one missing.
 */
package com.th.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.share.R;

public final class ItemSharedContactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Bound from tv_cancel_share; it is one of three TextView fields, told apart only by their ids.
   */
  @NonNull
  public final TextView tvCancelShare;

  @NonNull
  public final TextView tvShareState;

  @NonNull
  public final TextView tvUser;

  public ItemSharedContactBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvCancelShare,
      @NonNull TextView tvShareState, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCancelShare = tvCancelShare;
    this.tvShareState = tvShareState;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so a list parent's layout params apply before any
    // manual addView.
    View root = inflater.inflate(R.layout.item_shared_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedContactBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    // Lookup order is iv_logo, tv_cancel_share, tv_share_state, tv_user, so a row missing both
    // tv_share_state and tv_user reports tv_share_state.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_cancel_share;
      TextView tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      id = R.id.tv_share_state;
      TextView tvShareState = ViewBindings.findChildViewById(rootView, id);
      if (tvShareState == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast needs the row root to be a RelativeLayout; any other type throws
      // ClassCastException rather than the missing-view error.
      return new ItemSharedContactBinding((RelativeLayout) rootView, ivLogo, tvCancelShare,
          tvShareState, tvUser);
    }
    // The message is the fixed prefix followed by the full resource name, for example one ending
    // in id/tv_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
