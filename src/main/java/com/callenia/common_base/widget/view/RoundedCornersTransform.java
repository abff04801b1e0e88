/*
 * Glide calls transform for each decoded bitmap. It centre-crops to the requested size, paints the
 * crop through a BitmapShader into a pooled bitmap as a rounded rectangle, and paints square
 * patches back over any corner switched off by setNeedCorner. Glide compares transformations with
 * equals and hashCode and adds updateDiskCacheKey to its disk cache key. All three use one id
 * built from the radius and the four flags, so instances with equal settings share cached results.
 */
package com.callenia.common_base.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target size and rounds the chosen corners by a
 * radius given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Stored in pixels and converted once at construction: 8 dp is 24 px at density 3.
     */
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    /**
     * All four corners are rounded unless setNeedCorner changes them.
     */
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radiusDp) {
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The flags feed id(), so changing them after Glide has used this instance changes its cache
     * identity.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, so the cut-away corners can be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The source is the same size as the result, so the shader maps each pixel one to one.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // All four corners are rounded first; the rectangles below fill back the ones that stay
        // square.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (!leftTop) {
            // A radius-by-radius square drawn with the same shader restores the original pixels;
            // with radius 24 that is the area 0 to 24 by 0 to 24 at the top left.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private String id() {
        // Radius and flags are joined in order: radius 24 px with only the top corners rounded
        // gives RoundedCornersTransform:24.0truetruefalsefalse.
        return "RoundedCornersTransform:" + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same id as equals and hashCode, so the disk cache key and the memory cache
        // comparisons agree.
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
