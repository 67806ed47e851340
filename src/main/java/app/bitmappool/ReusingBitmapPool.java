/*
 * Serves bitmaps by taking a reused bitmap from the memory pool and reshaping it in place to the
 * requested size and config. The result is returned as a reference created together with that
 * pool.
 */
package app.bitmappool;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import checks.Checks;

import com.facebook.imageutils.BitmapUtil;

import core.factory.ReferenceFactory;
import core.reference.CloseableReference;

import pools.BitmapMemoryPool;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ReusingBitmapPool extends BitmapPool {
    private final BitmapMemoryPool pool;
    private final ReferenceFactory referenceFactory;

    public ReusingBitmapPool(BitmapMemoryPool pool, ReferenceFactory referenceFactory) {
        this.pool = pool;
        this.referenceFactory = referenceFactory;
    }

    @Override
    public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        int bitmapSize = BitmapUtil.getSizeInByteForBitmap(width, height, config);
        Bitmap bitmap = this.pool.get(bitmapSize);
        // The reused bitmap's memory must cover width*height*bytes-per-pixel before reconfigure
        // changes its shape. For example, 100x50 at 4 bytes per pixel needs 20000 bytes.
        Checks.checkArgument(
                bitmap.getAllocationByteCount() >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(config));
        bitmap.reconfigure(width, height, config);
        return this.referenceFactory.create(bitmap, this.pool);
    }
}
