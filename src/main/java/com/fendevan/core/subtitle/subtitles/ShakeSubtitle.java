package com.fendevan.core.subtitle.subtitles;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;
import com.fendevan.core.videocanvas.animator.VideoDrawableAnimator;

import java.util.ArrayList;

/**
 * Single text that rocks back and forth about its centre through ShakeAnimator.
 */
public class ShakeSubtitle extends VideoSubtitleDrawable {
    private VideoTextDrawable mTextDrawable;

    public ShakeSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(14);
        addChildDrawable(mTextDrawable);
        setAnimator(new ShakeAnimator());
        setDescription(SubtitleColorUtils.descriptionFromRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getType() {
        return 21;
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {
        float[] measureRect = mTextDrawable.measureText();
        // Width is the bare text width; only the height is enlarged for the swing.
        setNormalizedWidth(measureRect[0] / getContainerWidth());
        float scaleWidth = measureRect[0];
        float scaleHeight = measureRect[1];
        // room for the text while it swings
        float height = (float) Math.sqrt(scaleWidth * scaleWidth + scaleHeight + scaleHeight);
        double angle = Math.atan(measureRect[1] / measureRect[0] + 0.17453292649980456);
        setNormalizedHeight((float) (height * Math.sin(angle) * 2.0) / getContainerHeight());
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
        // The superclass sees every result. An empty list keeps the current text.
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) return;
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    public String getDescription() {
        // Entered text overrides the resource description set in the constructor.
        if (!TextUtils.isEmpty(mTextDrawable.getText()))
            return SubtitleColorUtils.descriptionFromText(mTextDrawable.getText());
        return super.getDescription();
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    /**
     * Rotates the whole canvas about the source centre before drawing. The angle stays within plus
     * or minus SHAKE_DEGREE.
     */
    private class ShakeAnimator implements VideoDrawableAnimator {
        public static final float SHAKE_DEGREE = 10f;

        @Override
        public void beforeDraw(Canvas canvas, long timeUs, long durationUs, int srcWidth, int srcHeight) {
            // timeUs is cut to whole milliseconds before scaling. The π/2 phase makes the swing
            // start at the full +10 degrees when timeUs is 0.
            float degree = (float) (Math.sin(timeUs / 1000L * 0.025132741228718346 + Math.PI / 2) * SHAKE_DEGREE);
            canvas.rotate(degree, srcWidth / 2f, srcHeight / 2f);
        }
    }
}
