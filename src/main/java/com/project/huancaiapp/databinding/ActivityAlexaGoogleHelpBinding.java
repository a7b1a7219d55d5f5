/*
 * Binds a screen holding a second-style title bar, a radio group with two radio buttons, a
 * WebProgress widget and a WebView to typed fields. The inflate overloads lead into bind. bind
 * checks six children in order, wraps the layout_top include with LayoutTitleBar2Binding, and
 * throws naming the first id it cannot find.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBar2Binding;
import com.th.common.widget.WebProgress;

/**
 * Instances only hold references; a fresh one is built on each successful bind, so any state lives
 * in the views, not here.
 */
public final class ActivityAlexaGoogleHelpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LayoutTitleBar2Binding layoutTop;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatRadioButton rbAlexa;

    @NonNull
    public final AppCompatRadioButton rbGoogle;

    @NonNull
    public final WebProgress webProgress;

    @NonNull
    public final WebView webView;

    public ActivityAlexaGoogleHelpBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTitleBar2Binding layoutTop, @NonNull RadioGroup radioGroup,
            @NonNull AppCompatRadioButton rbAlexa, @NonNull AppCompatRadioButton rbGoogle,
            @NonNull WebProgress webProgress, @NonNull WebView webView) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.radioGroup = radioGroup;
        this.rbAlexa = rbAlexa;
        this.rbGoogle = rbGoogle;
        this.webProgress = webProgress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlexaGoogleHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlexaGoogleHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflation; if it is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_alexa_google_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlexaGoogleHelpBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null from any lookup breaks to the code after the block, with id naming that view.
        missingId: {
            id = R.id.layout_top;
            View layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            // The include is bound with LayoutTitleBar2Binding, not the LayoutTitleBarBinding used
            // by the other bindings here, so its fields follow that second title bar layout.
            LayoutTitleBar2Binding binding_layoutTop = LayoutTitleBar2Binding.bind(layoutTop);

            id = R.id.radioGroup;
            // The radio buttons are looked up from the root, not from radioGroup, so they are
            // found wherever they sit in the tree.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rbAlexa;
            AppCompatRadioButton rbAlexa = ViewBindings.findChildViewById(rootView, id);
            if (rbAlexa == null) {
                break missingId;
            }

            id = R.id.rbGoogle;
            AppCompatRadioButton rbGoogle = ViewBindings.findChildViewById(rootView, id);
            if (rbGoogle == null) {
                break missingId;
            }

            id = R.id.webProgress;
            WebProgress webProgress = ViewBindings.findChildViewById(rootView, id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all six children are found; the root must be a ConstraintLayout
            // for the cast to succeed.
            return new ActivityAlexaGoogleHelpBinding((ConstraintLayout) rootView,
                    binding_layoutTop, radioGroup, rbAlexa, rbGoogle, webProgress, webView);
        }
        // The thrown NullPointerException carries the full resource name, such as
        // "com.project.huancaiapp:id/webView" when the WebView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
