/*
 * Configures an Android ImageDecoder once the image header is read, using Glide options captured
 * when the listener is built. It picks hardware or software allocation, a lower-memory policy for
 * RGB 565, a target size scaled by the downsample strategy, and a target color space. Partial
 * images are refused, so a truncated source makes the decode fail.
 */
package app.glide.decode;

import a0.d;
import a0.e;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.q;
import com.bumptech.glide.load.resource.bitmap.v_2;

@RequiresApi(api = 28)
public final class ImageDecoderHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    private final v_2 bitmapPool = v_2.b();

    private final DecodeFormat decodeFormat;

    private final DownsampleStrategy downsampleStrategy;

    private final boolean allowHardware;

    private final PreferredColorSpace preferredColorSpace;

    private final int requestedWidth;

    private final int requestedHeight;

    public ImageDecoderHeaderListener(final int width, final int height, @NonNull final e options) {
        requestedWidth = width;
        requestedHeight = height;
        decodeFormat = options.c(q.f_2);
        downsampleStrategy = options.c(DownsampleStrategy.h);
        d<Boolean> allowHardwareOption = q.j;
        // An absent hardware option counts as false.
        allowHardware = options.c(allowHardwareOption) != null ? options.c(allowHardwareOption) : false;
        preferredColorSpace = options.c(q.g_3);
    }

    @Override
    public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info,
            @NonNull ImageDecoder.Source source) {
        // The check receives the requested size and the hardware flag; true selects the hardware
        // allocator and false the software one.
        if (bitmapPool.f(requestedWidth, requestedHeight, allowHardware, false)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Only PREFER_RGB_565 changes the memory policy; other formats keep the decoder's default.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
            @Override
            public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
                // Returning false makes ImageDecoder abort instead of returning an incomplete
                // bitmap.
                return false;
            }
        });

        Size size = info.getSize();

        // A requested dimension of Integer.MIN_VALUE is replaced by the source dimension.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        float scaleFactor =
                downsampleStrategy.b(size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        // Both sides use one factor, so the aspect ratio holds, and each is rounded to whole
        // pixels: a 4000 by 3000 source with a factor of 0.25 decodes at 1000 by 750.
        final int resizedWidth = Math.round(scaleFactor * size.getWidth());
        final int resizedHeight = Math.round(scaleFactor * size.getHeight());

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            int originalWidth = size.getWidth();
            int originalHeight = size.getHeight();
        }

        decoder.setTargetSize(resizedWidth, resizedHeight);

        if (preferredColorSpace != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Display P3 is chosen only when it is preferred and the source itself is wide
                // gamut; every other case decodes to sRGB.
                boolean isP3Eligible =
                        preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                && info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut();
                decoder.setTargetColorSpace(
                        ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
