/*
 * Holds typed references to the views of the activity_description layout. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id, wraps the included title
 * bar in its own binding, and hands everything to the constructor. getRoot returns the root
 * RelativeLayout. If any required view is missing, bind throws with that view's resource name.
 */
package com.th.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBar2Binding;
import com.th.help.R;

public final class ActivityDescriptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout helpProblemLayout;

  @NonNull
  public final LayoutTitleBar2Binding titleBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RadioButton usefulRadioButton;

  @NonNull
  public final RadioButton notUsefulRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout usefulLayout;

  @NonNull
  public final TextView contactHumanText;

  @NonNull
  public final TextView helpProblemText;

  @NonNull
  public final TextView problemFeedbackText;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views as given. Checking that each one exists is done by bind, not here.
   */
  public ActivityDescriptionBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout helpProblemLayout, @NonNull LayoutTitleBar2Binding titleBar,
      @NonNull LinearLayout bottomLayout, @NonNull RadioButton usefulRadioButton,
      @NonNull RadioButton notUsefulRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout usefulLayout, @NonNull TextView contactHumanText,
      @NonNull TextView helpProblemText, @NonNull TextView problemFeedbackText,
      @NonNull WebView webView) {
    this.root = root;
    this.helpProblemLayout = helpProblemLayout;
    this.titleBar = titleBar;
    this.bottomLayout = bottomLayout;
    this.usefulRadioButton = usefulRadioButton;
    this.notUsefulRadioButton = notUsefulRadioButton;
    this.radioGroup = radioGroup;
    this.usefulLayout = usefulLayout;
    this.contactHumanText = contactHumanText;
    this.helpProblemText = helpProblemText;
    this.problemFeedbackText = problemFeedbackText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout params for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to resolve layout params and never attaches here. Attaching is done by the
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the missing
    // view, which the code after the block reports.
    missingId: {
      id = R.id.clHelpProblem;
      // ViewBindings.findChildViewById searches the root's children and their descendants, but not
      // the root view itself.
      LinearLayout helpProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpProblemLayout == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar comes from an included layout, so its own binding class is bound to the
      // found view and stored in place of the raw View.
      LayoutTitleBar2Binding binding_titleBar = LayoutTitleBar2Binding.bind(titleBar);

      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton usefulRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (usefulRadioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton notUsefulRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (notUsefulRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rlIsUseful;
      RelativeLayout usefulLayout = ViewBindings.findChildViewById(rootView, id);
      if (usefulLayout == null) {
        break missingId;
      }

      id = R.id.tvContactHuman;
      TextView contactHumanText = ViewBindings.findChildViewById(rootView, id);
      if (contactHumanText == null) {
        break missingId;
      }

      id = R.id.tvHelpProblem;
      TextView helpProblemText = ViewBindings.findChildViewById(rootView, id);
      if (helpProblemText == null) {
        break missingId;
      }

      id = R.id.tvProblemFeedback;
      TextView problemFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast assumes the layout's root element
      // is a RelativeLayout.
      return new ActivityDescriptionBinding((RelativeLayout) rootView, helpProblemLayout,
          binding_titleBar, bottomLayout, usefulRadioButton, notUsefulRadioButton, radioGroup,
          usefulLayout, contactHumanText, helpProblemText, problemFeedbackText, webView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
