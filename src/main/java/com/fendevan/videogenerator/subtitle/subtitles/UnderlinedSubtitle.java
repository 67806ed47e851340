/*
 * Shows user text as a single underlined VideoTextDrawable in the Bebas font, with the subtitle
 * sized to fit that text. computeSize both resizes the subtitle and re-centers the text child.
 * onReAddChildren switches the underline back on after re-adding the child. Text edits take the
 * first input string, and the description follows the text's first line or falls back to a
 * resource string.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

public class UnderlinedSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;

    public UnderlinedSubtitle() {
        // ALIGN_NORMAL sets the alignment inside the text's own layout, while the child itself is
        // still centered in the box.
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_NORMAL);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Bebas");
        mTextDrawable.setFontSize(18.0f);
        mTextDrawable.setUnderLine(true);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    /**
     * Re-centering after the resize keeps the child at the middle of the box it was just fitted
     * to, whatever center it had before.
     */
    @Override
    protected void computeSize() {
        float[] size = mTextDrawable.measureText();
        setNormalizedWidth(size[0] / getContainerWidth());
        setNormalizedHeight(size[1] / getContainerHeight());
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(mTextDrawable.getText())) {
            return SubtitleUtil.firstLine(mTextDrawable.getText());
        } else {
            return super.getDescription();
        }
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> strings) {
        super.handleTextInputResult(strings);
        if (strings.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(strings.get(0), mTextDrawable);
    }

    /**
     * A subtitle without isCopy set starts at grid position 4.
     */
    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(4);
        }
    }

    /**
     * The underline is applied again after re-adding, so the child carries the flag the
     * constructor gave it.
     */
    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
        mTextDrawable.setUnderLine(true);
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }
}
