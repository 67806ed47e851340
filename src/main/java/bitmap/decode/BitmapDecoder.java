/*
 * Contract for decoding a bitmap from a file descriptor with a Rect and BitmapFactory options, and
 * for registering a DecodeListener.
 */
package bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

public interface BitmapDecoder {

    Bitmap decodeFileDescriptor(FileDescriptor descriptor, Rect rect, BitmapFactory.Options options);

    interface DecodeCallback {
    }

    void registerCallback(DecodeListener cb);
}
