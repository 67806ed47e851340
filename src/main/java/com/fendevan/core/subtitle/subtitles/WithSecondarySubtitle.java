package com.fendevan.core.subtitle.subtitles;

import android.graphics.Color;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;
import app.AppContextHolder;

import java.util.ArrayList;

/**
 * Two lines: the primary line on top and a grey secondary line with a hint below. Box width is the
 * wider line and box height is the sum of both.
 */
public class WithSecondarySubtitle extends VideoSubtitleDrawable {

    private static final float PRIMARY_TEXT_SIZE = 17;
    private static final float SECONDARY_TEXT_SIZE = 12;
    /**
     * 12 / 17 ≈ 0.706. setFontSizeInternal keeps the secondary line at this share, so a primary
     * size of 34 gives a secondary size of 24.
     */
    public static final float SECONDARY_PRIMARY_RATIO = SECONDARY_TEXT_SIZE / PRIMARY_TEXT_SIZE;

    private VideoTextDrawable mPrimaryTextDrawable;
    private VideoTextDrawable mSecondaryTextDrawable;
    private Alignment mAlignment = Alignment.ALIGN_NORMAL;

    public WithSecondarySubtitle() {
        mPrimaryTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mPrimaryTextDrawable.setNormalizedCenterX(0.5f);
        mPrimaryTextDrawable.setNormalizedCenterY(0.3f);
        mPrimaryTextDrawable.setFontName("Inter-Regular");
        mPrimaryTextDrawable.setFontSize(PRIMARY_TEXT_SIZE);

        mSecondaryTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mSecondaryTextDrawable.setNormalizedCenterX(0.5f);
        mSecondaryTextDrawable.setNormalizedCenterY(0.75f);
        mSecondaryTextDrawable.setTextColor(Color.LTGRAY);
        mSecondaryTextDrawable.setFontSize(SECONDARY_TEXT_SIZE);
        mSecondaryTextDrawable.isSecondDrawable = true;
        mSecondaryTextDrawable.setIndex(1);

        mSecondaryTextDrawable.setTextHint(AppContextHolder.getApp().getString(R.string.subtitle_hint_input_subtitle));

        addChildDrawable(mPrimaryTextDrawable);
        addChildDrawable(mSecondaryTextDrawable);

        setDescription(SubtitleColorUtils.getString(R.string.editor_subtitle_description_text));
    }

    @Override
    protected void computeSize() {
        // Both measurements are needed before the width, horizontal placement and height can be
        // set.
        float[] primaryWH = mPrimaryTextDrawable.measureText();
        float[] secondaryWH = mSecondaryTextDrawable.measureText();

        // find max width
        float maxWidth = Math.max(primaryWH[0], secondaryWH[0]);
        setNormalizedWidth(maxWidth / getContainerWidth());

        // align text
        computeTextPosition(primaryWH, secondaryWH, maxWidth);

        // total height of both lines
        float maxHeight = primaryWH[1] + secondaryWH[1];
        setNormalizedHeight(maxHeight / getContainerHeight());

        // compute text position again
        mPrimaryTextDrawable.setNormalizedCenterY((primaryWH[1] / maxHeight) / 2);
        mSecondaryTextDrawable.setNormalizedCenterY(1 - (secondaryWH[1] / maxHeight) / 2);
    }

    private void computeTextPosition(float[] primaryWH, float[] secondaryWH, float maxWidth) {
        // A switch on a null enum throws. setAlignment and handleReloadFromDraft both map null to
        // ALIGN_NORMAL.
        switch (mAlignment) {
            case ALIGN_CENTER:
                mPrimaryTextDrawable.setNormalizedCenterX(0.5f);
                mSecondaryTextDrawable.setNormalizedCenterX(0.5f);
                break;
            case ALIGN_NORMAL:
                // Left-flush: the centre sits at half the line width. A 100px line in a 200px box
                // gives 0.25.
                mPrimaryTextDrawable.setNormalizedCenterX((primaryWH[0] / 2) / maxWidth);
                mSecondaryTextDrawable.setNormalizedCenterX((secondaryWH[0] / 2) / maxWidth);
                break;
            case ALIGN_OPPOSITE:
                // Right-flush: a mirror of ALIGN_NORMAL, so a 100px line in a 200px box gives
                // 0.75.
                mPrimaryTextDrawable.setNormalizedCenterX(1 - (primaryWH[0] / 2) / maxWidth);
                mSecondaryTextDrawable.setNormalizedCenterX(1 - (secondaryWH[0] / 2) / maxWidth);
                break;
        }
    }

    @Override
    public Alignment getAlignment() {
        return mAlignment;
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(mPrimaryTextDrawable.getText())) {
            return SubtitleColorUtils.formatDescription(mPrimaryTextDrawable.getText());
        }
        return super.getDescription();
    }

    @Override
    public int getTextCount() {
        return 2;
    }

    @Override
    public void handleReloadFromDraft() {
        super.handleReloadFromDraft();
        // A draft reload can leave the alignment null. Reset it before computeTextPosition
        // switches on it.
        if (mAlignment == null) {
            mAlignment = Layout.Alignment.ALIGN_NORMAL;
        }
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> inputTexts) {
        super.handleTextInputResult(inputTexts);

        if (inputTexts.isEmpty()) {
            return;
        }

        // Entries after the second are ignored.
        for (int i = 0; i < inputTexts.size(); i++) {
            if (i == 0) {
                VideoTextDrawable.applyTextInputResult(inputTexts.get(i), mPrimaryTextDrawable);
            } else
                if (i == 1) {
                    VideoTextDrawable.applyTextInputResult(inputTexts.get(i), mSecondaryTextDrawable);
                }
        }
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // Only non-copies are moved to grid position 4.
            handleGridPositionChanged(4);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mPrimaryTextDrawable);
        addChildDrawable(mSecondaryTextDrawable);
    }

    @Override
    public void setAlignment(Alignment alignment) {
        if (alignment == null) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        mAlignment = alignment;

        float[] primaryWH = mPrimaryTextDrawable.measureText();
        float[] secondaryWH = mSecondaryTextDrawable.measureText();
        // This uses the box width from the last computeSize, not the larger of the two widths just
        // measured.
        computeTextPosition(primaryWH, secondaryWH, getNormalizedWidth() * getContainerWidth());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mPrimaryTextDrawable.setFontSize(fontSize);
        // Keeps the secondary line at 12/17 of the primary size.
        mSecondaryTextDrawable.setFontSize(fontSize * SECONDARY_PRIMARY_RATIO);
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    public int supportMaxLines() {
        return 1;
    }
}
