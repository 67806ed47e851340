package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.di7.BaseEditorActivity;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.DrawableResVideoDrawable;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import java.util.ArrayList;

/**
 * Location pin icon above one line of text. The icon scales with the text height.
 */
public class VerticalLocationSubtitle extends VideoSubtitleDrawable {

    private DrawableResVideoDrawable mResVideoDrawable;
    private VideoTextDrawable mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);

    {
        mTextDrawable.setNormalizedCenterX(0.5f);
        mTextDrawable.setFontName("OpenSans-CondensedBold");
        mTextDrawable.setFontSize(17);
        // Hint text is shown while no location text has been entered.
        mTextDrawable.setTextHint(getTextHint());

        mResVideoDrawable = new DrawableResVideoDrawable("ic_subtitle_location");
        mResVideoDrawable.normalizedCenterX = 0.5f;

        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);

        // Placeholder description. getDescription returns the formatted text once the text is
        // non-empty.
        setDescription(SubtitleColorUtils.getString(R.string.editor_subtitle_description_location));
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);
    }

    @Override
    public int getTextCount() {
        return 1;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    protected void computeSize() {

        float[] textSize = mTextDrawable.measureText();
        // The icon is 1.67 times the text height, and its width is 32/44 of the icon height. For
        // example, 30 px of text gives an icon about 50 px tall and 36 px wide, and a total height
        // of about 80 px.
        float iconHeight = textSize[1] * 1.67f;
        float iconWidth = 32 / 44f * iconHeight;

        float totalWidth = Math.max(iconWidth, textSize[0]);
        setNormalizedWidth(totalWidth / getContainerWidth());
        float totalHeight = iconHeight + textSize[1];
        setNormalizedHeight(totalHeight / getContainerHeight());

        // The text sits in the bottom slice and the icon in the top slice. Child sizes are
        // fractions of the total box.
        mTextDrawable.setNormalizedCenterY(1 - textSize[1] / 2 / totalHeight);
        mResVideoDrawable.normalizedWidth = iconWidth / totalWidth;
        mResVideoDrawable.normalizedHeight = iconHeight / totalHeight;
        mResVideoDrawable.normalizedCenterY = iconHeight / 2 / totalHeight;
    }

    @Override
    protected String getTextHint() {
        return BaseEditorActivity.getInstance().getString(R.string.subtitle_hint_select_location);
    }


    @Override
    public void handleTextInputResult(@NonNull ArrayList<String> textList) {
        // The base class runs first, even for an empty list.
        super.handleTextInputResult(textList);
        if (textList.isEmpty()) {
            return;
        }
        String text = textList.get(0);
        // Unchanged text skips both setText and resetLayout.
        if (TextUtils.equals(mTextDrawable.getText(), text)) {
            return;
        }
        mTextDrawable.setText(text);
        mTextDrawable.resetLayout();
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
            // Copies keep the position they were copied with. Only new instances are placed on the
            // grid.
            handleGridPositionChanged(5);
        }
    }
}
