package com.fendevan.core.subtitle.subtitles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

/**
 * Black 14-size Inter text centred on a background drawable. The label colour is passed on to that
 * drawable, and the box size follows the measured text.
 */
public class WhiteBackgroundSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
    private final WhiteBackgroundDrawable mWhiteBackgroundDrawable;

    public WhiteBackgroundSubtitle() {
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setTextColor(Color.BLACK);
        mTextDrawable.setFontSize(14);
        addChildDrawable(mTextDrawable);
        mWhiteBackgroundDrawable = new WhiteBackgroundDrawable();
        setBackgroundDrawable(mWhiteBackgroundDrawable);
        setLabelColor(Color.WHITE);
        setDescription(SubtitleColorUtils.getString(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        // Box size equals the text size as a fraction of the container. For example, 200px of text
        // in a 1000px-wide container gives a width of 0.2.
        float[] wh = mTextDrawable.measureText();
        setNormalizedWidth(wh[0] / getContainerWidth());
        setNormalizedHeight(wh[1] / getContainerHeight());
    }

    @Override
    protected boolean drawBeforeClipping(Canvas canvas, float paddingLeft, float paddingTop, float paddingRight,
                                         float paddingBottom) {
        return false;
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public String getDescription() {
        // Empty text falls back to the default description set in the constructor.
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

        // Empty input leaves the text unchanged. Only the first entry is used.
        if (inputTexts.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(inputTexts.get(0), mTextDrawable);
    }

    @Override
    public boolean hasLightBackground() {
        return true;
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
    public void setLabelColor(@ColorInt int labelColor) {
        super.setLabelColor(labelColor);
        mWhiteBackgroundDrawable.setLabelColor(labelColor);
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    public boolean supportLabelCorner() {
        return false;
    }
}
