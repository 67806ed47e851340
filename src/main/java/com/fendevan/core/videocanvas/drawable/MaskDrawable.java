package com.fendevan.core.videocanvas.drawable;

import graphics.CanvasPaint;
import graphics.CanvasPath;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.fendevan.core.videocanvas.VideoDrawable;

public class MaskDrawable extends VideoDrawable {
    public static final int MASK_TYPE_CIRCLE = 0;
    public static final int MASK_TYPE_RHOMBUS = 1;
    /**
     * Only 0, 1 and 10 are drawn; for any other type onDraw returns false and nothing is painted.
     */
    public static final int MASK_TYPE_IMAGE = 10;

    private int maskType;
    private int color;

    private String mImagePath;

    /**
     * Drawing helpers are transient and recreated on demand. The bitmap is decoded again from
     * mImagePath.
     */
    private transient Rect mCanvasRect;
    private Rect srcRect;
    private Rect dstRect;
    private transient Paint mPaint;
    private transient Path mPath;
    private transient Bitmap maskBitmap;

    public MaskDrawable() {
        maskType = MASK_TYPE_CIRCLE;
    }

    public MaskDrawable(int maskType) {
        this.maskType = maskType;
    }

    @Override
    public boolean onDraw(Canvas canvas, long timeUs) {
        if (maskType == MASK_TYPE_CIRCLE) {
            return drawCircle(canvas);
        } else if (maskType == MASK_TYPE_RHOMBUS) {
            return drawRhombus(canvas);
        } else if (maskType == MASK_TYPE_IMAGE) {
            return drawImage(canvas);
        } else {
            // An unknown mask type draws nothing.
            return false;
        }
    }

    private boolean drawCircle(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(color);
        Path path = getPath();
        path.reset();
        Rect rect = getCanvasRect();
        canvas.getClipBounds(rect);
        final int width = rect.width();
        final int height = rect.height();
        // The radius comes from the width alone. On a wide canvas the circle runs past the top and
        // bottom. On a tall canvas it leaves bands above and below.
        path.addCircle((float) width / 2, (float) height / 2, (float) width / 2, Path.Direction.CW);
        // It is wound opposite to the circle, so under a winding fill the circle becomes a hole
        // and only its surroundings get the color.
        path.addRect(new RectF(0, 0, width, height), Path.Direction.CCW);
        canvas.drawPath(path, paint);
        return true;
    }

    private boolean drawImage(Canvas canvas) {
        // Decoded once and cached. If decoding yields null, it is tried again on every draw while
        // the path is set.
        if (this.maskBitmap == null && !TextUtils.isEmpty(mImagePath)) {
            this.maskBitmap = BitmapFactory.decodeFile(mImagePath);
        }
        if (this.maskBitmap == null) return false;
        Paint paint = getPaint();
        if (srcRect == null) {
            srcRect = new Rect();
        }
        if (dstRect == null) {
            dstRect = new Rect();
        }
        srcRect.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        Rect rect = getCanvasRect();
        canvas.getClipBounds(rect);
        dstRect.set(0, 0, rect.width(), rect.height());
        // Stretched to the full clip size; the bitmap's aspect ratio is not kept.
        canvas.drawBitmap(maskBitmap, srcRect, dstRect, paint);
        return true;
    }

    private boolean drawRhombus(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(color);
        Path path = getPath();
        path.reset();
        Rect rect = getCanvasRect();
        canvas.getClipBounds(rect);
        final int width = rect.width();
        final int height = rect.height();
        // After reset the path starts at (0,0). The rhombus is traced opposite to the outer
        // rectangle that follows, so only the area outside the rhombus is filled.
        path.lineTo((float) width / 2, 0);
        path.lineTo(0, (float) height / 2);
        path.lineTo((float) width / 2, height);
        path.lineTo(width, (float) height / 2);
        path.lineTo((float) width / 2, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
        return true;
    }

    private Rect getCanvasRect() {
        if (mCanvasRect == null) {
            mCanvasRect = new Rect();
        }
        return mCanvasRect;
    }

    private Paint getPaint() {
        if (mPaint == null) {
            // Created once with FILL style. The color is set on each shape draw.
            mPaint = new CanvasPaint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
        }
        return mPaint;
    }

    private Path getPath() {
        if (mPath == null) {
            mPath = new CanvasPath();
        }
        return mPath;
    }

    public int getMaskType() {
        return maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    @Override
    public void recycle() {
        // Does nothing when no bitmap was decoded or it is already recycled.
        if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
            this.maskBitmap.recycle();
        }
    }
}
