/*
 * Holds typed references to the dialog_fire_audio layout's views: a ConstraintLayout, a close
 * image, two NiceSpinner dropdowns and four TextViews, with a LinearLayout as root. inflate builds
 * the layout, optionally attaches it to a parent and hands the root to bind. bind resolves all
 * eight children by id in a fixed order. It returns the binding only when every child is found;
 * otherwise it throws an exception naming the first missing id.
 */
package com.th.hc.databinding;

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

import com.th.hc.R;

import org.angmarch.views.NiceSpinner;

public final class DialogFireAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final NiceSpinner boomSpinner;

  @NonNull
  public final NiceSpinner riseSpinner;

  @NonNull
  public final TextView tv1Text;

  @NonNull
  public final TextView tv2Text;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sureText;

  public DialogFireAudioBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLayout,
      @NonNull ImageView closeImage, @NonNull NiceSpinner boomSpinner,
      @NonNull NiceSpinner riseSpinner, @NonNull TextView tv1Text, @NonNull TextView tv2Text,
      @NonNull TextView nameText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.closeImage = closeImage;
    this.boomSpinner = boomSpinner;
    this.riseSpinner = riseSpinner;
    this.tv1Text = tv1Text;
    this.tv2Text = tv2Text;
    this.nameText = nameText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFireAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFireAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand keeps the parent's layout params
    // while bind receives the layout root, not the parent. attachToParent set to true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fire_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFireAudioBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Labeled block: a null lookup breaks out with id still naming that view, which the code after
    // the block reports. Only a full set of eight lookups reaches the return inside the block.
    missingId: {
      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The two spinners come from the NiceSpinner library; findChildViewById returns them typed
      // as NiceSpinner, so a different view class under this id would fail at runtime.
      id = R.id.spinner_boom;
      NiceSpinner boomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (boomSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_rise;
      NiceSpinner riseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (riseSpinner == null) {
        break missingId;
      }

      // tv1 and tv2 are bound to tv1Text and tv2Text in the same order they are looked up here.
      id = R.id.tv1;
      TextView tv1Text = ViewBindings.findChildViewById(rootView, id);
      if (tv1Text == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2Text = ViewBindings.findChildViewById(rootView, id);
      if (tv2Text == null) {
        break missingId;
      }

      // tv_name and tv_sure are checked last, so a missing cl_layout or spinner is reported before
      // either of them.
      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The constructor arguments follow
      // the lookup order.
      return new DialogFireAudioBinding((LinearLayout) rootView, clLayout, closeImage, boomSpinner,
          riseSpinner, tv1Text, tv2Text, nameText, sureText);
    }
    // Converts the numeric id into its package:id/name resource string, so, for example, a missing
    // spinner_rise is named in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
