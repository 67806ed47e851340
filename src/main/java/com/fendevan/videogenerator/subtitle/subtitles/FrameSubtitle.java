/*
 * Builds a single-text subtitle framed by a FrameBackgroundDrawable whose colour follows the
 * subtitle's label colour. The constructor creates the frame before wiring it as the background.
 * The setLabelColor override then pushes every later colour change to both the base state and the
 * frame, so the two stay equal. The subtitle's size is the measured text, with 0.125 returned as
 * the normalized margin on both axes.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

public class FrameSubtitle extends VideoSubtitleDrawable {

    private final FrameBackgroundDrawable mFrameBackgroundDrawable;
    private VideoTextDrawable mTextDrawable;

    public FrameSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontSize(20f);
        // Assigned to the field instead of calling setLabelColor, because that override uses
        // mFrameBackgroundDrawable, which is still null here and would throw a
        // NullPointerException.
        mLabelColor = Color.WHITE;
        mFrameBackgroundDrawable = new FrameBackgroundDrawable();
        mFrameBackgroundDrawable.setLabelColor(mLabelColor);
        setBackgroundDrawable(mFrameBackgroundDrawable);

        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected boolean drawBeforeClipping(Canvas canvas, float visibleWidth, float visibleHeight,
                                         float mediaWidth, float mediaHeight) {
        // Draws nothing in the pre-clipping step and reports false.
        return false;
    }

    @Override
    public void setLabelColor(int labelColor) {
        super.setLabelColor(labelColor);
        // Runs after the base call, so the frame gets the same colour that the base stores.
        mFrameBackgroundDrawable.setLabelColor(labelColor);
    }

    @Override
    protected void computeSize() {
        float[] measure = mTextDrawable.measureText();
        setNormalizedWidth(measure[0] / getContainerWidth());
        setNormalizedHeight(measure[1] / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public String getDescription() {
        return !TextUtils.isEmpty(mTextDrawable.getText()) ?
                SubtitleUtil.firstLine(mTextDrawable.getText()) : super.getDescription();
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    protected float getHorizontalNormalizedMargin() {
        // The same 0.125 margin is returned here and for the vertical axis below.
        return 0.125f;
    }

    @Override
    protected float getVerticalNormalizedMargin() {
        return 0.125f;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) {
            return;
        }
        // Applies only the first entry of a non-empty input list.
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // Only instances not flagged isCopy are placed at grid position 5.
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }
}
