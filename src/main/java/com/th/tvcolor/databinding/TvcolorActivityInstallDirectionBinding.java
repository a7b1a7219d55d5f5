/*
 * Binds the tvcolor_activity_install_direction layout, whose root is a RelativeLayout, to eleven
 * typed final fields plus the root. The one-argument inflate delegates to the three-argument one,
 * which inflates, optionally attaches to parent, and calls bind. bind finds each child in a fixed
 * order, wraps the included title bar in a LayoutTitleBarBinding, and only constructs the instance
 * once every lookup has succeeded.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.tvcolor.R;

public final class TvcolorActivityInstallDirectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Named like a button but typed and looked up as a TextView; the cast in bind needs the XML
   * element to be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnSet;

  @NonNull
  public final CheckBox cbOrientation0;

  @NonNull
  public final CheckBox cbOrientation3;

  @NonNull
  public final AppCompatImageView ivLightBelt;

  /**
   * A nested binding around the view found under R.id.layout_toolbar; the title bar's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout rlOrientation0;

  @NonNull
  public final RelativeLayout rlOrientation3;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  public TvcolorActivityInstallDirectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSet, @NonNull CheckBox cbOrientation0, @NonNull CheckBox cbOrientation3,
      @NonNull AppCompatImageView ivLightBelt, @NonNull LayoutTitleBarBinding layoutToolbar,
      @NonNull LinearLayout llTips, @NonNull RelativeLayout rlOrientation0,
      @NonNull RelativeLayout rlOrientation3, @NonNull NestedScrollView scrollview,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.cbOrientation0 = cbOrientation0;
    this.cbOrientation3 = cbOrientation3;
    this.ivLightBelt = ivLightBelt;
    this.layoutToolbar = layoutToolbar;
    this.llTips = llTips;
    this.rlOrientation0 = rlOrientation0;
    this.rlOrientation3 = rlOrientation3;
    this.scrollview = scrollview;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorActivityInstallDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped and the caller sets layout
    // parameters if it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorActivityInstallDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tvcolor_activity_install_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorActivityInstallDirectionBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // As in the info binding, each failed lookup leaves id on the missing view's id and breaks to
    // the throw; for example with ll_tips absent, lookups stop at the sixth check and the message
    // names ll_tips.
    missingId: {
      id = R.id.btn_set;
      TextView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cb_orientation0;
      CheckBox cbOrientation0 = ViewBindings.findChildViewById(rootView, id);
      if (cbOrientation0 == null) {
        break missingId;
      }

      id = R.id.cb_orientation3;
      CheckBox cbOrientation3 = ViewBindings.findChildViewById(rootView, id);
      if (cbOrientation3 == null) {
        break missingId;
      }

      id = R.id.iv_light_belt;
      AppCompatImageView ivLightBelt = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBelt == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Only the include's root was checked; LayoutTitleBarBinding.bind resolves its children.
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rl_orientation0;
      RelativeLayout rlOrientation0 = ViewBindings.findChildViewById(rootView, id);
      if (rlOrientation0 == null) {
        break missingId;
      }

      id = R.id.rl_orientation3;
      RelativeLayout rlOrientation3 = ViewBindings.findChildViewById(rootView, id);
      if (rlOrientation3 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast to RelativeLayout is the last type
      // check and fails with ClassCastException for any other root type.
      return new TvcolorActivityInstallDirectionBinding((RelativeLayout) rootView, btnSet,
          cbOrientation0, cbOrientation3, ivLightBelt, binding_layoutToolbar, llTips,
          rlOrientation0, rlOrientation3, scrollview, tvTips1, tvTips2);
    }
    // The id is turned into its full resource name, package:id/entry, so the message points at the
    // XML id itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
