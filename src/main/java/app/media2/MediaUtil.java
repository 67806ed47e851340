package app.media2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.renderscript.RenderScript;

import com.fendevan.core.util.BitmapUtils;

import java.nio.ByteBuffer;

/**
 * Frame helpers of the video frame decoder (MultipleVideoDecoder): the video track of a file and
 * a decoded YUV image turned into a bitmap.
 */
public class MediaUtil {

    /**
     * Index of the first track whose mime type is video, or -1 when the file has none.
     */
    public static int getVideoTrackIndex(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Converts a decoder's YUV_420_888 image to a bitmap, turned by rotation degrees and, with
     * centerCrop, scaled and cropped to width x height. Null when the conversion fails.
     */
    public static Bitmap imageToBitmap(RenderScript renderScript, Image image, int width, int height,
                                       int rotation, boolean centerCrop) {
        Bitmap frame = YuvConverter.convert(renderScript, toNv21(image), image.getWidth(), image.getHeight());
        if (frame == null) {
            return null;
        }
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        return centerCrop ? BitmapUtils.scaleAndCenterCrop(frame, width, height) : frame;
    }

    /**
     * Copies the Y plane, then V and U interleaved (NV21), honouring each plane's row and pixel
     * strides.
     */
    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            y.position(row * yRowStride);
            y.get(nv21, pos, width);
            pos += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                nv21[pos++] = v.get(index);
                nv21[pos++] = u.get(index);
            }
        }
        return nv21;
    }
}
