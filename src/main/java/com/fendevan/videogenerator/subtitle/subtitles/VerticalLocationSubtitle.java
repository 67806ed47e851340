/*
 * Shows a location icon stacked above one text child, with a hint string displayed until text is
 * entered. computeSize derives the icon's size from the text height, so both scale with the font,
 * and then positions icon and text as fractions of the combined box. Text input replaces the text
 * only when it differs and then resets the layout. The description is the text's first line, or a
 * location resource string.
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

public class VerticalLocationSubtitle extends VideoSubtitleDrawable {

    private VideoTextDrawable mTextDrawable;
    private DrawableResVideoDrawable mResVideoDrawable;

    public VerticalLocationSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setFontName("OpenSans-CondensedBold");
        mTextDrawable.setFontSize(17);
        // getTextHint is called on this object while the constructor is still running.
        mTextDrawable.setTextHint(getTextHint());

        // Only the horizontal center is set here; the icon's width, height and vertical center
        // come from computeSize.
        mResVideoDrawable = new DrawableResVideoDrawable("ic_subtitle_location");
        mResVideoDrawable.normalizedCenterX = 0.5f;

        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);

        setDescription(SubtitleUtil.getStringRes(R.string.editor_subtitle_description_location));
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {
        // location icon is drawn above the text
        float[] textSize = mTextDrawable.measureText();
        // The icon is 1.67 times the text height, and its width is 0.72727275 times its own
        // height. For text 30 px tall and 150 px wide, this gives an icon of about 50.1 by 36.4 px
        // and a box 150 by 80.1 px, with the text centered at about 0.813 and the icon at about
        // 0.313.
        float locationHeight = textSize[1] * 1.67f;
        float locationWidth = 0.72727275f * locationHeight;
        float realWidth = Math.max(textSize[0], locationWidth);
        setNormalizedWidth(realWidth / getContainerWidth());

        float height = textSize[1] + locationHeight;
        setNormalizedHeight(height / getContainerHeight());

        mTextDrawable.setNormalizedCenterY(1f - textSize[1] / 2f / height);
        mResVideoDrawable.normalizedWidth = locationWidth / realWidth;
        mResVideoDrawable.normalizedHeight = locationHeight / height;
        mResVideoDrawable.normalizedCenterY = locationHeight / 2f / height;
    }

    @Override
    protected String getTextHint() {
        return MediaApplication.getInstance2().getString(R.string.subtitle_hint_select_location);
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
        return 5;
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    /**
     * Input identical to the current text returns before resetLayout, so repeating the same text
     * does no layout work.
     */
    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> strings) {
        super.handleTextInputResult(strings);
        if (strings.isEmpty()) {
            return;
        }
        String text = strings.get(0);
        if (TextUtils.equals(mTextDrawable.getText(), text)) {
            return;
        }
        mTextDrawable.setText(text);
        mTextDrawable.resetLayout();
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);
    }
}
