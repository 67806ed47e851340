/*
 * Renders a single-line subtitle as centered black 14-size Inter-Regular text on a white
 * background drawable. The subtitle's own bounds come from the measured text in `computeSize`. The
 * first text-input entry is the only one applied. Any label color set on the subtitle is also
 * pushed to the background drawable. When the text is empty, the description falls back to the
 * default subtitle string.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

public class WhiteBackgroundSubtitle extends VideoSubtitleDrawable {

    /**
     * Keeps its own reference to the background drawable so `setLabelColor` can forward colors to
     * it.
     */
    private final WhiteBackgroundDrawable mWhiteBackgroundDrawable;
    private VideoTextDrawable mTextDrawable;

    public WhiteBackgroundSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setTextColor(Color.BLACK);
        mTextDrawable.setFontSize(14f);
        addChildDrawable(mTextDrawable);
        mWhiteBackgroundDrawable = new WhiteBackgroundDrawable();
        setBackgroundDrawable(mWhiteBackgroundDrawable);
        setLabelColor(Color.WHITE);
        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> results) {
        // The super call runs even for an empty list; only the text update is skipped.
        super.handleTextInputResult(results);
        if (results.isEmpty()) {
            return;
        }
        // Only index 0 is read, matching `getTextCount` returning 1; any further entries are
        // ignored.
        VideoTextDrawable.applyTextInputResult(results.get(0), mTextDrawable);
    }

    @Override
    protected void computeSize() {
        // `measureText` yields width and height in pixels; dividing by the container turns them
        // into fractions. For example, 200 px of text in a 1000 px container gives a normalized
        // width of 0.2.
        float[] textSize = mTextDrawable.measureText();
        setNormalizedWidth(textSize[0] / getContainerWidth());
        setNormalizedHeight(textSize[1] / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float size) {
        mTextDrawable.setFontSize(size);
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    protected boolean drawBeforeClipping(Canvas canvas, float leftUp, float rightUp, float leftDown, float rightDown) {
        return false;
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public boolean hasLightBackground() {
        return true;
    }

    @Override
    public void setLabelColor(int labelColor) {
        // Stores the color on the subtitle first, then mirrors it to the white background drawable
        // so both stay in step.
        super.setLabelColor(labelColor);
        mWhiteBackgroundDrawable.setLabelColor(labelColor);
    }

    @Override
    protected void onInitPosition() {
        // Copies keep the position they were created with; only new instances snap to grid
        // position 5.
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        // The text drawable is the only child, so it is re-added alone.
        addChildDrawable(mTextDrawable);
    }

    @Override
    public boolean supportLabelCorner() {
        return false;
    }

    @Override
    public String getDescription() {
        // Uses only the first line of non-empty text, so multi-line subtitles get a one-line
        // description.
        return !TextUtils.isEmpty(mTextDrawable.getText()) ? SubtitleUtil.firstLine(mTextDrawable.getText()) : super.getDescription();
    }

}
