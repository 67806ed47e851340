/*
 * Stacks a larger primary text above a smaller light-gray secondary text inside one subtitle box.
 * `computeSize` measures both texts. The box width is the wider of the two and its height is their
 * sum. Each child is then placed by normalized centers: vertically stacked, horizontally by the
 * chosen alignment. Font-size changes keep the secondary at a fixed fraction of the primary. The
 * first two text-input entries feed primary and secondary in that order.
 */
package com.fendevan.videogenerator.subtitle.subtitles;

import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

import app.core.MediaApplication;

public class WithSecondarySubtitle extends VideoSubtitleDrawable {
    /**
     * Equal to `SECONDARY_TEXT_SIZE` / `PRIMARY_TEXT_SIZE` (about 0.706), and applied in
     * `setFontSizeInternal`. For example, a primary size of 34 gives a secondary size of 24.
     */
    public static final float SECONDARY_PRIMARY_RATIO = 12f / 17;

    /**
     * 如果 primary 字体大小变更比例，记得确认 SECONDARY_PRIMARY_RATIO
     */
    private static final float PRIMARY_TEXT_SIZE = 17;
    private static final float SECONDARY_TEXT_SIZE = 12;

    /**
     * Alignment of the two lines within the box. Each child draws centered; this field only moves
     * each child's center X.
     */
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;

    private VideoTextDrawable mPrimaryTextDrawable;
    private VideoTextDrawable mSecondaryTextDrawable;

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
        // Flagged as the second drawable, given index 1, and given a hint, so it is
        // distinguishable from the primary.
        mSecondaryTextDrawable.isSecondDrawable = true;
        mSecondaryTextDrawable.setIndex(1);
        mSecondaryTextDrawable.setTextHint(MediaApplication.getInstance2().getString(R.string.subtitle_hint_input_subtitle));

        addChildDrawable(mPrimaryTextDrawable);
        addChildDrawable(mSecondaryTextDrawable);
        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int supportMaxLines() {
        return 1;
    }

    @Override
    public boolean supportAlignmentSetting() {
        return true;
    }

    @Override
    public Layout.Alignment getAlignment() {
        return mAlignment;
    }

    @Override
    public void setAlignment(Layout.Alignment alignment) {
        // A null alignment becomes `ALIGN_NORMAL`.
        mAlignment = alignment == null ? Layout.Alignment.ALIGN_NORMAL : alignment;
        final float[] primarySize = mPrimaryTextDrawable.measureText();
        final float[] secondarySize = mSecondaryTextDrawable.measureText();
        // Uses the current box width instead of the wider measured text, so children are
        // repositioned without resizing the box.
        final float maxWidth = getNormalizedWidth() * getContainerWidth();
        computeTextPosition(primarySize, secondarySize, maxWidth);
    }

    @Override
    public int getTextCount() {
        return 2;
    }

    @Override
    public void handleReloadFromDraft() {
        super.handleReloadFromDraft();
        // Restores the default alignment when a draft leaves it null. A switch on a null enum in
        // `computeTextPosition` would throw.
        if (this.mAlignment == null) {
            this.mAlignment = Layout.Alignment.ALIGN_NORMAL;
        }
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> results) {
        super.handleTextInputResult(results);
        if (results.isEmpty()) {
            return;
        }
        // Index 0 goes to the primary and index 1 to the secondary; entries past index 1 are
        // ignored.
        for (int i = 0; i < results.size(); i++) {
            if (i == 0) {
                VideoTextDrawable.applyTextInputResult(results.get(i), mPrimaryTextDrawable);
            } else if (i == 1) {
                VideoTextDrawable.applyTextInputResult(results.get(i), mSecondaryTextDrawable);
            }
        }
    }

    @Override
    protected void computeSize() {
        final float[] primarySize = mPrimaryTextDrawable.measureText();
        final float[] secondarySize = mSecondaryTextDrawable.measureText();

        // The box is as wide as the wider text, so the wider child always spans the full width.
        final float maxWidth = Math.max(primarySize[0], secondarySize[0]);
        setNormalizedWidth(maxWidth / getContainerWidth());

        computeTextPosition(primarySize, secondarySize, maxWidth);

        // The height is the sum of both texts. For example, a 40 px primary and 20 px secondary
        // give a 60 px block; the primary center Y is 40/60/2 ≈ 0.333 and the secondary is 1 −
        // 20/60/2 ≈ 0.833. This puts them flush at the top and bottom.
        final float textBlockHeight = primarySize[1] + secondarySize[1];
        setNormalizedHeight(textBlockHeight / getContainerHeight());
        mPrimaryTextDrawable.setNormalizedCenterY(primarySize[1] / textBlockHeight / 2);
        mSecondaryTextDrawable.setNormalizedCenterY(1 - secondarySize[1] / textBlockHeight / 2);
    }

    private void computeTextPosition(float[] primarySize, float[] secondarySize, float maxWidth) {
        // Center X is the child's half-width as a fraction of `maxWidth`. With `maxWidth` 400 and
        // a 300 px primary, `ALIGN_NORMAL` gives 0.375 (left edge at 0), `ALIGN_OPPOSITE` gives
        // 0.625 (right edge at 1), and `ALIGN_CENTER` gives 0.5.
        switch (mAlignment) {
            case ALIGN_NORMAL:
                mPrimaryTextDrawable.setNormalizedCenterX(primarySize[0] / 2 / maxWidth);
                mSecondaryTextDrawable.setNormalizedCenterX(secondarySize[0] / 2 / maxWidth);
                break;
            case ALIGN_OPPOSITE:
                mPrimaryTextDrawable.setNormalizedCenterX(1 - primarySize[0] / 2 / maxWidth);
                mSecondaryTextDrawable.setNormalizedCenterX(1 - secondarySize[0] / 2 / maxWidth);
                break;
            case ALIGN_CENTER:
                mPrimaryTextDrawable.setNormalizedCenterX(0.5f);
                mSecondaryTextDrawable.setNormalizedCenterX(0.5f);
        }

    }

    @Override
    protected void setFontSizeInternal(float size) {
        mPrimaryTextDrawable.setFontSize(size);
        // The secondary follows the primary through the fixed ratio rather than taking the same
        // size.
        mSecondaryTextDrawable.setFontSize(size * SECONDARY_PRIMARY_RATIO);
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // Only new instances snap to grid position 4; copies keep their position.
            handleGridPositionChanged(4);
        }
    }

    @Override
    protected void onReAddChildren() {
        // Re-adds both children in the same order as the constructor.
        addChildDrawable(mPrimaryTextDrawable);
        addChildDrawable(mSecondaryTextDrawable);
    }

    @Override
    public String getDescription() {
        // The description comes from the primary's first line, or from the default when the
        // primary is empty.
        return !TextUtils.isEmpty(mPrimaryTextDrawable.getText()) ? SubtitleUtil.firstLine(mPrimaryTextDrawable.getText()) : super.getDescription();
    }
}
