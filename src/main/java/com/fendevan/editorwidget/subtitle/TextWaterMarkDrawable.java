/*
 * Draws a single line of watermark text onto a video canvas, centered at a point given as
 * fractions of the container size. onDraw lazily builds a paint and a StaticLayout as wide as the
 * measured text, then translates the canvas so the layout's middle lands on that point.
 * setupWidthAndHeight builds the same objects ahead of time and converts the layout size into
 * fractions of the container. newCopy makes a fresh drawable that carries over the timing,
 * container, opacity, colour and placement fields.
 */
package com.fendevan.editorwidget.subtitle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.canvas.trace.TracingTextPaint;

import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.videocanvas.VideoDrawable;

public class TextWaterMarkDrawable extends VideoDrawable {

    /**
     * Fractions of the container size, where a center of 0.5 puts the text's middle at the
     * container's middle.
     */
    public float normalizedCenterX = 0.5f;
    public float normalizedCenterY = 0.5f;
    public float normalizedWidth = 0.5f;
    public float normalizedHeight = 0.5f;
    /**
     * Paint and layout are transient caches that are built on first use and not rebuilt. Whichever
     * of onDraw or setupWidthAndHeight creates the layout therefore fixes its width and alignment.
     */
    private transient TextPaint mTextPaint;
    private transient StaticLayout mStaticLayout;
    private transient int mMeasureWidth;
    private final String mTextContent;
    /**
     * Stored already converted from design units to pixels.
     */
    private int mTextSize = (int) SubtitleUtil.designToPx(20.0f);

    public int color = Color.WHITE;
    public boolean keepOriginalColor = false;

    public TextWaterMarkDrawable(String textContent) {
        mTextContent = textContent;
    }

    public TextWaterMarkDrawable newCopy(){
        // Text size, paint and layout are not carried over, so the copy starts from the default
        // size and builds its own caches on first draw.
        TextWaterMarkDrawable drawable = new TextWaterMarkDrawable(mTextContent);
        drawable.setDalnoRelId(mDalnoRelId);
        drawable.setStartTimeUs(getStartTimeUs());
        drawable.setContainerSize(getContainerWidth(), getContainerHeight());
        drawable.setDurationUs(getDurationUs());
        drawable.setOpacity(getOpacity());
        drawable.color = color;
        drawable.keepOriginalColor = keepOriginalColor;
        drawable.normalizedWidth = normalizedWidth;
        drawable.normalizedHeight = normalizedHeight;
        drawable.normalizedCenterX = normalizedCenterX;
        drawable.normalizedCenterY = normalizedCenterY;
        return  drawable;
    }

    @Override
    public boolean onDraw(Canvas canvas, long timeUs) {
        // Null or empty text draws nothing and returns false.
        if (TextUtils.isEmpty(mTextContent)) {
            return false;
        }
        int containerWidth = getContainerWidth();
        int containerHeight = getContainerHeight();
        if (mTextPaint == null) {
            mTextPaint = new TracingTextPaint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(color);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setStyle(Paint.Style.FILL);
            mMeasureWidth = (int) mTextPaint.measureText(mTextContent);
        }
        // Colour is reapplied on every draw, so changes to the public color field show up even
        // after the paint is cached.
        mTextPaint.setColor(color);
        if (mStaticLayout == null) {
            mStaticLayout = new StaticLayout(mTextContent, mTextPaint, mMeasureWidth,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        }
        canvas.save();
        // Example: a 1080 by 1920 container with center 0.5, 0.5 and a 200 by 60 layout translates
        // by (540 - 100, 960 - 30) = (440, 930).
        canvas.translate(containerWidth * normalizedCenterX - 1.0f * mStaticLayout.getWidth() / 2,
                containerHeight * normalizedCenterY - 1.0f * mStaticLayout.getHeight() / 2);
        mStaticLayout.draw(canvas);
        canvas.restore();
        return true;
    }

    public void setTextSize(int textSize) {
        // onDraw applies the size only when it first creates the paint, so a size set after that
        // is picked up only by setupWidthAndHeight.
        this.mTextSize = (int) SubtitleUtil.designToPx(textSize);
    }

    public void setupWidthAndHeight() {
        if (mTextPaint == null) {
            mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStyle(Paint.Style.FILL);
        mMeasureWidth = (int) mTextPaint.measureText(mTextContent);
        if (mStaticLayout == null) {
            mStaticLayout = new StaticLayout(mTextContent, mTextPaint, mMeasureWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        // Example: a 200 px wide layout in a 1080 px container gives about 0.185. A zero container
        // size yields an infinite or NaN fraction from float division rather than an exception.
        normalizedWidth = 1.0f * mStaticLayout.getWidth() / getContainerWidth();
        normalizedHeight = 1.0f * mStaticLayout.getHeight() / getContainerHeight();
    }

    @Override
    public boolean onDraw(Canvas canvas, int progressInSlice) {
        // Slice progress is not used, and the time-based onDraw does not read its time either, so
        // this delegates with 0.
        return onDraw(canvas, 0L);
    }
}
