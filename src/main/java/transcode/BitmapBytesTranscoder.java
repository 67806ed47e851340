/*
 * Compresses a bitmap resource into a byte array with a fixed format and quality, JPEG at 100 by
 * default.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

/** Transcodes {@link android.graphics.Bitmap}s to byte arrays using a {@link Bitmap.CompressFormat} and a quality. */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat bitmapCompressFormat;
    private final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(
            @NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.bitmapCompressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Bitmap> toTranscode, @NonNull a0.e options) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Bitmap.compress takes a quality from 0 to 100, and PNG ignores it because that format is
        // lossless.
        bitmap.compress(bitmapCompressFormat, quality, byteArrayOutputStream);
        // The input is recycled only after its pixels have been written out, so the bitmap stays
        // valid during compression; the input resource must not be used after this call.
        toTranscode.recycle();
        return new h0.b_2(byteArrayOutputStream.toByteArray());
    }
}
