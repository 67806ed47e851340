package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

/**
 * Text subtitle whose look comes from a FilmBackgroundDrawable attached as the background rather
 * than as a child.
 */
public class FilmSubtitle extends VideoSubtitleDrawable {

    public static final float CENTER_FRAME_HEIGHT_WIDTH_RATIO = 0.42767295f;

    private VideoTextDrawable mTextDrawable;
    private final FilmBackgroundDrawable mFilmBackgroundDrawable;

    public FilmSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontSize(12);

        mFilmBackgroundDrawable = new FilmBackgroundDrawable();
        // The background is set rather than added as a child, so onReAddChildren restores only the
        // text drawable.
        setBackgroundDrawable(mFilmBackgroundDrawable);
        addChildDrawable(mTextDrawable);
        setDescription(SubtitleColorUtils.descriptionFromRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public void setEditControlsPadding(float paddingH, float paddingV, float extraPaddingH) {
        mEditControlPaddingH = paddingH + extraPaddingH;
        mEditControlPaddingV = paddingV;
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
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(8);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        // An empty list returns after the superclass call, leaving the current text unchanged.
        if (texts.isEmpty()) return;
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    public String getDescription() {
        // The description follows the entered text. It falls back to the resource string when the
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
