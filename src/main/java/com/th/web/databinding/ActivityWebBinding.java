/*
 * Holds the views of the activity_web layout and builds itself from them. Both inflate overloads
 * end in bind(), which looks up the title bar include, the progress bar and the WebView by id
 * under the root and fails at the first one that is absent. The root is cast to LinearLayout, so
 * the layout's root must be one. The title bar include is wrapped in its own binding rather than
 * kept as a plain view.
 */
package com.th.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBar2Binding;
import com.th.common.widget.WebProgress;
import com.th.web.R;

/**
 * View binding for activity_web, the page of both web routes: the title bar, the loading bar and
 * the WebView.
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LayoutTitleBar2Binding layoutTop;

    @NonNull
    public final WebProgress webProgress;

    @NonNull
    public final WebView webView;

    public ActivityWebBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutTitleBar2Binding layoutTop, @NonNull WebProgress webProgress,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.webProgress = webProgress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent for its layout params but never attached here;
        // it is added by hand only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the view that was not
        // found.
        missingId: {
            id = R.id.layout_top;
            View layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            LayoutTitleBar2Binding binding_layoutTop = LayoutTitleBar2Binding.bind(layoutTop);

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

            return new ActivityWebBinding((LinearLayout) rootView, binding_layoutTop, webProgress,
                    webView);
        }
        // For example, a layout without the progress bar stops at R.id.webProgress, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
