/*
 * Shows a location text after a location icon in one row; while the text is empty, a location hint
 * from string resources is shown. computeSize derives the icon's size from the measured text
 * height and lays out icon, gap and text from left to right. From that content width it sets each
 * child's normalized center and the subtitle's size. Text input replaces the text only when it
 * differs and then resets the text layout.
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

import app.core.MediaApplication;

public class HorizontalLocationSubtitle extends VideoSubtitleDrawable {
    /**
     * Width of the icon as a fraction of its height, used in computeSize.
     */
    public static final float LOCATION_ICON_ASPECT_RATIO = 0.72727275f;
    private VideoTextDrawable mTextDrawable;

    private DrawableResVideoDrawable mResVideoDrawable;

    public HorizontalLocationSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("OpenSans-CondensedBold");
        mTextDrawable.setFontSize(16);
        mTextDrawable.setTextHint(getTextHint());

        mResVideoDrawable = new DrawableResVideoDrawable("ic_subtitle_location");
        mResVideoDrawable.normalizedCenterY = 0.5f;

        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_location));
    }

    @Override
    protected void computeSize() {
        float padding = 0.2f;
        float[] measure = mTextDrawable.measureText();
        // The icon is 20 percent taller than the text and sets the subtitle's height. Example:
        // text 100 x 20 gives an icon height of 24, an icon width of about 17.45, a gap of about
        // 3.49 and a content width of about 120.94.
        float iconHeight = measure[1] * (1 + padding);
        float iconWidth = iconHeight * LOCATION_ICON_ASPECT_RATIO;
        float iconSpacing = iconWidth * 0.2f;
        float contentWidth = measure[0] + iconWidth + iconSpacing;
        // With those numbers the icon takes about 0.144 of the width and is centered at about
        // 0.072. The text center at about 0.587 puts the text's right edge at the content's right
        // edge.
        mResVideoDrawable.normalizedWidth = iconWidth / contentWidth;
        mResVideoDrawable.normalizedHeight = 1f;
        float x = iconWidth / 2;
        mResVideoDrawable.normalizedCenterX = x / contentWidth;
        mTextDrawable.setNormalizedCenterX(1 - measure[0] / 2 / contentWidth);
        setNormalizedWidth(contentWidth / getContainerWidth());
        setNormalizedHeight(iconHeight / getContainerHeight());
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    public int getType() {
        return 6;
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
    protected void onReAddChildren() {
        // Same order as the constructor: icon, then text.
        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);
    }

    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) {
            return;
        }

        String newText = texts.get(0);
        // An equal text returns early, so resetLayout runs only on a real change.
        if (TextUtils.equals(mTextDrawable.getText(), newText)) {
            // text unchanged
            return;
        }

        mTextDrawable.setText(newText);
        // Unlike the other subtitles, this sets the text directly and resets the layout instead of
        // calling applyTextInputResult.
        mTextDrawable.resetLayout();
    }

    @NonNull
    @Override
    protected String getTextHint() {
        return MediaApplication.getInstance2().getString(R.string.subtitle_hint_select_location);
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            // Only instances not flagged isCopy are moved to grid position 4.
            handleGridPositionChanged(4);
        }
    }
}
