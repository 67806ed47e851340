package com.fendevan.core.videocanvas.drawable;

import android.text.Layout;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.core.subtitle.DrawableResVideoDrawable;
import com.fendevan.core.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.subtitle.SubtitleColorUtils;
import com.fendevan.core.subtitle.text.VideoTextDrawable;

/**
 * A trailer card holding a title, a nickname and a logo, each centred horizontally.
 */
public class NewTrailerDrawable extends VideoSubtitleDrawable {

    private final DrawableResVideoDrawable mLogoDrawable;
    private final VideoTextDrawable mTitleTextDrawable;
    private final VideoTextDrawable mNicknameTextDrawable;

    private boolean mReComputeSizeWhenContainerSizeChanged = true;

    public NewTrailerDrawable(String nickname) {
        this(nickname, 1.f);
    }

    /**
     * availableScalePercentage scales the starting font sizes. For example, 0.5 gives title 5 and
     * nickname 7.
     */
    public NewTrailerDrawable(@NonNull String nickname, float availableScalePercentage) {
        mTitleTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mTitleTextDrawable.setText(SubtitleColorUtils.getString(R.string.subtitle_director_title));
        mTitleTextDrawable.setFontSize(10f * availableScalePercentage);
        mTitleTextDrawable.setTextColor(0xFF666666);
        mTitleTextDrawable.setNormalizedCenterX(0.5f);

        mNicknameTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER);
        mNicknameTextDrawable.setText(nickname);
        mNicknameTextDrawable.setTextColor(0xFFFFFFFF);
        mNicknameTextDrawable.setFontSize(14f * availableScalePercentage);
        mNicknameTextDrawable.setNormalizedCenterX(0.5f);

        mLogoDrawable = new DrawableResVideoDrawable("ic_trailer_logo");
        mLogoDrawable.normalizedCenterX = 0.5f;

        // onReAddChildren must add these same three children.
        addChildDrawable(mTitleTextDrawable);
        addChildDrawable(mNicknameTextDrawable);
        addChildDrawable(mLogoDrawable);
    }

    @Override
    protected void onInitPosition() {
        // Copies keep their own position; only the original is centred.
        if (!isCopy) {
            setNormalizedCenterX(0.5f);
            setNormalizedCenterY(0.5f);
        }
    }

    @Override
    protected void computeSize() {
        final float[] titleSize = mTitleTextDrawable.measureText();
        final float[] nicknameSize = mNicknameTextDrawable.measureText();
        mNicknameTextDrawable.setNormalizedCenterY(
                mTitleTextDrawable.getNormalizedCenterY()
                        + (titleSize[1] + nicknameSize[1] / 2f) / getContainerHeight());

        // The logo is 1.25 times the nickname line height, and its width is 1.7 times that. A 20
        // px line gives a 42.5 × 25 logo.
        float logoHeight = nicknameSize[1] * 1.25f;
        float logoWidth = 1.7f * logoHeight;
        float maxWidth = Math.max(titleSize[0], Math.max(nicknameSize[0], logoWidth));
        // Includes half the container height above the text. A 1000 px container with title 20 and
        // nickname 30 gives 500 + 26 + 15 = 541.
        float totalHeight = getContainerHeight() / 2f + titleSize[1] * 1.3f + nicknameSize[1] / 2f;
        // Needs a non-zero container size; all normalized values divide by it.
        setNormalizedWidth(maxWidth / getContainerWidth());
        setNormalizedHeight(totalHeight / getContainerHeight());

        mLogoDrawable.normalizedWidth = logoWidth / maxWidth;
        mLogoDrawable.normalizedHeight = logoHeight / totalHeight;
        // The logo centres at 0.8 of the block unless it is too tall. In that case its bottom edge
        // sits on the block's bottom.
        mLogoDrawable.normalizedCenterY = Math.min(0.8f, 1f - mLogoDrawable.normalizedHeight / 2f);
        mTitleTextDrawable.setNormalizedCenterY(titleSize[1] / 2f / totalHeight);
        mNicknameTextDrawable.setNormalizedCenterY((titleSize[1] * 1.5f + nicknameSize[1] / 2f) / totalHeight);
        // Centres the block so its bottom edge meets the container's bottom.
        setNormalizedCenterY(1f - totalHeight / getContainerHeight() / 2f);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTitleTextDrawable.setFontSize(fontSize);
        // Keeps the nickname at 1.4 times the title, the same as the 14 to 10 ratio set in the
        // constructor.
        mNicknameTextDrawable.setFontSize(fontSize * 1.4f);
    }

    @Override
    protected void handleContainerSizeChanged(int width, int height) {
        // When the flag is set, the layout is rebuilt from the text. Otherwise the parent's resize
        // handling applies.
        if (mReComputeSizeWhenContainerSizeChanged) {
            computeSize();
        } else {
            super.handleContainerSizeChanged(width, height);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTitleTextDrawable);
        addChildDrawable(mNicknameTextDrawable);
        addChildDrawable(mLogoDrawable);
    }

    @Override
    public int getType() {
        return 0;
    }

    public void setReComputeSizeWhenContainerSizeChanged(boolean reComputeSizeWhenContainerSizeChanged) {
        mReComputeSizeWhenContainerSizeChanged = reComputeSizeWhenContainerSizeChanged;
    }
}
