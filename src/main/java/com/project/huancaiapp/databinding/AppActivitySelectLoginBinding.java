/*
 * Binds the app_activity_select_login layout: a GifImageView from the pl.droidsonroids.gif
 * library, two AppCompatImageViews and three AppCompatTextViews under a ConstraintLayout root.
 * Both inflate overloads funnel into bind, which resolves the six children and throws if any is
 * missing. A returned binding therefore has every field set.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

import pl.droidsonroids.gif.GifImageView;

public final class AppActivitySelectLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under gif_img and typed as the library's GifImageView, so its library-specific methods
   * are usable without a cast.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final AppCompatImageView gifLoginImage;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView appNameText;

  @NonNull
  public final AppCompatTextView loginWithoutAccountText;

  @NonNull
  public final AppCompatTextView registerLoginText;

  /**
   * Stores the references unchecked; only bind ensures that none of them is null.
   */
  public AppActivitySelectLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifImage, @NonNull AppCompatImageView gifLoginImage,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView appNameText,
      @NonNull AppCompatTextView loginWithoutAccountText,
      @NonNull AppCompatTextView registerLoginText) {
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.gifLoginImage = gifLoginImage;
    this.logoImage = logoImage;
    this.appNameText = appNameText;
    this.loginWithoutAccountText = loginWithoutAccountText;
    this.registerLoginText = registerLoginText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivitySelectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachment out of the inflater call so that bind always receives the layout root; when
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static AppActivitySelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_select_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves six ids in sequence, building the binding only if all are present and the root is a
   * ConstraintLayout.
   */
  @NonNull
  public static AppActivitySelectLoginBinding bind(@NonNull View rootView) {
    int id;
    // If tv_app_name is missing, the three image lookups succeed, the fourth breaks with id set to
    // R.id.tv_app_name, and the two remaining text views are never searched.
    missingId: {
      id = R.id.gif_img;
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.iv_gif_login;
      AppCompatImageView gifLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (gifLoginImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_login_without_account;
      AppCompatTextView loginWithoutAccountText = ViewBindings.findChildViewById(rootView, id);
      if (loginWithoutAccountText == null) {
        break missingId;
      }

      id = R.id.tv_register_login;
      AppCompatTextView registerLoginText = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginText == null) {
        break missingId;
      }

      // The last three arguments are all AppCompatTextView, so their order must match the
      // constructor's parameters or the fields will silently point at the wrong text views.
      return new AppActivitySelectLoginBinding((ConstraintLayout) rootView, gifImage, gifLoginImage,
          logoImage, appNameText, loginWithoutAccountText, registerLoginText);
    }
    // Reports the missing child by resource name rather than by raw number, and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
