/*
 * Binds the layout_color_type_tab layout, a HorizontalScrollView root holding three tabs:
 * cold/warm, colorful and white. Each tab is made of a RelativeLayout row, a text view and a line
 * view. bind looks up all nine by ID in a fixed order, lines then rows then texts, and throws
 * naming the first missing one, while inflate builds the tree and passes it to bind.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutColorTypeTabBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * Field names reorder the IDs: this one comes from line_cold_warm, colorfulRow from
   * rl_colorful_light and whiteText from tv_white_light, so search layouts by the ID, not by the
   * field.
   */
  @NonNull
  public final View coldWarmLine;

  @NonNull
  public final View colorfulLine;

  @NonNull
  public final View whiteLine;

  @NonNull
  public final RelativeLayout coldWarmRow;

  @NonNull
  public final RelativeLayout colorfulRow;

  @NonNull
  public final RelativeLayout whiteRow;

  @NonNull
  public final TextView coldWarmText;

  @NonNull
  public final TextView colorfulText;

  @NonNull
  public final TextView whiteText;

  /**
   * The nine child parameters go line, row, text, each in the order cold/warm, colorful, white,
   * and the call in bind passes them in this order.
   */
  public LayoutColorTypeTabBinding(@NonNull HorizontalScrollView rootView,
      @NonNull View coldWarmLine, @NonNull View colorfulLine, @NonNull View whiteLine,
      @NonNull RelativeLayout coldWarmRow, @NonNull RelativeLayout colorfulRow,
      @NonNull RelativeLayout whiteRow, @NonNull TextView coldWarmText,
      @NonNull TextView colorfulText, @NonNull TextView whiteText) {
    this.rootView = rootView;
    this.coldWarmLine = coldWarmLine;
    this.colorfulLine = colorfulLine;
    this.whiteLine = whiteLine;
    this.coldWarmRow = coldWarmRow;
    this.colorfulRow = colorfulRow;
    this.whiteRow = whiteRow;
    this.coldWarmText = coldWarmText;
    this.colorfulText = colorfulText;
    this.whiteText = whiteText;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a HorizontalScrollView, and otherwise the cast at the return fails with
    // ClassCastException, but only after all nine lookups succeed.
    View root = inflater.inflate(R.layout.layout_color_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorTypeTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Line views are typed as plain View, so a view of any type with this ID passes.
      id = R.id.line_cold_warm;
      View coldWarmLine = ViewBindings.findChildViewById(rootView, id);
      if (coldWarmLine == null) {
        break missingId;
      }

      id = R.id.line_colorful;
      View colorfulLine = ViewBindings.findChildViewById(rootView, id);
      if (colorfulLine == null) {
        break missingId;
      }

      id = R.id.line_white;
      View whiteLine = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine == null) {
        break missingId;
      }

      id = R.id.rl_cold_warm;
      RelativeLayout coldWarmRow = ViewBindings.findChildViewById(rootView, id);
      if (coldWarmRow == null) {
        break missingId;
      }

      // The colorful and white row IDs carry a _light suffix that the field names drop.
      id = R.id.rl_colorful_light;
      RelativeLayout colorfulRow = ViewBindings.findChildViewById(rootView, id);
      if (colorfulRow == null) {
        break missingId;
      }

      id = R.id.rl_white_light;
      RelativeLayout whiteRow = ViewBindings.findChildViewById(rootView, id);
      if (whiteRow == null) {
        break missingId;
      }

      id = R.id.tv_cold_warm;
      TextView coldWarmText = ViewBindings.findChildViewById(rootView, id);
      if (coldWarmText == null) {
        break missingId;
      }

      id = R.id.tv_colorful_light;
      TextView colorfulText = ViewBindings.findChildViewById(rootView, id);
      if (colorfulText == null) {
        break missingId;
      }

      id = R.id.tv_white_light;
      TextView whiteText = ViewBindings.findChildViewById(rootView, id);
      if (whiteText == null) {
        break missingId;
      }

      // Reached only when every one of the nine lookups returned a view.
      return new LayoutColorTypeTabBinding((HorizontalScrollView) rootView, coldWarmLine,
          colorfulLine, whiteLine, coldWarmRow, colorfulRow, whiteRow, coldWarmText, colorfulText,
          whiteText);
    }
    // With all lines and rows present but tv_colorful_light absent, id is R.id.tv_colorful_light
    // here, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
