/*
 * Binds the single title bar layout, exposing a status View and a title text view under a
 * RelativeLayout root. Both inflate overloads route through bind. bind checks statusView first and
 * then tv_title, throwing for the first one that is absent.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutSingleTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View statusView;

  /**
   * The field is named titleText but looked up by R.id.tv_title, so searching by the field name
   * will not find the id.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public LayoutSingleTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull View statusView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView below needs a non-null parent. Otherwise the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.layout_single_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // statusView is matched as a plain View, so a view of any type carrying that id passes the
      // check.
      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LayoutSingleTitleBarBinding((RelativeLayout) rootView, statusView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
