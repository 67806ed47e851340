/*
 * Shows one text that rocks back and forth: ShakeAnimator rotates the canvas around the visible
 * center by up to 10 degrees each way before drawing. computeSize keeps the measured text width
 * but enlarges the height so the tilted text stays covered. It uses the same 10-degree angle as
 * the animator. Text input, the description and the re-adding of children all act on the single
 * text child.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;
import com.fendevan.videogenerator.videocanvas.animator.VideoDrawableAnimator;

import java.util.ArrayList;

public class ShakeSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;

    public ShakeSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(14f);

        addChildDrawable(mTextDrawable);

        setAnimator(new ShakeAnimator());

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        float[] measure = mTextDrawable.measureText();
        setNormalizedWidth(measure[0] / getContainerWidth());
        // a is the diagonal of the text box; a times sin(atan(h/w) + angle) equals h·cos(angle) +
        // w·sin(angle), which is the vertical span of the box tilted by that angle.
        float a = (float) (Math.sqrt((measure[0]) * (measure[0]) + measure[1] * measure[1]));
        // 0.1745... is the shake angle in radians
        double b = a * Math.sin(Math.atan(measure[1] / measure[0]) + 0.17453292649980456);
        // The span is doubled. Example: 100 x 20 gives 19.70 + 17.36 = 37.06, so the height
        // becomes about 74.1.
        float height = (float) (b * 2.0);
        setNormalizedHeight(height / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 21;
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
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(texts.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // Only instances not flagged isCopy start at grid position 5.
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTextDrawable);
    }

    private class ShakeAnimator implements VideoDrawableAnimator {
        /**
         * Peak rotation in degrees, matching the radians constant used in computeSize.
         */
        public static final float SHAKE_DEGREE = 10f;

        @Override
        public void beforeDraw(Canvas canvas, long currentTimeUs, long durationMs, int visibleWidth,
                               int visibleHeight) {
            // Time is truncated to whole milliseconds. The π/2 phase turns the sine into a cosine,
            // so at time 0 the angle is the full +10 degrees, and it swings between -10 and +10.
            float angle = (float) (SHAKE_DEGREE * Math.sin(
                    (currentTimeUs / 1000L) * 0.025132741228718346 + Math.PI / 2));
            canvas.rotate(angle, visibleWidth / 2f, visibleHeight / 2f);
        }
    }
}
