/*
 * Receives the outcome of a bitmap load: a non-null bitmap on success, or the Throwable that
 * stopped it.
 */
package image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapLoadCallback {
    void onBitmapLoaded(@NonNull Bitmap bitmap);

    void onError(Throwable e);
}
