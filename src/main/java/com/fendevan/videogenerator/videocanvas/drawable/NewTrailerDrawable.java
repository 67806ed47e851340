/*
 * Builds an end-card subtitle from three stacked children, all centred horizontally: a grey
 * director title, the given nickname in white, and a logo. The constructor creates and adds the
 * children, and onReAddChildren adds the same instances again. computeSize measures both texts
 * against the container to set the group's size, its vertical position and each child's normalized
 * position and size. By default a change of container size reruns computeSize; passing false to
 * setReComputeSizeWhenContainerSizeChanged hands it to the superclass instead.
 */
package com.fendevan.videogenerator.videocanvas.drawable;

import android.graphics.Color;
import android.text.Layout;

import androidx.annotation.NonNull;

import com.fendevan.core.R;
import com.fendevan.videogenerator.subtitle.DrawableResVideoDrawable;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;

/**
 * 标准片尾 Video Drawable： 拥有 导演名称 + 导演昵称 + logo
 */
public class NewTrailerDrawable extends VideoSubtitleDrawable {

    /**
     * 字幕容器宽高变化时是否重新计算尺寸
     */
    private boolean mReComputeSizeWhenContainerSizeChanged = true;
    private final VideoTextDrawable mTitleTextDrawable;
    private final VideoTextDrawable mNicknameTextDrawable;
    private final DrawableResVideoDrawable mLogoDrawable;

    public NewTrailerDrawable(String nickname) {
        this(nickname, 1.0f);
    }

    /**
     * fontSizeFactor scales base sizes of 10 for the title and 14 for the nickname, and
     * setFontSizeInternal keeps the same 1 to 1.4 ratio.
     */
    public NewTrailerDrawable(@NonNull String nickname, float fontSizeFactor) {
        mTitleTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER); // 导演名
        mTitleTextDrawable.setText(SubtitleUtil.getStringRes(R.string.subtitle_director_title));
        mTitleTextDrawable.setFontSize(10f * fontSizeFactor);
        mTitleTextDrawable.setTextColor(0xFF666666);
        mTitleTextDrawable.setNormalizedCenterX(0.5f);
        mNicknameTextDrawable = new VideoTextDrawable(Layout.Alignment.ALIGN_CENTER); // 导演昵称
        mNicknameTextDrawable.setText(nickname);
        mNicknameTextDrawable.setTextColor(Color.WHITE);
        mNicknameTextDrawable.setFontSize(14f * fontSizeFactor);
        mNicknameTextDrawable.setNormalizedCenterX(0.5f);
        mLogoDrawable = new DrawableResVideoDrawable("ic_trailer_logo"); // logo drawable
        mLogoDrawable.normalizedCenterX = 0.5f;

        addChildDrawable(mTitleTextDrawable);
        addChildDrawable(mNicknameTextDrawable);
        addChildDrawable(mLogoDrawable);
    }

    @Override
    protected void onInitPosition() {
        // When isCopy is set the inherited position is left as it is; otherwise the group is
        // centred in the container.
        if (!isCopy) {
            setNormalizedCenterX(0.5f);
            setNormalizedCenterY(0.5f);
        }
    }

    @Override
    protected void onReAddChildren() {
        addChildDrawable(mTitleTextDrawable);
        addChildDrawable(mNicknameTextDrawable);
        addChildDrawable(mLogoDrawable);
    }

    @Override
    protected void computeSize() {
        // Each result is read as [width, height] in pixels, and heights drive the whole vertical
        // layout below.
        float[] titleMetrics = mTitleTextDrawable.measureText();// 宽高
        float[] nicknameMetrics = mNicknameTextDrawable.measureText();

        mNicknameTextDrawable.setNormalizedCenterY(mTitleTextDrawable.getNormalizedCenterY()
            + (titleMetrics[1] + nicknameMetrics[1] / 2) / getContainerHeight());

        // The logo is a square 1.25 times the nickname height, and its slot is 1.7 times as wide,
        // which also sets a minimum group width. A nickname height of 40 gives a 50 by 50 logo in
        // an 85-pixel slot.
        float logoWidth = nicknameMetrics[1] * 1.25f;
        float logoHeight = nicknameMetrics[1] * 1.25f;
        float compiledWidth = Math.max(titleMetrics[0],
            Math.max(nicknameMetrics[0], logoWidth * 1.7f));
        // Group height is half the container plus the text block. For container height 1920, title
        // height 30 and nickname height 40, that is 960 + 39 + 20 = 1019.
        float compiledHeight =
            getContainerHeight() / 2f + titleMetrics[1] * 1.3f + nicknameMetrics[1] / 2;

        setNormalizedWidth(compiledWidth / getContainerWidth());
        setNormalizedHeight(compiledHeight / getContainerHeight());

        // Child sizes and centres are normalized against the group, not the container. The logo
        // centre would sit half its height above the group bottom but is capped at 0.8; with the
        // numbers above it would be about 0.975, so 0.8 is used.
        mLogoDrawable.normalizedWidth = (logoWidth * 1.7f) / compiledWidth;
        mLogoDrawable.normalizedHeight = logoHeight / compiledHeight;
        float logoNormalizedCenterY = 1 - mLogoDrawable.normalizedHeight / 2;
        mLogoDrawable.normalizedCenterY = Math.min(0.8f, logoNormalizedCenterY);

        // The title sits at the very top of the group, and the nickname is centred half a nickname
        // height below the title.
        mTitleTextDrawable.setNormalizedCenterY(titleMetrics[1] / 2 / compiledHeight);
        mNicknameTextDrawable.setNormalizedCenterY(
            (titleMetrics[1] * 3 / 2 + nicknameMetrics[1] / 2) / compiledHeight);
        // Keeps the group's bottom on the container's bottom edge: 1019 of 1920 is about 0.531, so
        // the centre is 1 minus half that, about 0.735.
        setNormalizedCenterY(1 - compiledHeight / getContainerHeight() / 2);
    }

    @Override
    protected void setFontSizeInternal(float fontSize) {
        mTitleTextDrawable.setFontSize(fontSize);
        mNicknameTextDrawable.setFontSize(fontSize * 1.4f);
    }

    @Override
    protected void handleContainerSizeChanged(int width, int height) {
        if (mReComputeSizeWhenContainerSizeChanged) {
            computeSize();
        } else {
            super.handleContainerSizeChanged(width, height);
        }
    }

    public void setReComputeSizeWhenContainerSizeChanged(boolean reComputeSizeWhenContainerSizeChanged) {
        mReComputeSizeWhenContainerSizeChanged = reComputeSizeWhenContainerSizeChanged;
    }

    @Override
    public int getType() {
        return 0;
    }
}
