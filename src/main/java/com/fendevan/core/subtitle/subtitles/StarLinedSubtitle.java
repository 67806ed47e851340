package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.DrawableResVideoDrawable;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

/**
 * Text framed by one line image above and one below. Each line's length comes from the box height
 * and a fixed aspect ratio.
 */
public class StarLinedSubtitle extends VideoSubtitleDrawable {
    private VideoTextDrawable mTextDrawable;

    private DrawableResVideoDrawable mToplineDrawable;
    private DrawableResVideoDrawable mBottomlineDrawable;
    private static final float LINE_ASPECT_RATIO = 18.125f;

    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_CENTER;

    {
        // mAlignment is already CENTER here, because field initializers run in textual order
        // before this block.
        mTextDrawable = new VideoTextDrawable(mAlignment);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontSize(15);

        mToplineDrawable = new DrawableResVideoDrawable("subtitle_star_line");
        mToplineDrawable.normalizedWidth = 1.0f;
        mToplineDrawable.normalizedHeight = 0.15f;
        mToplineDrawable.normalizedCenterX = 0.5f;
        // Each line takes 15% of the box height. A centre of 0.075, half of 0.15, puts the top
        // line's edge on the box top; 0.925 mirrors it at the bottom.
        mToplineDrawable.normalizedCenterY = 0.075f;

        mBottomlineDrawable = new DrawableResVideoDrawable("subtitle_star_line");
        mBottomlineDrawable.normalizedWidth = 1.0f;
        mBottomlineDrawable.normalizedHeight = 0.15f;
        mBottomlineDrawable.normalizedCenterX = 0.5f;
        mBottomlineDrawable.normalizedCenterY = 0.925f;

        // Children are added in the same order as in onReAddChildren.
        addChildDrawable(mToplineDrawable);
        addChildDrawable(mBottomlineDrawable);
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
        return 8;
    }

    @Override
    protected void computeSize() {

        float[] textSize = mTextDrawable.measureText();

        int lines;
        // Empty text counts as one line, so the division below never divides by zero. split drops
        // trailing empty strings, so "a\n" also counts as one line.
        if (TextUtils.isEmpty(mTextDrawable.getText())) {
            lines = 1;
        } else {
            lines = mTextDrawable.getText().split("\n").length;
        }

        float singleTextHeight = textSize[1] / lines;
        float totalHeight = textSize[1] + 2 * singleTextHeight;

        // The height must be set before computeLineWidth, which reads getNormalizedHeight.
        setNormalizedHeight(totalHeight / getContainerHeight());

        float actualTopLineWidth = computeLineWidth(mToplineDrawable);
        float actualBottomLineWidth = computeLineWidth(mBottomlineDrawable);

        // The box is as wide as the widest of the two lines and the text. Line widths are then
        // relative to it. For example, a height of 150 gives a 22.5 px line that is about 408 px
        // long; with 300 px of text both lines get 1.0.
        float totalWidth = Math.max(Math.max(actualTopLineWidth, actualBottomLineWidth), textSize[0]);

        mToplineDrawable.normalizedWidth = actualTopLineWidth / totalWidth;
        mBottomlineDrawable.normalizedWidth = actualBottomLineWidth / totalWidth;
        setNormalizedWidth(totalWidth / getContainerWidth());
    }

    @Override
    public void setAlignment(Layout.Alignment alignment) {
        if (alignment == null) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        mAlignment = alignment;

        float[] textSize = mTextDrawable.measureText();
        // This uses the box width from the last computeSize.
        float totalWidth = getNormalizedWidth() * getContainerWidth();
        switch (alignment) {
            case ALIGN_CENTER:
                mTextDrawable.setNormalizedCenterX(0.5f);
                break;
            case ALIGN_NORMAL:
                // NORMAL puts the text's left edge on the box's left edge. For example, 200 px of
                // text in a 400 px box gives 0.25; OPPOSITE gives 0.75.
                mTextDrawable.setNormalizedCenterX(textSize[0] / 2 / totalWidth);
                break;
            case ALIGN_OPPOSITE:
                mTextDrawable.setNormalizedCenterX(1 - textSize[0] / 2 / totalWidth);
                break;
        }
    }

    @Override
    public Layout.Alignment getAlignment() {
        return mAlignment;
    }

    /**
     * Returns the pixel length of a line from its share of the current box height.
     */
    private float computeLineWidth(DrawableResVideoDrawable lineDrawable) {
        // subtitle content height
        float height = getNormalizedHeight() * getContainerHeight();

        // single line height
        height = lineDrawable.normalizedHeight * height;

        return LINE_ASPECT_RATIO * height;
    }


    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> textList) {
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
}
