/*
 * Receives the rendered share-card Bitmap, or the error that stopped it.
 */
package app.sharecard;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface ShareCardCallback {
    void onBitmapReady(@NonNull Bitmap view);
    void onError(Throwable throwable);
}
