/*
 * Shows a rounded rectangle filled with a horizontal hue sweep, optionally multiplied by a
 * vertical white-to-transparent ramp, and turns touches on it into a picked color. onLayout sizes
 * the rectangle from the padding, rebuilds the shader and scales the pointer drawable; onDraw
 * paints the rectangle and then the pointer at touchX/touchY. Touches go through selectColorAt,
 * which writes the shared hsv array and selectedColor and tells the listener. applyColor and state
 * restore go the other way, from a color to hsv to the pointer position. The pointer can only be
 * placed once bounds is non-empty, so onLayout places it again.
 */
package com.th.common.widget.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.th.common.R;
import com.th.common.widget.SavedState;


public class ColorGradientView extends View {

    /**
     * Seven stops with red at both ends, so x maps linearly to hue from 0 to 360 degrees.
     */
    public static final int[] HUE_COLORS = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
            0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };
    public static final int[] VALUE_COLORS = {
            0xFFFFFFFF, 0x00000000
    };
    public ColorChangeListener colorChangeListener;
    public Shader shader;
    public Paint repaint, borderPaint;
    public boolean useComposeShader = true;
    public final RectF bounds = new RectF();
    /**
     * Shared by selectColorAt, applyColor and updatePointerPosition; hue is in degrees and
     * saturation and value are in 0 to 1.
     */
    public final float[] hsv = {1, 1, 1};
    public float cornerRadius = 20;
    public int selectedColor = 0;
    /**
     * Pointer center in view pixels, set from touches or from hsv by updatePointerPosition.
     */
    public int touchX = Integer.MIN_VALUE;
    public int touchY;
    public int pointerWidth;
    public int pointerHeight;
    public Drawable pointerDrawable;
    public boolean lockPointerInBounds = false;
    public DisplayMetrics dm;
    /**
     * A null drawable is ignored, and re-setting the same instance skips the relayout that
     * onMeasure and onLayout need to resize for it.
     */
    public void setPointerDrawable(Drawable drawable) {
        if (drawable == null) return;
        if (pointerDrawable != drawable) {
            pointerDrawable = drawable;
            requestLayout();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setPointerDrawable(@DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        setPointerDrawable(drawable);
    }

    public ColorGradientView(Context context) {
        super(context);
        init(context);
    }

    public ColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inverse of xToSaturation: saturation 1 maps to the left edge and 0 to the right edge.
     */
    public final int saturationToX(float saturation) {
        return (int) (bounds.left + bounds.width() * (1f - saturation));
    }

    /**
     * Gradients are built from bounds, so this runs after bounds is set in onLayout; before the
     * first layout shader stays null and onDraw skips the rectangle.
     */
    public final void updateShader() {
        if (useComposeShader) {
            shader = new ComposeShader(
                    new LinearGradient(0, 0, 0, bounds.bottom, VALUE_COLORS, null, Shader.TileMode.CLAMP),
                    new LinearGradient(0, 0, bounds.right, 0, HUE_COLORS, null, Shader.TileMode.CLAMP),
                    PorterDuff.Mode.MULTIPLY
            );
        } else {
            shader = new LinearGradient(0, 0, bounds.right, 0, HUE_COLORS, null, Shader.TileMode.CLAMP);
        }
        repaint.setShader(shader);
    }

    public void notifyColorChanged(int color) {
        if (this.colorChangeListener != null)
            this.colorChangeListener.onColorChanged(this, color);
    }

    /**
     * Returns the hsv color as if its value were 1, putting the caller's value back before
     * returning.
     */
    public final int hsvToColorFullValue(float[] hsv) {
        int colorInt;
        float defaultValue = hsv[2];
        if ((int) defaultValue != 1) {
            hsv[2] = 1;
            colorInt = Color.HSVToColor(hsv);
            hsv[2] = defaultValue;
        } else {
            colorInt = Color.HSVToColor(hsv);
        }
        return colorInt;
    }

    /**
     * For example, with left 0 and width 360, hue 180 gives x 180.
     */
    public final int hueToX(float hue) {
        return (int) (bounds.left + hue * bounds.width() / 360f);
    }

    public final void init(Context context) {
        setClickable(true);
        repaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        // Draws this view through a software layer that uses repaint as the layer paint, or no
        // layer paint in the layout editor.
        setLayerType(LAYER_TYPE_SOFTWARE, isInEditMode() ? null : repaint);
        setPointerDrawable(R.drawable.color_picker_pointer);
        dm = context.getResources().getDisplayMetrics();
    }
    // Works in dp: picks an offset position and a rotation depending on the touched region
    public void notifyActionDown(int x,int y) {
        // Example at density 2 with x 500 and y 100: px is 250 and py is 50, so specialX is (250 -
        // 78) * 2 = 344 and the top-right rule leaves specialY at 100 with rot 180.
        float density = dm.density;
        float px = x / density;
        float py = y / density;
        if (colorChangeListener != null){
            int specialX,specialY;
            float rot;
            // At or right of 212 dp the offset point moves 78 dp left and turns 270 degrees.
            if (px >= 212f){
                specialX = (int) ((px - 78f) * density);
                rot = 270f;
            }else {
                specialX = (int) ((0 + px) * density);
                rot = 0f;
            }
            // At or below 154 dp the point moves 78 dp up and keeps the rotation from the x
            // branch; above 78 dp it stays at the touch and turns 90 degrees.
            if (py >= 154f){
                specialY = (int) ((py - 78f) * density);
            }else {
                specialY = (int) ((py - 78f) * density);
                if (py < 78f){
                    specialY = (int) ((0 + py) * density);
                    rot = 90f;
                }else {
                    rot = 0f;
                }
            }
            // The top-right region overrides both branches above.
            if (py < 154f && px >= 212f){
                specialY = (int) ((0 + py) * density);
                rot = 180f;
            }
            colorChangeListener.onActionDown(x,y,specialX,specialY,rot);
        }
    }
    public int getSelectedColor() {
        return selectedColor;
    }

    public void notifyActionUp() {
        if (colorChangeListener != null){
            colorChangeListener.onActionUp();
        }
    }

    /**
     * With the lock on, the whole pointer stays inside bounds; without it, only the pointer center
     * is clamped to the edges, so half the pointer may hang outside.
     */
    public final void drawPointer(Canvas canvas) {
        if (pointerDrawable == null) return;
        getHeight();
        int widthDiv2 = pointerWidth >> 1;
        int heightDiv2 = pointerHeight >> 1;
        float translationX = touchX - widthDiv2;
        float translationY = touchY - heightDiv2;
        if (lockPointerInBounds) {
            translationX = Math.max(bounds.left, Math.min(translationX, bounds.right - pointerWidth));
            translationY = Math.max(bounds.top, Math.min(translationY, bounds.bottom - pointerHeight));
        } else {
            translationX = Math.max(bounds.left - widthDiv2, Math.min(translationX, bounds.right - widthDiv2));
            translationY = Math.max(bounds.top - heightDiv2, Math.min(translationY, bounds.bottom - heightDiv2));
        }
        canvas.translate(translationX, translationY);
        pointerDrawable.draw(canvas);
        canvas.translate(-translationX, -translationY);
    }

    /**
     * Clamping first keeps the hue in 0 to 360 and the saturation in 0 to 1 even when a drag
     * leaves the view.
     */
    public void selectColorAt(int x, int y) {
        x = (int) Math.max(bounds.left, Math.min(x, bounds.right));
        y = (int) Math.max(bounds.top, Math.min(y, bounds.bottom));
        // Without the compose shader there is no vertical ramp, so only hue comes from the touch
        // and saturation is fixed at 1.
        float hue = useComposeShader ? xToHue(x) : xToHueUnbounded(x);
        float val = useComposeShader ? yToSaturation(y) : 1;

        hsv[0] = hue;
        hsv[1] = val;
        // Value is always 1, because the y axis encodes saturation, not brightness.
        hsv[2] = 1;

        selectedColor = Color.HSVToColor(hsv);
        notifyColorChanged(selectedColor);
    }

    public final float xToHue(float x) {
        return (x - bounds.left) * 360f / bounds.width();
    }

    public final float yToSaturation(float y) {
        // The top edge gives 1 and the bottom edge gives 0.
        return 1 - (y - bounds.top) * (1f / bounds.height());
    }

    /**
     * Unlike xToHue, this does not subtract the left padding.
     */
    public final float xToHueUnbounded(float x) {
        return x * 360f / bounds.width();
    }

    public final float xToSaturation(float x) {
        return 1 - (x - bounds.left) * (1f / bounds.width());
    }

    /**
     * After this the view must not draw again: both paints are null and the pointer is dropped
     * (not recycled: its bitmap comes from the resource cache, and other views may draw it).
     */
    public void release(){
        repaint = null;
        borderPaint = null;
        pointerDrawable = null;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shader != null) {
            // The white border paint goes under the gradient, so translucent parts of the gradient
            // show white.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, repaint);
        }
        drawPointer(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are in view-local coordinates, inset by the padding.
        bounds.set(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
        if (changed) updateShader();

        if (pointerDrawable != null) {
            int boundsHeight = (int) bounds.height();
            int pointerHeight = pointerDrawable.getIntrinsicHeight();
            int pointerWidth = pointerDrawable.getIntrinsicWidth();
            // A pointer taller than the area is shrunk keeping its aspect: 40 by 60 in a 30 px
            // tall area becomes 20 by 30.
            if (boundsHeight < pointerHeight) {
                pointerWidth = (int) (pointerWidth * ((float) boundsHeight / pointerHeight));
                pointerHeight = boundsHeight;
            }
            this.pointerHeight = pointerHeight;
            this.pointerWidth = pointerWidth;
            pointerDrawable.setBounds(0, 0, pointerWidth, pointerHeight);
            updatePointerPosition();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // For wrap_content or an unspecified size, the view asks for the pointer's intrinsic size.
        int desiredWidth = 0;
        int desiredHeight = 0;

        if (pointerDrawable != null) {
            desiredHeight = pointerDrawable.getIntrinsicHeight();
            desiredWidth = pointerDrawable.getIntrinsicWidth();
        }

        int measuredWidth;
        int measuredHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(desiredWidth, widthSize);
        } else {
            measuredWidth = desiredWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(desiredHeight, heightSize);
        } else {
            measuredHeight = desiredHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Passing true moves the pointer to the restored color and notifies the listener as well.
        applyColor(saved.color, true);

    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the color is saved; the pointer position is derived from it again on restore.
        ss.color = selectedColor;

        return ss;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        selectColorAt(touchX, touchY);
        // Picking happens on every action, including up and cancel, and the redraw moves the
        // pointer to the raw touch.
        invalidate();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener gets the touch clamped to bounds, matching the point used for the
                // color.
                int x = (int) Math.max(bounds.left, Math.min(touchX, bounds.right));
                int y = (int) Math.max(bounds.top, Math.min(touchY,  bounds.bottom));
                notifyActionDown(x,y);
                // While a press lasts, parents such as scrolling containers may not take over the
                // drag; up and cancel release this.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        return super.onTouchEvent(event);
    }

    public final int saturationToY(float saturation) {
        // For example, top 10, height 200 and saturation 0.25 give 10 + 200 * 0.75 = 160.
        return (int) (bounds.top + bounds.height() * (1f - saturation));
    }

    public void applyColor(int color, boolean fromUser) {

        // colorToHSV overwrites all three entries of hsv; a color's value below 1 is kept in hsv
        // but is not shown by the pointer.
        Color.colorToHSV(color, hsv);
        if (fromUser) updatePointerPosition();
        selectedColor = color;

        invalidate();
        notifyColorChanged(selectedColor);
    }

    public final void updatePointerPosition() {
        // Before layout the mapping would divide by nothing useful, so the pointer waits for
        // onLayout to place it.
        if (bounds.width() == 0 || bounds.height() == 0) return;

        touchX = hueToX(hsv[0]);
        touchY = saturationToY(hsv[1]);
    }

    public void setColor(int selectedColor) {
        applyColor(selectedColor, true);
    }

    public void setLockPointerInBounds(boolean lockPointerInBounds) {
        if (lockPointerInBounds != this.lockPointerInBounds) {
            this.lockPointerInBounds = lockPointerInBounds;
            invalidate();
        }
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    public void setRadius(float radius) {
        int oldRadius = (int) this.cornerRadius;
        int newRadius = (int) radius;
        // Only the integer parts are compared, so a change from 20.3 to 20.7 does not redraw.
        if (oldRadius != newRadius) {
            this.cornerRadius = radius;
            invalidate();
        }
    }
}
