/*
 * Renders a single-line subtitle as centered black 14-size Inter-Regular text outlined by a white
 * stroke, with no background drawable. The subtitle's bounds are taken from the measured text.
 * Only the first text-input entry is applied. The description shows the text's first line, or the
 * default string while the text is empty.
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

public class WhiteStrokeStandardSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;

    public WhiteStrokeStandardSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("Inter-Regular");
        mTextDrawable.setFontSize(14f);
        mTextDrawable.setTextColor(Color.BLACK);
        // The stroke is white against black fill. Its width is given as a fraction of something
        // computed inside the text drawable, not as pixels.
        mTextDrawable.setTextStrokeColor(Color.WHITE);
        mTextDrawable.setTextStrokeWidthFraction(0.5f);
        addChildDrawable(mTextDrawable);
        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text));
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> results) {
        // The super call runs before the empty check, so the base class sees every result list.
        super.handleTextInputResult(results);
        if (results.isEmpty()) {
            return;
        }
        // Only index 0 is used, because `getTextCount` reports a single text.
        VideoTextDrawable.applyTextInputResult(results.get(0), mTextDrawable);
    }

    @Override
    protected void computeSize() {
        // Converts the pixel width and height of the text into fractions of the container. For
        // example, 300 px of height in a 1500 px container gives 0.2.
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
    public int getType() {
        return 24;
    }

    @Override
    protected void onInitPosition() {
        // Only new instances snap to grid position 5; copies keep the position they already have.
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        // Re-adds the single text child when the children are rebuilt.
        addChildDrawable(mTextDrawable);
    }


    @Override
    public String getDescription() {
        // Falls back to the base description while the text is empty.
        return !TextUtils.isEmpty(mTextDrawable.getText()) ? SubtitleUtil.firstLine(mTextDrawable.getText()) : super.getDescription();
    }
}
