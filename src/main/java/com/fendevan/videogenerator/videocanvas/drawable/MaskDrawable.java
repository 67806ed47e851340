/*
 * Paints a mask across the canvas clip area in a shape chosen by maskType: a colour fill with a
 * circular hole, a colour fill with a rhombus hole, or a bitmap loaded from a file and stretched
 * over the clip. onDraw dispatches on the type and returns false for an unknown type or when no
 * bitmap can be loaded. The paint, path, rects and bitmap are transient; they are created on first
 * draw and reused on later frames. Only the colour, type and image path are serialized.
 */
package com.fendevan.videogenerator.videocanvas.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.fendevan.videogenerator.videocanvas.VideoDrawable;

import app.canvas.trace.LoggingPaint;
import app.canvas.trace.TracingPath;

public class MaskDrawable extends VideoDrawable {
    /**
     * These are the recognised maskType values; onDraw draws nothing for any other value.
     */
    public static final int MASK_TYPE_CIRCLE = 0;
    public static final int MASK_TYPE_RHOMBUS = 1;
    public static final int MASK_TYPE_IMAGE = 10;

    /**
     * ARGB fill colour for the circle and rhombus masks; the image mask does not set it on the
     * paint.
     */
    private int color;
    private int maskType = MASK_TYPE_CIRCLE;
    private String mImagePath;

    private transient Bitmap maskBitmap;
    private transient Paint mPaint;
    private transient Path mPath;
    private transient Rect mCanvasRect;
    private transient Rect srcRect;
    private transient Rect dstRect;

    public MaskDrawable() {

    }

    public MaskDrawable(int maskType) {
        this.maskType = maskType;
    }


    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public int getMaskType() {
        return maskType;
    }

    private Rect getCanvasRect() {
        if (mCanvasRect == null) {
            mCanvasRect = new Rect();
        }
        return mCanvasRect;
    }

    private Paint getPaint() {
        if (mPaint == null) {
            mPaint = new LoggingPaint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
        }
        return mPaint;
    }

    private Path getPath() {
        if (mPath == null) {
            mPath = new TracingPath();
        }
        return mPath;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    private boolean drawCircle(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(color);

        Path path = getPath();
        // Reset is needed because the same Path object is kept between frames.
        path.reset();
        Rect rect = getCanvasRect();
        canvas.getClipBounds(rect);

        int canvasWidth = rect.width();
        int canvasHeight = rect.height();
        // The circle is centred on the clip with a radius of half the width and runs clockwise,
        // while the enclosing rect runs counter-clockwise. Under the default non-zero fill rule
        // the circle's inside nets to zero and stays clear, so only the area around it is painted.
        // A 1080x1920 clip gets a hole of radius 540.
        path.addCircle(
            canvasWidth * 1f / 2,
            canvasHeight * 1f / 2, canvasWidth * 1f / 2,
            Path.Direction.CW
        );
        path.addRect(
            new RectF(0, 0, canvasWidth, canvasHeight),
            Path.Direction.CCW
        );
        canvas.drawPath(path, paint);
        return true;
    }

    private boolean drawRhombus(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(color);

        Path path = getPath();
        path.reset();
        Rect rect = getCanvasRect();
        canvas.getClipBounds(rect);

        // After reset the path starts at the origin, so the first segment runs along the top edge
        // to the top vertex. The diamond is then traced top, left, bottom, right and back to top,
        // and the outline continues round the right, bottom and left edges to the origin. The
        // diamond turns the opposite way to that outer loop, so its inside nets to zero under
        // non-zero fill and only the four corners are painted.
        int canvasWidth = rect.width();
        int canvasHeight = rect.height();

        // 菱形的 1 2 3 4 点
        path.lineTo(canvasWidth * 1f / 2, 0);
        path.lineTo(0, canvasHeight * 1f / 2);
        path.lineTo(canvasWidth * 1f / 2, canvasHeight);
        path.lineTo(canvasWidth, canvasHeight * 1f / 2);

        // 回到 1 点
        path.lineTo(canvasWidth * 1f / 2, 0);

        // 1 2 3 4点外
        path.lineTo(canvasWidth, 0);

        path.lineTo(canvasWidth, canvasHeight);
        path.lineTo(0, canvasHeight);

        // 回到原点
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
        return true;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    private boolean drawImage(Canvas canvas) {
        // The file is decoded once and the bitmap is kept. If decoding yields null, maskBitmap
        // stays null, so the decode is tried again on each later frame.
        if (maskBitmap == null && !TextUtils.isEmpty(mImagePath)) {
            maskBitmap = BitmapFactory.decodeFile(mImagePath);
        }
        if (maskBitmap == null) {
            return false;
        }
        Paint paint = getPaint();

        if (srcRect == null) {
            srcRect = new Rect();
        }
        if (dstRect == null) {
            dstRect = new Rect();
        }
        // The source is the whole bitmap and the target is the clip size at 0,0, so the image is
        // stretched to fill and its aspect ratio is not kept.
        srcRect.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        Rect rect = getCanvasRect();
        canvas.getClipBounds(rect);
        dstRect.set(0, 0, rect.width(), rect.height());
        canvas.drawBitmap(maskBitmap, srcRect, dstRect, paint);
        return true;
    }


    /**
     * Releases the decoded mask bitmap if one was loaded and not already recycled; shape masks
     * hold no bitmap.
     */
    @Override
    public void recycle() {
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
    }

    /**
     * Only time-based calls reach this; if a slice id is set, the base class routes to the int
     * overload, which this class leaves drawing nothing.
     */
    @Override
    public boolean onDraw(Canvas canvas, long currentTime) {
        if (maskType == MASK_TYPE_CIRCLE) {
            return drawCircle(canvas);
        } else if (maskType == MASK_TYPE_RHOMBUS) {
            return drawRhombus(canvas);
        } else if (maskType == MASK_TYPE_IMAGE) {
            return drawImage(canvas);
        }

        return false;
    }
}
