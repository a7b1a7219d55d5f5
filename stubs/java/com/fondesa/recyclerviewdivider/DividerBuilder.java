// Stand-in for Fondesa recycler-view-divider's builder: divider colour and thickness.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public class DividerBuilder {

    private final Context context;
    private int color = Color.TRANSPARENT;
    private int size = 1;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder color(int color) {
        this.color = color;
        return this;
    }

    public DividerBuilder colorRes(int colorRes) {
        return color(ContextCompat.getColor(context, colorRes));
    }

    /** Thickness in pixels. */
    public DividerBuilder size(int size) {
        this.size = size;
        return this;
    }

    public BaseDividerItemDecoration build() {
        return new DividerDecoration(color, size);
    }
}
