/*
 * Compresses bitmaps to JPEG bytes under a byte budget, decodes image files into sampled, rotated,
 * cropped or resized bitmaps, and saves bitmaps to disk. The decode methods all funnel into
 * decodeBitmapInternal. It sends SVG files to SvgCache and SvgBitmapRenderer, android.resource
 * paths to Resources, and other files to BitmapFactory with EXIF rotation. Decode options travel
 * in a Map<Integer, Object> under fixed integer keys, written by the put* methods and read by the
 * matching get* methods. Several methods recycle the bitmap they are given, so callers must not
 * reuse an input after handing it over.
 */
package com.fendevan.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.fendevan.data.bean.ResizeAxisPropertyRange;

import svg.SvgDocument;

import app.core.MediaApplication;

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

import logging.Logger;

import com.fendevan.videogenerator.util.svg.SvgBitmapRenderer;
import svg.cache.SvgCache;
import svg.cache.SvgSizesKt;

public class BitmapUtils {

    /**
     * Encodes the bitmap as JPEG at quality 80, then applies readJpegWithMaxSize, so the budget is
     * compared against the compressed JPEG length rather than the pixel memory. Any exception is
     * swallowed and yields null, and the bitmap passed in is never recycled.
     */
    public static byte[] toJpegBytesWithMaxSize(Bitmap bitmap, int size) {
        InputStream is = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // bitmap -> jpeg(byte array)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            byte[] byteArray = out.toByteArray();

            // jpeg(byte array) -> input stream (smaller than bitmap)
            is = new ByteArrayInputStream(byteArray);
            // On a fresh ByteArrayInputStream, available() equals the full array length, which
            // serves as the file size here.
            return readJpegWithMaxSize(size, is.available(), is);
        } catch (Exception e) {
            // empty
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the stream's bytes untouched when fileSize fits in size. Otherwise it decodes with
     * subsampling and re-encodes as JPEG at quality 70. The re-encoded length is not compared with
     * size again.
     */
    private static byte[] readJpegWithMaxSize(int size, long fileSize, InputStream in) throws Exception {
        byte[] byteArray;
        if (fileSize <= size) { // no resize
            byteArray = new byte[(int) fileSize];
            int len = in.read(byteArray);
            // A read of zero or fewer bytes, from an empty file or an exhausted stream, is
            // reported as an invalid image.
            if (len <= 0) {
                throw new Exception("Invalid image file");
            }
        } else { // resize
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Example: fileSize 500000 and size 200000 give div 2.5 and inSampleSize 3. Because
            // this branch runs only when div > 1, adding 1 keeps the sample factor at least 2.
            final float div = fileSize / (float) size;
            opts.inSampleSize = (int) (div + 1);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            if (isBitmapValid(bitmap)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                byteArray = out.toByteArray();
            } else {
                throw new Exception("Bitmap is null or recycled");
            }
        }

        Logger.d("loadJpegDataWithMaxSize, final size: %1$d, maxSize: %2$d, filesSize: %3$d", byteArray.length, size, fileSize);
        return byteArray;
    }

    /**
     * Applies the same budget logic to a file, using its on-disk length for the comparison.
     * Returns null when the file is absent or any step fails, and logs the failure.
     */
    public static byte[] loadJpegBytesWithMaxSize(String fileName, int size) {
        InputStream is = null;
        if (StoragePathUtils.fileExists(fileName)) {
            // Read file input stream
            final long fileSize = StoragePathUtils.getFileLength(fileName);
            try {
                is = new FileInputStream(fileName);
                return readJpegWithMaxSize(size, fileSize, is);
            } catch (Exception e) {
                Logger.getInstance().error(e, "Error loadJpegDataWithMaxSize");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scale the given bitmap to a new bitmap of the given size.
     *
     * @param src       The source bitmap. This function will recycle it.
     * @param outWidth  the width of output
     * @param outHeight the height of output
     * @param rect      the area of the source to draw, or null for the whole source
     * @return the bitmap after scaled. This can be null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int outWidth, int outHeight, Rect rect) {
        // Invalid input returns null and recycles nothing. Otherwise src is always recycled, and
        // with rect null the whole source is stretched to outWidth by outHeight without keeping
        // its aspect ratio.
        if (src == null || src.isRecycled() || outWidth <= 0 || outHeight <= 0) {
            return null;
        }

        final RectF dst = new RectF(0, 0, outWidth, outHeight);

        // Create the new bitmap.
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        dst.set(0, 0, outWidth, outHeight);
        canvas.drawBitmap(src, rect, dst, null);

        // Free the source bitmap
        src.recycle();
        return out;
    }

    /**
     * Builds an exact newWidth by newHeight bitmap from the centre of src. A source smaller than
     * the target on either side is never scaled up; its overlapping centre is copied 1:1 onto an
     * RGB_565 canvas. With deleteOriginal false, src is left for the caller.
     */
    private static Bitmap centerCropBitmap(Bitmap src, int newWidth, int newHeight, boolean deleteOriginal) {
        if (src == null) {
            return null;
        }

        float minSrc = (src.getWidth() < src.getHeight()) ? src.getWidth() : src.getHeight();
        float minOut = (src.getWidth() < src.getHeight()) ? newWidth : newHeight;
        float scale = minOut / minSrc;

        Matrix scaleMatrix = null;
        // Scale the input into a minimum size bitmap
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        int xPad = src.getWidth() - newWidth;
        int yPad = src.getHeight() - newHeight;

        // Example: src 100x300 with target 200x200 gives xPad -100 and yPad 100, so rectS =
        // (0,50,100,250), a 100x200 strip, and rectD = (50,0,150,200). The 50-pixel bands on the
        // left and right are not drawn.
        if (xPad < 0 || yPad < 0) {
            // If we have to pad, draw the center of the source onto a padded bitmap.
            Bitmap centerPadded = Bitmap.createBitmap(newWidth,
                    newHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(centerPadded);

            int leftOverX = Math.max(0, xPad) / 2;
            int leftOverY = Math.max(0, yPad) / 2;

            Rect rectS = new Rect(leftOverX, leftOverY,
                    Math.min(newWidth, src.getWidth()) + leftOverX,
                    Math.min(newHeight, src.getHeight()) + leftOverY);
            int left2 = (newWidth - rectS.width()) / 2;
            int top2 = (newHeight - rectS.height()) / 2;
            Rect rectD = new Rect(left2, top2, newWidth - left2, newHeight
                    - top2);
            // draw the center of the bitmap to the new target
            canvas.drawBitmap(src, rectS, rectD, null);
            if (deleteOriginal) {
                src.recycle();
            }
            // free up resources.
            canvas.setBitmap(null);
            return centerPadded;
        } else {
            // The ratio comparison chooses the axis to fit. A source relatively wider than the
            // target is scaled to newHeight, otherwise to newWidth, and the other side overhangs
            // to be cropped below. Example: 400x300 to 200x200 has widthRatio 1.33 > 1 and factor
            // 0.67, so it scales to about 267x200. By contrast, 210x200 to 200x190 has factor
            // 200/210 ≈ 0.95, so it is not scaled.
            float widthRatio = (float) src.getWidth() / src.getHeight();
            float targetRatio = (float) newWidth / newHeight;
            // a scale factor between 0.9 and 1 is close enough, no need to scale it;
            if (!(widthRatio > targetRatio
                    && newHeight / (float) src.getHeight() <= 1 && newHeight / (float) src.getHeight() >= 0.9f)
                    && !(widthRatio <= targetRatio
                    && newWidth / (float) src.getWidth() <= 1 && newWidth / (float) src.getWidth() >= 0.9f)) {
                if (widthRatio > targetRatio) {
                    float scale1 = newHeight / (float) src.getHeight();
                    matrix.setScale(scale1, scale1);
                    scaleMatrix = matrix;
                } else {
                    float scale1 = newWidth / (float) src.getWidth();
                    matrix.setScale(scale1, scale1);
                    scaleMatrix = matrix;
                }
            }
        }

        // Without scaling, scaled is the same object as src, and the recycle checks below depend
        // on that.
        Bitmap scaled = src;

        if (scaleMatrix != null) {
            scaled = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                    scaleMatrix, true);
        }

        // Recycles src only once a separate scaled copy exists; when scaled is src, the decision
        // moves to the crop step.
        if (deleteOriginal && scaled != src) {
            src.recycle();
        }

        // If necessary, crop the center of the bitmap.
        int diffWidth = Math.max(0, scaled.getWidth() - newWidth);
        int diffHeight = Math.max(0, scaled.getHeight() - newHeight);
        Bitmap out = Bitmap.createBitmap(scaled, diffWidth / 2, diffHeight / 2, newWidth,
                newHeight);

        if (out != scaled && (deleteOriginal || scaled != src)) {
            // Recycle the intermediate bitmap, unless it is the caller's source that must be kept.
            scaled.recycle();
        }

        return out;
    }

    /**
     * Deletes any existing file and creates missing parent directories before writing. Returns the
     * compress result, or false when the file cannot be opened. With recycle true, the bitmap is
     * recycled in the finally block whether or not the write succeeded.
     */
    public static boolean saveBitmap(
            Bitmap bitmap,
            String filename,
            Bitmap.CompressFormat format,
            int qualityPercent,
            boolean recycle) {
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        boolean ret = false;
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            ret = bitmap.compress(format, qualityPercent, fout);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null && recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return ret;
    }

    /**
     * Always uses quality 100; Android ignores the quality value for lossless formats such as PNG.
     */
    public static boolean saveBitmapWithFormat(Bitmap bitmap, String file, Bitmap.CompressFormat format, boolean recycle) {
        return saveBitmap(bitmap, file, format, 100, recycle);
    }

    public static boolean saveJpegBitmap(Bitmap bitmap, String file, boolean recycle) {
        return BitmapUtils.saveBitmapWithFormat(bitmap, file, Bitmap.CompressFormat.JPEG, recycle);
    }

    /**
     * All put* and get* helpers share one map keyed by fixed integers: 1 path, 2 string map, 3
     * int, 4 string, 5 horizontal range, 6 vertical range. Each put does nothing on a null map and
     * overwrites any earlier value under its key.
     */
    public static void putMapParam(Map<String, String> value, Map<Integer, Object> params) {
        if (params == null) {
            return;
        }
        params.put(2, value);
    }

    public static void putStringParam(String value, Map<Integer, Object> params) {
        if (params == null) {
            return;
        }
        params.put(4, value);
    }

    public static void putIntParam(int value, Map<Integer, Object> params) {
        if (params == null) {
            return;
        }
        params.put(3, value);
    }

    public static void putHorizontalRange(ResizeAxisPropertyRange value, Map<Integer, Object> params) {
        if (params == null) {
            return;
        }
        params.put(5, value);
    }

    public static void putVerticalRange(ResizeAxisPropertyRange value, Map<Integer, Object> params) {
        if (params == null) {
            return;
        }
        params.put(6, value);
    }

    public static void putPathParam(String path, Map<Integer, Object> params) {
        if (params == null) {
            return;
        }
        params.put(1, path);
    }

    /**
     * Decodes at full resolution with no extra rotation. Target size -1 turns off sampling, and no
     * output size is passed, so the resize-range step never runs.
     */
    @Nullable
    public static Bitmap decodeBitmap(String path, Map<Integer, Object> params) {
        return decodeScaledBitmap(path, -1, params);
    }

    /**
     * Only the three pure-rotation orientations map to degrees; mirrored and transposed values
     * yield 0, the same as NORMAL.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * @param path   the file path to decode
     * @param rotate the value to rotate the bitmap
     * @param params the parameters of bitmap
     * @return The decoded bitmap, or null if the image could not be decoded
     */
    private static Bitmap decodeBitmapInternal(String path, int outWidth, int outHeight, int outSize, int rotate, Map<Integer, Object> params) {
        // outSize is the target shorter side when sampling rasters and the target longer side when
        // rendering SVGs; below 1 it means natural size. outWidth and outHeight matter only for
        // the resize-range step at the end.
        if (path == null) {
            return null;
        }

        Bitmap bitmap;
        // Paths starting with android.resource are looked up as drawable resources by file name
        // and skip the existence check. All other paths must exist on storage.
        boolean isAssetFile = path.startsWith("android.resource");

        if (!StoragePathUtils.fileExists(path) && !isAssetFile) {
            return null;
        }

        try {
            // SVGs return from inside this block, so EXIF orientation and the resize-range step
            // never apply to them; only rotate is applied.
            if (StoragePathUtils.isSvgFile(path)) {
                bitmap = null;
                SvgDocument svg = SvgCache.INSTANCE.loadFromFile(path, params);
                if (svg != null) {
                    if (outSize < 1) {
                        bitmap = SvgBitmapRenderer.renderNaturalSize(svg, 0);
                    } else {
                        bitmap = SvgBitmapRenderer.renderFitMaxSide(svg, outSize, 0);
                    }
                }

                if (bitmap != null && rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    bitmap = Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                return bitmap;
            }
            BitmapFactory.Options options = null;
            // Example: a 4000x3000 photo with outSize 500 gets inSampleSize 5 from
            // calculateSampleOptions. When those options are null, the image decodes at full size.
            if (outSize >= 1) {
                options = calculateSampleOptions(path, outSize);
            }

            bitmap = null;
            // Resource decodes apply neither EXIF orientation nor rotate. An unknown name gives
            // resId 0, which leaves bitmap null.
            if (isAssetFile) {
                try {
                    Resources resources = MediaApplication.getInstance2().getResources();
                    int resId = resources.getIdentifier(StoragePathUtils.getFileName(path, false),
                            "drawable", MediaApplication.getInstance2().getPackageName());
                    if (resId > 0) {
                        bitmap = BitmapFactory.decodeResource(resources, resId, options);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                bitmap = decodeFileWithRotation(path, rotate, options);
            }

            // This step needs positive outWidth and outHeight plus ranges under both keys 5 and 6.
            // It redraws the decoded bitmap through ResizeDrawableBuilder into a new ARGB_8888
            // bitmap of exactly that size.
            ResizeAxisPropertyRange horizontalRange = getHorizontalRange(params);
            ResizeAxisPropertyRange verticalRange = getVerticalRange(params);
            // Draw the bitmap as a resizable drawable at the target width and height.
            if (outWidth > 0 && outHeight > 0 && horizontalRange != null && verticalRange != null) {
                Bitmap finalBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finalBitmap);
                ResizeDrawableBuilder builder = new ResizeDrawableBuilder(
                        MediaApplication.getInstance2().getResources());
                builder.setHorizontalRange(horizontalRange.getStart(), horizontalRange.getEnd());
                builder.setVerticalRange(verticalRange.getStart(), verticalRange.getEnd());
                builder.setBitmap(bitmap);
                Drawable drawable = builder.build();
                drawable.setBounds(0, 0, outWidth, outHeight);
                drawable.draw(canvas);
                bitmap = finalBitmap;
            }
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Decode the bitmap, crop it to a specified size.
     * This method may produce a bitmap that does not exactly match the dimensions provided by the arguments.
     *
     * @param path the file path to load
     * @param crop the area to keep, in fractions of the bitmap size
     * @return the valid bitmap, or null when any exception
     */
    public static Bitmap decodeCroppedBitmap(String path, int outWidth, int outHeight, int rotate, RectF crop, Map<Integer, Object> inSampleOptions) {
        // Delegates with no emitter, so the decode is never abandoned partway.
        return BitmapUtils.decodeCroppedBitmapCancellable(path, outWidth, outHeight, rotate, crop, inSampleOptions, null);
    }

    @Nullable
    public static Bitmap decodeCroppedBitmapCancellable(
            String path,
            int outWidth,
            int outHeight,
            int rotate,
            RectF crop,
            Map<Integer, Object> inSampleOptions,
            @Nullable ObservableEmitter<Bitmap> emitter
    ) {
        // The shorter requested side drives sampling. The full width and height also enable the
        // resize-range step when the options carry both ranges.
        int outSize = Math.min(outWidth, outHeight);
        Bitmap bitmap = decodeBitmapInternal(path, outWidth, outHeight, outSize, rotate, inSampleOptions);
        // Cancellation is checked only once, after decoding. A subscriber that has already
        // disposed gets null, and the decoded bitmap is recycled instead of returned.
        if (emitter != null && emitter.isDisposed()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return null;
        }
        if (bitmap != null) {
            // crop must be non-null and given in 0..1 fractions. Example: a 2000x1500 decode with
            // crop (0,0,0.5,1) gives a 1000x1500 region. For a 400x300 request, allowScale =
            // max(0.4, 0.2) = 0.4, so the region is drawn at 400x600. Taking the max keeps both
            // sides at least the requested size, and a region that is already smaller is never
            // scaled up.
            float cropOutWidth = bitmap.getWidth() * crop.width();
            float cropOutHeight = bitmap.getHeight() * crop.height();
            float allowScale = (float) Math.max(outWidth / cropOutWidth, outHeight / cropOutHeight);
            if (allowScale < 1f) {
                cropOutWidth *= allowScale;
                cropOutHeight *= allowScale;
            }

            /*
             *  crop is given in fractions of the bitmap size,
             *  so map it onto the pixels of the bitmap
             */
            Rect cropRect = null;
            RectF defaultRectF = new RectF(0f, 0f, 1f, 1f);
            // The full-frame crop (0,0,1,1) leaves cropRect null. In that case the bitmap is
            // redrawn only to shrink it, and otherwise the decoded bitmap is returned unchanged.
            if (!defaultRectF.equals(crop)) {
                cropRect = new Rect(
                        Math.round(crop.left * bitmap.getWidth()),
                        Math.round(crop.top * bitmap.getHeight()),
                        Math.round(crop.right * bitmap.getWidth()),
                        Math.round(crop.bottom * bitmap.getHeight())
                );
            }

            /*
                Crop and/or scale down only when needed
             */
            if (cropRect != null || allowScale < 1f) {
                // scaleBitmap recycles the decoded bitmap. When a side rounds to 0, for example
                // with a zero-width crop, it returns null instead and leaves the decoded bitmap
                // unrecycled.
                bitmap = BitmapUtils.scaleBitmap(
                        bitmap,
                        Math.round(cropOutWidth),
                        Math.round(cropOutHeight),
                        cropRect
                );
            }
        }

        return bitmap;
    }

    /**
     * Combines the EXIF orientation and rotate into a single rotation, so EXIF ROTATE_90 with
     * rotate 90 turns the bitmap by 180. Unreadable EXIF counts as normal orientation, and any
     * other failure returns null.
     */
    private static Bitmap decodeFileWithRotation(String path, int rotate, BitmapFactory.Options options) {
        try {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (IllegalArgumentException e) {
                Logger.getInstance().error(e, "Failed to decode with inBitmap, trying again without Bitmap re-use");
                if (options.inBitmap != null) {
                    options.inBitmap = null;
                    bitmap = BitmapFactory.decodeFile(path, options);
                }
            }
            if (isBitmapValid(bitmap)) {
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                try {
                    ExifInterface exif = new ExifInterface(path);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int exifDegrees = exifToDegrees(orientation);
                if (exifDegrees != 0 || rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(exifDegrees + rotate);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each getter returns null for a null map, a missing key or a value of another type, so a
     * misplaced value reads as absent instead of throwing. Here only the outer Map type is
     * checked, and its entries are taken as String to String.
     */
    public static Map<String, String> getMapParam(Map<Integer, Object> params) {
        if (params == null) {
            return null;
        }
        Object data = params.get(2);
        if (data instanceof Map) {
            return (Map<String, String>) data;
        }
        return null;
    }

    public static String getStringParam(Map<Integer, Object> params) {
        if (params == null) {
            return null;
        }
        Object data = params.get(4);
        if (data instanceof String) {
            return (String) data;
        }
        return null;
    }

    public static Integer getIntParam(Map<Integer, Object> params) {
        if (params == null) {
            return null;
        }
        Object data = params.get(3);
        if (data instanceof Integer) {
            return (Integer) data;
        }
        return null;
    }

    public static ResizeAxisPropertyRange getHorizontalRange(Map<Integer, Object> params) {
        if (params == null) {
            return null;
        }
        Object data = params.get(5);
        if (data instanceof ResizeAxisPropertyRange) {
            return (ResizeAxisPropertyRange) data;
        }
        return null;
    }

    public static ResizeAxisPropertyRange getVerticalRange(Map<Integer, Object> params) {
        if (params == null) {
            return null;
        }
        Object data = params.get(6);
        if (data instanceof ResizeAxisPropertyRange) {
            return (ResizeAxisPropertyRange) data;
        }
        return null;
    }

    public static String getPathParam(Map<Integer, Object> params) {
        if (params == null) {
            return null;
        }
        Object data = params.get(1);
        if (data instanceof String) {
            return (String) data;
        }
        return null;
    }

    /**
     * @param filePath the file path of image
     * @return the size of the image, or null if the filePath is invalid
     */
    public static Size getImageSize(String filePath, @Nullable Map<Integer, Object> inSampleOptions) {
        // Returns the size as displayed. An SVG reports its own pixel width and height, or null if
        // either is not positive, and an SVG that fails to load falls through to the raster path.
        // Raster bounds are swapped for EXIF 90 and 270, so a 4000x3000 image tagged ROTATE_90
        // reports 3000x4000. Any EXIF read error, including OutOfMemoryError, keeps the unswapped
        // size.
        if (!StoragePathUtils.fileExists(filePath)) {
            return null;
        }

        if (StoragePathUtils.isSvgFile(filePath)) {
            SvgDocument svg = SvgCache.INSTANCE.loadFromFile(filePath, inSampleOptions);
            if (svg != null) {
                int originWidth = SvgSizesKt.svgWidthPx(svg);
                int originHeight = SvgSizesKt.svgHeightPx(svg);
                if (originWidth > 0 && originHeight > 0) {
                    return new Size(originWidth, originHeight);
                } else {
                    return null;
                }
            }
        }

        Size originSize = readImageBounds(filePath);
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                // width/height need to be swapped on these orientations
                originSize = new Size(originSize.getHeight(), originSize.getWidth());
            }
        } catch (OutOfMemoryError | Exception e) {
            // ignore
        }

        return originSize;
    }

    /**
     * Just read image bounds
     *
     * @param filePath the file path
     * @return the bounds of the image.
     */
    public static Size readImageBounds(String filePath) {
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
        // pixels. When the header cannot be read, BitmapFactory reports -1, and that value is
        // returned as-is.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Decode the bitmap, and center crop it to the given dimensions
     *
     * @param inTargetSize    the output width
     * @param outSize         the output height
     * @param inSampleOptions the sample options
     * @return the valid bitmap or null
     */
    public static Bitmap decodeCenterCroppedBitmap(String path, int inTargetSize, int outSize, Map<Integer, Object> inSampleOptions) {
        // Samples toward the smaller requested side, then centerCropBitmap cuts the exact
        // inTargetSize by outSize frame. The decoded bitmap is recycled unless it is itself the
        // result, and a failed decode gives null.
        Bitmap bitmap = decodeScaledBitmap(path, Math.min(inTargetSize, outSize), inSampleOptions);
        return BitmapUtils.centerCropBitmap(bitmap, inTargetSize, outSize, true);
    }

    /**
     * Get video preview image
     *
     * @param filePath        the file path to load
     * @param inputSize       the target size of the shorter side
     * @param rotation        video rotation
     * @param inSampleOptions the sample options
     * @return the bitmap
     */
    public static Bitmap decodeVideoPreview(
            String filePath,
            int inputSize, int rotation,
            RectF crop,
            Map<Integer, Object> inSampleOptions) {
        Size originSize = getImageSize(filePath, inSampleOptions);

        if (originSize == null) {
            Logger.error("Cannot getVideoPreview original dimension");
            return null;
        }

        // The requested size gives the EXIF-adjusted image a shorter side of inputSize. For
        // example, 1920x1080 with inputSize 360 gives scale 0.333 and a 640x360 request.
        int width = originSize.getWidth();
        int height = originSize.getHeight();
        int minSize = Math.min(width, height);
        float scale = (float) inputSize / (float) minSize;
        return decodeCroppedBitmap(
                filePath,
                Math.round(width * scale),
                Math.round(height * scale),
                rotation,
                crop,
                inSampleOptions
        );
    }

    /**
     * Decode the bitmap, sampled down towards the target size of its shorter side.
     *
     * @param filePath        the file path to load
     * @param targetSize      expected size of the shorter side, or less than 1 for no sampling
     * @param inSampleOptions the sample options
     * @return valid Bitmap, or null
     */
    public static Bitmap decodeScaledBitmap(String filePath, int targetSize, Map<Integer, Object> inSampleOptions) {
        // Passing -1 output sizes skips the resize-range step. rotate is 0, but
        // decodeFileWithRotation still applies EXIF orientation to files.
        return decodeBitmapInternal(filePath, -1, -1, targetSize, 0, inSampleOptions);
    }

    private static BitmapFactory.Options calculateSampleOptions(String filePath, int minTargetSize) {
        Size originSize = getImageSize(filePath, null);
        if (originSize == null) {
            return null;
        }

        // Example: 4000x3000 with minTargetSize 500 gives scale 0.1667, a 667x500 target, and
        // inSampleSize min(5, 6) = 5. An image already smaller than the target gives a ratio of 0,
        // which is raised to 1, so the sample factor never drops below 1.
        float scale = (float) minTargetSize / (float) Math.min(originSize.getWidth(), originSize.getHeight());
        int targetWidth = Math.round(scale * originSize.getWidth());
        int targetHeight = Math.round(scale * originSize.getHeight());
        int inSampleSize = Math.min(originSize.getWidth() / targetWidth, originSize.getHeight() / targetHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize <= 0 ? 1 : inSampleSize;
        return options;
    }

    /**
     * Scales by the larger ratio so the result covers the whole output, adding 1 pixel per side so
     * truncation cannot leave it short, then center-crops. Example: 1000x500 to 300x300 uses scale
     * 0.6 and gives 601x301. centerCropBitmap then crops that at offset 150,0 without rescaling,
     * because 300/301 falls in its 0.9 to 1 window.
     */
    public static Bitmap scaleAndCenterCrop(Bitmap src, int outWidth, int outHeight) {
        final float scale = Math.max((float) outWidth / (float) src.getWidth(),
                (float) outHeight / (float) src.getHeight());
        src = Bitmap.createScaledBitmap(src, (int) (src.getWidth() * scale) + 1,
                (int) (src.getHeight() * scale) + 1, false);
        if (!isBitmapValid(src)) {
            return null;
        }
        return centerCropBitmap(src, outWidth, outHeight, true);
    }

    /**
     * Null and recycled bitmaps count as unusable.
     */
    public static boolean isBitmapValid(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return true;
    }
}
