package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;
import com.fendevan.core.videocanvas.animator.SweepAnimator;

import java.util.ArrayList;

/**
 * Single line of centred text that sweeps in from left to right.
 */
public class SwipeSubtitle extends VideoSubtitleDrawable {


    private VideoTextDrawable mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);

    {
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(14);
        addChildDrawable(mTextDrawable);
        // The animator is set only at construction. onReAddChildren does not set it again.
        setAnimator(new SweepAnimator(SweepAnimator.SweepDirection.LEFT_TO_RIGHT));

        // Placeholder description. getDescription returns the formatted text once the text is
        // non-empty.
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
        return 11;
    }

    @Override
    protected void computeSize() {

        // The box is exactly the measured text: index 0 is width and index 1 is height, in pixels.
        float[] textSize = mTextDrawable.measureText();
        setNormalizedWidth(textSize[0] / getContainerWidth());
        setNormalizedHeight(textSize[1] / getContainerHeight());
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> textList) {
        // The base class runs first, even for an empty list. Only the first entry is used because
        // getTextCount is 1.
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
        // Copies keep the position they were copied with. Only new instances are placed on the
        // grid.
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }
}
