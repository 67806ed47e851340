/*
 * Implements an abstract subtitle drawable that owns an ordered list of child drawables and
 * forwards text styling to them. Style getters read the first VideoTextDrawable child and fall
 * back to a fixed default when there is none. Style setters apply to every text child, and many of
 * them then call notifyContentUpdated. A rounded label can be drawn behind the text, and layout
 * turns edge positions into a normalized, rotation-aware center. Subclasses add the children in
 * onReAddChildren and store font sizes in setFontSizeInternal. handleReloadFromDraft rebuilds the
 * children and fills in missing defaults.
 */
package com.fendevan.videogenerator.subtitle;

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

import app.core.MediaApplication;
import app.canvas.trace.LoggingPaint;
import app.permission.Interpolation;
import app.permission.SerializeUtils;

import com.fendevan.core.R;
import com.fendevan.data.bean.AutoLayoutContainerComponent;
import com.fendevan.data.bean.Keyframe;
import com.fendevan.data.bean.subtitle.SubtitleAnimation;
import com.fendevan.data.bean.subtitle.TextColorTheme;
import com.fendevan.data.project.EffectiveRender;
import com.fendevan.videogenerator.font.FontHelper;
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable;
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;
import com.fendevan.videogenerator.videocanvas.ScaleAlignment;
import com.fendevan.videogenerator.videocanvas.VideoDrawable;

import app.media2.TextColorThemes;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import log.Logger;

public abstract class VideoSubtitleDrawable extends BaseVideoSubtitleDrawable implements Cloneable, TextInputHost, SubtitleTextStyle, LabelStyled {
    /**
     * Public sentinel for callers. No code in this class reads it.
     */
    public static final float MARGIN_ALIGN_TO_BORDER = -1;
    /**
     * Shared sentinel: the default for belongedTransitionSliceId, and the slice index that the
     * time-based onDraw passes to each child.
     */
    private static final int NONE = -1;
    /**
     * Marked transient so Java serialization skips it. assumeBackgroundPaint creates it the first
     * time a label is drawn.
     */
    private transient Paint mLabelPaint;
    protected BaseVideoTextureVideoDrawable mBackgroundDrawable;
    @EffectiveRender
    protected ArrayList<VideoDrawable> mChildrenDrawables = new ArrayList<>();
    /**
     * The alpha byte of this color is zero, so no label is drawn or laid out until a color with
     * non-zero alpha is set.
     */
    protected int mLabelColor = 0x0001060A;
    private String mLocation;
    private ArrayList<String> mTextInputResult;
    /**
     * Holds the enum's integer value. The anchor getter and setter convert through
     * AnchorTextBoxAlignment in both directions.
     */
    private int mAnchorTextBoxAlignment;
    public int belongedTransitionSliceId = NONE;
    private float mLabelCornerFraction = 0;
    @Deprecated
    private float mLabelNormalizedPaddingH = 0; //统一转换到mLabelPaddingH处理
    @Deprecated
    private float mLabelNormalizedPaddingV = 0; //统一转换到mLabelPaddingV处理
    /**
     * These are unscaled amounts. drawBeforeClipping and the normalized size getters pass them
     * through getRealSize before use.
     */
    private float mLabelPaddingH = 0;
    private float mLabelPaddingV = 0;
    /**
     * Shifts the label relative to the text. The normalized size getters count the absolute value
     * on both sides.
     */
    private float mLabelOffsetX = 0;
    private float mLabelOffsetY = 0;
    private int textType = 0;
    private String sourceMediaIdentifier;
    private String sourceUUID;

    private String textHint;

    /**
     * The background drawable is optional, so it only gets the draft size when it is present.
     */
    @Override
    public void applyDraftSize() {
        super.applyDraftSize();
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.applyDraftSize();
        }
    }

    @NonNull
    protected String getTextHint() {
        // TextUtils.isEmpty treats both null and "" as unset, and either one falls back to the
        // string resource.
        if (TextUtils.isEmpty(textHint)) {
            return MediaApplication.getInstance2().getString(R.string.subtitle_hint_input_title);
        } else {
            return textHint;
        }
    }

    /**
     * Each text child receives the resolved hint, so passing null or "" gives the children the
     * resource string rather than an empty hint.
     */
    public void setTextHint(String textHint) {
        this.textHint = textHint;
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextHint(getTextHint());
            }
        }
    }

    /**
     * Creates the paint lazily, then copies mLabelColor into it on every call, so a color changed
     * since the last draw still takes effect.
     */
    private void assumeBackgroundPaint() {
        if (mLabelPaint == null) {
            mLabelPaint = new LoggingPaint(Paint.ANTI_ALIAS_FLAG);
        }
        mLabelPaint.setColor(mLabelColor);
    }

    @Override
    public boolean supportChangeFontSize() {
        return true;
    }

    @Override
    public int supportMaxLines() {
        return Integer.MAX_VALUE;
    }

    /**
     * Width, line and height limits are not tracked here. These getters report 0 and the matching
     * setters below ignore their argument.
     */
    public float getMinWidth() {
        return 0;
    }

    @Override
    public float getMaxWidth() {
        return 0;
    }

    public int getMaxLines() {
        return 0;
    }

    public float getMaxHeight() {
        return 0;
    }

    @Override
    public boolean supportLabelCorner() {
        return true;
    }

    /**
     * Alpha divided by 255. For example, a stroke alpha of 0x80 (128) gives about 0.502.
     */
    @Override
    public float getStrokeColorOpacity() {
        return Color.alpha(getTextStrokeColor()) * 1f / 0xFF;
    }

    public float getTextColorOpacity() {
        return Color.alpha(getTextColor()) * 1f / 0xFF;
    }

    public boolean supportAlignmentSetting() {
        return false;
    }

    /**
     * Receives the size with the current scale already divided out. See setFontSize.
     */
    protected abstract void setFontSizeInternal(float fontSize);

    @Override
    public void setMinWidth(float minWidth) {
    }

    @Override
    public void setMaxWidth(float maxWidth) {
    }

    public void setMaxLines(int maxLines) {

    }

    public void setMaxHeight(float maxHeight) {
    }

    public String getSourceMediaIdentifier() {
        return sourceMediaIdentifier;
    }

    public void setSourceMediaIdentifier(String sourceMediaIdentifier) {
        this.sourceMediaIdentifier = sourceMediaIdentifier;
    }

    public String getSourceUUID() {
        return sourceUUID;
    }

    public void setSourceUUID(String sourceUUID) {
        this.sourceUUID = sourceUUID;
    }

    /**
     * Sets the raw textSize field of every text child to 0. getTextSize reads that same field
     * back.
     */
    public void resetTextSize() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).textSize = 0;
            }
        }
    }

    /**
     * 调整字号
     */
    @Override
    public final void setFontSize(float fontSize) {
        // getFontSize reports the child size multiplied by getScale, so the request is divided by
        // the scale before it is stored. For example, at scale 2 a request of 48 stores 24 and
        // getFontSize then reports 48 again. An equal size returns early and sends no update.
        if (getFontSize() != fontSize) {
            setFontSizeInternal(fontSize / getScale());
            notifyContentUpdated();
        }
    }

    @Override
    public void setFontName(String name) {
        // The price comes from FontHelper for the new name and is set before the name.
        // setFontNameIgnoreFontPrice skips this step and keeps each child's current price.
        setFontPrice(FontHelper.getFontScale(name));
        setFontName(name, true);
    }

    public void setFontNameIgnoreFontPrice(String name) {
        setFontName(name, true);
    }

    /**
     * The notify flag lets a caller batch font changes without triggering a content update for
     * each one.
     */
    public void setFontName(String name, boolean notify) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontName(name);
            }
        }
        if (notify) {
            notifyContentUpdated();
        }
    }

    @Override
    public void setFontPath(String path) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontPath(path);
            }
        }
        notifyContentUpdated();
    }

    public void setFontPrice(double price) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontPrice(price);
            }
        }
    }

    /**
     * Reads only the first text child and returns 0 when there is none.
     */
    @Override
    public double getFontPrice() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getFontPrice();
            }
        }
        return 0;
    }

    private void setTextVertical(boolean vertical, boolean notify) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextVertical(vertical);
            }
        }
        if (notify) {
            notifyContentUpdated();
        }
    }

    private void setFontTextCase(int textCase, boolean notify) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setTextCase(textCase);
            }
        }
        if (notify) {
            notifyContentUpdated();
        }
    }

    @Override
    public ArrayList<String[]> getTexts() {
        final ArrayList<String[]> list = new ArrayList<>();
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                VideoTextDrawable textDrawable = (VideoTextDrawable) drawable;
                list.add(new String[]{textDrawable.getText(), textDrawable.getTextHint()});
            }
        }
        return list;
    }

    public ArrayList<String> getTextList() {
        final ArrayList<String> list = new ArrayList<>();
        ArrayList<String[]> texts = getTexts();
        if (texts != null) {
            for (String[] strings : texts) {
                // An empty text falls back to that child's hint, so the list shows what is
                // displayed. For example, {"", "Title"} becomes "Title".
                list.add(TextUtils.isEmpty(strings[0]) ? strings[1] : strings[0]);
            }
        }
        return list;
    }

    @Override
    public void setAnchorTextBoxAlignment(AnchorTextBoxAlignment anchorTextBoxAlignment) {
        this.mAnchorTextBoxAlignment = anchorTextBoxAlignment.getValue();
    }

    @Override
    public AnchorTextBoxAlignment getAnchorTextBoxAlignment() {
        return AnchorTextBoxAlignment.Companion.fromValue(mAnchorTextBoxAlignment);
    }

    // 要求一个字幕框内的文本对齐方式是一致的
    @Override
    public void setAlignment(Layout.Alignment alignment) {
        // All text children get the same alignment. getAlignment then reads it back from the first
        // one and returns null when there is no text child.
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setAlignment(alignment);
            }
        }
    }

    @Override
    public Layout.Alignment getAlignment() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getAlignment();
            }
        }
        return null;
    }

    /**
     * to handle text input result
     * please make sure this method could be called in all sub-classes
     */
    @Override
    @CallSuper
    public void handleTextInputResult(@NonNull ArrayList<String> result) {
        // Only stores the reference. getTextInputResult later clears and refills this same list
        // object, so the caller's list is overwritten on the next read.
        mTextInputResult = result;
    }

    @Override
    public void handleTextInputResult(String text, int index) {
        // Updates only the first text child whose getIndex equals index. A content update is sent
        // even when no child matches.
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                VideoTextDrawable textDrawable = (VideoTextDrawable) drawable;
                if (textDrawable.getIndex() == index) {
                    textDrawable.setText(text);
                    break;
                }
            } else {
                continue;
            }
        }
        notifyContentUpdated();
    }

    public void applyTextInputResult(String text) {
        handleTextInputResult(text, 0);
    }


    /**
     * copy text, font, position, keyframes, mask & animation
     */
    public void copyForNewSubtitleType(VideoSubtitleDrawable toDrawable) {
        // First copies identity, timing, keyframes and animation through
        // copyForNewSubtitleTypeIgnoreSubtitleEditInfo, then the text and layout attributes. The
        // text goes in before the font size, and setFontSize on the target divides by the target's
        // own scale.
        if (toDrawable == null) {
            return;
        }

        copyForNewSubtitleTypeIgnoreSubtitleEditInfo(toDrawable);

        toDrawable.handleTextInputResult(getTextInputResult());
        toDrawable.setFontName(getFontName());
        toDrawable.setFontSize(getFontSize());
        toDrawable.gridPosition = gridPosition;
        toDrawable.setAlignment(getAlignment());
        toDrawable.setNormalizedCenterX(getNormalizedCenterX());
        toDrawable.setNormalizedCenterY(getNormalizedCenterY());
        toDrawable.setRotationDeg(getRotationDeg());

        toDrawable.setKeyframes(getKeyframes());
        toDrawable.setMask(getMask());
        toDrawable.setAnimationParameters(getAnimationParameters());
    }

    public void copyForNewSubtitleTypeIgnoreSubtitleEditInfo(VideoSubtitleDrawable toDrawable) {
        if (toDrawable == null) {
            return;
        }
        // Copies the id, transition membership, container size, edit-control padding, keyframes,
        // animation parameters and time range. The time setters also pass the range to the
        // target's children and background.
        toDrawable.id = id;
        toDrawable.setTransitionSubtitle(isTransitionSubtitle());
        toDrawable.belongedTransitionSliceId = belongedTransitionSliceId;
        toDrawable.setContainerSize(getContainerWidth(), getContainerHeight());
        toDrawable.mEditControlPaddingH = mEditControlPaddingH;
        toDrawable.mEditControlPaddingV = mEditControlPaddingV;

        toDrawable.setKeyframes(getKeyframes());

        toDrawable.setStartTimeUs(getStartTimeUs());
        toDrawable.setDurationUs(getDurationUs());
        toDrawable.setAnimationParameters(getAnimationParameters());
    }

    @Override
    public VideoSubtitleDrawable duplicate() {
        // Makes a copy through serialization, then gives it this drawable's container size and a
        // new UUID, so it does not share identity with the source.
        VideoSubtitleDrawable drawable = SerializeUtils.copySerializableOrNull(this);
        drawable.setContainerSize(getContainerWidth(), getContainerHeight());
        drawable.setUuid(randomUUID());
        return drawable;
    }

    public final void addChildDrawableFromCopy(List<VideoDrawable> d) {
        // Replaces the contents of the list with the given children. The child objects themselves
        // are shared with the given list, not copied.
        mChildrenDrawables.clear();
        mChildrenDrawables.addAll(d);
    }

    public final void addChildDrawable(VideoDrawable d) {
        mChildrenDrawables.add(d);
    }

    /**
     * handle the situation when reload from draft
     */
    public void handleReloadFromDraft() {
        // Clears the list before the subclass adds children again, so a reload does not end up
        // with duplicate children.
        mChildrenDrawables.clear();
        onReAddChildren();
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                VideoTextDrawable textDrawable = (VideoTextDrawable) drawable;
                // Fills defaults that a draft may lack: the hint, font size 24 for any size below
                // 1, and center alignment when none is set.
                if (TextUtils.isEmpty(textDrawable.getTextHint())) {
                    textDrawable.setTextHint(getTextHint());
                }
                if (textDrawable.getFontSize() < 1) {
                    textDrawable.setFontSize(24);
                }
                if (textDrawable.getAlignment() == null) {
                    textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
                }
            }
            // Every child, text or not, takes the parent's dalnoRelId and opacity.
            drawable.setDalnoRelId(getDalnoRelId());
            drawable.setOpacity(getOpacity());
        }
    }

    protected abstract void onReAddChildren();

    public boolean isAttributeEquals(SubtitleTextStyle textSubtitleDrawable) {
        // Any list format other than NONE on either side makes the two unequal. A null format
        // counts as NONE. Floats are compared exactly, and font names are compared null-safely
        // with TextUtils.equals.
        if (this.getTextType() != textSubtitleDrawable.getTextType()) {
            return false;
        }

        if (getFontSize() != textSubtitleDrawable.getFontSize()) {
            return false;
        }
        if (getTextListFormat() != null && getTextListFormat() != TextListFormat.NONE) {
            return false;
        }
        if (textSubtitleDrawable.getTextListFormat() != null && textSubtitleDrawable.getTextListFormat() != TextListFormat.NONE) {
            return false;
        }
        if (getTextColor() != textSubtitleDrawable.getTextColor()) {
            return false;
        }
        if (getOpacity() != textSubtitleDrawable.getOpacity()) {
            return false;
        }
        if (getTextShadowColor() != textSubtitleDrawable.getTextShadowColor()) {
            return false;
        }
        if (getTextShadowOpacity() != textSubtitleDrawable.getTextShadowOpacity()) {
            return false;
        }
        if (getTextShadowRadius() != textSubtitleDrawable.getTextShadowRadius()) {
            return false;
        }
        if (getTextStrokeColor() != textSubtitleDrawable.getTextStrokeColor()) {
            return false;
        }
        if (getStrokeColorOpacity() != textSubtitleDrawable.getStrokeColorOpacity()) {
            return false;
        }
        if (!TextUtils.equals(getFontName(), textSubtitleDrawable.getFontName())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        // The keys must match the ones onRestoreState reads. The font size is saved already
        // multiplied by the scale, as getFontSize reports it.
        super.onSaveState(outState);
        outState.putString("typeface", getFontName());
        outState.putInt("textColor", getTextColor());
        outState.putInt("strokeColor", getTextStrokeColor());
        outState.putFloat("strokeWidthFraction", getTextStrokeWidthFraction());
        outState.putFloat("fontSize", getFontSize());
        outState.putInt("shadowColor", getTextShadowColor());
        outState.putFloat("shadowRadius", getTextShadowRadius());
        outState.putInt("labelColor", getLabelColor());
        outState.putFloat("labelCornerFraction", getLabelCornerFraction());
        outState.putFloat("opacity", getOpacity());
        outState.putByte("blend", getBlend());
        outState.putFloat("letterSpacing", getLetterSpacing());
    }

    @Override
    protected void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // setFontName(String) also resets the font price from the name. The font size goes in
        // after the opacity and through setFontSize, which divides by the current scale again.
        setFontName(savedState.getString("typeface"));
        setTextColor(savedState.getInt("textColor"));
        setTextStrokeColor(savedState.getInt("strokeColor"));
        setTextStrokeWidthFraction(savedState.getFloat("strokeWidthFraction"));
        setTextShadowColor(savedState.getInt("shadowColor"));
        setTextShadowRadius(savedState.getFloat("shadowRadius"));
        setLabelColor(savedState.getInt("labelColor"));
        setLabelCornerFraction(savedState.getFloat("labelCornerFraction"));
        setOpacity(savedState.getFloat("opacity"));
        setFontSize(savedState.getFloat("fontSize"));
        setBlend(savedState.getByte("blend"));
        setLetterSpacing(savedState.getFloat("letterSpacing"));
    }

    @Override
    public void setEditing(boolean editing) {
        // Editing state goes to every child as well as the parent.
        super.setEditing(editing);
        for (VideoDrawable d : mChildrenDrawables) {
            d.setEditing(editing);
        }
    }

    @Override
    protected void onSetContainerSize(final int width, final int height) {
        // Only the children get the container size here, not the background drawable.
        for (VideoDrawable d : mChildrenDrawables) {
            d.setContainerSize(width, height);
        }
    }

    @Override
    protected void computePosition(float left, float right, float top, float bottom) {
        // Pins a text box of the normalized size inside the given edges, then turns its center
        // into normalized coordinates. Example: container 1000x1000, edges left 100, right 500,
        // top 200, bottom 400, normalized size 0.2x0.1 gives a 200x100 text box. With
        // ANCHOR_ALIGNMENT_TOP and ALIGN_NORMAL that box spans x 100..300 and y 200..300. Its
        // center is (200, 250), which gives normalized (0.2, 0.25) when the rotation is 0.
        Layout.Alignment alignment = getAlignment();
        RectF textArea = new RectF();
        Matrix matrix = new Matrix();
        textArea.set(left, top, right, bottom);
        // The rotation pivot is the center of the rectangle before any edges are moved, so the box
        // center turns about the original middle.
        matrix.setRotate(getRotationDeg(), textArea.centerX(), textArea.centerY());
        float ctrX = (left + right) / 2;
        float ctrY = (top + bottom) / 2;
        float textHeight = getNormalizedHeight() * getContainerHeight();
        float textWidth = getNormalizedWidth() * getContainerWidth();
        // A null scale alignment counts as UNDEFINED. A value other than UNDEFINED or TOP_LEFT
        // leaves the full edge rectangle as the text area.
        if (getScaleAlignment() == null || getScaleAlignment() == ScaleAlignment.UNDEFINED) {
            float centeredTop = ctrY - textHeight / 2;
            float textBottom = centeredTop + textHeight;
            float centeredLeft = ctrX - textWidth / 2;
            float centeredRight = centeredLeft + textWidth;
            if (!(getParent() instanceof AutoLayoutContainerComponent)) {
                // 非自动布局时按锚点对齐方式计算上下边界
                switch (getAnchorTextBoxAlignment()) {
                    case ANCHOR_ALIGNMENT_TOP:
                        // Top anchoring keeps the top edge and ends the box one text height below
                        // it. Bottom anchoring keeps the bottom edge instead.
                        bottom = top + textHeight;
                        textBottom = bottom;
                        break;
                    case ANCHOR_ALIGNMENT_BOTTOM:
                        top = bottom - textHeight;
                        textBottom = bottom;
                        break;
                    default:
                        top = centeredTop;
                        break;
                }
            } else {
                // Inside an auto-layout container the box is always centered vertically, whatever
                // the anchor setting.
                top = centeredTop;
            }
            // ALIGN_NORMAL pins the box to the left edge and ALIGN_OPPOSITE to the right edge. Any
            // other value, including null, centers it.
            if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                textArea.set(left, top, left + textWidth, textBottom);
            } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                textArea.set(right - textWidth, top, right, textBottom);
            } else {
                textArea.set(centeredLeft, top, centeredRight, textBottom);
            }
        } else if (getScaleAlignment() == ScaleAlignment.TOP_LEFT) {
            // TOP_LEFT pins both the top and the left edge, with no anchor or text alignment
            // applied.
            textArea.set(left, top, left + textWidth, top + textHeight);
        }
        // 将旋转后的文字区域中心换算为归一化坐标
        float[] coords = new float[]{textArea.centerX(), textArea.centerY()};
        matrix.mapPoints(coords);
        final float normalizedX = coords[0] / getContainerWidth();
        final float normalizedY = coords[1] / getContainerHeight();
        setNormalizedCenterX(normalizedX);
        setNormalizedCenterY(normalizedY);
    }

    @NonNull
    @Override
    public Keyframe calculateKeyframe(Keyframe previous, Keyframe next, float timeInRange, float progressInRange) {
        // The text attributes are blended with timeInRange, not progressInRange. Both keyframes
        // must be non-null because their getters are called directly.
        Keyframe drawableKeyframe = super.calculateKeyframe(previous, next, timeInRange, progressInRange);
        drawableKeyframe.setTextColorTheme(TextColorThemes.interpolate(timeInRange,
                previous.getTextColorTheme(), next.getTextColorTheme()));
        drawableKeyframe.setKern(Interpolation.lerp(timeInRange, previous.getKern(), next.getKern()));
        drawableKeyframe.setLineSpacingScale(Interpolation.lerp(timeInRange, previous.getLineSpacingScale(),
                next.getLineSpacingScale()));
        return drawableKeyframe;
    }

    @Override
    public Keyframe createKeyframe(long time) {
        // The current text color theme, line spacing scale and letter spacing are saved into the
        // keyframe. The letter spacing is stored as its kern value.
        Keyframe keyframe = super.createKeyframe(time);
        keyframe.setTextColorTheme(TextColorThemes.createTheme(this));
        keyframe.setLineSpacingScale(getLineSpacingScale());
        keyframe.setKern(getLetterSpacing());
        return keyframe;
    }

    @Override
    public void updateByKeyframe(Keyframe keyframe) {
        // setLetterSpacing and setLineSpacingScale each send a content update, so applying one
        // keyframe sends at least two updates.
        super.updateByKeyframe(keyframe);
        TextColorThemes.copyToSubtitle(keyframe.getTextColorTheme(), this);
        setLetterSpacing(keyframe.getKern());
        setLineSpacingScale(keyframe.getLineSpacingScale());
    }

    public void updateKeyframe(int index, float alpha, TextColorTheme textColorTheme, float scale) {
        // Changes the keyframe at index in place: its alpha, text color theme and scale are
        // replaced.
        updateKeyframe(index, new Function1<Keyframe, Keyframe>() {
            @Override
            public Keyframe invoke(Keyframe keyframe) {
                keyframe.setAlpha(alpha);
                keyframe.setTextColorTheme(textColorTheme);
                keyframe.setScale(scale);
                return keyframe;
            }
        });
    }

    public ArrayList<VideoDrawable> getChildrenDrawables() {
        // Returns the live list, not a copy. Adding to it or removing from it changes what is
        // drawn and styled.
        return mChildrenDrawables;
    }

    @Override
    public ArrayList<SubtitleTextStyle> getAllTextElement() {
        // Includes every child that implements SubtitleTextStyle, not only VideoTextDrawable
        // children.
        ArrayList<SubtitleTextStyle> elements = new ArrayList<>();
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof SubtitleTextStyle) {
                elements.add(((SubtitleTextStyle) drawable));
            }
        }
        return elements;
    }


    public SubtitleTextStyle getTextElement(int index) {
        // The index counts all children, not just text ones. A child without SubtitleTextStyle
        // gives null, and an index out of range throws from ArrayList.get.
        VideoDrawable drawable = mChildrenDrawables.get(index);
        if (drawable instanceof SubtitleTextStyle) {
            return ((SubtitleTextStyle) drawable);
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

    @Nullable
    public Float getFontLineHeightScale() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) drawable).getFontLineHeightScale();
            }
        }
        return null;
    }

    public void setFontLineHeightScale(Float fontLineHeightScale) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setFontLineHeightScale(fontLineHeightScale);
            }
        }
    }

    public void setPreviewAnimation(boolean preview) {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                ((VideoTextDrawable) drawable).setPreviewAnimation(preview);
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

    @Override
    public boolean onDraw(Canvas canvas, long timeUs) {
        // Every child is drawn even after one succeeds. The result is true when at least one child
        // drew.
        boolean drawn = false;
        for (VideoDrawable d : mChildrenDrawables) {
            if (d.draw(canvas, timeUs, NONE)) {
                drawn = true;
            }
        }
        return drawn;
    }

    @Override
    public boolean onDraw(Canvas canvas, int sliceIndex) {
        boolean drawn = false;
        for (VideoDrawable d : mChildrenDrawables) {
            // Slice-based drawing passes time 0, so children pick their frame from the slice
            // index.
            if (d.draw(canvas, 0L, sliceIndex)) {
                drawn = true;
            }
        }
        return drawn;
    }

    @Override
    protected boolean drawBeforeClipping(Canvas canvas, float left, float top, float right, float bottom) {
        // draw label despite of mEditing
        if (Color.alpha(mLabelColor) > 0) {
            // Example: edges 0..200 by 0..50, real padding 8 horizontal and 4 vertical, corner
            // fraction 0.5. The padded box is 216x58, so the radius is 0.5 * 58 / 2 = 14.5. A
            // fraction of 1 rounds the shorter side fully.
            assumeBackgroundPaint();
            float paddingH = getRealSize(mLabelPaddingH);
            float paddingV = getRealSize(mLabelPaddingV);
            // Saving and then restoring to this count undoes the offset translation, so the text
            // drawn afterwards is not shifted.
            int saveCount = canvas.save();
            // apply the label offset
            canvas.translate(getRealSize(mLabelOffsetX), getRealSize(mLabelOffsetY));
            float radius = mLabelCornerFraction * Math.min(right - left + paddingH * 2, bottom - top + paddingV * 2) / 2;
            canvas.drawRoundRect(left - paddingH, top - paddingV, right + paddingH,
                    bottom + paddingV, radius, radius, mLabelPaint);
            canvas.restoreToCount(saveCount);
            // True only when a label was drawn. A fully transparent label color returns false and
            // draws nothing.
            return true;
        }
        return false;
    }

    @Override
    public float getFontSize() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                // Child sizes are stored without scale, so the first text child's size is
                // multiplied by getScale. With no text child the result is 0.
                return ((VideoTextDrawable) d).getFontSize() * getScale();
            }
        }
        return 0f;
    }

    @Override
    public String getFontName() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getFontName();
            }
        }
        return null;
    }

    @Override
    public String getFontPath() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getFontPath();
            }
        }
        return null;
    }

    @Override
    public void setOpacity(float opacity) {
        // Opacity and blend mode reach every child, so text and non-text children fade and blend
        // together.
        super.setOpacity(opacity);
        for (VideoDrawable d : mChildrenDrawables) {
            d.setOpacity(opacity);
        }
    }

    @Override
    public void setBlend(byte blendMode) {
        super.setBlend(blendMode);
        for (VideoDrawable d : mChildrenDrawables) {
            d.setBlend(blendMode);
        }
    }

    /**
     * renderScale is a Kotlin property of EditorComponent. Overriding its getter beside the setter
     * below lets Kotlin subclasses see one property instead of a clashing setter.
     */
    @Override
    public float getRenderScale() {
        return super.getRenderScale();
    }

    @Override
    public void setRenderScale(float renderScale) {
        // Only text children get the render scale. layout(false, true) then recomputes and redraws
        // with the new scale.
        super.setRenderScale(renderScale);
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setRenderScale(renderScale);
            }
        }
        layout(false, true);
    }

    @Override
    public boolean setScale(float sc) {
        // The children are scaled before super.setScale. A content update is sent only when super
        // reports that the scale changed.
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setScale(sc);
            }
        }
        boolean ret = super.setScale(sc);
        if (ret) {
            notifyContentUpdated();
        }
        return ret;
    }

    @Override
    public void setDisplayArea(@NonNull Rect area) {
        // Only text children get the display area. The parent's own setter is not called.
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setDisplayArea(area);
            }
        }
    }

    @Override
    public float getLetterSpacing() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getLetterSpacing();
            }
        }
        return 0;
    }

    @Nullable

    @Override
    public float getLineSpacingScale() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getLineSpacingScale();
            }
        }
        return 0;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setLetterSpacing(letterSpacing);
            }
        }
        notifyContentUpdated();
    }

    @Override
    public void setLineSpacingScale(float scale) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setLineSpacingScale(scale);
            }
        }
        notifyContentUpdated();
    }

    @Override
    public void setStartTimeUs(long startTimeUs) {
        // The time range goes to the parent, every child and the background drawable when one is
        // present.
        super.setStartTimeUs(startTimeUs);
        for (VideoDrawable d : mChildrenDrawables) {
            d.setStartTimeUs(startTimeUs);
        }
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setStartTimeUs(startTimeUs);
        }
    }

    @Override
    public void setDurationUs(long durationUs) {
        super.setDurationUs(durationUs);
        for (VideoDrawable d : mChildrenDrawables) {
            d.setDurationUs(durationUs);
        }
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setDurationUs(durationUs);
        }
    }

    @Override
    public void setDalnoRelId(int dalnoRelId) {
        // Every child gets the same dalnoRelId as the parent.
        super.setDalnoRelId(dalnoRelId);
        for (VideoDrawable d : mChildrenDrawables) {
            d.setDalnoRelId(dalnoRelId);
        }
    }

    @Override
    public float getTextStrokeWidthFraction() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getTextStrokeWidthFraction();
            }
        }
        // Returns -1 when there is no text child. Unlike the other style getters, this is not a
        // neutral default.
        return -1f;
    }

    @Override
    public void setTextStrokeWidthFraction(float textStrokeWidthFraction) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextStrokeWidthFraction(textStrokeWidthFraction);
            }
        }
    }

    @Override
    public boolean isTextVertical() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).isTextVertical();
            }
        }
        return false;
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
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextListFormat(textListFormat);
            }
        }
    }

    @Override
    public void setTextVertical(boolean textVertical) {
        setTextVertical(textVertical, true);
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
    public void setUnderLine(boolean value) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setUnderLine(value);
            }
        }
    }

    @Override
    public int getTextColor() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getTextColor();
            }
        }
        return Color.WHITE;
    }

    @Override
    public void setTextColor(int textColor) {
        for (VideoDrawable d : mChildrenDrawables) {
            // DrawableResVideoDrawable children take the text color on their color field, so they
            // are tinted along with the text.
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextColor(textColor);
            } else if (d instanceof DrawableResVideoDrawable) {
                ((DrawableResVideoDrawable) d).color = textColor;
            }
        }
    }

    @Override
    public void setTextColorOpacity(float value) {
        // The fraction is scaled to 0..255 and truncated. For example, 0.5 becomes 127. Each child
        // keeps its own current color, which goes to SubtitleUtil.withAlpha along with the new
        // alpha.
        int alpha = (int) (value * 255);
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                VideoTextDrawable drawable = (VideoTextDrawable) d;
                drawable.setTextColor(SubtitleUtil.withAlpha(drawable.getTextColor(), alpha));
            } else if (d instanceof DrawableResVideoDrawable) {
                DrawableResVideoDrawable drawable = (DrawableResVideoDrawable) d;
                drawable.color = SubtitleUtil.withAlpha(drawable.color, alpha);
            }
        }
    }

    @Override
    public int getTextShadowColor() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getTextShadowColor();
            }
        }
        return Color.TRANSPARENT;
    }

    @Override
    public void setTextShadowColor(int shadowColor) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextShadowColor(shadowColor);
            }
        }
    }

    @Override
    public float getTextShadowRadius() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getTextShadowRadius();
            }
        }
        return 0f;
    }

    @Override
    public float getTextShadowOpacity() {
        // Alpha divided by 255. A transparent default shadow gives 0.
        return Color.alpha(getTextShadowColor()) * 1f / 0xFF;
    }

    @Override
    public void setTextShadowRadius(float value) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextShadowRadius(value);
            }
        }
    }

    @Override
    public void setTextShadowOpacity(float value) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextShadowOpacity(value);
            }
        }
    }

    @Override
    public int getTextStrokeColor() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getTextStrokeColor();
            }
        }
        return Color.TRANSPARENT;
    }

    @Override
    public void setTextStrokeColor(int value) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextStrokeColor(value);
            }
        }
    }

    @Override
    public void setTextStrokeColorOpacity(float value) {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).setTextStrokeColorOpacity(value);
            }
        }
    }

    @Override
    public int getTextCase() {
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                return ((VideoTextDrawable) d).getTextCase();
            }
        }
        return 0;
    }

    @Override
    public void setTextCase(int textCase) {
        // Always sends a content update.
        setFontTextCase(textCase, true);
    }

    @Override
    public int getLabelColor() {
        return mLabelColor;
    }

    /**
     * Changing the label color or corner fraction sends no content update, unlike the padding and
     * offset setters.
     */
    @Override
    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
    }

    @Override
    public float getLabelCornerFraction() {
        return mLabelCornerFraction;
    }

    @Override
    public void setLabelCornerFraction(float value) {
        mLabelCornerFraction = value;
    }

    @Override
    public float getLabelOpacity() {
        // Alpha divided by 255. The default label color gives 0.
        return Color.alpha(mLabelColor) * 1f / 0xFF;
    }

    @Override
    public void setLabelOpacity(float value) {
        // Truncates like setTextColorOpacity, so 0.5 gives alpha 127, and the red, green and blue
        // parts are kept. An opacity of 0 turns off both label drawing and label layout.
        int alpha = (int) (value * 255);
        mLabelColor = Color.argb(alpha, Color.red(mLabelColor),
                Color.green(mLabelColor), Color.blue(mLabelColor));
    }

    @Override
    public float getLabelPaddingH() {
        return mLabelPaddingH;
    }

    @Override
    public void setLabelPaddingH(float value) {
        // Padding changes the label's size, so a content update is sent.
        mLabelPaddingH = value;
        notifyContentUpdated();
    }

    @Override
    public float getLabelPaddingV() {
        return mLabelPaddingV;
    }

    @Override
    public void setLabelPaddingV(float value) {
        mLabelPaddingV = value;
        notifyContentUpdated();
    }

    @Override
    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public BaseVideoTextureVideoDrawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public void setBackgroundDrawable(BaseVideoTextureVideoDrawable backgroundDrawable) {
        this.mBackgroundDrawable = backgroundDrawable;
    }

    @Override
    public void layout(boolean relayoutDrawables, boolean redraw) {
        // The normalized padding is converted before super.layout, so the layout runs with the
        // fixed padding. With a transparent label the conversion is skipped.
        if (Color.alpha(mLabelColor) > 0) {
            updateLabelPaddingIfHasLabel();
            Logger.d("Compute label padding when layout: %1$fx%2$f", mLabelNormalizedPaddingH, mLabelNormalizedPaddingV);
        }
        super.layout(relayoutDrawables, redraw);
    }

    private void updateLabelPaddingIfHasLabel() { //将旧版归一化的标题框padding转换为固定padding，在布局时调用
        // Any positive normalized padding becomes fixed padding of 8 horizontally and 4
        // vertically. The normalized field is then zeroed, so the conversion runs only once.
        if (mLabelNormalizedPaddingH > 0) {
            mLabelPaddingH = 8f;
            mLabelNormalizedPaddingH = 0;
        }
        if (mLabelNormalizedPaddingV > 0) {
            mLabelPaddingV = 4f;
            mLabelNormalizedPaddingV = 0;
        }
    }

    @Override
    protected void resetLayout() {
        // Only text children have their layout reset.
        for (VideoDrawable d : mChildrenDrawables) {
            if (d instanceof VideoTextDrawable) {
                ((VideoTextDrawable) d).resetLayout();
            }
        }
    }

    @Override
    public float getNormalizedHeightWithLabel() {
        // Padding is added on both sides. For example, 10 px of real padding in a 1000 px tall
        // container adds 0.02.
        // The absolute offset is also doubled, so the extent stays symmetric about the center.
        float offsetHeight = getRealSize(Math.abs(mLabelOffsetY)) / getContainerHeight() * 2;
        // Vertical padding counts only when it is positive. Zero or negative padding adds nothing,
        // but the offset term is always added.
        if (mLabelPaddingV > 0) {
            return getNormalizedHeight() + getRealSize(mLabelPaddingV) / getContainerHeight() * 2 + offsetHeight;
        } else {
            return getNormalizedHeight() + offsetHeight;
        }
    }

    @Override
    public float getNormalizedWidthWithLabel() {
        // Same method as the height version. For example, offset 5 and padding 10 in a 1000-wide
        // container, with getRealSize leaving the values unchanged, add 0.01 + 0.02 to the
        // normalized width.
        float offsetWidth = getRealSize(Math.abs(mLabelOffsetX)) / getContainerWidth() * 2;
        if (mLabelPaddingH > 0) {
            return getNormalizedWidth() + getRealSize(mLabelPaddingH) / getContainerWidth() * 2 + offsetWidth;
        } else {
            return getNormalizedWidth() + offsetWidth;
        }
    }

    @Override
    public float getLabelOffsetX() {
        return mLabelOffsetX;
    }

    @Override
    public void setLabelOffsetX(float labelOffsetX) {
        // The offset moves the drawn label and widens its normalized size, so a content update is
        // sent.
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

    public void handVideoDrawableModify(String text, int index, long startTime, long endTime) {
        VideoTextDrawable subTitle;
        // Only the first text child whose getIndex equals index gets the new text and its own
        // start and end times. Other children keep their range.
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

    @Override
    @NonNull
    public ArrayList<String> getTextInputResult() {
        // The same list object is reused on every call and cleared before it is filled.
        if (mTextInputResult == null) {
            mTextInputResult = new ArrayList<>();
        } else {
            mTextInputResult.clear();
        }
        // The text children are read only when getTextCount is above 0. The base class returns 0,
        // so unless a subclass overrides it the result is the padded empty pair.
        if (getTextCount() > 0) {
            for (VideoDrawable drawable : mChildrenDrawables) {
                if (drawable instanceof VideoTextDrawable) {
                    mTextInputResult.add(((VideoTextDrawable) drawable).getText());
                }
            }
        }

        // Pads the result to at least two entries. No texts gives ["", ""], and one text "A" gives
        // ["A", ""].
        if (mTextInputResult.size() == 0) {
            mTextInputResult.add("");
            mTextInputResult.add("");
        } else if (mTextInputResult.size() == 1) {
            mTextInputResult.add("");
        }
        return mTextInputResult;
    }

    public int getTextSize() {
        for (VideoDrawable drawable : mChildrenDrawables) {
            if (drawable instanceof VideoTextDrawable) {
                // Truncates the first text child's raw textSize field to an int. With no text
                // child the result is 0.
                return (int) ((VideoTextDrawable) drawable).textSize;
            }
        }
        return 0;
    }

    public void setTextInputResult(ArrayList<String> result) {
        // A null or empty result changes nothing.
        if (result == null || result.size() < 1) {
            return;
        }

        // Matches by position in the whole children list. For example, children [image, text,
        // text] with result ["a", "b"] set the text at position 1 to "b". At position 2 the index
        // equals the result size, so the method returns there and leaves that text unchanged.
        for (int childIndex = 0; childIndex < mChildrenDrawables.size(); childIndex++) {
            VideoDrawable drawable = mChildrenDrawables.get(childIndex);
            if (drawable instanceof VideoTextDrawable) {
                if (childIndex < result.size()) {
                    ((VideoTextDrawable) drawable).setText(result.get(childIndex));
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public boolean isEditing() {
        return super.isEditing();
    }

    @Override
    public float getWidth() {
        // Removes render scale and scale from the displayed width. For example, 0.5 * 1080 = 540,
        // divided by a render scale of 1.5 gives 360, and divided by a scale of 2 gives 180.
        return getNormalizedWidth() * getContainerWidth() / getRenderScale() / getScale();
    }

    @Override
    public int getTextCount() {
        // The base class reports no texts. This count decides whether getTextInputResult reads the
        // children at all.
        return 0;
    }
}
