/*
 * Receives a decoded bitmap and says whether it must be marked as having alpha.
 */
package bitmap;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void accept(Bitmap bitmap);
    boolean needsAlpha();
}
