/*
 * Shows a search icon at the start of the text and registers the view as its own focus listener
 * and text watcher. Each of those callbacks is currently empty, so the view behaves like a plain
 * EditText with a leading icon.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.th.common.R;

public class SearchEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    public Drawable icon;//放大镜

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Uses the platform editTextStyle, so the view keeps normal EditText styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSearchIcon();
    }

    private void initSearchIcon() {
        icon = getResources().getDrawable(R.drawable.ic_search);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());//放大镜
        // Relative placement puts the icon at the start edge, so it moves to the right in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        // A View holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // one.
        this.setOnFocusChangeListener(this);//监听焦点
        this.addTextChangedListener(this);//监听文本
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
