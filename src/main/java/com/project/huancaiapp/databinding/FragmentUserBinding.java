/*
 * Holds typed references to the views of the fragment_user layout: a root ConstraintLayout plus 28
 * child views found by id. The static inflate methods create the layout from a LayoutInflater and
 * pass its root to bind. bind can also be called on a view tree inflated elsewhere; it looks up
 * each child in a fixed order and hands them all to the constructor. Once built, every field is
 * final and non-null, so callers read views straight from the fields, and getRoot returns the
 * top-level view for attaching to a fragment or container.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.AlexaGoogleBindView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code R.layout.fragment_user}
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to ConstraintLayout and stores
   * that same object here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  /**
   * Its type comes from an external banner library, so the layout must declare that exact class at
   * R.id.bannerVp, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BannerViewPager bannerVp;

  @NonNull
  public final CheckBox cbTimeFormat;

  @NonNull
  public final ConstraintLayout clAlexaGoogle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivArrowAbout;

  @NonNull
  public final ImageView ivArrowCommon;

  @NonNull
  public final ImageView ivArrowFeedback;

  @NonNull
  public final ImageView ivArrowHelp;

  @NonNull
  public final AppCompatImageView ivRedTip;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final LinearLayout llMallModule;

  /**
   * Bound to R.id.ll_top, not to an id named after the field, so searching the layout for
   * linearLayout will not find it.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCommon;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlTimeFormat;

  /**
   * Plain View with no narrower type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvMyAddress;

  @NonNull
  public final AppCompatTextView tvMyMall;

  @NonNull
  public final AppCompatTextView tvMyOrder;

  @NonNull
  public final AppCompatTextView tvMyShoppingCart;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvSignOut;

  public FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull BannerViewPager bannerVp,
      @NonNull CheckBox cbTimeFormat, @NonNull ConstraintLayout clAlexaGoogle,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivArrowAbout,
      @NonNull ImageView ivArrowCommon, @NonNull ImageView ivArrowFeedback,
      @NonNull ImageView ivArrowHelp, @NonNull AppCompatImageView ivRedTip,
      @NonNull AppCompatImageView ivUser, @NonNull LinearLayout llMallModule,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlCommon, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlHelp, @NonNull RelativeLayout rlTimeFormat, @NonNull View statusView,
      @NonNull AppCompatTextView tvAccount, @NonNull TextView tvCommon,
      @NonNull TextView tvFeedback, @NonNull AppCompatTextView tvMyAddress,
      @NonNull AppCompatTextView tvMyMall, @NonNull AppCompatTextView tvMyOrder,
      @NonNull AppCompatTextView tvMyShoppingCart, @NonNull TextView tvNewVersion,
      @NonNull TextView tvSignOut) {
    // The parameter is rootView but the field is rootLayout, and getRoot returns this field.
    this.rootLayout = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.bannerVp = bannerVp;
    this.cbTimeFormat = cbTimeFormat;
    this.clAlexaGoogle = clAlexaGoogle;
    this.clTop = clTop;
    this.ivArrowAbout = ivArrowAbout;
    this.ivArrowCommon = ivArrowCommon;
    this.ivArrowFeedback = ivArrowFeedback;
    this.ivArrowHelp = ivArrowHelp;
    this.ivRedTip = ivRedTip;
    this.ivUser = ivUser;
    this.llMallModule = llMallModule;
    this.linearLayout = linearLayout;
    this.rlAbout = rlAbout;
    this.rlCommon = rlCommon;
    this.rlFeedback = rlFeedback;
    this.rlHelp = rlHelp;
    this.rlTimeFormat = rlTimeFormat;
    this.statusView = statusView;
    this.tvAccount = tvAccount;
    this.tvCommon = tvCommon;
    this.tvFeedback = tvFeedback;
    this.tvMyAddress = tvMyAddress;
    this.tvMyMall = tvMyMall;
    this.tvMyOrder = tvMyOrder;
    this.tvMyShoppingCart = tvMyShoppingCart;
    this.tvNewVersion = tvNewVersion;
    this.tvSignOut = tvSignOut;
  }

  /**
   * Returns the ConstraintLayout stored at construction, typed more narrowly than the View
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for inflating with no parent: the layout's root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent. The parent is still passed so the root's layout params are generated for that
    // container type.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout created here fails in the same way as a view passed
    // to bind directly.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order, from alexa_google_view through
   * tv_sign_out. The first id with no matching descendant leaves the labeled block and throws, so
   * later ids are never checked. Example: if cb_time_format is missing, alexa_google_view and
   * bannerVp are found, id stays at R.id.cb_time_format, and the exception message names that
   * resource.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: each break skips the constructor call below and falls through to the error
    // path, with id still holding the view that was not found.
    missingId: {
      id = R.id.alexa_google_view;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The result is cast to the declared variable type, so a view of another class at this
      // id throws ClassCastException instead of reaching the null check.
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.bannerVp;
      BannerViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.cb_time_format;
      CheckBox cbTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFormat == null) {
        break missingId;
      }

      id = R.id.cl_alexa_google;
      ConstraintLayout clAlexaGoogle = ViewBindings.findChildViewById(rootView, id);
      if (clAlexaGoogle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow_about;
      ImageView ivArrowAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAbout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_common;
      ImageView ivArrowCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCommon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_feedback;
      ImageView ivArrowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFeedback == null) {
        break missingId;
      }

      id = R.id.iv_arrow_help;
      ImageView ivArrowHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHelp == null) {
        break missingId;
      }

      id = R.id.iv_red_tip;
      AppCompatImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTip == null) {
        break missingId;
      }

      id = R.id.iv_user;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.llMallModule;
      LinearLayout llMallModule = ViewBindings.findChildViewById(rootView, id);
      if (llMallModule == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_common;
      RelativeLayout rlCommon = ViewBindings.findChildViewById(rootView, id);
      if (rlCommon == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_time_format;
      RelativeLayout rlTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeFormat == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_account;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvMyAddress;
      AppCompatTextView tvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAddress == null) {
        break missingId;
      }

      id = R.id.tvMyMall;
      AppCompatTextView tvMyMall = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMall == null) {
        break missingId;
      }

      id = R.id.tvMyOrder;
      AppCompatTextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tvMyShoppingCart;
      AppCompatTextView tvMyShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (tvMyShoppingCart == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The cast requires the root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new FragmentUserBinding((ConstraintLayout) rootView, alexaGoogleView, bannerVp,
          cbTimeFormat, clAlexaGoogle, clTop, ivArrowAbout, ivArrowCommon, ivArrowFeedback,
          ivArrowHelp, ivRedTip, ivUser, llMallModule, linearLayout, rlAbout, rlCommon, rlFeedback,
          rlHelp, rlTimeFormat, statusView, tvAccount, tvCommon, tvFeedback, tvMyAddress, tvMyMall,
          tvMyOrder, tvMyShoppingCart, tvNewVersion, tvSignOut);
    }
    // Turns the numeric id left by the failed lookup into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here at bind time, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
