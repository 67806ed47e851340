package com.fendevan.core.subtitle.subtitles;

import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.DrawableResVideoDrawable;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

import app.di7.BaseEditorActivity;

import java.util.ArrayList;

/**
 * Location pin icon followed by one line of text. The icon scales with the text height.
 */
public class HorizontalLocationSubtitle extends VideoSubtitleDrawable {

    public static final float LOCATION_ICON_ASPECT_RATIO = 0.72727275f;

    private VideoTextDrawable mTextDrawable;
    private DrawableResVideoDrawable mResVideoDrawable;

    public HorizontalLocationSubtitle() {
        mTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setNormalizedCenterY(0.5f);
        mTextDrawable.setFontName("OpenSans-CondensedBold");
        mTextDrawable.setFontSize(16);
        // getTextHint reads BaseEditorActivity.getInstance(), so an editor activity instance must
        // exist when this constructor runs.
        mTextDrawable.setTextHint(getTextHint());

        mResVideoDrawable = new DrawableResVideoDrawable("ic_subtitle_location");
        mResVideoDrawable.normalizedCenterY = 0.5f;

        addChildDrawable(mResVideoDrawable);
        addChildDrawable(mTextDrawable);
        setDescription(SubtitleColorUtils.descriptionFromRes(R.string.editor_subtitle_description_location));
    }

    @Override
    public int getType() {
        return 6;
    }

    @NonNull
    @Override
    protected String getTextHint() {
        return BaseEditorActivity.getInstance().getString(R.string.subtitle_hint_select_location);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTextDrawable.setFontSize(fontSize);
    }

    @Override
    protected void computeSize() {

        float[] measureRect = mTextDrawable.measureText();

        // Example: 100 x 40 px text gives height 48, icon width about 34.9 and total about 141.9.
        // The icon centre lands near 0.12 and the text centre near 0.65.
        float height = measureRect[1] * 1.2f;
        float iconWidth = LOCATION_ICON_ASPECT_RATIO * height;
        float textWidth = measureRect[0];
        // icon plus its gap take 1.2 icon widths
        float totalWidth = 1.2f * iconWidth + textWidth;

        mResVideoDrawable.normalizedWidth = iconWidth / totalWidth;
        // The icon fills the full subtitle height.
        mResVideoDrawable.normalizedHeight = 1f;
        mResVideoDrawable.normalizedCenterX = iconWidth / 2 / totalWidth;
        mTextDrawable.setNormalizedCenterX(1f - textWidth / 2 / totalWidth);

        setNormalizedWidth(totalWidth / getContainerWidth());
        setNormalizedHeight(height / getContainerHeight());
    }

    @Override
    protected void onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(4);
        }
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
    public void handleTextInputResult(@NonNull ArrayList<String> texts) {
        super.handleTextInputResult(texts);
        if (texts.isEmpty()) return;
        String newText = texts.get(0);
        // Unchanged text returns early, so the layout is reset only when the text actually
        // changes.
        if (TextUtils.equals(mTextDrawable.getText(), newText)) return;
        mTextDrawable.setText(newText);
        mTextDrawable.resetLayout();
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(mTextDrawable.getText()))
            return SubtitleColorUtils.descriptionFromText(mTextDrawable.getText());
        return super.getDescription();
    }
}
