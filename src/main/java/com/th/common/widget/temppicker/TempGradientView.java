/*
 * Paints a horizontal two-color gradient inside the padded bounds and lets a touch pick a color by
 * blending those two colors at the touch's horizontal fraction. The vertical fraction goes into
 * hsv[1]. onTouchEvent stores lastX/lastY, picks and reports the color through pickColorAt, and
 * then forwards down/move or up/cancel to the listener. onLayout must run before the coordinate
 * conversions work: it sets bounds, rebuilds the shader when the layout changed, scales the
 * pointer and places it with colorToFraction, the inverse of colorAt. selectedColor, hsv, bounds
 * and lastX/lastY are shared by the pick, restore and drawing paths.
 */
package com.th.common.widget.temppicker;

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


public class TempGradientView extends View {
    /**
     * Static, so each construction's init overwrites the one array that every instance's next
     * updateShader reads.
     */
    public static int[] gradientColors;
    /**
     * Used only when composeGradient is true: white at the top fading to transparent at the
     * bottom, multiplied over the horizontal gradient.
     */
    public static final int[] overlayColors = {0xFFFFFFFF, 0x00000000};
    /**
     * Set in onLayout to the view size minus padding; every conversion divides by its width or
     * height, so they need a finished layout.
     */
    public final RectF bounds = new RectF();
    /**
     * pickColorAt writes index 1 from the touch's vertical position; applyColor overwrites all
     * three entries from Color.colorToHSV.
     */
    public final float[] hsv = {1, 1, 1};
    public boolean composeGradient = false;
    public int lastY;
    public Paint shaderPaint;
    public Paint borderPaint;
    public Shader shader;
    /**
     * Corner radius in pixels, shared by the border and gradient round rects.
     */
    public float radius = 20f;
    /**
     * Pointer size in pixels, set in onLayout and possibly scaled down to fit the bounds height.
     */
    public int pointerHeight;
    public int pointerWidth;
    public int selectedColor = Color.TRANSPARENT;
    public int lastX = Integer.MIN_VALUE;
    public Drawable pointerDrawable;
    public OnColorChangedListener colorListener;
    public boolean lockPointerInBounds = false;
    public DisplayMetrics displayMetrics;

    public TempGradientView(Context context) {
        super(context);
        init(context);
    }

    public TempGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TempGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inverse of xToSaturation: 1 maps to the left edge and 0 to the right, e.g. left 0, width
     * 200, saturation 0.25 gives 150.
     */
    public final int saturationToX(float saturation) {
        return (int) (bounds.left + bounds.width() * (1 - saturation));
    }

    /**
     * Reads bounds, so it is called from onLayout; the gradient spans bounds.left to bounds.right,
     * and CLAMP repeats the end colors beyond them.
     */
    public final void updateShader() {
        if (composeGradient) {
            shader = new ComposeShader(
                    new LinearGradient(0f, 0f, 0f, bounds.bottom, overlayColors,
                            null, Shader.TileMode.CLAMP),
                    new LinearGradient(bounds.left, 0f, bounds.right, 0f, gradientColors,
                            null, Shader.TileMode.CLAMP),
                    PorterDuff.Mode.MULTIPLY
            );
        } else {
            shader = new LinearGradient(bounds.left, 0f, bounds.right, 0f, gradientColors,
                    null, Shader.TileMode.CLAMP);
        }

        shaderPaint.setShader(shader);
    }


    /**
     * The left edge gives 1 and the right edge 0, e.g. left 0, width 200, x 50 gives 0.75.
     */
    public final float xToSaturation(float x) {
        return 1 - (1 / bounds.width()) * (x - bounds.left);
    }

    public void notifyColorChanged(int color) {
        if (colorListener != null)
            colorListener.onColorChanged(this, color);
    }

    /**
     * Whenever the truncated value is not 1, converts with value forced to 1 and then restores
     * hsv[2], so the caller's array is unchanged.
     */
    public final int hsvToColor(float hsv[]) {
        float value = hsv[2];
        if ((int) value != 1) {
            hsv[2] = 1f;
            int color = Color.HSVToColor(hsv);
            hsv[2] = value;
            return color;
        } else
            return Color.HSVToColor(hsv);
    }

    /**
     * Spreads 0–360 over the width, e.g. left 10, width 200, hue 90 gives 60.
     */
    public final int hueToX(float hue) {
        return (int) (bounds.left + hue * bounds.width() / 360);
    }

    public final float xToHue(float x) {
        return (x - bounds.left) * 360 / bounds.width();
    }

    /**
     * Run by every constructor; setPointerDrawable triggers requestLayout, and displayMetrics is
     * needed later by notifyActionDown.
     */
    public final void init(Context context) {
        gradientColors = new int[]{
                context.getColor(R.color.color_F88612),
                context.getColor(R.color.color_F8FBEA)};
        this.setClickable(true);
        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        //change view layer
        setLayerType(View.LAYER_TYPE_SOFTWARE,
                isInEditMode() ? null : shaderPaint);


        this.setPointerDrawable(R.drawable.temp_picker_pointer);
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Top gives 1 and bottom 0, e.g. top 0, height 100, y 25 gives 0.75.
     */
    public final float yToValue(float y) {
        return 1.0f - 1.0f / bounds.height() * (y - bounds.top);
    }

    /**
     * Scales pixels to 360 per bounds width, e.g. 50 px over width 200 gives 90.
     */
    public final float pixelsToDegrees(float pixels) {
        return (pixels * 360) / bounds.width();
    }

    /**
     * Here hue is a 0–1 fraction of the width (see pickColorAt); each RGB channel is interpolated
     * linearly and truncated, e.g. channels 200 and 100 at 0.25 give 175.
     */
    public final int colorAt(float hue) {

        int color1 = getContext().getColor(R.color.color_F88612);
        int color2 = getContext().getColor(R.color.color_F8FBEA);
        int r1 = Color.red(color1);
        int r2 = Color.red(color2);

        int g1 = Color.green(color1);
        int g2 = Color.green(color2);

        int b1 = Color.blue(color1);
        int b2 = Color.blue(color2);

        int r = (int) (r1 + ((r2 - r1) * hue));
        int g = (int) (g1 + ((g2 - g1) * hue));
        int b = (int) (b1 + ((b2 - b1) * hue));
        return Color.rgb(r, g, b);
    }

    public int getLastX() {
        return lastX;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Divides the pixel point by density to get dp, compares it with fixed dp thresholds to choose
     * offsets and an angle, and scales the result back to pixels; nothing is computed without a
     * listener.
     */
    public void notifyActionDown(int currentEventX, int currentEventY) {

        float v = displayMetrics.density;
        float eventX = (currentEventX / v);
        float eventY = (currentEventY / v);

        if (colorListener != null) {
            int[] saturation = new int[2];
            int t;
            float angle = 0;
            if (eventX >= 212) {
                saturation[0] = (int) ((eventX - 78) * v);
                angle = 270;
            } else {
                saturation[0] = (int) ((eventX + 0) * v);
            }
            if (eventY >= 154) {
                t = (int) ((eventY - 78) * v);
            } else if (eventY < 78) {
                t = (int) ((eventY + 0) * v);
                angle = 90;
            } else {
                t = (int) ((eventY - 78) * v);
            }

            // Overrides the earlier choices: with density 2 and pixel (500,100), dp is (250,50); x
            // gives 344 and angle 270, y gives 100 and angle 90, and then this branch yields angle
            // 180 with y 100.
            if (eventY < 154 && eventX >= 212) {
                angle = 180;
                t = (int) ((eventY + 0) * v);
            }

            colorListener.onActionDown(currentEventX, currentEventY, saturation[0], t, angle);
        }
    }

    public void notifyActionUp() {
        if (colorListener != null)
            colorListener.onActionUp();
    }

    /**
     * Sets pointer drawable.
     *
     * @param resId Pointer drawable resource
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setPointerDrawable(@DrawableRes int resId) {
        setPointerDrawable(getResources().getDrawable(resId));
    }

    /**
     * Sets pointer drawable.
     *
     * @param drawable Pointer drawable
     */
    public void setPointerDrawable(Drawable drawable) {
        // A null drawable is ignored, and the same drawable again does not re-measure.
        if (drawable == null) return;
        if (pointerDrawable != drawable) {
            pointerDrawable = drawable;
            // A re-layout is needed because onMeasure and onLayout read the drawable's intrinsic
            // size.
            requestLayout();
        }
    }

    /**
     * Centers the pointer on lastX/lastY; when locked it stays fully inside bounds, otherwise its
     * center may reach the edges. For width 40, right 300 and lastX 310, x is 260 locked and 280
     * unlocked.
     */
    public final void drawPointer(Canvas canvas) {
        if (pointerDrawable != null) {
            int h = getHeight();
            int pointerHalfWidth = pointerWidth >> 1;
            int pointerHalfHeight = pointerHeight >> 1;
            float x = lastX - pointerHalfWidth;
            float y = lastY - pointerHalfHeight;
            if (lockPointerInBounds) {
                x = Math.max(bounds.left, Math.min(x, bounds.right - pointerWidth));
                y = Math.max(bounds.top, Math.min(y, bounds.bottom - pointerHeight));
            } else {
                x = Math.max(bounds.left - pointerHalfWidth, Math.min(x, bounds.right - pointerHalfWidth));
                y = Math.max(bounds.top - pointerHalfHeight, Math.min(y, bounds.bottom - pointerHalfHeight));
            }
            // The drawable's bounds start at 0,0 (set in onLayout), so the canvas is moved to the
            // pointer and back again.
            canvas.translate(x, y);
            pointerDrawable.draw(canvas);
            canvas.translate(-x, -y);
        }
    }

    /**
     * Clamps to bounds, so a touch past the edge picks an end color, e.g. left 0, width 200, x 250
     * gives fraction 1, the second color.
     */
    public void pickColorAt(int currentX, int currentY) {
        currentX = (int) Math.max(bounds.left, Math.min(currentX, bounds.right));
        currentY = (int) Math.max(bounds.top, Math.min(currentY, bounds.bottom));

        selectedColor = colorAt((currentX - bounds.left) / bounds.width());
        hsv[1] = yToValue(currentY);
        notifyColorChanged(selectedColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader stays null until the first changed layout; the border paint is drawn first,
        // under the gradient.
        if (shader != null) {
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
            canvas.drawRoundRect(bounds, radius, radius, shaderPaint);
        }
        drawPointer(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are in the view's own coordinates, so only padding offsets them.
        bounds.set(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(),
                bottom - top - getPaddingBottom());
        // The shader is rebuilt only when size or position changed.
        if (changed) {
            updateShader();
        }

        if (pointerDrawable != null) {
            int h = (int) bounds.height();
            int pH = pointerDrawable.getIntrinsicHeight();
            int pW = pointerDrawable.getIntrinsicWidth();
            pointerHeight = pH;
            pointerWidth = pW;
            // A pointer taller than the bounds is scaled to their height keeping its aspect, e.g.
            // height 30 and a 40×60 pointer give 20×30.
            if (h < pH) {
                pointerHeight = h;
                pointerWidth = (int) (pW * ((float) h / pH));
            }
            pointerDrawable.setBounds(0, 0, pointerWidth, pointerHeight);
            // Runs after bounds are known so the pointer can be placed from selectedColor.
            updatePointerPosition();
        }
    }

    /**
     * Sizes to the pointer's intrinsic size: EXACTLY takes the spec, AT_MOST caps at it, and
     * UNSPECIFIED keeps the intrinsic size (0 without a drawable).
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pH = 0;
        int pW = 0;
        if (pointerDrawable != null) {
            pH = pointerDrawable.getIntrinsicHeight();
            pW = pointerDrawable.getIntrinsicWidth();
        }


        int widthSize, heightSize;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            pW = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            pW = Math.min(pW, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            pH = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            pH = Math.min(pH, heightSize);
        }
        setMeasuredDimension(pW, pH);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Foreign states go straight to super; the color restore repositions the pointer and
        // notifies the listener.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        applyColor(savedState.color, true);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the color is stored; restore rebuilds hsv and the pointer from it through
        // applyColor.
        savedState.color = selectedColor;
        return savedState;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action, up and cancel included, re-picks at the event point before the action is
        // dispatched.
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        pickColorAt(lastX, lastY);
        invalidate();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped so the listener never gets a point outside bounds.
                int x = (int) Math.max(bounds.left, Math.min(lastX, bounds.right));
                int y = (int) Math.max(bounds.top, Math.min(lastY, bounds.bottom));
                notifyActionDown(x, y);
                // Keeps the parent from taking the gesture while dragging; released on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                notifyActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
        }

        // init made the view clickable, so super consumes the event stream and later moves keep
        // arriving.
        return super.onTouchEvent(event);
    }

    /**
     * Releases resources allocated by internal paint objects
     */
    public void release() {
        // The view must not be drawn or laid out after this, since onDraw and updateShader use
        // these paints.
        shaderPaint = null;
        borderPaint = null;
        // The pointer's bitmap comes from the resource cache and other views may draw it, so it is
        // dropped, not recycled.
        pointerDrawable = null;
    }

    /**
     * Inverse of yToValue, e.g. top 0, height 100, 0.75 gives 25.
     */
    public final int valueToY(float y) {
        return (int) (bounds.top + bounds.height() * (1 - y));
    }

    /**
     * The HSV values and selected color are filled before the pointer is placed from them; the listener is called
     * even when the color is unchanged.
     */
    public void applyColor(int color, boolean updatePointer) {
        // colorToHSV fills all three entries, so hsv[1] becomes the color's saturation, which
        // updatePointerPosition uses as the vertical position.
        Color.colorToHSV(color, hsv);
        selectedColor = color;

        if (updatePointer)
            updatePointerPosition();

        this.invalidate();
        notifyColorChanged(selectedColor);
    }

    public final void updatePointerPosition() {
        // Before the first layout the size is zero; onLayout calls this again once bounds exist.
        if (bounds.width() == 0 || bounds.height() == 0)
            return;
        // The pointer's x comes from the selected color's place on the gradient and its y from hsv[1].
        lastX = (int) (bounds.left + colorToFraction(selectedColor) * bounds.width());
        lastY = valueToY(hsv[1]);
    }

    /**
     * Inverts colorAt using the channel where the two end colors differ most, e.g. differences
     * (-50, 100, 20) pick green, and a green offset of 25 gives 0.25. Identical end colors give 0,
     * and off-gradient colors can fall outside 0–1, which drawPointer then clamps.
     */
    private float colorToFraction(int color) {
        int color1 = getContext().getColor(R.color.color_F88612);
        int color2 = getContext().getColor(R.color.color_F8FBEA);
        int[] d = {Color.red(color2) - Color.red(color1), Color.green(color2) - Color.green(color1),
                Color.blue(color2) - Color.blue(color1)};
        int[] c = {Color.red(color) - Color.red(color1), Color.green(color) - Color.green(color1),
                Color.blue(color) - Color.blue(color1)};
        int i = 0;
        for (int k = 1; k < 3; k++) {
            if (Math.abs(d[k]) > Math.abs(d[i])) i = k;
        }
        return d[i] == 0 ? 0f : (float) c[i] / d[i];
    }

    /**
     * Sets current color
     *
     * @param color color to set
     */
    public void setColor(int color) {
        applyColor(color, true);
    }


    /**
     * Moves only the pointer; the selected color and listener stay unchanged.
     */
    public void setLastX(int lastX) {
        this.lastX = lastX;
        invalidate();
    }

    public void setLockPointerInBounds(boolean lockPointerInBounds) {
        if (lockPointerInBounds != this.lockPointerInBounds) {
            this.lockPointerInBounds = lockPointerInBounds;
            invalidate();
        }
    }

    /**
     * Sets a listener to receive notifications of changes to the color.
     *
     * @param l color change listener
     */
    public void setOnColorChangedListener(OnColorChangedListener l) {
        this.colorListener = l;
    }

    /**
     * Sets the corner radius of the color view.
     *
     * @param r new corner radius
     */
    public void setRadius(float r) {
        // Truncated radii are compared, so 20.4 against 20 counts as equal and is not stored.
        if ((int) r != (int) radius) {
            radius = r;
            invalidate();
        }
    }
}
