/*
 * Hands the bitmap inside a Fresco reference to a consumer, first marking it as having alpha when
 * the consumer asks; returns false if either argument is null.
 */
package bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public final class BitmapDelivery {
    public static boolean deliverBitmap(BitmapConsumer consumer, CloseableReference<Bitmap> bitmapRef) {
        if (consumer == null || bitmapRef == null) return false;
        Bitmap bitmap = bitmapRef.get();
        if (consumer.needsAlpha()) bitmap.setHasAlpha(true);
        consumer.accept(bitmap);
        return true;
    }
}
