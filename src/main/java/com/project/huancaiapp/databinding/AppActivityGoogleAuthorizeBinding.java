/*
 * Binds the app_activity_google_authorize layout: a logo image, a top bar bound as a nested
 * LayoutTitleBarBinding, a plain divider view and six TextViews, all under a ConstraintLayout
 * root. inflate creates the views and always delegates to bind, which finds each child by id and
 * throws on the first absent one. The local variables in bind keep id-style names while the fields
 * have different names, so the field-to-id mapping is fixed only by the argument order of the
 * constructor call.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class AppActivityGoogleAuthorizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Bound from the view under layout_top with LayoutTitleBarBinding, a different title bar binding
   * from the LayoutSingleTitleBarBinding used by the config screens.
   */
  @NonNull
  public final LayoutTitleBarBinding topBar;

  /**
   * Typed as plain View and found under the id line, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Found under tv1; secondText below comes from tv2.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView acceptLinkingText;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView declineLinkingText;

  @NonNull
  public final TextView linkPromptText;

  /**
   * Assigns the ten references without validation; the guarantee that none is null comes from
   * bind.
   */
  public AppActivityGoogleAuthorizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoImage, @NonNull LayoutTitleBarBinding topBar,
      @NonNull View divider, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView acceptLinkingText, @NonNull TextView appNameText,
      @NonNull TextView declineLinkingText, @NonNull TextView linkPromptText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.topBar = topBar;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.acceptLinkingText = acceptLinkingText;
    this.appNameText = appNameText;
    this.declineLinkingText = declineLinkingText;
    this.linkPromptText = linkPromptText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityGoogleAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root gets parent-matched LayoutParams;
   * attachment is then done with addView. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static AppActivityGoogleAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_google_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine child ids in order and throws on the first miss; the root itself must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static AppActivityGoogleAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Wraps the included top bar only after its null check has passed.
      LayoutTitleBarBinding binding_topBar = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAcceptLinking;
      TextView tvAcceptLinking = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptLinking == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDeclineLinking;
      TextView tvDeclineLinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineLinking == null) {
        break missingId;
      }

      id = R.id.tvLinkPrompt;
      TextView tvLinkPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPrompt == null) {
        break missingId;
      }

      // The arguments after logoImage follow the lookup order, and six of them are TextView. A
      // reordering here compiles silently while pointing fields at the wrong views.
      return new AppActivityGoogleAuthorizeBinding((ConstraintLayout) rootView, logoImage,
          binding_topBar, line, tv1, tv2, tvAcceptLinking, tvAppName, tvDeclineLinking,
          tvLinkPrompt);
    }
    // id still holds the id whose lookup failed, for example R.id.tvAcceptLinking if tv1 and tv2
    // were found but that view was not. It is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
