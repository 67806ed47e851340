/*
 * Builds a single-text subtitle drawn over a FilmBackgroundDrawable, which is installed as the
 * background rather than added as a child. The text is the only drawable re-added by
 * onReAddChildren, and the subtitle's size follows the measured text with no padding.
 * setEditControlsPadding is overridden so the edit controls use one combined horizontal padding.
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

public class FilmSubtitle extends VideoSubtitleDrawable {

    public static final float CENTER_FRAME_HEIGHT_WIDTH_RATIO = 0.42767295f;
    /**
     * Kept in a final field and handed to setBackgroundDrawable, so it is not in the child list
     * that onReAddChildren rebuilds.
     */
    private final FilmBackgroundDrawable mFilmBackgroundDrawable;

    private VideoTextDrawable mTextDrawable;

    public FilmSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontSize(12f);

        mFilmBackgroundDrawable = new FilmBackgroundDrawable();

        setBackgroundDrawable(mFilmBackgroundDrawable);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        float[] measure = mTextDrawable.measureText();
        setNormalizedWidth(measure[0] / getContainerWidth());
        // Example: text measuring 240 x 36 px in a 960 x 540 container gives 0.25 x about 0.067.
        setNormalizedHeight(measure[1] / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 20;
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
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) {
            return;
        }
        // Only the first string of a non-empty list reaches the text drawable.
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // Non-copies start at grid position 8; copies are left where they are.
            handleGridPositionChanged(8);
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

    @Override
    public void setEditControlsPadding(float normalizedPaddingA, float normalizedPaddingV, float normalizedPaddingB) {
        // The first and third arguments are summed into one horizontal padding, so 0.02 and 0.03
        // give 0.05. The second argument is stored as the vertical padding, and the base
        // implementation is not called.
        this.mEditControlPaddingH = normalizedPaddingA + normalizedPaddingB;
        this.mEditControlPaddingV = normalizedPaddingV;
    }
}
