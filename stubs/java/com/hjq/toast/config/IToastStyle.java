// Stand-in for Toaster (com.hjq.toast), which no registry serves; written from the calls in the tree.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/** Look of a toast: the view it shows (a TextView gets the text). */
public interface IToastStyle<V extends View> {

    V createView(Context context);
}
