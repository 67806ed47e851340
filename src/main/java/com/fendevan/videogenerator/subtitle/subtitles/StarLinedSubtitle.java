/*
 * Draws the subtitle's text between two copies of the "subtitle_star_line" image, one flush with
 * the top edge and one with the bottom. computeSize grows the box by one text-line height per star
 * line. It then derives each line's width from its drawn height and a fixed aspect ratio, and
 * makes the box as wide as the text or the lines, whichever is wider. setAlignment moves the text
 * child horizontally inside that box, so it relies on the width that computeSize last stored.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.DrawableResVideoDrawable;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

public class StarLinedSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;
    private DrawableResVideoDrawable mToplineDrawable;
    private DrawableResVideoDrawable mBottomlineDrawable;
    /**
     * Held separately because the text child is always built centered; getAlignment reports this
     * value, which starts as center.
     */
    private Layout.Alignment mAlignment;

    /**
     * Width-to-height ratio applied to the star line image in computeLineWidth.
     */
    private static final float LINE_ASPECT_RATIO = 18.125f;

    public StarLinedSubtitle() {

        mAlignment = Layout.Alignment.ALIGN_CENTER;
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontSize(15);

        // Each line takes 15% of the box height. A center of 0.075 puts the top line at 0 to 0.15,
        // and 0.925 puts the bottom line at 0.85 to 1.
        mToplineDrawable = new DrawableResVideoDrawable("subtitle_star_line");
        mToplineDrawable.normalizedWidth = 1f;
        mToplineDrawable.normalizedHeight = 0.15f;
        mToplineDrawable.normalizedCenterX = 0.5f;
        mToplineDrawable.normalizedCenterY = 0.075f;

        mBottomlineDrawable = new DrawableResVideoDrawable("subtitle_star_line");
        mBottomlineDrawable.normalizedWidth = 1f;
        mBottomlineDrawable.normalizedHeight = 0.15f;
        mBottomlineDrawable.normalizedCenterX = 0.5f;
        mBottomlineDrawable.normalizedCenterY = 0.925f;

        addChildDrawable(mToplineDrawable);
        addChildDrawable(mBottomlineDrawable);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    /**
     * The box's pixel height times the child's fractional height gives the line's pixel height,
     * and the aspect ratio turns that into width. Because this reads the current normalized
     * height, computeSize sets the height before calling it.
     */
    private float computeLineWidth(DrawableResVideoDrawable drawable) {
        return getNormalizedHeight() * getContainerHeight() * drawable.normalizedHeight * LINE_ASPECT_RATIO;
    }

    @Override
    protected void computeSize() {
        float[] textSize = mTextDrawable.measureText();
        // Empty text still counts as one line, so the per-line height below is never divided by
        // zero; otherwise the count is the number of newline-separated pieces.
        int lineCount = TextUtils.isEmpty(mTextDrawable.getText()) ? 1 : Math.max(1, mTextDrawable.getText().split("\n").length);
        float height = textSize[1];

        // one extra text line height for each star line
        float lineHeight = height / lineCount;
        // Example: text 60 px tall over 2 lines gives a lineHeight of 30 and a box 120 px tall.
        float color_height = height + lineHeight * 2;

        setNormalizedHeight(color_height / getContainerHeight());

        // Continuing the example, each line is 120 × 0.15 = 18 px tall and 18 × 18.125 = 326.25 px
        // wide. With text 200 px wide, the box becomes 326.25 px wide and both lines get a
        // normalized width of 1.
        float topLineWidth = computeLineWidth(mToplineDrawable);
        float bottomLineWidth = computeLineWidth(mBottomlineDrawable);
        float realWidth = Math.max(textSize[0], Math.max(topLineWidth, bottomLineWidth));

        mToplineDrawable.normalizedWidth = topLineWidth / realWidth;
        mBottomlineDrawable.normalizedWidth = bottomLineWidth / realWidth;
        setNormalizedWidth(realWidth / getContainerWidth());
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(mTextDrawable.getText())) {
            return SubtitleUtil.firstLine(mTextDrawable.getText());
        } else {
            return super.getDescription();
        }
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> strings) {
        super.handleTextInputResult(strings);
        if (strings.isEmpty()) {
            return;
        }
        VideoTextDrawable.applyTextInputResult(strings.get(0), mTextDrawable);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mToplineDrawable);
        addChildDrawable(mBottomlineDrawable);
        addChildDrawable(mTextDrawable);
    }

    /**
     * Null falls back to center. Normal alignment sets the text center to half its width, which
     * puts its left edge on the box's left edge, and opposite mirrors this to the right. With text
     * 200 px wide in a 326.25 px box, the centers are about 0.307 and 0.693.
     */
    @Override
    public void setAlignment(Layout.Alignment alignment) {
        mAlignment = alignment != null ? alignment : Layout.Alignment.ALIGN_CENTER;
        float textHalfWidth = mTextDrawable.measureText()[0] / 2f;
        float realWidth = getNormalizedWidth() * getContainerWidth();
        switch (mAlignment) {
            case ALIGN_CENTER:
                mTextDrawable.setNormalizedCenterX(0.5f);
                break;
            case ALIGN_NORMAL:
                mTextDrawable.setNormalizedCenterX(textHalfWidth / realWidth);
                break;
            case ALIGN_OPPOSITE:
                mTextDrawable.setNormalizedCenterX(1f - textHalfWidth / realWidth);
                break;
        }
    }

    @Override
    public Layout.Alignment getAlignment() {
        return mAlignment;
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }
}
