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
 * Black text with a white stroke and no background. The box size follows the measured text.
 */
public class WhiteStrokeStandardSubtitle extends VideoSubtitleDrawable {
    private VideoTextDrawable mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);

    public WhiteStrokeStandardSubtitle() {
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(14);
        mTextDrawable.setTextColor(Color.BLACK);
        mTextDrawable.setTextStrokeColor(Color.WHITE);
        mTextDrawable.setTextStrokeWidthFraction(0.5f);
        addChildDrawable(mTextDrawable);
        setDescription(SubtitleColorUtils.getString(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        // Box size equals the text size as a fraction of the container, so 300px of text in a
        // 1500px container gives 0.2.
        float[] wh = mTextDrawable.measureText();
        setNormalizedWidth(wh[0] / getContainerWidth());
        setNormalizedHeight(wh[1] / getContainerHeight());
    }

    @Override
    public int getType() {
        return 24;
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(mTextDrawable.getText())) {
            return SubtitleColorUtils.formatDescription(mTextDrawable.getText());
        }
        return super.getDescription();
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> inputTexts) {
        super.handleTextInputResult(inputTexts);

        // Empty input is ignored. Only the first entry is applied.
        if (inputTexts.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(inputTexts.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        // Only non-copies are moved to grid position 5.
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        // The text drawable is the only child.
        addChildDrawable(mTextDrawable);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }
}
