/*
 * Produces a mutable bitmap with every pixel cleared to transparent. It does this by decoding an
 * image buffer that ImageBufferGenerator builds from two ints. decode copies that buffer into a
 * pooled byte array, decodes it with BitmapFactory, and releases the array, the encoded image and
 * the buffer in its finally block, whether it succeeds or fails.
 */
package app.bitmappool;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import checks.Checks;

import com.facebook.common.memory.PooledByteBuffer;

import core.reference.CloseableReference;

import creator.BitmapProducer;

import formats.ImageFormats;

import image.EncodedImage;

import pools.PoolProvider;

public class PooledBitmapDecoder implements BitmapProducer {
    private final com.facebook.imagepipeline.memory.e_2 bufferPool;
    private final ImageBufferGenerator decoder;

    public PooledBitmapDecoder(PoolProvider factory) {
        bufferPool = factory.getByteArrayPool();
        decoder = new ImageBufferGenerator(factory.getBufferFactory());
    }

    /**
     * inMutable is required because decode erases the result's pixels, which fails on an immutable
     * bitmap. An inSampleSize of 2 halves each side, so 400x300 decodes to 200x150.
     */
    private static BitmapFactory.Options createDecodeOptions(
            int sampleSize,
            Bitmap.Config preferredConfig
    ) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = preferredConfig;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = sampleSize;
        options.inMutable = true;
        return options;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public Bitmap decode(int length, int width, Bitmap.Config bitmapConfig) {
        // Both arguments are narrowed to short, so only their low 16 bits reach the generator;
        // 70000, for example, arrives as 4464.
        CloseableReference<PooledByteBuffer> refBuffer = decoder.generate((short) length, (short) width);
        CloseableReference<byte[]> refEncodedBytes = null;
        EncodedImage encodedImage = null;
        try {
            encodedImage = new EncodedImage(refBuffer);
            encodedImage.setImageFormat(ImageFormats.DEFAULT_FORMAT);
            final BitmapFactory.Options options = createDecodeOptions(encodedImage.getSampleSize(), bitmapConfig);

            final int length1 = refBuffer.get().size();

            final PooledByteBuffer encodedBuffer = refBuffer.get();
            // The array is at least two bytes longer than the data, so the later steps use length1
            // rather than the array's length.
            refEncodedBytes = bufferPool.a(length1 + 2);
            byte[] encodedBytes = refEncodedBytes.get();
            encodedBuffer.read(0, encodedBytes, 0, length1);
            Bitmap bitmap = Checks.checkNotNull(BitmapFactory.decodeByteArray(encodedBytes, 0, length1, options));
            // Setting alpha and erasing to transparent leave every pixel clear, whatever the
            // buffer decoded to.
            bitmap.setHasAlpha(true);
            bitmap.eraseColor(Color.TRANSPARENT);

            return bitmap;
        } finally {
            // Released in the reverse order of acquisition: the pooled array, then the image, then
            // the buffer reference.
            CloseableReference.closeQuietly(refEncodedBytes);
            EncodedImage.closeSafely(encodedImage);
            CloseableReference.closeQuietly(refBuffer);
        }
    }
}
