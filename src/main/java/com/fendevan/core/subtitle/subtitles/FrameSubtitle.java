package com.fendevan.core.subtitle.subtitles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

/**
 * Text subtitle framed by a FrameBackgroundDrawable whose colour tracks this subtitle's label
 * colour.
 */
public class FrameSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;
    private final FrameBackgroundDrawable mFrameBackgroundDrawable;

    public FrameSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontSize(20);
        // Assigned to the field directly because the setLabelColor override below dereferences
        // mFrameBackgroundDrawable, which is still null at this point.
        mLabelColor = Color.WHITE;

        mFrameBackgroundDrawable = new FrameBackgroundDrawable();
        // The background is created after the colour is chosen and seeded with it, so both start
        // white.
        mFrameBackgroundDrawable.setLabelColor(mLabelColor);
        setBackgroundDrawable(mFrameBackgroundDrawable);
        addChildDrawable(mTextDrawable);
        setDescription(SubtitleColorUtils.descriptionFromRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public void setLabelColor(int labelColor) {
        // The superclass stores the colour first, then the background copy is updated. Every later
        // colour change keeps both in step.
        super.setLabelColor(labelColor);
        mFrameBackgroundDrawable.setLabelColor(labelColor);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {
        float[] measureRect = mTextDrawable.measureText();
        setNormalizedWidth(measureRect[0] / getContainerWidth());
        setNormalizedHeight(measureRect[1] / getContainerHeight());
    }

    @Override
    protected boolean drawBeforeClipping(Canvas canvas, float rotateY, float cx, float cy, float scale) {
        return false;
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }

    @Override
    protected float getHorizontalNormalizedMargin() {
        return 0.125f;
    }

    @Override
    protected float getVerticalNormalizedMargin() {
        return 0.125f;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        // An empty list leaves the text as it was; only the first entry is used.
        if (texts.isEmpty()) return;
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    public String getDescription() {
        // The description follows the entered text, falling back to the resource string when the
        // text is empty.
        if (!TextUtils.isEmpty(mTextDrawable.getText()))
            return SubtitleColorUtils.descriptionFromText(mTextDrawable.getText());
        return super.getDescription();
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }
}
