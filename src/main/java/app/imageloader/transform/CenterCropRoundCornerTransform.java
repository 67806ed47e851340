/*
 * Glide bitmap transformation that center-crops the source to the requested output size and then
 * redraws it with rounded corners. The radius is converted from dp to pixels once, in the
 * constructor. It is also written into the disk cache key, so a result cached for one radius is
 * not reused for another. transform crops first and passes the cropped bitmap to
 * applyRoundCorners.
 */
package app.imageloader.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.permission.DeviceUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CenterCropRoundCornerTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.fendevan.vlog.base.imageloader.transformation.GlideCenterCropRoundCornerTransform".getBytes(Key.CHARSET);
    private float radius = 0.0F;

    /**
     * radius arrives in dp; the stored value is in pixels for this context's display.
     */
    public CenterCropRoundCornerTransform(Context context, int radius) {
        this.radius = DeviceUtils.dpToPx(context, radius);
    }

    /**
     * Returns null for null input; otherwise paints only the rounded rectangle spanning the whole
     * bitmap, so pixels in the four corners are not drawn.
     */
    private static Bitmap applyRoundCorners(BitmapPool pool, Bitmap inBitmap, float radius) {
        if (inBitmap == null) {
            return null;
        } else {
            Bitmap result = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0F, 0.0F, (float)inBitmap.getWidth(), (float)inBitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as its four float bytes, so 12.0 px and 12.5 px yield different keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(this.radius).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap inBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return applyRoundCorners(pool, inBitmap, this.radius);
    }
}
