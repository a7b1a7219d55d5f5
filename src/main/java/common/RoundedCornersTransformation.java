/*
 * A Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output and draws it with a separate radius for each corner. transform works out the crop size,
 * scales the radii by the ratio of crop height to output height, takes an ARGB_8888 bitmap from
 * Glide's pool, and paints the source through a shifted shader inside a rounded-rect path. Radii
 * are given in output pixels.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    public float topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;     // 左上、左下、右上、右下角的弧度
    public boolean hasTopRightRadius, hasTopLeftRadius, hasBottomRightRadius, hasBottomLeftRadius;
    public BitmapPool bitmapPool;      // 使用Glide内部的bitmap池，可减少bitmap的创建

    public RoundedCornersTransformation(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        if (topLeftRadius != 0) this.hasTopLeftRadius = true;
        this.bottomLeftRadius = bottomLeftRadius;
        if (bottomLeftRadius != 0) this.hasBottomLeftRadius = true;
        this.topRightRadius = topRightRadius;
        if (topRightRadius != 0) this.hasTopRightRadius = true;
        this.bottomRightRadius = bottomRightRadius;
        if (bottomRightRadius != 0) this.hasBottomRightRadius = true;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth, finalHeight;    // 最终的宽高
        // For a wide output the source keeps its width and the height follows the output ratio.
        // Source 1000x800 with output 200x100 gives 1000x500. Source 1000x400 gives a height of
        // 500, which exceeds 400, so the crop is clamped to 400 high and 800 wide.
        if (outWidth > outHeight) {       // 如果截取的宽大于高，则为高的size缩放size
            finalWidth = source.getWidth();
            float coefficient = (float) outHeight / (float) outWidth;
            finalHeight = (int) (source.getWidth() * coefficient);
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {    // 如果截取的高大于宽，则为宽的size缩放比例
            finalHeight = source.getHeight();
            float coefficient = (float) outWidth / (float) outHeight;
            finalWidth = (int) (source.getHeight() * coefficient);
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {            // 如果宽高相等，则宽高都取原始bitmap的高
            finalHeight = source.getHeight();
            finalWidth = source.getHeight();
        }
        // 根据比例缩放各个角的弧度
        float actualCoefficient = (float) finalHeight / (float) outHeight;
        float scaledTopLeftRadius = topLeftRadius * actualCoefficient;
        float scaledBottomLeftRadius = bottomLeftRadius * actualCoefficient;
        float scaledTopRightRadius = topRightRadius * actualCoefficient;
        float scaledBottomRightRadius = bottomRightRadius * actualCoefficient;
        // Glide's pool hands out bitmaps with only transparent pixels, so the area outside the
        // rounded path stays transparent. Bitmap.createBitmap is the fallback when the pool
        // returns null.
        Bitmap outBitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        // 居中截取的逻辑
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // RectF : 矩形，四个坐标
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // 根据各个角点的弧度绘圆
        float[] rids = {scaledTopLeftRadius, scaledTopLeftRadius,
                scaledTopRightRadius, scaledTopRightRadius,
                scaledBottomRightRadius, scaledBottomRightRadius,
                scaledBottomLeftRadius, scaledBottomLeftRadius};
        Path path = new Path();
        // 每个角的圆角,需要单独设置
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        // 根据Paint和Path,绘制内容
        canvas.drawPath(path, paint);
        // The result is wrapped with the pool, so Glide can return the bitmap to that pool when
        // the resource is recycled.
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
