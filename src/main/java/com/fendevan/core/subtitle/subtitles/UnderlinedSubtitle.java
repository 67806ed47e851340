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
 * Left-aligned, underlined text in the Bebas font. The box is exactly the measured text size.
 */
public class UnderlinedSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_NORMAL);

    {
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Bebas");
        mTextDrawable.setFontSize(18);
        mTextDrawable.setUnderLine(true);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleColorUtils.getString(R.string.editor_subtitle_description_text));
    }


    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    protected void computeSize() {

        // Index 0 is width and index 1 is height, in pixels. For example, 540 px in a 1080 px
        // container gives 0.5.
        float[] textSize = mTextDrawable.measureText();
        setNormalizedWidth(textSize[0] / getContainerWidth());
        setNormalizedHeight(textSize[1] / getContainerHeight());

        // The text is re-centred on every resize. Because the box equals the text, the text fills
        // it.
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> textList) {
        // The base class runs first, even for an empty list. Only the first entry is used.
        super.handleTextInputResult(textList);
        if (textList.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(textList.get(0), mTextDrawable);
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(mTextDrawable.getText())) {
            return SubtitleColorUtils.formatDescription(mTextDrawable.getText());
        }
        return super.getDescription();
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void onInitPosition() {
        // Copies keep their position. New instances start at grid position 4, unlike the other
        // styles in this package.
        if (!isCopy) {
            handleGridPositionChanged(4);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
        // Underline is set again on the re-added child, as in the initializer.
        mTextDrawable.setUnderLine(true);
    }
}
