/*
 * Binds the layout_bind_alexa_google layout, a ConstraintLayout root that is also exposed as
 * container. The root holds an Alexa group and a Google group, each with a row layout, an icon, a
 * help icon, a linked icon and a label, plus a shared help icon and a help tip text. bind looks up
 * all twelve children in a fixed order and throws naming the first one absent, and inflate builds
 * the tree and hands it to bind.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutBindAlexaGoogleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAlexa;

  @NonNull
  public final AppCompatImageView ivAlexaHelp;

  @NonNull
  public final AppCompatImageView ivAlexaLinked;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final AppCompatImageView ivGoogleHelp;

  @NonNull
  public final AppCompatImageView ivGoogleLinked;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final RelativeLayout rlAlexa;

  @NonNull
  public final RelativeLayout rlGoogle;

  @NonNull
  public final TextView tvAlexa;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvHelpTip;

  /**
   * Arguments are stored as given, so the call in bind must list the views in this exact parameter
   * order. Several parameters share a type, so swapping two of them would still compile.
   */
  public LayoutBindAlexaGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAlexa,
      @NonNull AppCompatImageView ivAlexaHelp, @NonNull AppCompatImageView ivAlexaLinked,
      @NonNull ImageView ivGoogle, @NonNull AppCompatImageView ivGoogleHelp,
      @NonNull AppCompatImageView ivGoogleLinked, @NonNull AppCompatImageView ivHelp,
      @NonNull RelativeLayout rlAlexa, @NonNull RelativeLayout rlGoogle, @NonNull TextView tvAlexa,
      @NonNull TextView tvGoogle, @NonNull TextView tvHelpTip) {
    this.rootView = rootView;
    this.container = container;
    this.ivAlexa = ivAlexa;
    this.ivAlexaHelp = ivAlexaHelp;
    this.ivAlexaLinked = ivAlexaLinked;
    this.ivGoogle = ivGoogle;
    this.ivGoogleHelp = ivGoogleHelp;
    this.ivGoogleLinked = ivGoogleLinked;
    this.ivHelp = ivHelp;
    this.rlAlexa = rlAlexa;
    this.rlGoogle = rlGoogle;
    this.tvAlexa = tvAlexa;
    this.tvGoogle = tvGoogle;
    this.tvHelpTip = tvHelpTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindAlexaGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindAlexaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root, which bind needs, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_bind_alexa_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindAlexaGoogleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with a missing-ID message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivAlexa;
      ImageView ivAlexa = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexa == null) {
        break missingId;
      }

      id = R.id.ivAlexaHelp;
      AppCompatImageView ivAlexaHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexaHelp == null) {
        break missingId;
      }

      // ID names mix styles: this one is snake_case while its field is ivAlexaLinked, so search
      // the layout for iv_alexa_linked, not for the field name.
      id = R.id.iv_alexa_linked;
      AppCompatImageView ivAlexaLinked = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexaLinked == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivGoogleHelp;
      AppCompatImageView ivGoogleHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleHelp == null) {
        break missingId;
      }

      id = R.id.iv_google_linked;
      AppCompatImageView ivGoogleLinked = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLinked == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rlAlexa;
      // The row layouts are looked up after all the icons, so when both an icon and its row are
      // missing, the icon's ID is reported.
      RelativeLayout rlAlexa = ViewBindings.findChildViewById(rootView, id);
      if (rlAlexa == null) {
        break missingId;
      }

      id = R.id.rlGoogle;
      RelativeLayout rlGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogle == null) {
        break missingId;
      }

      // tv_alexa and tv_google are snake_case as well and map to the fields tvAlexa and tvGoogle.
      id = R.id.tv_alexa;
      TextView tvAlexa = ViewBindings.findChildViewById(rootView, id);
      if (tvAlexa == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all twelve children exist.
      id = R.id.tvHelpTip;
      TextView tvHelpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTip == null) {
        break missingId;
      }

      return new LayoutBindAlexaGoogleBinding((ConstraintLayout) rootView, container, ivAlexa,
          ivAlexaHelp, ivAlexaLinked, ivGoogle, ivGoogleHelp, ivGoogleLinked, ivHelp, rlAlexa,
          rlGoogle, tvAlexa, tvGoogle, tvHelpTip);
    }
    // id holds whichever lookup failed first, for example R.id.rlGoogle when every icon and
    // rlAlexa were found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
