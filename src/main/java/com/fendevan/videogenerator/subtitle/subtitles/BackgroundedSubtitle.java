/*
 * Builds a single-line text subtitle drawn over a label colour, with the text as its only child
 * drawable and a left-to-right sweep animator. The constructor fixes font, size, centering and
 * colour. computeSize then derives the subtitle's normalized box from the measured text. Text
 * input, the description and the re-adding of children all go through the same mTextDrawable.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;
import com.fendevan.videogenerator.videocanvas.animator.SweepAnimator;

import java.util.ArrayList;

public class BackgroundedSubtitle extends VideoSubtitleDrawable {

    private static final int DEFAULT_COLOR = 0xFF0B6AF9;

    private VideoTextDrawable mTextDrawable;

    public BackgroundedSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Bebas");
        mTextDrawable.setFontSize(14f);

        setLabelColor(DEFAULT_COLOR);

        addChildDrawable(mTextDrawable);

        setAnimator(new SweepAnimator(SweepAnimator.SweepDirection.LEFT_TO_RIGHT));

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        float[] measure = mTextDrawable.measureText();
        // Counts text lines for the spacing below. The max guard matters because "\n".split("\n")
        // yields an empty array, and split drops trailing empty lines, so "a\n" counts as one
        // line.
        final int lines = TextUtils.isEmpty(mTextDrawable.getText()) ? 1 : Math.max(1, mTextDrawable.getText().split("\n").length);
        // Extra height is two thirds of one average line: a measured height of 60 over 2 lines
        // gives 30 per line, so spacing is 20 and the box becomes 80 high.
        float spacing = measure[1] / lines * 2.0f / 3.0f;
        // Width is widened by a factor of 1.167 over the measured text, so 300 px of text in a
        // 1000 px container gives about 0.35.
        setNormalizedWidth(measure[0] / getContainerWidth() * 1.167f);
        setNormalizedHeight((measure[1] + spacing) / getContainerHeight());
    }

    @Override
    protected float getHorizontalNormalizedMargin() {
        return -1.0f;
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 10;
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
        return false;
    }

    @Override
    public int supportMaxLines() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) {
            return;
        }
        // Only the first entry of a non-empty input list is applied, in line with getTextCount
        // returning 1.
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        // Only an instance not flagged isCopy is moved to grid position 7 when its position is
        // initialized.
        if (!isCopy) {
            handleGridPositionChanged(7);
        }
    }

    @Override
    protected void onReAddChildren() {
        // Re-adds the same single child the constructor added, so the text is drawn again after
        // children are rebuilt.
        addChildDrawable(mTextDrawable);
    }
}
