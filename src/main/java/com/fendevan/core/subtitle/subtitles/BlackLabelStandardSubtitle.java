package com.fendevan.core.subtitle.subtitles;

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
 * Black centred text on a white label, with no animator set.
 */
public class BlackLabelStandardSubtitle extends VideoSubtitleDrawable {
    private static final float DEFAULT_FONT_SIZE = 14;

    private VideoTextDrawable mTextDrawable;

    public BlackLabelStandardSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        // 黑色标签
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);

        mTextDrawable.setFontName("Bebas");
        mTextDrawable.setFontSize(DEFAULT_FONT_SIZE);
        mTextDrawable.setTextColor(Color.BLACK);
        setLabelColor(Color.WHITE);
        addChildDrawable(mTextDrawable);
        setDescription(SubtitleColorUtils.descriptionFromRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {
        float[] measureRect = mTextDrawable.measureText();
        // The box matches the measured text exactly, with no slack added.
        setNormalizedWidth(measureRect[0] / getContainerWidth());
        setNormalizedHeight(measureRect[1] / getContainerHeight());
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
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        // The superclass always sees the result. An empty list then stops before the text drawable
        // is touched.
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) return;
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    public String getDescription() {
        // Non-empty text replaces the resource description from the constructor. Clearing the text
        // brings that description back.
        if (!TextUtils.isEmpty(mTextDrawable.getText()))
            return SubtitleColorUtils.descriptionFromText(mTextDrawable.getText());
        return super.getDescription();
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }
}
