package com.th.mask;

import android.view.View;

/**
 * Click on a view drawn above a guide overlay; currentHost is the guide that shows it.
 */
public interface OnViewInTopClickListener<T> {
    void onClick(View current, T currentHost);
}
