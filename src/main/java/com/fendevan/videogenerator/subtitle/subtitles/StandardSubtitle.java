/*
 * Renders user text as a subtitle through one centered VideoTextDrawable child in Inter-Regular at
 * size 18, and sizes the subtitle to the text's measured size. Text edits feed the first input
 * string to that child. The description follows the text's first line and falls back to a resource
 * string while the text is empty.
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

public class StandardSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;

    public StandardSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(18.0f);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    /**
     * measureText gives pixel width at index 0 and height at index 1, and dividing by the
     * container size turns them into fractions; for example, 180 px of width in a 1080 px
     * container is about 0.167.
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
        return 7;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    /**
     * The base handler runs first even when the list is empty, and any string after the first is
     * ignored.
     */
    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> strings) {
        super.handleTextInputResult(strings);
        if (strings.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(strings.get(0), mTextDrawable);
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
    public boolean supportAlignmentSetting() {
        return true;
    }
}
