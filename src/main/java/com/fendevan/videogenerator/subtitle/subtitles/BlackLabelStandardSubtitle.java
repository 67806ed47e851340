/*
 * Builds a single-text subtitle with black Bebas text centered on a white label, sized exactly to
 * the measured text. The constructor sets up one VideoTextDrawable child. computeSize, font size
 * changes, text input, the description and onReAddChildren all act on that one child, so its
 * settings and the subtitle's size stay in step.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

public class BlackLabelStandardSubtitle extends VideoSubtitleDrawable {

    /**
     * Used only for the initial text size; setFontSizeInternal replaces it later.
     */
    private static final float DEFAULT_FONT_SIZE = 14f;

    private VideoTextDrawable mTextDrawable;

    public BlackLabelStandardSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Bebas");
        mTextDrawable.setFontSize(DEFAULT_FONT_SIZE);
        mTextDrawable.setTextColor(Color.BLACK);

        setLabelColor(Color.WHITE);

        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        float[] measure = mTextDrawable.measureText();
        // No padding is added: the box is the measured text divided by the container, so 280 x 40
        // px in a 1000 x 500 container gives 0.28 x 0.08.
        setNormalizedWidth(measure[0] / getContainerWidth());
        setNormalizedHeight(measure[1] / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public String getDescription() {
        // Shows the first line of the entered text, and falls back to the generic description set
        // in the constructor while the text is empty.
        return !TextUtils.isEmpty(mTextDrawable.getText()) ?
                SubtitleUtil.firstLine(mTextDrawable.getText()) : super.getDescription();
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) {
            return;
        }
        // An empty list skips the update; otherwise only the first string is applied.
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // A copy (isCopy) keeps its position; any other instance starts at grid position 5.
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }
}
