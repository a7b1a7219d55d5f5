/*
 * Binds the dialog_outage_memory layout: a ConstraintLayout root and eleven children. These are
 * close, memory and open options, each with a select ImageView, a LinearLayout and a description
 * TextView, plus cancel and confirm TextViews. bind resolves them in field order and throws a
 * NullPointerException naming the first missing id, so a binding exists only for a complete
 * layout.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogOutageMemoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain ImageView here, whereas DialogLoopTaskFinishStateBinding binds the same
   * iv_select_close id as AppCompatImageView; a cast to ImageView succeeds for either.
   */
  @NonNull
  public final ImageView selectCloseIcon;

  @NonNull
  public final ImageView selectMemoryIcon;

  @NonNull
  public final ImageView selectOpenIcon;

  /**
   * The rl_close, rl_memory and rl_open ids are bound as LinearLayout here.
   * DialogLoopTaskFinishStateBinding binds rl_close and rl_open as RelativeLayout, so the two
   * bindings cannot share one layout.
   */
  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout memoryLayout;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView closeDesc;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView memoryDesc;

  @NonNull
  public final TextView openDesc;

  /**
   * Twelve views in all: the root plus eleven children, in the same order bind passes them.
   */
  public DialogOutageMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectCloseIcon, @NonNull ImageView selectMemoryIcon,
      @NonNull ImageView selectOpenIcon, @NonNull LinearLayout closeLayout,
      @NonNull LinearLayout memoryLayout, @NonNull LinearLayout openLayout, @NonNull TextView cancel,
      @NonNull TextView closeDesc, @NonNull TextView confirm, @NonNull TextView memoryDesc,
      @NonNull TextView openDesc) {
    this.rootView = rootView;
    this.selectCloseIcon = selectCloseIcon;
    this.selectMemoryIcon = selectMemoryIcon;
    this.selectOpenIcon = selectOpenIcon;
    this.closeLayout = closeLayout;
    this.memoryLayout = memoryLayout;
    this.openLayout = openLayout;
    this.cancel = cancel;
    this.closeDesc = closeDesc;
    this.confirm = confirm;
    this.memoryDesc = memoryDesc;
    this.openDesc = openDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutageMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches getRoot, and without a parent the root's layout
    // params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutageMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_outage_memory, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException
      // before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutageMemoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Icons are checked before layouts, and layouts before texts. For example, if rl_memory and
      // tv_confirm are both missing, the three icon lookups and rl_close succeed and the message
      // names rl_memory.
      id = R.id.iv_select_close;
      ImageView selectCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_memory;
      ImageView selectMemoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectMemoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_open;
      ImageView selectOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectOpenIcon == null) {
        break missingId;
      }

      id = R.id.rl_close;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.rl_memory;
      LinearLayout memoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoryLayout == null) {
        break missingId;
      }

      id = R.id.rl_open;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_close_desc;
      TextView closeDesc = ViewBindings.findChildViewById(rootView, id);
      if (closeDesc == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_memory_desc;
      TextView memoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (memoryDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_desc;
      TextView openDesc = ViewBindings.findChildViewById(rootView, id);
      if (openDesc == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The root cast throws
      // ClassCastException for a root element other than ConstraintLayout.
      return new DialogOutageMemoryBinding((ConstraintLayout) rootView, selectCloseIcon,
          selectMemoryIcon, selectOpenIcon, closeLayout, memoryLayout, openLayout, cancel, closeDesc,
          confirm, memoryDesc, openDesc);
    }
    // The name is resolved through rootView's own Resources from the id of the last lookup
    // attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
