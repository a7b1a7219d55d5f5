// Stand-in for Toaster (com.hjq.toast), which no registry serves; written from the calls in the tree.
package com.hjq.toast.config;

/** One toast: the strategy creates it, ToastUtils fills and shows it. */
public interface IToast {

    void setText(CharSequence text);

    /** android.widget.Toast.LENGTH_SHORT or LENGTH_LONG. */
    void setDuration(int duration);

    void show();

    void cancel();
}
