/*
 * An EditText that shows a clear icon in the right compound drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. The view registers itself as its
 * own focus listener and text watcher, and both callbacks route through setClearIconVisible, which
 * swaps the right drawable between clearIcon and null. onTouchEvent checks whether a finger lifted
 * over the right drawable and calls setText(""), which in turn hides the icon through
 * onTextChanged.
 */
package com.th.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.th.common.R;

/**
 * 带有删除的EditText
 * /取消焦点-- 隐藏删除icon
 * 键入字符--显示
 * 非空---显示
 * 清空---隐藏
 * 点击删除图标---清空
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    /**
     * Kept even while hidden so setClearIconVisible can put it back.
     */
    public Drawable clearIcon;//删除图标

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);

    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();

    }

    /**
     * 初始化删除图标
     */
    public final void initClearIcon() {
        //获取删除icon
        clearIcon = getCompoundDrawables()[2];
        // Falls back to the bundled ic_clear drawable when the layout set no right drawable.
        if (clearIcon == null) {
            clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear, null);
        }
        if (clearIcon != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so without this the
            // icon would have empty bounds and not show.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        //初始化完成隐藏删除icon
        setClearIconVisible(false);

        //CompoundDrawables[0]，CompoundDrawables[1]，CompoundDrawables[2]，CompoundDrawables[3]
        //依次对应左上右下，即我们所看到的上下左右四个位置的drawable

        setOnFocusChangeListener(this);
        // A later outside call to setOnFocusChangeListener replaces this view as listener, and
        // focus then no longer toggles the icon.
        addTextChangedListener(this);


    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached so onTextChanged can tell whether the field is focused.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            //获取焦点,输入的文本为空显示false,有内容显示true
            CharSequence text = getText();
            setClearIconVisible(text != null && text.length() > 0);
        } else {
            setClearIconVisible(false);

        }
    }

    public boolean hasFocus;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int removeCount, int addCount) {
        // Unfocused text changes, such as setText from code, leave the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 根据输入的内容对应设置清除按钮时否可见
     */
    public void setClearIconVisible(boolean clearIconVisible) {
        Drawable right = clearIconVisible ? clearIcon : null;
        // Keeps the left, top and bottom drawables and changes only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
        this.setCompoundDrawablePadding(5);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable end = getCompoundDrawables()[2];
            if (end != null) {
                // The hit area lies between the inner edge of the right compound padding and the
                // right padding: width 400, padding 10, icon 48 and drawable padding 5 give a
                // total right padding of 63, so x must be between 337 and 390.
                boolean isIconTouched = event.getX() > getWidth() - getTotalPaddingRight() &&
                        event.getX() < getWidth() - getPaddingRight();
                if (isIconTouched) {
                    setText("");
                }
            }
        }
        // The event still goes to EditText, so cursor placement and focus work as usual after
        // clearing.
        return super.onTouchEvent(event);
    }
}
