/*
 * Wraps the inflated recommend-dialog layout, keeping its root ConstraintLayout plus a banner
 * pager, a title, a description and two text views as typed fields. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id and either builds the binding
 * or throws, naming the first id it could not find. Callers show getRoot as the dialog content and
 * reach children through the public fields, which are final once bind succeeds.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.GravityStartOrCenterTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final GravityStartOrCenterTextView titleText;

  @NonNull
  public final TextView tvYes;

  /**
   * Fields take the arguments in parameter order, and bind passes the looked-up views in that same
   * order, so the two lists must stay aligned.
   */
  public DialogRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerVp, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDesc, @NonNull GravityStartOrCenterTextView tvTitle,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.bannerViewPager = bannerVp;
    this.tvCancel = tvCancel;
    this.descText = tvDesc;
    this.titleText = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Attaching is left
    // to the explicit addView below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_recommend, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bannerVp;
      BannerViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A layout whose top view is not a
      // ConstraintLayout fails here with a ClassCastException, after all five children were found.
      return new DialogRecommendBinding((ConstraintLayout) rootView, bannerVp, tvCancel, tvDesc,
          tvTitle, tvYes);
    }
    // For example, if the banner pager is found but tvCancel is not, id still holds R.id.tvCancel,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
