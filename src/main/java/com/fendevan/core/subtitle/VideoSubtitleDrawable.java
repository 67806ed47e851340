package com.fendevan.core.subtitle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.core.R;
import com.fendevan.core.font.FontHelper;
import com.fendevan.core.subtitle.text.VideoTextDrawable;
import com.fendevan.core.subtitle.text.SubtitleTextStyle;
import com.fendevan.core.util.TextColorThemes;
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable;
import com.fendevan.core.videocanvas.ScaleAlignment;
import com.fendevan.core.videocanvas.VideoDrawable;
import com.fendevan.data.bean.AutoLayoutContainerComponent;
import com.fendevan.data.bean.Keyframe;
import com.fendevan.data.bean.subtitle.SubtitleAnimation;
import com.fendevan.data.bean.subtitle.TextColorTheme;
import com.fendevan.data.project.EffectiveRender;

import anim.ImageToImageUiEffect;
import app.anim.Interpolator2;
import app.di7.BaseEditorActivity;
import app.callback.OneArgFunction;
import logging.Logger;
import paint.CompatPaint;

import java.util.ArrayList;
import java.util.List;

/**
 * Subtitle made of child drawables. Style getters read the first VideoTextDrawable and return a
 * fixed default when there is none. Setters apply to every text child.
 */
public abstract class VideoSubtitleDrawable extends BaseVideoSubtitleDrawable implements Cloneable, SubtitleTextEditable,
        SubtitleTextStyle, SubtitleLabelStyle {

    /**
     * Order matters: setTextInputResult and getTextElement address children by position in this
     * list.
     */
    @EffectiveRender
    protected ArrayList<VideoDrawable> mChildrenDrawables = new ArrayList<>();

    /**
     * Stays NONE unless the subtitle belongs to a transition slice. It is carried over when the
     * subtitle type changes.
     */
    public int belongedTransitionSliceId = NONE;

    protected BaseVideoTextureVideoDrawable mBackgroundDrawable;

    protected int mLabelColor = 0x0001060A; // zero alpha: no label is drawn by default

    public static final float MARGIN_ALIGN_TO_BORDER = -1;

    private float mLabelCornerFraction = 0;
    /**
     * Legacy padding. Any positive value is swapped for fixed padding at layout when the label is
     * visible.
     */
    @Deprecated
    private float mLabelNormalizedPaddingH = 0;
    @Deprecated
    private float mLabelNormalizedPaddingV = 0;

    private float mLabelPaddingH = 0;
    private float mLabelPaddingV = 0;
    private float mLabelOffsetX = 0;
    private float mLabelOffsetY = 0;

    private int mAnchorTextBoxAlignment = AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP.getValue();

    /**
     * Transient, so it is kept out of serialized state. It is created on first draw.
     */
    private transient Paint mLabelPaint;

    private String sourceMediaIdentifier;
    @Nullable
    private String sourceUUID;
    private String mLocation;
    private String textHint;
    private int textType = 0;
    private static final int NONE = -1;
    private ArrayList<String> mTextInputResult;

    @Override
    public boolean isEditing() {
        return super.isEditing();
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    @Override
    public int getTextType() {
        return textType;
    }

    @Override
    public int getTextCount() {
        return 0;
    }

    /**
     * Replaces the current children with the given elements. The same instances are held, not
     * copies.
     */
    public final void addChildDrawableFromCopy(List<VideoDrawable> list) {
        mChildrenDrawables.clear();
        mChildrenDrawables.addAll(list);
    }

    public final void addChildDrawable(VideoDrawable videoDrawable) {
        mChildrenDrawables.add(videoDrawable);
    }

    /**
     * One [text, hint] pair per text child, in list order.
     */
    @Override
    public ArrayList<String[]> getTexts() {
        ArrayList<String[]> list = new ArrayList<>();
        String[] texts;
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                texts = new String[2];
                texts[0] = ((VideoTextDrawable) videoDrawable).getText();
                texts[1] = ((VideoTextDrawable) videoDrawable).getTextHint();
                list.add(texts);
            }
        }
        return list;
    }

    @Override
    public void handleTextInputResult(String text, int textIndex) {
        VideoTextDrawable subTitle;
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                subTitle = (VideoTextDrawable) videoDrawable;
                if (subTitle.getIndex() == textIndex) {
                    subTitle.setText(text);
                    break;
                }
            }
        }
        notifyContentUpdated();
    }

    @Override
    @CallSuper
    public void handleTextInputResult(@NonNull ArrayList<String> result) {
        mTextInputResult = result;
    }

    @Override
    public VideoSubtitleDrawable duplicate() {
        VideoSubtitleDrawable drawable = ImageToImageUiEffect.deepCopy(this);
        drawable.setContainerSize(getContainerWidth(), getContainerHeight());
        drawable.setUUID(randomUUID());
        return drawable;
    }

    /**
     * Copies identity and timing first, then the text, font, layout and motion state that a new
     * subtitle type should keep.
     */
    public void copyForNewSubtitleType(VideoSubtitleDrawable newDrawable) {
        if (newDrawable == null) {
            return;
        }
        copyForNewSubtitleTypeIgnoreSubtitleEditInfo(newDrawable);

        // The list passed is this drawable's own buffer from getTextInputResult, not a copy.
        newDrawable.handleTextInputResult(getTextInputResult());
        newDrawable.setFontName(getFontName());
        newDrawable.setFontSize(getFontSize());
        newDrawable.gridPosition = this.gridPosition;
        newDrawable.setAlignment(getAlignment());

        newDrawable.setNormalizedCenterX(getNormalizedCenterX());
        newDrawable.setNormalizedCenterY(getNormalizedCenterY());
        newDrawable.setRotationDeg(getRotationDeg());
        newDrawable.setKeyframes(getKeyframes());
        newDrawable.setMask(getMask());
        newDrawable.setAnimationParameters(getAnimationParameters());
    }

    /**
     * Carries over id, transition membership, container size, edit padding, keyframes, timing and
     * animation, but no text or font.
     */
    public void copyForNewSubtitleTypeIgnoreSubtitleEditInfo(VideoSubtitleDrawable newDrawable) {
        if (newDrawable == null) {
            return;
        }
        newDrawable.id = id;
        newDrawable.setTransitionSubtitle(isTransitionSubtitle());
        newDrawable.belongedTransitionSliceId = belongedTransitionSliceId;
        newDrawable.setContainerSize(getContainerWidth(), getContainerHeight());
        newDrawable.mEditControlPaddingH = mEditControlPaddingH;
        newDrawable.mEditControlPaddingV = mEditControlPaddingV;
        newDrawable.setKeyframes(getKeyframes());
        newDrawable.setStartTimeUs(getStartTimeUs());
        newDrawable.setDurationUs(getDurationUs());

        newDrawable.setAnimationParameters(getAnimationParameters());
    }

    /**
     * Same getIndex() matching as handleTextInputResult. Times are microseconds on the matched
     * child only.
     */
    public void handVideoDrawableModify(String text, int index, long startTime, long endTime) {
        VideoTextDrawable subTitle;
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                subTitle = (VideoTextDrawable) videoDrawable;
                if (subTitle.getIndex() == index) {
                    subTitle.setText(text);
                    subTitle.setStartTimeUs(startTime);
                    subTitle.setEndTimeUs(endTime);
                    break;
                }
            }
        }
        notifyContentUpdated();
    }

    /**
     * The public font size includes the drawable scale, and the child stores it divided by that
     * scale. With scale 2, a request of 48 stores 24, and getFontSize reports 24 * 2 = 48. Setting
     * the size it already reports is a no-op and sends no update.
     */
    @Override
    public final void setFontSize(float fontSize) {
        if (getFontSize() != fontSize) {
            float temp = fontSize / getScale();
            setFontSizeInternal(temp);
            notifyContentUpdated();
        }
    }

    protected abstract void setFontSizeInternal(float fontSize);

    /**
     * Uses the hint where the text is null or empty.
     */
    public ArrayList<String> getTextList() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<String[]> texts = getTexts();
        if (texts != null) {
            for (String[] strings1 : texts) {
                strings.add(TextUtils.isEmpty(strings1[0]) ? strings1[1] : strings1[0]);
            }
        }
        return strings;
    }


    /**
     * The index here is the position in mChildrenDrawables and counts non-text children too,
     * unlike handleTextInputResult, which matches getIndex(). A null or empty result is ignored.
     * The loop stops at the first text child whose position has no entry. No content update is
     * sent.
     */
    public void setTextInputResult(ArrayList<String> textInputResult) {
        if (textInputResult == null || textInputResult.size() < 1) {
            return;
        }
        VideoDrawable videoDrawable;
        for (int index = 0; index < mChildrenDrawables.size(); index++) {
            videoDrawable = mChildrenDrawables.get(index);
            if (videoDrawable instanceof VideoTextDrawable) {
                if (index >= textInputResult.size()) {
                    return;
                }
                ((VideoTextDrawable) videoDrawable).setText(textInputResult.get(index));
            }
        }
    }

    @NonNull
    @Override
    public ArrayList<String> getTextInputResult() {
        if (mTextInputResult == null) {
            mTextInputResult = new ArrayList<>();
        } else {
            mTextInputResult.clear();
        }
        if (this.getTextCount() > 0) {
            for (VideoDrawable videoDrawable : mChildrenDrawables) {
                if (videoDrawable instanceof VideoTextDrawable) {
                    mTextInputResult.add(((VideoTextDrawable) videoDrawable).getText());
                }
            }
        }
        if (mTextInputResult.size() == 0) {
            mTextInputResult.add("");
            mTextInputResult.add("");
        } else if (mTextInputResult.size() == 1) {
            mTextInputResult.add("");
        }
        return mTextInputResult;
    }

    @Override
    public int getLabelColor() {
        return mLabelColor;
    }

    @Override
    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
    }

    @Override
    public float getLabelPaddingH() {
        return mLabelPaddingH;
    }

    @Override
    public void setLabelPaddingH(float labelPaddingH) {
        mLabelPaddingH = labelPaddingH;
        notifyContentUpdated();
    }

    @Override
    public float getLabelPaddingV() {
        return mLabelPaddingV;
    }

    @Override
    public void setLabelPaddingV(float labelPaddingV) {
        mLabelPaddingV = labelPaddingV;
        notifyContentUpdated();
    }

    @Override
    public float getLabelOffsetX() {
        return mLabelOffsetX;
    }

    @Override
    public void setLabelOffsetX(float labelOffsetX) {
        mLabelOffsetX = labelOffsetX;
        notifyContentUpdated();
    }

    @Override
    public float getLabelOffsetY() {
        return mLabelOffsetY;
    }

    @Override
    public void setLabelOffsetY(float labelOffsetY) {
        mLabelOffsetY = labelOffsetY;
        notifyContentUpdated();
    }

    @Override
    public boolean supportLabelCorner() {
        return true;
    }

    @Override
    public float getLabelOpacity() {
        // For example, alpha 0x80 gives about 0.502.
        return (float) Color.alpha(mLabelColor) / 0xFF;
    }

    @Override
    public void setLabelOpacity(float labelOpacity) {
        // The alpha is truncated: 0.5 gives 127. RGB is kept and no update is sent.
        mLabelColor = Color.argb((int) (labelOpacity * 0xFF),
                                 Color.red(mLabelColor),
                                 Color.green(mLabelColor),
                                 Color.blue(mLabelColor));
    }

    @Override
    public float getLabelCornerFraction() {
        return mLabelCornerFraction;
    }

    @Override
    public void setLabelCornerFraction(float labelCornerFraction) {
        mLabelCornerFraction = labelCornerFraction;
    }

    @Override
    public void layout(boolean force, boolean updatePosition) {
        // Deprecated padding is migrated only while the label is visible. That happens before the
        // parent layout, so the measured size already includes the fixed padding.
        if (Color.alpha(mLabelColor) > 0) {
            updateLabelPaddingIfHasLabel();
            Logger.d("Compute label padding when layout: %1$fx%2$f", mLabelNormalizedPaddingH, mLabelNormalizedPaddingV);
        }
        super.layout(force, updatePosition);
    }

    @Override
    public boolean onDraw(Canvas canvas, long timeUs) {
        boolean drawFlag = false;

        for (VideoDrawable child : mChildrenDrawables) {
            // Every child is drawn without stopping early. Keyframe index -1 means time-based
            // keyframes, and the result is true if any child drew.
            boolean res = child.draw(canvas, timeUs, -1);
            if (res) {
                drawFlag = true;
            }
        }
        return drawFlag;
    }

    @Override
    public boolean onDraw(Canvas canvas, int defaultKeyframeIndex) {
        boolean drawFlag = false;

        for (VideoDrawable child : mChildrenDrawables) {
            // Time 0 with an explicit keyframe index.
            boolean res = child.draw(canvas, 0, defaultKeyframeIndex);
            if (res) {
                drawFlag = true;
            }
        }
        return drawFlag;
    }

    @Override
    protected boolean drawBeforeClipping(Canvas canvas, float left, float top, float right, float bottom) {
        if (Color.alpha(mLabelColor) > 0) { // Draw label only if its alpha is greater than 0.
            assumeBackgroundPaint();

            // Save and restore undo the offset translate, so later drawing is not shifted.
            int saveCount = canvas.save();
            float labelPaddingH = getRealSize(mLabelPaddingH);
            float labelPaddingV = getRealSize(mLabelPaddingV);
            // apply the label offset
            canvas.translate(getRealSize(mLabelOffsetX), getRealSize(mLabelOffsetY));

            float contentWidth = right - left;
            float contentHeight = bottom - top;
            float labelWidth = contentWidth + labelPaddingH * 2;
            float labelHeight = contentHeight + labelPaddingV * 2;
            float cornerRadius = mLabelCornerFraction * Math.min(labelWidth, labelHeight) / 2;

            float labelLeft = left - labelPaddingH;
            float labelTop = top - labelPaddingV;
            float labelRight = right + labelPaddingH;
            float labelBottom = bottom + labelPaddingV;

            canvas.drawRoundRect(labelLeft, labelTop, labelRight, labelBottom, cornerRadius,
                    cornerRadius, mLabelPaint);
            canvas.restoreToCount(saveCount);

            return true;
        }
        return false;
    }

    /**
     * The color is pushed on every draw because label color and opacity setters change mLabelColor
     * without notifying.
     */
    private void assumeBackgroundPaint() {
        if (mLabelPaint == null) {
            mLabelPaint = new CompatPaint(Paint.ANTI_ALIAS_FLAG);
        }

        mLabelPaint.setColor(mLabelColor);
    }

    // Replaces the deprecated normalized label padding with fixed padding values.
    private void updateLabelPaddingIfHasLabel() {
        if (mLabelNormalizedPaddingH > 0) {
            mLabelPaddingH = 8;
            mLabelNormalizedPaddingH = 0;
        }
        if (mLabelNormalizedPaddingV > 0) {
            mLabelPaddingV = 4;
            mLabelNormalizedPaddingV = 0;
        }
    }

    @Override
    public float getWidth() {
        // For example, normalized width 0.5, container 1080, render scale 1 and scale 2 give 270.
        return getNormalizedWidth() * getContainerWidth() / getRenderScale() / getScale();
    }

    @Override
    public float getNormalizedWidthWithLabel() {
        // Padding counts on both sides, hence the doubling. The absolute offset is also doubled,
        // so the extent stays symmetric about the center. For example, a container 1000 wide and a
        // real padding of 10 add 0.02.
        float normalized = getNormalizedWidth()
                + getRealSize(mLabelPaddingH) / getContainerWidth() * 2;

        float offsetWidth = getRealSize(Math.abs(mLabelOffsetX));

        normalized += offsetWidth / getContainerWidth() * 2;

        return normalized;
    }

    @Override
    public float getNormalizedHeightWithLabel() {
        float normalized = getNormalizedHeight()
                + getRealSize(mLabelPaddingV) / getContainerHeight() * 2;
        float offsetHeight = getRealSize(Math.abs(mLabelOffsetY));

        normalized += offsetHeight / getContainerHeight() * 2;

        return normalized;
    }

    @Override
    public Keyframe createKeyframe(long timeMillis) {
        Keyframe keyframe = super.createKeyframe(timeMillis);
        keyframe.setTextColorTheme(TextColorThemes.themeFromStyle(this));
        keyframe.setLineSpacingScale(getLineSpacingScale());
        keyframe.setKern(getLetterSpacing());
        return keyframe;
    }

    @NonNull
    @Override
    public Keyframe calculateKeyframe(Keyframe left, Keyframe right, float fraction,
            float timeMillis) {
        Keyframe keyframe = super.calculateKeyframe(left, right, fraction, timeMillis);
        keyframe.setTextColorTheme(TextColorThemes
                .interpolateTheme(fraction, left.getTextColorTheme(),
                        right.getTextColorTheme()));
        keyframe.setKern(Interpolator2
                .lerp(fraction, left.getKern(), right.getKern()));
        keyframe.setLineSpacingScale(Interpolator2
                .lerp(fraction, left.getLineSpacingScale(), right.getLineSpacingScale()));
        return keyframe;
    }

    @Override
    public void updateByKeyframe(Keyframe keyframe) {
        super.updateByKeyframe(keyframe);
        TextColorThemes.copyThemeToStyle(keyframe.getTextColorTheme(), this);
        setLetterSpacing(keyframe.getKern());
        setLineSpacingScale(keyframe.getLineSpacingScale());
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putString("typeface", getFontName());
        bundle.putInt("textColor", getTextColor());
        bundle.putInt("strokeColor", getTextStrokeColor());
        bundle.putFloat("strokeWidthFraction", getTextStrokeWidthFraction());
        bundle.putFloat("fontSize", getFontSize());
        bundle.putInt("shadowColor", getTextShadowColor());
        bundle.putFloat("shadowRadius", getTextShadowRadius());
        bundle.putInt("labelColor", getLabelColor());
        bundle.putFloat("labelCornerFraction", getLabelCornerFraction());
        bundle.putFloat("opacity", getOpacity());
        bundle.putInt("blend", getBlend());
        bundle.putFloat("letterSpacing", getLetterSpacing());
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        setFontName(bundle.getString("typeface"));
        setTextColor(bundle.getInt("textColor"));
        setTextStrokeColor(bundle.getInt("strokeColor"));
        setTextStrokeWidthFraction(bundle.getFloat("strokeWidthFraction"));
        setTextShadowColor(bundle.getInt("shadowColor"));
        setTextShadowRadius(bundle.getFloat("shadowRadius"));
        setLabelColor(bundle.getInt("labelColor"));
        setLabelCornerFraction(bundle.getFloat("labelCornerFraction"));
        setOpacity(bundle.getFloat("opacity"));
        setFontSize(bundle.getFloat("fontSize"));
        setBlend(bundle.getInt("blend"));
        setLetterSpacing(bundle.getFloat("letterSpacing"));
    }

    @Override
    public boolean isUnderLine() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).isUnderLine();
            }
        }
        return false;
    }

    @Override
    public void setUnderLine(boolean isUnderLine) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setUnderLine(isUnderLine);
            }
        }
    }

    @Override
    public String getFontName() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getFontName();
            }
        }
        return null;
    }

    public void setFontName(String fontName, boolean updateSlideInfo) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontName(fontName);
            }
        }
        if (updateSlideInfo) {
            notifyContentUpdated();
        }
    }

    @Override
    protected void resetLayout() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).resetLayout();
            }
        }
    }

    @Override
    public void setFontName(String fontName) {
        setFontPrice(FontHelper.getFontPrice(fontName));
        setFontName(fontName, true);
    }

    public void setFontNameIgnoreFontPrice(String fontName) {
        setFontName(fontName, true);
    }

    @Override
    public String getFontPath() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getFontPath();
            }
        }
        return null;
    }

    @Override
    public void setFontPath(String fontPath) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontPath(fontPath);
            }
        }
        notifyContentUpdated();
    }

    private void setFontTextCase(int textCase, boolean updateSlideInfo) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextCase(textCase);
            }
        }
        if (updateSlideInfo) {
            notifyContentUpdated();
        }
    }

    @Override
    public void setTextCase(int textCase) {
        setFontTextCase(textCase, true);
    }

    @Override
    public int getTextCase() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable)drawable).getTextCase();
            }
        }
        return 0;
    }

    @Override
    public int getTextColor() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getTextColor();
            }
        }
        return Color.WHITE;
    }

    @Override
    public void setTextColor(int textColor) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextColor(textColor);
            } else if (drawable instanceof DrawableResVideoDrawable) {
                ((DrawableResVideoDrawable) drawable).color = textColor;
            }
        }
    }

    @Override
    public int getTextStrokeColor() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getTextStrokeColor();
            }
        }
        return 0;
    }

    @Override
    public void setTextStrokeColor(int textStrokeColor) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextStrokeColor(textStrokeColor);
            }
        }
    }

    @Override
    public float getStrokeColorOpacity() {
        return Color.alpha(getTextStrokeColor()) * 1.0f / 255;
    }

    @Override
    public void setTextStrokeColorOpacity(float strokeColorOpacity) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextStrokeColorOpacity(strokeColorOpacity);
            }
        }
    }

    @Override
    public float getTextStrokeWidthFraction() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getTextStrokeWidthFraction();
            }
        }
        // -1 when there is no text child.
        return -1;
    }

    @Override
    public void setTextStrokeWidthFraction(float textStrokeWidthFraction) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextStrokeWidthFraction(textStrokeWidthFraction);
            }
        }
    }

    @Override
    public float getFontSize() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                // Reported in scaled units, matching setFontSize.
                return ((VideoTextDrawable) drawable).getFontSize() * getScale();
            }
        }
        return 0;
    }

    @Override
    public void setLetterSpacing(float fontLetterSpacing) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setLetterSpacing(fontLetterSpacing);
            }
        }
        notifyContentUpdated();
    }

    @Override
    public void setLineSpacingScale(float lineSpacingScale) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setLineSpacingScale(lineSpacingScale);
            }
        }
        notifyContentUpdated();
    }

    @Nullable
    @Override
    public float getLineSpacingScale() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getLineSpacingScale();
            }
        }
        return 0;
    }

    public void setFontLineHeightScale(Float fontLineHeightScale) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontLineHeightScale(fontLineHeightScale);
            }
        }
    }

    @Nullable
    public Float getFontLineHeightScale() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getFontLineHeightScale();
            }
        }
        return null;
    }

    @Override
    public float getLetterSpacing() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getLetterSpacing();
            }
        }
        return 0;
    }

    @Override
    public TextListFormat getTextListFormat() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getTextListFormat();
            }
        }
        return TextListFormat.NONE;
    }

    @Override
    public void setTextListFormat(TextListFormat textListFormat) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextListFormat(textListFormat);
            }
        }
    }

    @Override
    public int getTextShadowColor() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getTextShadowColor();
            }
        }
        return 0;
    }

    @Override
    public float getTextShadowOpacity() {
        return (float)Color.alpha(getTextShadowColor()) / 0xFF;
    }

    @Override
    public void setTextShadowOpacity(float textShadowOpacity) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextShadowOpacity(textShadowOpacity);
            }
        }
    }

    @Override
    public void setTextShadowColor(int textShadowColor) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextShadowColor(textShadowColor);
            }
        }
    }

    @Override
    public float getTextShadowRadius() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getTextShadowRadius();
            }
        }
        return 0;
    }

    @Override
    public void setTextShadowRadius(float textShadowRadius) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextShadowRadius(textShadowRadius);
            }
        }
    }

    @Override
    public boolean isTextVertical() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).isTextVertical();
            }
        }
        return false;
    }

    @Override
    public void setTextVertical(boolean isVertical) {
        setTextVertical(isVertical, true);
    }

    private void setTextVertical(boolean isTextVertical, boolean updateSlideInfo) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextVertical(isTextVertical);
            }
        }
        if (updateSlideInfo) {
            notifyContentUpdated();
        }
    }

    @Override
    @Nullable
    public SubtitleAnimation getSubtitleAnimation() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getSubtitleAnimation();
            }
        }
        return null;
    }

    public void setSubtitleAnimation(SubtitleAnimation subtitleAnimation) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setSubtitleAnimation(subtitleAnimation);
            }
        }
    }

    public float getTextColorOpacity() {
        return (float)Color.alpha(getTextColor()) / 0xFF;
    }

    @Override
    public void setTextColorOpacity(float textColorOpacity) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                VideoTextDrawable subTitle = (VideoTextDrawable) drawable;
                int textColor = subTitle.getTextColor();
                // Replaces only the alpha and keeps RGB. 0.5 becomes 127.
                subTitle.setTextColor(SubtitleColorUtils.withAlpha(textColor, (int) (textColorOpacity * 0xFF)));
            } else if (drawable instanceof DrawableResVideoDrawable) {
                DrawableResVideoDrawable sticker = (DrawableResVideoDrawable) drawable;
                int textColor = sticker.color;
                sticker.color = SubtitleColorUtils.withAlpha(textColor, (int) (textColorOpacity * 0xFF));
            }
        }
    }

    public boolean isPreviewAnimation() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).isPreviewAnimation();
            }
        }
        return false;
    }

    public void setPreviewAnimation(boolean previewAnimation) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setPreviewAnimation(previewAnimation);
            }
        }
    }

    @Override
    protected void onSetContainerSize(int width, int height) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            drawable.setContainerSize(width, height);
        }
    }

    @Override
    public void setAlignment(Layout.Alignment align) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setAlignment(align);
            }
        }
    }

    @Override
    public AnchorTextBoxAlignment getAnchorTextBoxAlignment() {
        return AnchorTextBoxAlignment.Companion.fromValue(mAnchorTextBoxAlignment);
    }

    @Override
    public void setAnchorTextBoxAlignment(AnchorTextBoxAlignment anchorTextBoxAlignment) {
        mAnchorTextBoxAlignment = anchorTextBoxAlignment.getValue();
    }

    @Override
    protected void computePosition(float left, float right, float top, float bottom) {
        Layout.Alignment align = getAlignment();
        RectF sourceTextBounds = new RectF();
        Matrix matrix = new Matrix();
        sourceTextBounds.set(left, top, right, bottom);
        matrix.setRotate(getRotationDeg(), sourceTextBounds.centerX(), sourceTextBounds.centerY());
        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;
        float height = getNormalizedHeight() * getContainerHeight();
        float width = getNormalizedWidth() * getContainerWidth();
        // Without a scale alignment, the vertical placement follows the anchor and the horizontal
        // placement follows the text alignment. Under an auto-layout parent the box is always
        // centered vertically. For example, with a top anchor, top 100 and height 50, the box
        // spans 100 to 150.
        if (getScaleAlignment() == null || getScaleAlignment() == ScaleAlignment.UNDEFINED) {
            float centerTop = centerY - (height / 2);
            float centerBottom = centerTop + height;
            float centerLeft = centerX - (width / 2);
            float centerRight = centerLeft + width;
            if (getParent() instanceof AutoLayoutContainerComponent) {
                bottom = centerBottom;
                top = centerTop;
            } else {
                switch (AnchorTextBoxAlignment.Companion.fromValue(mAnchorTextBoxAlignment)) {
                    case ANCHOR_ALIGNMENT_TOP:
                        bottom = top + height;
                        break;
                    case ANCHOR_ALIGNMENT_BOTTOM:
                        top = bottom - height;
                        break;
                    default:
                        bottom = centerBottom;
                        top = centerTop;
                }
            }
            if (align == Layout.Alignment.ALIGN_NORMAL) {
                sourceTextBounds.set(left, top, left + width, bottom);
            } else if (align == Layout.Alignment.ALIGN_OPPOSITE) {
                sourceTextBounds.set(right - width, top, right, bottom);
            } else {
                sourceTextBounds.set(centerLeft, top, centerRight, bottom);
            }
        } else if (getScaleAlignment() == ScaleAlignment.TOP_LEFT) {
            sourceTextBounds.set(left, top, left + width, top + height);
        }
        float[] xy = new float[]{sourceTextBounds.centerX(), sourceTextBounds.centerY()};
        matrix.mapPoints(xy);
        float normalizedCenterX = xy[0] / getContainerWidth();
        float normalizedCenterY = xy[1] / getContainerHeight();
        setNormalizedCenterX(normalizedCenterX);
        setNormalizedCenterY(normalizedCenterY);

    }

    /**
     * Must repopulate mChildrenDrawables. handleReloadFromDraft calls it on an empty list.
     */
    protected abstract void onReAddChildren();

    @Override
    public ArrayList<SubtitleTextStyle> getAllTextElement() {
        ArrayList<SubtitleTextStyle> textStyle = new ArrayList<>();
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof SubtitleTextStyle) {
                textStyle.add((SubtitleTextStyle) drawable);
            }
        }
        return textStyle;
    }

    /**
     * Position index. ArrayList.get throws when it is out of range, and the result is null for a
     * non-text child.
     */
    public SubtitleTextStyle getTextElement(int index) {
        VideoDrawable videoDrawable = mChildrenDrawables.get(index);
        if (videoDrawable instanceof SubtitleTextStyle) {
            return ((SubtitleTextStyle) videoDrawable);
        }
        return null;
    }

    public String getSourceMediaIdentifier() {
        return sourceMediaIdentifier;
    }

    public void setSourceMediaIdentifier(String sourceMediaIdentifier) {
        this.sourceMediaIdentifier = sourceMediaIdentifier;
    }

    public BaseVideoTextureVideoDrawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public void setBackgroundDrawable(BaseVideoTextureVideoDrawable backgroundDrawable) {
        mBackgroundDrawable = backgroundDrawable;
    }

    /**
     * onReAddChildren must refill the list after the clear. Rebuilt text children get defaults:
     * the resolved hint when theirs is empty, size 24 when below 1, and center alignment. The size
     * goes straight to the child, so no scale conversion applies. Slice id and opacity are pushed
     * to every child.
     */
    public void handleReloadFromDraft() {
        mChildrenDrawables.clear();
        onReAddChildren();
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                VideoTextDrawable text = (VideoTextDrawable) videoDrawable;
                if (TextUtils.isEmpty(text.getTextHint())) {
                    text.setTextHint(getTextHint());
                }
                if (text.getFontSize() < 1) {
                    text.setFontSize(24f);
                }
                if (text.getAlignment() == null) {
                    text.setAlignment(Layout.Alignment.ALIGN_CENTER);
                }
            }
            videoDrawable.setDalnoRelId(getDalnoRelId());
            videoDrawable.setOpacity(getOpacity());
        }

    }

    @NonNull
    protected String getTextHint() {
        if (TextUtils.isEmpty(textHint)) {
            return BaseEditorActivity.getInstance().getString(R.string.subtitle_hint_input_title);
        }
        return textHint;
    }

    /**
     * Children receive the resolved hint, so an empty value gives them the fallback rather than an
     * empty string.
     */
    public void setTextHint(String textHint) {
        this.textHint = textHint;
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) videoDrawable).setTextHint(getTextHint());
            }
        }
    }

    /**
     * Targets the child whose getIndex() is 0.
     */
    public void applyTextInputResult(String sourceTitle) {
        handleTextInputResult(sourceTitle, 0);
    }

    @Override
    public Layout.Alignment getAlignment() {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) videoDrawable).getAlignment();
            }
        }
        return null;
    }

    /**
     * A list format other than NONE on either side always counts as different. Floats compare
     * exactly, and font size compares in scaled units.
     */
    public boolean isAttributeEquals(SubtitleTextStyle template) {
        if (getTextType() != template.getTextType()) {
            return false;
        }
        if (getFontSize() != template.getFontSize()) {
            return false;
        }
        if (getTextListFormat() != null && getTextListFormat() != TextListFormat.NONE) {
            return false;
        }
        if (template.getTextListFormat() != null && template.getTextListFormat() != TextListFormat.NONE) {
            return false;
        }
        if (getTextColor() != template.getTextColor()) {
            return false;
        }
        if (getOpacity() != template.getOpacity()) {
            return false;
        }
        if (getTextShadowColor() != template.getTextShadowColor()) {
            return false;
        }
        if (getTextShadowOpacity() != template.getTextShadowOpacity()) {
            return false;
        }
        if (getTextShadowRadius() != template.getTextShadowRadius()) {
            return false;
        }
        if (getTextStrokeColor() != template.getTextStrokeColor()) {
            return false;
        }
        if (getStrokeColorOpacity() != template.getStrokeColorOpacity()) {
            return false;
        }
        return TextUtils.equals(getFontName(), template.getFontName());
    }

    /**
     * Size and line limits are not supported here. Getters return 0 and setters ignore input.
     */
    public float getMinWidth() {
        return 0;
    }

    @Override
    public void setMinWidth(float minWidth) {
        //nothing to do
    }

    @Override
    public float getMaxWidth() {
        return 0;
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        //nothing to do
    }

    public float getMaxHeight() {
        return 0;
    }

    public void setMaxHeight(float maxHeight) {
        //nothing to do
    }

    /**
     * Truncated to int. 0 without a text child.
     */
    public int getTextSize() {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                return (int) ((VideoTextDrawable) videoDrawable).textSize;
            }
        }
        return 0;
    }

    public void resetTextSize() {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) videoDrawable).textSize = 0;
            }
        }
    }

    public int getMaxLines() {
        return 0;
    }

    public void setMaxLines(int line) {
        //nothing to do
    }

    @Override
    public void setDisplayArea(@NonNull Rect displayArea) {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) videoDrawable).setDisplayArea(displayArea);
            }
        }
    }

    @Override
    public int supportMaxLines() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean supportChangeFontSize() {
        return true;
    }

    public boolean supportAlignmentSetting() {
        return false;
    }

    public ArrayList<VideoDrawable> getChildrenDrawables() {
        return mChildrenDrawables;
    }

    /**
     * Overwrites alpha, color theme and scale of the keyframe at that index.
     */
    public void updateKeyframe(int keyframeIndex, float opacity, TextColorTheme themeColor, float scale) {
        updateKeyframe(keyframeIndex, new OneArgFunction<Keyframe, Keyframe>() {
            @Override
            public Keyframe invoke(Keyframe keyframe) {
                keyframe.setAlpha(opacity);
                keyframe.setTextColorTheme(themeColor);
                keyframe.setScale(scale);
                return keyframe;
            }
        });
    }

    @Override
    public void setBlend(int filter) {
        super.setBlend(filter);
        for (VideoDrawable mChildrenDrawable : mChildrenDrawables) {
            mChildrenDrawable.setBlend(filter);
        }
    }

    @Override
    public void setOpacity(float opacity) {
        super.setOpacity(opacity);
        for (VideoDrawable mChildrenDrawable : mChildrenDrawables) {
            mChildrenDrawable.setOpacity(opacity);
        }
    }

    @Override
    public void setDalnoRelId(int id) {
        super.setDalnoRelId(id);
        for (VideoDrawable mChildrenDrawable : mChildrenDrawables) {
            mChildrenDrawable.setDalnoRelId(id);
        }
    }

    /**
     * Only text children take the render scale. Relayout afterwards is not forced and updates
     * position.
     */
    @Override
    public void setRenderScale(float renderScale) {
        super.setRenderScale(renderScale);
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) videoDrawable).setRenderScale(renderScale);
            }
        }
        layout(false, true);
    }

    /**
     * Text children are scaled before super, even when super reports no change. An update is sent
     * only on change.
     */
    @Override
    public boolean setScale(float scale) {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) videoDrawable).setScale(scale);
            }
        }
        boolean result = super.setScale(scale);
        if (result) {
            notifyContentUpdated();
        }
        return result;
    }

    /**
     * The background drawable shares the subtitle timing.
     */
    @Override
    public void setStartTimeUs(long startTimeUs) {
        super.setStartTimeUs(startTimeUs);
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            videoDrawable.setStartTimeUs(startTimeUs);
        }
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setStartTimeUs(startTimeUs);
        }
    }

    @Override
    public void setDurationUs(long durationUs) {
        super.setDurationUs(durationUs);
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            videoDrawable.setDurationUs(durationUs);
        }
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setDurationUs(durationUs);
        }
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            videoDrawable.setEditing(editing);
        }
    }

    @Nullable
    public String getSourceUUID() {
        return sourceUUID;
    }

    public void setSourceUUID(@Nullable String sourceUUID) {
        this.sourceUUID = sourceUUID;
    }

    /**
     * The background drawable is resized along with the subtitle.
     */
    @Override
    public void applyDraftSize() {
        super.applyDraftSize();
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.applyDraftSize();
        }
    }

    @Override
    public double getFontPrice() {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) videoDrawable).getFontPrice();
            }
        }
        return 0d;
    }

    public void setFontPrice(double fontPrice) {
        for (VideoDrawable videoDrawable : mChildrenDrawables) {
            if (videoDrawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) videoDrawable).setFontPrice(fontPrice);
            }
        }
    }
}
