/*
 * Specialises the decorated timeline view for video slices by installing a SliceDurationLabel as
 * the drawer and forwarding the slice, its time range and display options to it, repainting after
 * some of those changes.
 */
package com.fendevan.editorwidget.editableitem;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.TimeRange;

public class SliceTrimDecorView extends ItemEditDecorView<VideoSlice> {

    protected SliceDurationLabel trimDrawer;

    public SliceTrimDecorView(Context context) {
        this(context, null);
    }

    public SliceTrimDecorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliceTrimDecorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected DecorDrawer createDecorDrawer() {
        // Runs from the base constructor before this class's field initialisers, so trimDrawer
        // must keep having no initialiser or this assignment would be overwritten; it is the same
        // object as decorDrawer.
        trimDrawer = new SliceDurationLabel(this);
        return trimDrawer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Same relayout as the base class, reading the bounds through trimDrawer, which is
        // decorDrawer.
        updateContentBounds(trimDrawer.getContentRect().left + trimDrawer.getInnerPaddingHorizontal(), trimDrawer.getContentRect().right - trimDrawer.getInnerPaddingHorizontal());
    }

    public void setDigitCount(int count) {
        trimDrawer.setDecimalPlaces(count);
    }

    public void setDisableArrows(boolean disableArrows) {
        trimDrawer.setFrozen(disableArrows);
        postInvalidate();
    }

    public void setupTrimBackgroundColor(int color) {
        trimDrawer.setBackgroundColor(color);
        postInvalidate();
    }

    public void setDisableText(boolean disableText) {
        trimDrawer.setBackgroundHidden(disableText);
        postInvalidate();
    }

    @Override
    public void setItemData(VideoSlice itemData) {
        // The base call stores the item, and clears the markers for null, before the label
        // receives the same item.
        super.setItemData(itemData);
        this.trimDrawer.setSlice(itemData);
        postInvalidate();
    }

    public void setSliceTimeRange(TimeRange timeRange) {
        // Nothing is repainted here; the new range shows on the next draw.
        this.trimDrawer.setTimeRange(timeRange);
    }

    public void setTextLeftExtraMargin(int extraMargin) {
        this.trimDrawer.setOffset(extraMargin);
    }
}
