/*
 * Shows user text in one centered VideoTextDrawable child at size 14 and attaches a SweepAnimator
 * that runs left to right, set once in the constructor. computeSize sizes the subtitle to the
 * measured text as fractions of the container. Text edits replace the child's text with the first
 * input string. The description is the text's first line, or a resource string while the text is
 * empty.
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

public class SwipeSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;

    /**
     * The sweep direction is fixed here, and nothing else in this class changes the animator.
     */
    public SwipeSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(14.0f);
        addChildDrawable(mTextDrawable);
        setAnimator(new SweepAnimator(SweepAnimator.SweepDirection.LEFT_TO_RIGHT));

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    /**
     * Pixel sizes are turned into container fractions; for example, text 300 px wide in a 1080 px
     * container gives a normalized width of about 0.278.
     */
    @Override
    protected void computeSize() {
        float[] size = mTextDrawable.measureText();
        setNormalizedWidth(size[0] / getContainerWidth());
        setNormalizedHeight(size[1] / getContainerHeight());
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
        return 11;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    /**
     * The base handler runs even for an empty list, which then changes nothing here; only the
     * first string is applied.
     */
    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> strings) {
        super.handleTextInputResult(strings);
        if (strings.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(strings.get(0), mTextDrawable);
    }

    /**
     * When isCopy is set, no grid position is applied here; otherwise the subtitle goes to grid
     * position 5.
     */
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
    public boolean supportAlignmentSetting() {
        return true;
    }
}
