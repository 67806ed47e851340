/*
 * Glide bitmap transformation that scales the source to cover a square and draws it inside a
 * circle. The square's side is the smaller requested dimension. A circle is painted first, and the
 * image is then composited with SRC_IN, so only pixels inside the circle survive. On the device
 * models in LOCK_REQUIRED_MODELS the drawing runs under one shared ReentrantLock; on all others a
 * lock that does nothing is used. Every instance is equal to every other and writes the same cache
 * key bytes, so Glide treats them all as one transformation.
 */
package app.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.ext.DimensionsKtKt;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CircleCropTransform extends BitmapTransformation {
    /**
     * updateDiskCacheKey writes only these bytes to the digest, so every instance yields the same digest; editing
     * the string changes it.
     */
    private static final byte[] ID_BYTES = "com.fendevan.vlog.base.imageloader.transformation.MainTabAvatarTransformation1".getBytes(Key.CHARSET);
    private static final Set<String> LOCK_REQUIRED_MODELS = new HashSet<>(Arrays.asList(new String[]{"XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079"}));
    // Only the listed device models serialize canvas drawing through a real lock.
    private static final Lock BITMAP_LOCK = LOCK_REQUIRED_MODELS.contains(Build.MODEL) ? new ReentrantLock() : new CircleCropTransform.NoOpLock();
    private final int paintFlags = 7;
    private final Paint circlePaint;
    private final Paint imagePaint;
    private final Paint borderPaint;

    /**
     * imagePaint uses SRC_IN, which keeps the bitmap's pixels only where the destination already
     * holds the circle drawn with circlePaint.
     */
    public CircleCropTransform() {
        this.circlePaint = new Paint(7);
        this.imagePaint = new Paint(7);
        this.borderPaint = new Paint(7);
        this.imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.borderPaint.setStrokeWidth(DimensionsKtKt.dpToPixels(1.0F));
        this.borderPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
    }

    /**
     * Returns the input unchanged when it already has the preferred config; otherwise it copies it
     * into a pooled bitmap of that config, which the caller has to give back to the pool.
     */
    private static Bitmap convertToConfig(@NonNull BitmapPool pool, @NonNull Bitmap bitmap) {
        Bitmap.Config befGainConfig = preferredConfig(bitmap);
        if (befGainConfig.equals(bitmap.getConfig())) {
            return bitmap;
        } else {
            Bitmap converted = pool.get(bitmap.getWidth(), bitmap.getHeight(), befGainConfig);
            (new Canvas(converted)).drawBitmap(bitmap, 0.0F, 0.0F, (Paint)null);
            return converted;
        }
    }

    @NonNull
    private static Bitmap.Config preferredConfig(@NonNull Bitmap bitmap) {
        // RGBA_F16 is kept only on API 26 and above; any other config, such as RGB_565, maps to
        // ARGB_8888.
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        } else {
            return Bitmap.Config.ARGB_8888;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Worked case: out 200x100 and a 400x200 source give size 100 and r 50. Scale is max(0.25,
        // 0.5) = 0.5, so the scaled image is 200x100, with dx = -50 and dy = 0; it is centered and
        // its sides are cropped.
        int size = Math.min(outWidth, outHeight);
        float x = (float)size / 2.0F;
        float y = (float)size / 2.0F;
        float r = (float)size / 2.0F;
        float width = (float)toTransform.getWidth();
        float height = (float)toTransform.getHeight();
        // Taking the larger ratio makes the scaled image cover the square in both directions.
        float scale = Math.max((float)size / width, (float)size / height);
        float dx = ((float)size - width * scale) / 2.0F;
        float dy = ((float)size - height * scale) / 2.0F;
        RectF destRect = new RectF(dx, dy, dx + width * scale, dy + height * scale);
        Bitmap toReuse = convertToConfig(pool, toTransform);
        Bitmap result = pool.get(size, size, preferredConfig(toTransform));
        // The result needs an alpha channel so that pixels outside the circle can stay
        // transparent.
        result.setHasAlpha(true);
        BITMAP_LOCK.lock();

        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(x, y, r, this.circlePaint);
            canvas.drawBitmap(toTransform, null, destRect, this.imagePaint);
            // Detaches result from the canvas before the lock is released.
            canvas.setBitmap((Bitmap)null);
        } finally {
            BITMAP_LOCK.unlock();
        }

        // Return the temporary converted copy to the pool, never the caller's bitmap.
        if (!toTransform.equals(toReuse)) {
            pool.put(toReuse);
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Instances carry no per-instance setting that changes the output, so any two are equal,
        // and hashCode returns a constant to match.
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return -1138126901;
    }

    /**
     * Used where no serialization is needed: lock and unlock return at once, both tryLock forms
     * always succeed, and newCondition throws.
     */
    private static final class NoOpLock implements Lock {
        NoOpLock() {}

        @Override
        public void lock() {
        }

        @Override
        public void lockInterruptibly() throws InterruptedException {
        }

        @Override
        public boolean tryLock() {
            return true;
        }

        @Override
        public boolean tryLock(long time, @NonNull TimeUnit unit) throws InterruptedException {
            return true;
        }

        @Override
        public void unlock() {
        }

        @Override
        @NonNull
        public Condition newCondition() {
            throw new UnsupportedOperationException("Should not be called");
        }
    }
}
