/*
 * Wraps one inflated item view and caches its child views by id, so repeated lookups skip
 * findViewById. Each setter gets the child through getView, casts it to the widget type it needs,
 * applies one property and returns this, so calls can be chained. The cache fills lazily and lasts
 * as long as the holder. The Context is read only by setTextColorRes, to resolve color resources.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 统一的 view holder
 */
public class ViewHolder {

    // 按 id 缓存已查找过的 view
    public SparseArray<View> views;
    public View convertView;
    public Context context;

    public ViewHolder(Context context, View convertView) {
        this.context = context;
        views = new SparseArray<>();
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The first lookup of an id searches convertView and stores the result. A null result is
     * stored too, but get returns null for it, so an absent id is searched again each time. The
     * cast is unchecked, so a wrong widget type fails with ClassCastException at the caller's
     * assignment, not inside this method.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Takes a color resource id and resolves it through context, whereas setTextColor expects a
     * ready color value. Passing a resource id to setTextColor would be read as a raw color.
     */
    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = (TextView) getView(viewId);
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    /**
     * @param viewId
     * @param resId 来源于R.drawable,对应的是drawable目录下的各个图片文件
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view also gives up its space in the
     * layout.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Linkify scans the text the view holds now, so call this after setText; text set later is not
     * linked.
     */
    public ViewHolder linkify(int viewId) {
        // ALL 自动匹配
        Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * The max is set before the progress so the new value is not clamped to the old max. With an
     * old max of 100, setting progress 150 first would clamp it to 100, and raising the max to 200
     * afterwards would leave it at 100.
     */
    public ViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * The view found must implement Checkable, such as a CheckBox; any other view throws
     * ClassCastException.
     */
    public ViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * View.setTag(int, Object) requires the key to be a resource id declared by the app, and
     * Android throws IllegalArgumentException for other keys.
     */
    public ViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public ViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    /**
     * 给对应的 View 设置一个点击事件
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 给对应的 View 设置触摸事件
     */
    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 长时间点击控件
     */
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * Applies one typeface to every listed id; with no ids nothing happens. The subpixel flag is
     * ORed into the existing paint flags, so flags already set on the text stay on.
     */
    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = (TextView) getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setAlpha(int viewId, float value) {
        // 设置透明度,1为不透明,0为透明
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * Follows the same order as setProgressAndMax: the max comes first, so the rating is measured
     * against the new max instead of being clamped by the old one.
     */
    public ViewHolder setRatingAndMax(int viewId, float value, int max) {
        RatingBar view = (RatingBar) getView(viewId);
        view.setMax(max);
        view.setRating(value);
        return this;
    }

    public ViewHolder setRating(int viewId, float value) {
        RatingBar view = (RatingBar) getView(viewId);
        view.setRating(value);
        return this;
    }

}
