package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;
import com.fendevan.core.videocanvas.animator.SweepAnimator;

import java.util.ArrayList;

/**
 * Single-line text subtitle on a coloured label, DEFAULT_COLOR unless changed, animated by a
 * left-to-right SweepAnimator.
 */
public class BackgroundedSubtitle extends VideoSubtitleDrawable {
    private static final int DEFAULT_COLOR = 0xFF0B6AF9;

    private VideoTextDrawable mTextDrawable;

    public BackgroundedSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Bebas");
        mTextDrawable.setFontSize(14);
        setLabelColor(DEFAULT_COLOR);
        addChildDrawable(mTextDrawable);
        setAnimator(new SweepAnimator(SweepAnimator.SweepDirection.LEFT_TO_RIGHT));
        setDescription(SubtitleColorUtils.descriptionFromRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {
        float[] measureRect = mTextDrawable.measureText();
        // Empty text counts as one line. Otherwise the newline count sets the per-line height used
        // below.
        int lines = TextUtils.isEmpty(mTextDrawable.getText()) ? 1 : mTextDrawable.getText().split("\n").length;
        // Width gets about 17% slack beyond the text: 300 px of text gives a 350 px box.
        setNormalizedWidth(measureRect[0] / getContainerWidth() * 1.167f);
        // Adds two thirds of one line's height. Two lines measuring 120 px give 60 px per line, so
        // the box is 160 px tall.
        setNormalizedHeight((measureRect[1] + measureRect[1] / lines * 2f / 3f) / getContainerHeight());
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(7);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }

    @Override
    protected float getHorizontalNormalizedMargin() {
        return -1f;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        // The superclass sees every result, even an empty list. Only the first entry is applied
        // because there is one text slot.
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) return;
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    public String getDescription() {
        // Entered text, when present, becomes the description. Otherwise the resource description
        // set in the constructor is returned.
        if (!TextUtils.isEmpty(mTextDrawable.getText()))
            return SubtitleColorUtils.descriptionFromText(mTextDrawable.getText());
        return super.getDescription();
    }

    @Override
    public boolean supportAlignmentSetting() {
        return false;
    }

    @Override
    public int supportMaxLines() {
        return 1;
    }
}
