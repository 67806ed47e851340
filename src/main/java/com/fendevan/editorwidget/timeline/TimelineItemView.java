/*
 * Draws one clip on the timeline. It tiles its thumbnail bitmaps horizontally in slots previewSize
 * wide, starting at thumbnailOffset, center-crops each bitmap into its slot and draws a divider
 * between slots. If no thumbnail can be drawn, it fills the view with a flat placeholder color. It
 * then layers on a selection border when selected, keyframe dots from the VideoSlice, a dimming
 * overlay when disabled, and finally the corner mask built in onSizeChanged. setPreviewSize should
 * come before setThumbnails, because the pixel offset is computed from previewSize at the time of
 * that call.
 */
package com.fendevan.editorwidget.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;

import app.permission.DeviceUtils;

import java.util.List;

public class TimelineItemView extends View {

    private final Paint backgroundPaint = new Paint();
    private final int strokeColor = 0xff17191d;
    private final int outlineColor = 0xff17191d;
    private final int highlightColor = 0xffffcc01;
    private final int emptyColor;
    private final Rect srcRect;
    private final Rect dstRect;
    private int thumbnailOffset;
    /**
     * This is the width of one thumbnail slot in pixels. It stays 0 until it is set or until the
     * first size change, which defaults it to the view width.
     */
    private int previewSize;
    /**
     * This defaults to 3dp and can be overridden by the timeline_round_radius attribute. It sets
     * the corners of both the mask and the highlight border.
     */
    private int roundRadius;
    private final int cornerRadius;
    private final int strokeWidth;
    private final int edgeInset;
    private final int keyframeRadius;
    private final Paint keyframePaint;
    private final Paint strokePaint;

    /**
     * This stays null until the first size change, and it always stays null in edit mode, so no
     * mask is drawn then.
     */
    private Path clipPath;

    private List<Bitmap> thumbnails;
    private VideoSlice videoSlice;

    public TimelineItemView(Context context) {
        this(context, null);
    }

    public TimelineItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(getResources().getColor(R.color.time_line_bg));
        backgroundPaint.setAlpha(240);
        emptyColor = getResources().getColor(R.color.time_line_item_default_background);
        srcRect = new Rect();
        dstRect = new Rect();
        // The dp defaults are computed before the attributes are read, so that the attribute value
        // can replace roundRadius.
        roundRadius = DeviceUtils.dpToPx(context, 3.0f);
        cornerRadius = DeviceUtils.dpToPx(context, 1.0f);
        strokeWidth = DeviceUtils.dpToPx(context, 1.5f);
        edgeInset = DeviceUtils.dpToPx(context, 2.0f);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimelineItemView, defStyleAttr, 0);
        if (array != null) {
            roundRadius = array.getDimensionPixelSize(R.styleable.TimelineItemView_timeline_round_radius, roundRadius);
            array.recycle();
        }
        keyframeRadius = context.getResources().getDimensionPixelSize(R.dimen.editor_decor_inner_radius);
        keyframePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyframePaint.setColor(0xffffcc01);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void drawKeyframes(Canvas canvas) {
        if(videoSlice != null && videoSlice.getKeyframeOffsets().length > 0) {
            for (long keyframeOffset : videoSlice.getKeyframeOffsets()) {
                if (keyframeOffset >= 0) {
                    // Multiplying by 1f first makes the division floating-point. An offset of
                    // 500000 in a 2000000 µs preview on a 400px-wide view gives x = 100.
                    final float x = keyframeOffset * 1f / videoSlice.getPreviewDurationUs() * getMeasuredWidth();
                    // Each dot sits edgeInset plus its radius above the bottom edge, so the whole
                    // circle clears the inset.
                    canvas.drawCircle(x, getMeasuredHeight() - edgeInset - keyframeRadius, keyframeRadius, keyframePaint);
                }
            }
        }
    }

    private void drawSelectionBorder(Canvas canvas) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // A stroke is centered on its path, so insetting by half the stroke width keeps the dark
        // border just inside edgeInset.
        final float borderOffset = edgeInset + strokeWidth / 2f;
        canvas.drawRoundRect(borderOffset, borderOffset, getWidth() - borderOffset,
                getHeight() - borderOffset, cornerRadius, cornerRadius, strokePaint);
        strokePaint.setColor(highlightColor);
        // The stroke is drawn 2×offset wide on a rect inset by offset, so it paints a band
        // edgeInset thick from the outer edge. Capping the offset at a quarter of the width keeps
        // the two side bands from overlapping on narrow views. The corner radius is reduced by the
        // same offset so that the band's outer edge follows roundRadius.
        final float highlightOffset = Math.min(edgeInset / 2f, getWidth() / 4f);
        strokePaint.setStrokeWidth(highlightOffset * 2);
        canvas.drawRoundRect(highlightOffset, highlightOffset, getWidth() - highlightOffset,
                getHeight() - highlightOffset, roundRadius - highlightOffset,
                roundRadius - highlightOffset, strokePaint);
    }

    private void updateSrcRect(Bitmap thumbnail) {
        // Center-crop. With a 100×50 slot (ratio 2) and an 80×80 bitmap (ratio 1), the slot is
        // wider, so the full width of 80 is kept, the height becomes 80/2 = 40, and the crop runs
        // from 20 to 60.
        float dstRatio = dstRect.width() / (float) dstRect.height();
        float srcRatio = thumbnail.getWidth() / (float) thumbnail.getHeight();
        if (dstRatio > srcRatio) {
            srcRect.left = 0;
            srcRect.right = thumbnail.getWidth();
            int height = (int) (thumbnail.getWidth() / dstRatio);
            srcRect.top = (thumbnail.getHeight() - height) / 2;
            srcRect.bottom = (thumbnail.getHeight() + height) / 2;
        } else {
            srcRect.top = 0;
            srcRect.bottom = thumbnail.getHeight();
            int width = (int) (thumbnail.getHeight() * dstRatio);
            srcRect.left = (thumbnail.getWidth() - width) / 2;
            srcRect.right = (thumbnail.getWidth() + width) / 2;
        }
    }

    public void setThumbnails(List<Bitmap> thumbnails, int firstThumbIdx) {
        int newThumbnailOffset = firstThumbIdx * previewSize;
        // Skips the redraw when the pixel offset is the same and the list is equal by List.equals.
        if (thumbnailOffset == newThumbnailOffset && this.thumbnails != null && this.thumbnails.equals(thumbnails)) {
            return;
        }
        thumbnailOffset = newThumbnailOffset;
        this.thumbnails = thumbnails;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isDrawn = false;
        if (thumbnails != null) {
            // Paints the gaps around and between the thumbnails in the divider color.
            canvas.drawColor(strokeColor);
            for (int i = 0; i < thumbnails.size(); i++) {
                Bitmap thumbnail = thumbnails.get(i);
                if (thumbnail != null && !thumbnail.isRecycled()) {
                    // A slot can start off-screen. With an offset of -60, a previewSize of 80 and
                    // i = 1, the slot spans 20 to 100.
                    int left = thumbnailOffset + previewSize * i;
                    dstRect.set(left, 0, left + previewSize, getHeight());
                    updateSrcRect(thumbnail);
                    canvas.drawBitmap(thumbnail, srcRect, dstRect, null);
                    // The divider is drawn inside the right edge of each slot; the last slot has
                    // none, so the clip's outer edge stays clean.
                    if (i != thumbnails.size() - 1) {
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setColor(strokeColor);
                        final float x = dstRect.right - strokeWidth / 2;
                        strokePaint.setStrokeWidth(strokeWidth);
                        canvas.drawLine(x, dstRect.top, x, dstRect.bottom, strokePaint);
                    }
                    // Set only when at least one bitmap is non-null and not recycled. A null list,
                    // an empty list, or all-recycled bitmaps all lead to the placeholder fill.
                    isDrawn = true;
                }
            }
        }

        if (!isDrawn) {
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(emptyColor);
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, strokePaint);
        }
        if(isSelected()) {
            drawSelectionBorder(canvas);
        }

        drawKeyframes(canvas);
        if (!isEnabled()) {
            // The paint has alpha 240 out of 255, so this almost hides everything drawn before it,
            // keyframe dots included.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), backgroundPaint);
        }
        // The mask is drawn last, so the corners are painted over whatever content lies beneath
        // them.
        if (clipPath != null) {
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(0xff17191d);
            canvas.drawPath(clipPath, strokePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            clipPath = new Path();
            clipPath.addRect(0, 0, w, h, Path.Direction.CCW);
            Path rectPath = new Path();
            rectPath.addRoundRect(0, 0, w, h, roundRadius, roundRadius, Path.Direction.CCW);
            // Subtracting the rounded rect from the full rect leaves only the four corner wedges
            // outside the rounded outline.
            clipPath.op(rectPath, Path.Op.DIFFERENCE);
        }
        // Only fills in a size that has not been set; later size changes do not update
        // previewSize.
        if (previewSize <= 0) {
            previewSize = w;
        }
    }

    public void setPreviewSize(int previewSize) {
        this.previewSize = previewSize;
    }

    public void setVideoSlice(VideoSlice videoSlice) {
        this.videoSlice = videoSlice;
        invalidate();
    }
}
