// Stand-in for lihang's ShadowLayout: a frame on a rounded background that casts a shadow
// (Android elevation). XML: app:hl_cornerRadius, app:hl_layoutBackground, app:hl_shadowLimit.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.project.huancaiapp.R;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        float radius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0);
        int background = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.WHITE);
        float shadow = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 0);
        a.recycle();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(background);
        bg.setCornerRadius(radius);
        setBackground(bg);
        // Platform elevation casts the shadow here, with no padding reserved; the library draws
        // its own shadow inside hl_shadowLimit padding.
        setElevation(shadow);
    }
}
