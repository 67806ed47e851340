/*
 * Loads images from files, drawable resource URIs or SVG files into bitmaps, and saves or
 * compresses bitmaps to files or JPEG byte arrays. Loaded bitmaps can be downsampled, turned
 * upright by EXIF orientation, rotated, cropped or center-fitted. The public loaders all go
 * through decodeBitmap, which chooses SVG rendering, resource decoding or file decoding;
 * createSampleOptions picks an inSampleSize from the bounds that getImageSize reads. An options
 * map keyed by small integers carries extra load parameters and is passed on to the SVG cache; the
 * put and get helpers share keys 1 for path, 2 for a string map, 3 for an int and 4 for text.
 * Several methods recycle the bitmap they are given, so callers must not reuse an input after
 * handing it to resizeBitmap, or to cropCenter or the save methods with recycle set.
 */
package app.media2;

import media.FileUtils;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import app.core.MediaApplication;

import com.fendevan.videogenerator.util.svg.SvgBitmapRenderer;
import com.fendevan.videogenerator.util.svg.SvgBoundsKt;
import com.fendevan.videogenerator.util.svg.SvgCacheManager;

import io.reactivex.ObservableEmitter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import log.Logger;
import svg.SvgDocument;

/**
 * Stateless static helpers; the class holds no fields between calls.
 */
public class BitmapUtils {

    /**
     * Delegates at quality 100; Android's compress ignores quality for lossless formats such as
     * PNG.
     */
    public static boolean saveBitmap(
        Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        return saveBitmapFile(bitmap, filePath, format, 100, recycle);
    }

    /**
     * 保存图片
     *
     * @param fullPath 保存的文件路径
     * @param format 格式：jpg、png
     * @param quality 质量
     * @param recycle 回收
     * @return 是否成功
     */
    public static boolean saveBitmapFile(
        Bitmap src, String fullPath, Bitmap.CompressFormat format, int quality, boolean recycle) {
        // Any existing file is deleted before writing, so the old content is gone even if
        // compression then fails.
        File f = new File(fullPath);
        if (f.exists()) {
            f.delete();
        }
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }

        FileOutputStream fos = null;
        boolean success = false;
        try {
            fos = new FileOutputStream(f);
            // compress returns false when the bitmap cannot be encoded; that value is returned
            // only after the finally block has closed the stream and possibly recycled src.
            success = src.compress(format, quality, fos);
            return success;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycling sits in finally, so with recycle true src is released whether saving
            // succeeded or not.
            if (src != null && recycle && !src.isRecycled()) {
                src.recycle();
            }
        }
        // Reached only after a FileNotFoundException, so success is still false here.
        return success;
    }

    /**
     * Each put helper ignores a null map and otherwise overwrites the entry under its fixed key;
     * this one uses key 2, which getStringMap reads back.
     */
    public static void putStringMap(
        @Nullable Map<String, String> value,
        @Nullable Map<Integer,Object> options) {
        if(options == null) return;
        options.put(2,value);
    }

    /**
     * Key 4, which getText reads back.
     */
    public static void putText(
        @Nullable String value,
        @Nullable Map<Integer,Object> options) {
        if(options == null) return;
        options.put(4,value);
    }
    /**
     * Key 3; the int is boxed to Integer, the exact type getInt checks for.
     */
    public static void putInt(
        int value,
        @Nullable Map<Integer,Object> options) {
        if(options == null) return;
        options.put(3,value);
    }
    /**
     * Key 1, which getPath reads back.
     */
    public static void putPath(
        @Nullable String value,
        @Nullable Map<Integer,Object> options) {
        if(options == null) return;
        options.put(1,value);
    }

    /**
     * A maxSize of -1 is below 1, so decodeBitmap skips sampling and SVGs render at natural size;
     * ordinary files still get EXIF rotation.
     */
    @Nullable
    public static Bitmap loadBitmap(@Nullable String path, @Nullable Map<Integer, Object> options) {
        return loadSampledBitmap(path, -1, options);
    }

    /**
     * Only the three pure rotation EXIF values map to clockwise degrees; every other value,
     * including the flip and transpose orientations, yields 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        int degree = 0;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degree = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degree = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degree = 270;
        }
        return degree;
    }

    /**
     * @param path 文件路径
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @param rotation 额外顺时针旋转角度 0, 90, 180
     * @param clipScale 裁剪区域，按 0~1 的比例表示
     * @param options 附加加载参数
     * @param emitter 中断
     * @return Bitmap
     */
    public static Bitmap loadCroppedBitmap(
        @NonNull String path, int targetWidth, int targetHeight,
        int rotation, @NonNull RectF clipScale, @Nullable Map<Integer, Object> options,
        @Nullable ObservableEmitter<Bitmap> emitter) {

        // The smaller target side is passed as maxSize to decodeBitmap for downsampling.
        int maxSize = Math.min(targetWidth, targetHeight);
        Bitmap bitmap = decodeBitmap(path, maxSize, rotation, options);

        // If the subscriber disposed while decoding ran, the decoded bitmap is recycled and null
        // is returned, so no further work is done for a cancelled request.
        if (emitter != null && emitter.isDisposed()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return null;
        }

        if (bitmap == null) {
            return null;
        }

        // Size of the clipped region in decoded pixels, before any scaling.
        float actualWidth = bitmap.getWidth() * clipScale.width();
        float actualHeight = bitmap.getHeight() * clipScale.height();

        // ratio is the larger of the two target-to-region factors, which makes the region cover
        // both target sides, and it is applied only when it shrinks. For example, a 2000x1000
        // region with target 500x400 gives max(0.25, 0.4) = 0.4 and an 800x400 output; a region
        // smaller than the target is left unscaled.
        final float ratio = Math.max(targetWidth / actualWidth, targetHeight / actualHeight);
        if (ratio < 1) {
            actualWidth *= ratio;
            actualHeight *= ratio;
        }

        Rect srcRect = null;
        // A full 0..1 clip leaves srcRect null so the whole bitmap is drawn; otherwise the
        // fractions become pixel bounds, e.g. left 0.25 on a 1000-wide bitmap gives 250.
        if (!new RectF(0, 0, 1, 1).equals(clipScale)) {
            srcRect = new Rect(
                Math.round(clipScale.left * bitmap.getWidth()),
                Math.round(clipScale.top * bitmap.getHeight()),
                Math.round(clipScale.right * bitmap.getWidth()),
                Math.round(clipScale.bottom * bitmap.getHeight()));
        }

        // resizeBitmap recycles the decoded bitmap and returns a new ARGB_8888 one; with no clip
        // and no shrink the decoded bitmap is returned as it is.
        if (srcRect != null || ratio < 1) {
            bitmap = resizeBitmap(bitmap, Math.round(actualWidth), Math.round(actualHeight), srcRect);
        }

        return bitmap;
    }

    /**
     *
     * @param path 文件路径
     * @param maxSize 最大边长
     * @param rotation 顺时针旋转角度：0, 90, 180, 270
     * @param options 附加加载参数
     * @return Bitmap
     */
    private static Bitmap decodeBitmap(
        @NonNull String path, int maxSize, int rotation, @Nullable Map<Integer, Object> options) {
        // A null path yields null despite the annotation.
        if (path == null) {
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options bitmapOptions = null;
        // Paths using the android.resource scheme skip the file existence check and are resolved
        // as drawable resources by name.
        boolean isAndroidRes = path.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE);

        if (!FileUtils.fileExists(path) && !isAndroidRes) {
            return null;
        }

        try {
            // SVGs are rendered rather than decoded: maxSize below 1 renders at the document's own
            // size, otherwise maxSize goes to renderFitMaxSide. Only the caller's rotation is
            // applied here, never EXIF.
            if (FileUtils.isSvgFile(path)) {
                final SvgDocument svgDocument = SvgCacheManager.INSTANCE.loadFile(path, options);
                if (svgDocument != null) {
                    if (maxSize < 1) {
                        bitmap = SvgBitmapRenderer.renderNaturalSize(svgDocument, 0);
                    } else {
                        bitmap = SvgBitmapRenderer.renderFitMaxSide(svgDocument, maxSize, 0);
                    }
                }
                // createBitmap with a rotation matrix and filtering yields a new bitmap whose
                // width and height swap for 90 and 270 degrees.
                if (bitmap != null && rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } else {
                // Without a maxSize the decoder gets null options and decodes at full size;
                // otherwise sample options are computed from the file's bounds.
                if (maxSize < 1) {
                    bitmapOptions = null;
                } else {
                    bitmapOptions = createSampleOptions(path, maxSize);
                }
                if (isAndroidRes) {
                    try {
                        // The name that FileUtils.getFileName extracts from the path is looked up
                        // as a drawable in the app's package; getIdentifier returns 0 for an
                        // unknown name, which leaves bitmap null.
                        String resource = FileUtils.getFileName(path, false);
                        Resources resources = MediaApplication.getInstance2().getResources();
                        int resourceId = resources.getIdentifier(resource, "drawable", MediaApplication.getInstance2().getPackageName());
                        if (resourceId > 0) {
                            bitmap = BitmapFactory.decodeResource(resources, resourceId, bitmapOptions);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bitmap = decodeFileUpright(path, rotation, bitmapOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    private static Bitmap decodeFileUpright(
        @NonNull String path, int rotation, @Nullable BitmapFactory.Options bitmapOptions) {
        // Decodes the file, then rotates it by its EXIF orientation plus the extra rotation; any
        // exception gives null.
        try {
            Bitmap bitmap = null;
            try {
                // BitmapFactory throws IllegalArgumentException when an inBitmap cannot be reused;
                // the decode is then retried once with inBitmap cleared.
                bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
            } catch (IllegalArgumentException e) {
                Logger.e(e, "Failed to decode with inBitmap, trying again without Bitmap re-use");

                if (bitmapOptions.inBitmap != null) {
                    bitmapOptions.inBitmap = null;
                    bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
                }
            }
            // EXIF is read only for a usable decode; an unreadable EXIF keeps ORIENTATION_NORMAL,
            // so no EXIF rotation is added.
            if (isUsable(bitmap)) {
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                int rotation2 = 0;
                try {
                    ExifInterface exif = new ExifInterface(path);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                    rotation2 = exifToDegrees(orientation);
                }
                if (rotation2 != 0 || rotation != 0) {
                    Matrix matrix = new Matrix();
                    // Both angles are combined into one rotation, e.g. EXIF rotate-90 plus a
                    // rotation of 180 gives a single 270-degree turn.
                    matrix.postRotate(rotation2 + rotation);
                    Bitmap rotationBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    return rotationBitmap;
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each getter returns null for a null map, a missing key or a value of the wrong type; this
     * one reads key 2 and casts without checking, so the entries are taken to be strings.
     */
    public static @Nullable Map<String, String> getStringMap(@Nullable Map<Integer, Object> options) {
        if (options == null) {
            return null;
        }
        final Object result = options.get(2);
        if (result instanceof Map<?, ?>) {
            return (Map<String, String>) result;
        }
        return null;
    }
    /**
     * Reads key 4 and accepts only a String.
     */
    public static @Nullable String getText(@Nullable Map<Integer, Object> options) {
        if (options == null) {
            return null;
        }
        final Object result = options.get(4);
        if (result instanceof String) {
            return (String) result;
        }
        return null;
    }
    /**
     * Reads key 3; only an Integer passes, so a stored Long or other number type gives null.
     */
    public static @Nullable Integer getInt(@Nullable Map<Integer, Object> options) {
        if (options == null) {
            return null;
        }
        final Object result = options.get(3);
        if (result instanceof Integer) {
            return (Integer) result;
        }
        return null;
    }
    /**
     * Reads key 1 and accepts only a String.
     */
    public static @Nullable String getPath(@Nullable Map<Integer, Object> options) {
        if (options == null) {
            return null;
        }
        final Object result = options.get(1);
        if (result instanceof String) {
            return (String) result;
        }
        return null;
    }

    /**
     * A missing file gives null. SVG sizes come from the cached document's rounded bounds; if the
     * document cannot be loaded, control falls through to bitmap bounds.
     */
    public static ImageSize getImageSize(String path, Map<Integer, Object> options) {
        if (!FileUtils.fileExists(path)) {
            return null;
        }
        if (FileUtils.isSvgFile(path)) {
            final SvgDocument svgDocument = SvgCacheManager.INSTANCE.loadFile(path, options);
            if (svgDocument != null) {
                return new ImageSize(SvgBoundsKt.roundedWidth(svgDocument), SvgBoundsKt.roundedHeight(svgDocument));
            }
        }

        // Bounds are read without decoding pixels, then swapped for EXIF rotate-90 or rotate-270
        // so the size describes the upright image. For example, a 4000x3000 photo tagged rotate-90
        // reports 3000x4000.
        ImageSize result = readImageSize(path);
        ExifInterface exif;
        int orientation;
        try {
            exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                result = new ImageSize(result.getHeight(), result.getWidth());
            }
        } catch (OutOfMemoryError | Exception e) {
            new StringBuilder()
                .append("path=")
                .append(path)
                .append(" error:");
        }
        return result;
    }

    /**
     * With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
     * allocated; an undecodable file leaves them at -1.
     */
    public static ImageSize readImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    /**
     * 加载并居中裁剪到目标尺寸
     */
    public static Bitmap loadCenterCrop(
        String path, int targetWidth, int targetHeight,
        @Nullable Map<Integer, Object> options) {
        // Decodes with sampling against the smaller target side; cropCenter then recycles that
        // intermediate and returns exactly targetWidth x targetHeight. A failed decode gives null.
        return cropCenter(
            loadSampledBitmap(path, Math.min(targetWidth, targetHeight), options),
            targetWidth, targetHeight, true);
    }

    public static Bitmap loadSampledBitmap(
        @NonNull String path, int maxSize, @Nullable Map<Integer, Object> options) {
        // No extra rotation is applied; ordinary files are still turned upright by EXIF in
        // decodeFileUpright.
        return decodeBitmap(path, maxSize, 0, options);
    }

    private static BitmapFactory.Options createSampleOptions(String fileName, int maxSize) {
        ImageSize imageSize = getImageSize(fileName, null);
        if (imageSize == null) {
            return null;
        }
        // scale maps the image's shorter side onto maxSize, and inSampleSize is the integer
        // quotient of original over target, at least 1. For example, 4000x3000 with maxSize 1000
        // gives target 1333x1000 and sample min(3, 3) = 3, which BitmapFactory rounds down to a
        // power of two, so it decodes at 2000x1500. An image smaller than maxSize gives quotient
        // 0, which becomes 1.
        final float scale = maxSize / (float) Math.min(imageSize.getWidth(), imageSize.getHeight());
        final int targetWidth = Math.round(imageSize.getWidth() * scale);
        final int targetHeight = Math.round(imageSize.getHeight() * scale);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final int sampleSize =
            Math.min(imageSize.getWidth() / targetWidth, imageSize.getHeight() / targetHeight);
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
        return options;
    }

    public static Bitmap scaleToFill(@NonNull Bitmap bitmap, int maxWidth, int maxHeight) {
        // The larger factor makes the scaled image cover both sides, and 1 pixel is added per side
        // to absorb truncation before the center crop. For example, 100x50 into 40x40 scales by
        // 0.8 to 81x41, then is cropped to 40x40 from x = 20. The input is not recycled, but the
        // scaled copy is, by cropCenter.
        float scale = Math.max(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
            (int) (bitmap.getWidth() * scale) + 1, (int) (bitmap.getHeight() * scale) + 1,
            false);

        if (!isUsable(scaleBitmap)) {
            return null;
        }

        return cropCenter(scaleBitmap, maxWidth, maxHeight, true);
    }

    public static boolean isUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Compresses the bitmap to JPEG bytes, downsampling when the result exceeds maxSize.
     */
    public static byte[] toJpegBytes(@NonNull Bitmap bitmap, int maxSize) {
        ByteArrayInputStream isBm = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes at quality 80; if those bytes fit maxSize they are returned unchanged,
            // otherwise readJpegWithMaxSize decodes them with sampling and re-encodes at 70.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] buffer = baos.toByteArray();
            isBm = new ByteArrayInputStream(buffer);
            // available() on a fresh byte-array stream equals the whole buffer length.
            return readJpegWithMaxSize(maxSize, isBm.available(), isBm);
        } catch (Exception e) {
            return null;
        } finally {
            if (isBm != null) {
                try {
                    isBm.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static byte[] readJpegWithMaxSize(int MAX_BYTES, long length, InputStream in) throws Exception {
        byte[] bytes;

        // Within the limit the stream's bytes are returned unchanged; a read returning 0 or -1 is
        // reported as an invalid image.
        if (length <= MAX_BYTES) {
            bytes = new byte[(int) length];
            if (in.read(bytes) <= 0) {
                throw new Exception("Invalid image file");
            }
        } else {
            // Sample size is floor(length / MAX_BYTES + 1); e.g. 2.5 MB against a 1 MB limit gives
            // 3.5, so 3, which the decoder rounds down to 2, halving each side.
            float scale = (float) length / MAX_BYTES + 1;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) scale;
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (!isUsable(bitmap)) {
                throw new Exception("Bitmap is null or recycled");
            }
            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos2);
            bytes = baos2.toByteArray();
        }

        Logger.d("loadJpegDataWithMaxSize, final size: %1$d, maxSize: %2$d, filesSize: %3$d", bytes.length,
            MAX_BYTES, length);
        return bytes;
    }

    /**
     * Load image bytes from file, limit max size. <br>
     * Files larger than the limit are downsampled and written with {@link Bitmap.CompressFormat#JPEG} format.
     */
    public static byte[] loadJpegBytes(String filePath, int MAX_BYTES) {
        // A missing file gives null. Files within the limit are returned byte for byte in their
        // own format; read or decode failures are logged and give null, and the stream is closed
        // in finally.
        if (!FileUtils.fileExists(filePath)) {
            return null;
        }
        long filesSize = FileUtils.getFileSize(filePath);
        byte[] bytes = null;
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            bytes = readJpegWithMaxSize(MAX_BYTES, filesSize, in);
        } catch (Exception e) {
            Logger.e(e, "Error loadJpegDataWithMaxSize");
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public static Bitmap resizeBitmap(@Nullable Bitmap bitmap, int width, int height, Rect srcRect) {
        // Draws srcRect of the bitmap, or the whole bitmap when srcRect is null, stretched into a
        // new width x height ARGB_8888 bitmap without keeping the aspect ratio, then recycles the
        // input. An invalid input or a non-positive size returns null and recycles nothing.
        if (bitmap != null && !bitmap.isRecycled() && width > 0 && height > 0) {
            RectF dstRect = new RectF(0, 0, width, height);
            Bitmap resizeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resizeBitmap);
            dstRect.set(0, 0, width, height);
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            bitmap.recycle();
            return resizeBitmap;
        }
        return null;
    }

    /**
     * 裁剪边框，居中显示
     */
    private static Bitmap cropCenter(
        @Nullable Bitmap src, int targetWidth, int targetHeight, boolean recycle) {
        if (src == null) {
            return null;
        }
        Bitmap rescaleBm = src;
        float scale = src.getWidth() < src.getHeight() ? targetWidth / (float) src.getWidth()
            : targetHeight / (float) src.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        // dw and dh tell whether src is at least as large as the target on both sides; only then
        // is it scaled and cropped, otherwise it is centered on a new canvas.
        int dw = src.getWidth() - targetWidth;
        int dh = src.getHeight() - targetHeight;
        if (dw >= 0 && dh >= 0) {
            int needScale = 0;
            // A source relatively wider than the target is scaled to match height, otherwise
            // width, so it still covers the target. Factors from 0.9 to 1 skip scaling, and the
            // crop alone trims the small excess. For example, 1200x800 into 600x600 scales by 0.75
            // to 900x600, then is cropped from x = 150.
            if (src.getWidth() / (float) src.getHeight() > targetWidth / (float) targetHeight) {
                scale = targetHeight / (float) src.getHeight();
                if (scale < 0.9f || scale > 1f) {
                    needScale = 1;
                }
            } else {
                scale = targetWidth / (float) src.getWidth();
                if (scale < 0.9f || scale > 1f) {
                    needScale = 1;
                }
            }
            if (needScale != 0) {
                matrix.setScale(scale, scale);
                rescaleBm = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            }
            // The input is recycled only when a scaled copy has replaced it.
            if (recycle && rescaleBm != src) {
                src.recycle();
            }

            dw = Math.max(0, rescaleBm.getWidth() - targetWidth);
            dh = Math.max(0, rescaleBm.getHeight() - targetHeight);
            Bitmap result = Bitmap.createBitmap(rescaleBm, dw / 2, dh / 2, targetWidth, targetHeight);
            // The intermediate is recycled unless it is the returned bitmap itself, or it is the
            // caller's src and recycle is false.
            if (result != rescaleBm && (recycle || rescaleBm != src)) {
                rescaleBm.recycle();
            }
            return result;
        }

        // Smaller sources are drawn unscaled and centered on an RGB_565 bitmap of the target size,
        // which has no alpha channel. For example, 300x200 into 400x400 uses source rect
        // 0,0,300,200 and draws it at 50,100 to 350,300.
        Bitmap toBm = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(toBm);
        dw = Math.max(0, dw / 2);
        dh = Math.max(0, dh / 2);
        Rect rect = new Rect(dw, dh, Math.min(targetWidth, src.getWidth()) + dw,
            Math.min(targetHeight, src.getHeight()) + dh);
        dw = (targetWidth - rect.width()) / 2;
        dh = (targetHeight - rect.height()) / 2;
        canvas.drawBitmap(src, rect, new Rect(dw, dh, targetWidth - dw, targetHeight - dh), null);

        if (recycle) {
            src.recycle();
        }
        canvas.setBitmap(null);
        return toBm;
    }

    /**
     * Immutable width and height pair with value equality, returned by the size readers.
     */
    public static final class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Returns whether the dimensions are equal. Always returns false for null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            } else if (this == o) {
                return true;
            } else if (o instanceof ImageSize) {
                final ImageSize ds = (ImageSize) o;
                return this.width == ds.width && this.height == ds.height;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Width is rotated by 16 bits before the XOR with height, so swapped sizes such as 3x4
            // and 4x3 hash differently.
            return height ^ ((width << 16) | (width >>> 16));
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
