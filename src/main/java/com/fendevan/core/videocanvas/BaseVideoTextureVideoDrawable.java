package com.fendevan.core.videocanvas;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.fendevan.core.subtitle.KeyframeStatus;
import com.fendevan.data.bean.AnimationParameter;
import com.fendevan.data.bean.AnimationParameters;
import com.fendevan.data.bean.EditorComponent;
import com.fendevan.data.bean.EditorComponentPinPosition;
import com.fendevan.data.bean.EditorItemType;
import com.fendevan.data.bean.Keyframe;
import com.fendevan.data.bean.KeyframeType;
import com.fendevan.data.bean.Mask;
import com.fendevan.data.project.ProjectData;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import app.anim.DraftCloner;
import anim.ImageToImageUiEffect;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public abstract class BaseVideoTextureVideoDrawable extends AnimatableVideoDrawable {
    public static final float MARGIN_ALIGN_TO_BORDER = -1;

    private boolean isStickerTrack = false;

    // normalized position on screen
    private float normalizedCenterX = -1;
    private float normalizedCenterY = -1;

    @Deprecated
    private ArrayList<KeyframeStatus> snapshots;

    private float normalizedWidth = -1;
    private float normalizedHeight = -1;

    private float rotationDeg = 0;

    private float scale = 1.0f;

    private String uuid;

    @ProjectData
    public int id;

    protected boolean isSync = false;

    public int gridPosition = 0;

    protected transient float mEditControlPaddingH;

    protected transient float mEditControlPaddingV;

    public transient boolean isCopy = false;

    private String mDescription = "Subtitle";

    private boolean mEditable = true;

    private boolean shouldInitPosition = true;

    private transient boolean shouldDisableAnimation = false;

    //如果isFit为true，那么中心(0.5, 0.5),可以填满宽和高
    private boolean mIsFit;

    private boolean fillingHighlight = false;

    private boolean manualLocked = false;

    private boolean lockedInEditor = false;

    private Mask mask = new Mask();

    private transient boolean needReset = true;

    private transient ScaleAlignment scaleAlignment;

    private float mActualWidthForDraft, mActualHeightForDraft;

    private AnimationParameters animationParameters;

    private transient boolean isSelected = false;

    protected abstract void onInitPosition();

    @Override
    public void notifyContentSizeChanged() {
        // A content size change keeps the center and lets subclasses reposition through
        // computePosition.
        layout(false, true, true);
    }

    @Override
    protected void onSaveState(@NonNull Bundle state) {
        // The keys must match onRestoreState; fields not listed here, such as uuid, id,
        // lockedInEditor or isStickerTrack, keep their current values on restore.
        state.putFloat("normalizedCenterX", normalizedCenterX);
        state.putFloat("normalizedCenterY", normalizedCenterY);
        state.putFloat("normalizedWidth", normalizedWidth);
        state.putFloat("normalizedHeight", normalizedHeight);
        state.putFloat("rotationDeg", rotationDeg);
        state.putInt("gridPosition", gridPosition);
        state.putString("description", mDescription);
        state.putBoolean("mEditable", mEditable);
        state.putBoolean("mIsFit", mIsFit);
        state.putParcelable("mask", mask);
        state.putFloat("scale", scale);
        state.putParcelable("animationParameters", DraftCloner.cloneParameters(animationParameters));
        state.putBoolean("manualLocked", manualLocked);
    }

    /**
     * Hook called at the start of every layout pass.
     */
    protected void resetLayout() {

    }

    @Override
    protected void onRestoreState(@NonNull Bundle state) {
        normalizedCenterX = state.getFloat("normalizedCenterX");
        normalizedCenterY = state.getFloat("normalizedCenterY");
        normalizedWidth = state.getFloat("normalizedWidth");
        normalizedHeight = state.getFloat("normalizedHeight");
        rotationDeg = state.getFloat("rotationDeg");
        gridPosition = state.getInt("gridPosition");
        mDescription = state.getString("description");
        mEditable = state.getBoolean("mEditable");
        mIsFit = state.getBoolean("mIsFit");
        mask = state.getParcelable("mask");
        scale = state.getFloat("scale");
        // Restore goes through the setter, replacing the whole parameters object.
        setAnimationParameters(state.getParcelable("animationParameters"));
        manualLocked = state.getBoolean("manualLocked");
    }

    @Override
    @NonNull
    public String getUUID() {
        // The UUID is created on first request when null or empty and stays fixed afterwards.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public void setUUID(@NonNull String uuid) {
        this.uuid = uuid;
    }


    public float getCenterYByGridPosition(int gridPosition, float normalizedMarginV, int drawableHeight) {
        // Grid positions form a 3x3 grid numbered row by row; 1-3 are the top row and 7-9 the
        // bottom row. The margin is in pixels, e.g. 20 px in 1000 plus half of 0.1 height gives
        // 0.02 + 0.05 = 0.07.
        switch (gridPosition) {
            case 1:
            case 2:
            case 3:
                return (normalizedMarginV / drawableHeight + getNormalizedHeightWithLabel() / 2);
            case 7:
            case 8:
            case 9:
                return 1f - (normalizedMarginV / drawableHeight + getNormalizedHeightWithLabel() / 2);
            // 11 and 10 sit at the bottom like 7-9 but are raised a further 16 and 100 px.
            case 11:
                return 1f - 16f / drawableHeight - (normalizedMarginV / drawableHeight + getNormalizedHeightWithLabel() / 2);
            case 10:
                return 1f - 100f / drawableHeight - (normalizedMarginV / drawableHeight + getNormalizedHeightWithLabel() / 2);
            // Middle-row and unknown positions, including 0, are centered vertically.
            default:
                return 0.5f;
        }
    }

    public float getCenterXByGridPosition(int gridPosition, float normalizedMarginH, int drawableWidth) {
        // Columns 1, 4 and 7 are on the left, 3, 6 and 9 on the right, and anything else is
        // centered.
        switch (gridPosition) {
            case 1:
            case 4:
            case 7:
                return normalizedMarginH / drawableWidth + getNormalizedWidthWithLabel() / 2;
            case 3:
            case 6:
            case 9:
                return 1f - (normalizedMarginH / drawableWidth + getNormalizedWidthWithLabel() / 2);
            default:
                return 0.5f;
        }
    }

    public void handleGridPositionChanged(int gridPosition) {
        float horizontalMargin = getHorizontalNormalizedMargin();
        // MARGIN_ALIGN_TO_BORDER drops both the margin and the edit-control padding so the edge
        // touches the border; otherwise both are added in pixels.
        normalizedCenterX = getCenterXByGridPosition(gridPosition,
                horizontalMargin == MARGIN_ALIGN_TO_BORDER ? 0f
                        : mEditControlPaddingH + horizontalMargin * getContainerWidth(),
                getContainerWidth());
        float verticalMargin = getVerticalNormalizedMargin();
        normalizedCenterY = getCenterYByGridPosition(gridPosition,
                verticalMargin == MARGIN_ALIGN_TO_BORDER ? 0f
                        : mEditControlPaddingV + verticalMargin * getContainerHeight(),
                getContainerHeight());
        // The grid position is stored only after both centers are recomputed from it.
        this.gridPosition = gridPosition;
        notifyContentUpdated();
    }

    protected void onSetContainerSize(int width, int height) {
    }

    @Override
    public boolean dispatchDraw(Canvas canvas, long timeUs, int pathFlags) {
        final int saveCount = canvas.save();
        calKeyframeParams(timeUs);

        EditorComponent parent = getParent();
        // apply the scale and rotation of every ancestor
        while (parent != null && parent != this) {
            canvas.scale(parent.getComponentScale(), parent.getComponentScale(), parent.getComponentNormalizedCenterX() * getContainerWidth(), parent.getComponentNormalizedCenterY() * getContainerHeight());
            canvas.rotate(parent.getComponentRotateDegree(), parent.getComponentNormalizedCenterX() * getContainerWidth(), parent.getComponentNormalizedCenterY() * getContainerHeight());
            parent = parent.getParent();
        }

        // Top-left corner in container pixels, e.g. container 1000 wide, center 0.5, actual width
        // 200 gives 500 - 100 = 400.
        float offsetX = getContainerWidth() * normalizedCenterX - getActualWidth() / 2;
        float offsetY = getContainerHeight() * normalizedCenterY - getActualHeight() / 2;

        // The rotation is applied before drawBeforeClipping and the translate, so both the
        // pre-clip drawing (in container coordinates) and the translated content turn around the
        // drawable's center.
        canvas.rotate(rotationDeg, getContainerWidth() * normalizedCenterX, getContainerHeight() * normalizedCenterY);
        boolean retValue = drawBeforeClipping(canvas, offsetX, offsetY, offsetX + getActualWidth(), offsetY + getActualHeight());


        canvas.translate(offsetX, offsetY);

        // Content is told its container is the drawable's own actual size, truncated to int,
        // before it is drawn.
        onSetContainerSize((int) getActualWidth(), (int) getActualHeight());
        retValue |= super.dispatchDraw(canvas, timeUs, pathFlags);
        // This single restore undoes the ancestor transforms, the rotation and the translate
        // together.
        canvas.restoreToCount(saveCount);

        return retValue;
    }

    /**
     * Lets subclasses reposition themselves after a resize. Receives the previous bounds in container
     * pixels: left, right, top, bottom.
     */
    protected void computePosition(float offsetX, float offsetRight,
                                   float offsetY, float offsetBottom
    ) {

    }

    /**
     * Lets subclasses draw before the content is translated into place; returns whether anything was drawn.
     */
    protected boolean drawBeforeClipping(final Canvas canvas,
                                         final float offsetX, final float offsetY, final float offsetRight, final float offsetBottom) {
        return false;
    }

    public void setEditControlsPadding(final float paddingH, final float paddingV, final float border) {
        // The border is added to both paddings.
        mEditControlPaddingH = paddingH + border;
        mEditControlPaddingV = paddingV + border;
    }

    @Override
    public int getRenderOrder() {
        // Non-sticker tracks are offset by 1000 so they order after sticker tracks with the same z
        // order.
        return isStickerTrack ? this.getZOrder() : (this.getZOrder() + 1000);
    }

    @Override
    public boolean supportResizeX() {
        return false;
    }

    @Override
    public boolean supportResizeY() {
        return false;
    }

    @Override
    protected void layout(boolean containerSizeChanged, boolean preserveCenter) {
        layout(containerSizeChanged, preserveCenter, false);
    }

    protected void layout(boolean containerSizeChanged, boolean preserveCenter, boolean preservePercentageInsideContainer) {
        int containerWidth = getContainerWidth();
        int containerHeight = getContainerHeight();
        // Layout is skipped until the container has a positive size; the normalized values are
        // left untouched meanwhile.
        if (containerWidth <= 0 || containerHeight <= 0) {
            return;
        }

        resetLayout();

        // A negative normalized width (the initial -1) means the drawable was never sized, so size
        // and, if allowed, the initial position are computed here.
        if (this.normalizedWidth < 0) {
            computeSize();
            if (shouldInitPosition) {
                onInitPosition();
            }
        } else {
            // A container size change takes priority; preserveCenter is then ignored.
            if (containerSizeChanged) {
                handleContainerSizeChanged(containerWidth, containerHeight);
            } else if (preserveCenter) {
                // The old bounds are captured in pixels before computeSize changes the normalized
                // size, e.g. center 0.5, width 0.2, container 1000 gives left 400 and right 600.
                float normalizedLeft = this.normalizedCenterX - this.normalizedWidth / 2;
                float normalizedRight = this.normalizedCenterX + this.normalizedWidth / 2;
                float normalizedStart = this.normalizedCenterY - this.normalizedHeight / 2;
                float normalizedEnd = this.normalizedCenterY + this.normalizedHeight / 2;
                float offsetX = normalizedLeft * containerWidth;
                float offsetRight = normalizedRight * containerWidth;
                float offsetY = normalizedStart * containerHeight;
                float offsetBottom = normalizedEnd * containerHeight;
                computeSize();
                if (preservePercentageInsideContainer && containerWidth > 0 && containerHeight > 0) {
                    computePosition(offsetX, offsetRight, offsetY, offsetBottom);
                }
            }
        }
        // Actual size follows from normalized size, e.g. 0.25 x 1080 = 270 px, and is kept
        // separately so applyDraftSize can restore it.
        mActualWidthForDraft = this.normalizedWidth * containerWidth;
        mActualHeightForDraft = this.normalizedHeight * containerHeight;
        setActualSize(mActualWidthForDraft, mActualHeightForDraft);
    }

    public boolean hasLightBackground() {
        return false;
    }

    public void finishReset() {
        needReset = false;
    }

    public boolean needReset() {
        return needReset;
    }

    public void applyResetFlag() {
        needReset = true;
    }

    protected float getHorizontalNormalizedMargin() {
        return 0f;
    }

    protected float getVerticalNormalizedMargin() {
        return 0f;
    }

    /**
     * Recomputes the normalized size from the actual size for the new container size.
     */
    protected void handleContainerSizeChanged(int containerWidth, int containerHeight) {
        // Fit always fills the whole container; the center is not changed here.
        if (mIsFit) {
            normalizedWidth = 1.0f;
            normalizedHeight = 1.0f;
            return;
        }

        // Without a known actual size there is nothing to convert, so the old normalized size is
        // kept.
        if (getActualWidth() <= 0 || getActualHeight() <= 0) {
            return;
        }

        // The pixel size stays the same and the normalized size follows the container, e.g. 200 px
        // in 1000 is 0.2, and after shrinking to 500 it becomes 0.4.
        normalizedWidth = getActualWidth() / containerWidth;
        normalizedHeight = getActualHeight() / containerHeight;
    }

    @Override
    public BaseVideoTextureVideoDrawable duplicate() {
        BaseVideoTextureVideoDrawable drawable = ImageToImageUiEffect.copy(this);
        drawable.setContainerSize(getContainerWidth(), getContainerHeight());
        // A duplicate keeps the container size but gets a new UUID, so it is never confused with
        // the source.
        drawable.setUUID(randomUUID());
        return drawable;
    }

    /**
     * 得到标记占size
     */
    public float getNormalizedWidthWithLabel() {
        return normalizedWidth;
    }

    /**
     * 得到标记占size
     */
    public float getNormalizedHeightWithLabel() {
        return normalizedHeight;
    }

    public float getNormalizedCenterX() {
        return normalizedCenterX;
    }

    public float getNormalizedCenterY() {
        return normalizedCenterY;
    }

    @Override
    public float getComponentNormalizedWidth() {
        // Top-level components report their size including the label, while children report the
        // bare normalized size.
        return getParent() == null ? getNormalizedWidthWithLabel() : getNormalizedWidth();
    }

    @Override
    public float getComponentNormalizedHeight() {
        return getParent() == null ? getNormalizedHeightWithLabel() : getNormalizedHeight();
    }

    @Override
    public float getComponentNormalizedCenterX() {
        return normalizedCenterX;
    }

    @Override
    public float getComponentNormalizedCenterY() {
        return normalizedCenterY;
    }

    @Override
    public float getComponentOpacity() {
        return getOpacity();
    }

    @Override
    public void setComponentOpacity(float opacity) {
        setOpacity(opacity);
    }

    public void setNormalizedCenterX(float normalizedCenterX) {
        this.normalizedCenterX = normalizedCenterX;
    }

    public void setNormalizedCenterY(float normalizedCenterY) {
        this.normalizedCenterY = normalizedCenterY;
    }

    @Override
    public float getComponentRotateDegree() {
        return rotationDeg;
    }

    @Override
    public float getComponentScale() {
        return scale;
    }

    @Override
    public void setComponentScale(float scale) {
        // Setting an equal scale skips setScale, so overrides never see no-op calls.
        if (this.scale != scale) {
            setScale(scale);
        }
    }

    @Override
    public void setComponentRotateDegree(float degree) {
        setRotationDeg(degree);
    }

    protected float getNormalizedWidth() {
        return normalizedWidth;
    }

    public void setNormalizedWidth(float normalizedWidth) {
        this.normalizedWidth = normalizedWidth;
    }

    protected float getNormalizedHeight() {
        return normalizedHeight;
    }

    public void setNormalizedHeight(float normalizedHeight) {
        this.normalizedHeight = normalizedHeight;
    }

    @NonNull
    @Override
    public EditorItemType getEditorItemType() {
        return EditorItemType.SUBTITLE;
    }

    @Override
    public Keyframe createKeyframe(long timeUs) {
        // Keyframe time is stored relative to the drawable's start.
        long timeOffsetUs = timeUs - getStartTimeUs();
        Keyframe keyframe = new Keyframe();
        keyframe.setType(KeyframeType.KeyframeTypeText.getType());
        keyframe.setTimeOffsetUs(timeOffsetUs);
        keyframe.setRotationDeg(getRotationDeg());
        keyframe.setAlpha(getOpacity());
        keyframe.updatePosition(getNormalizedCenterX(), getNormalizedCenterY());
        Mask mask = getMask();
        // The keyframe stores mask.copy(), not the drawable's own Mask instance.
        if (mask != null) {
            keyframe.setMask(mask.copy());
        }
        keyframe.setScale(getScale());
        return keyframe;
    }

    public void updateKeyframe(
            final int index,
            final float normalizedCenterX, final float normalizedCenterY,
            final float scale,
            final float alpha,
            final float rotationDeg
    ) {
        updateKeyframe(index, new OneArgFunction<Keyframe, Keyframe>() {
            @Override
            public Keyframe invoke(Keyframe keyframe) {
                keyframe.updatePosition(normalizedCenterX, normalizedCenterY);
                keyframe.setScale(scale);
                keyframe.setAlpha(alpha);
                keyframe.setRotationDeg(rotationDeg);
                return keyframe;
            }
        });
    }

    public void updateKeyframe(
            final int index, final float scale, final float alpha
    ) {
        updateKeyframe(index, new OneArgFunction<Keyframe, Keyframe>() {
            @Override
            public Keyframe invoke(Keyframe keyframe) {
                keyframe.setScale(scale);
                keyframe.setAlpha(alpha);
                return keyframe;
            }
        });
    }

    public void updateKeyframeMask(
            final int index, final Mask mask
    ) {
        updateKeyframe(index, new OneArgFunction<Keyframe, Keyframe>() {
            @Override
            public Keyframe invoke(Keyframe it) {
                it.setMask(mask);
                return it;
            }
        });
    }

    public float getRotationDeg() {
        return rotationDeg;
    }

    public void setRotationDeg(float rotationDeg) {
        this.rotationDeg = rotationDeg;
    }

    public float getScale() {
        return scale;
    }

    @CallSuper
    public boolean setScale(float scale) {
        // Returns whether the scale changed; overrides must call through because of @CallSuper.
        boolean changed = this.scale != scale;
        this.scale = scale;
        return changed;
    }

    public ScaleAlignment getScaleAlignment() {
        return scaleAlignment;
    }

    public void setScaleAlignment(ScaleAlignment scaleAlignment) {
        this.scaleAlignment = scaleAlignment;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean mEditable) {
        this.mEditable = mEditable;
    }

    public ArrayList<KeyframeStatus> getDeprecatedSnapshots() {
        return snapshots;
    }

    public boolean isFit() {
        return mIsFit;
    }

    @Override
    public boolean isComponentFillingHighlight() {
        return fillingHighlight;
    }

    public boolean isFillingHighlight() {
        return fillingHighlight;
    }

    public void setFillingHighlight(boolean fillingHighlight) {
        this.fillingHighlight = fillingHighlight;
    }

    public void setIsFit(boolean fit) {
        mIsFit = fit;
        // Turning fit on centers the drawable and fills the container, while turning it off leaves
        // the geometry as it is.
        if (mIsFit) {
            normalizedCenterX = 0.5f;
            normalizedCenterY = 0.5f;
            normalizedWidth = 1.0f;
            normalizedHeight = 1.0f;
        }
    }

    @Override
    public boolean isLocked() {
        // A drawable is locked if either flag is set; setLocked writes both, so unlocking through
        // it clears both.
        return lockedInEditor || manualLocked;
    }

    @Override
    public void setLocked(boolean locked) {
        lockedInEditor = locked;
        manualLocked = locked;
    }

    public void setLockedInEditor(boolean editorLocked) {
        this.lockedInEditor = editorLocked;
    }

    public boolean isLockedInEditor() {
        return lockedInEditor;
    }

    public boolean isManualLocked() {
        return manualLocked;
    }

    public void setManualLocked(boolean locked) {
        this.manualLocked = locked;
    }

    public boolean isStickerTrack() {
        return isStickerTrack;
    }

    public void setStickerTrack(boolean isStickerTrack) {
        this.isStickerTrack = isStickerTrack;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public boolean isShouldDisableAnimation() {
        return shouldDisableAnimation;
    }

    public void setShouldDisableAnimation(boolean shouldDisableAnimation) {
        this.shouldDisableAnimation = shouldDisableAnimation;
    }

    public boolean isShouldInitPosition() {
        return shouldInitPosition;
    }

    public void setShouldInitPosition(boolean shouldInitPosition) {
        this.shouldInitPosition = shouldInitPosition;
    }

    @Override
    public void setDurationUs(long durationUs) {
        super.setDurationUs(durationUs);
        // Keyframes are notified because they depend on the duration.
        notifyKeyframesChanged();
    }

    @Override
    public void updateComponentNormalizedCenter(float normalizedCenterX, float normalizedCenterY) {
        setNormalizedCenterX(normalizedCenterX);
        setNormalizedCenterY(normalizedCenterY);
        // A manually set center leaves the grid, and 0 falls through to the centered default.
        gridPosition = 0;
    }

    public AnimationParameter getInAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getInItem();
        }
        return null;
    }

    public void setInAnimationParameter(AnimationParameter in) {
        // The parameters object is created on demand by each setter.
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setInItem(in);
    }

    public AnimationParameter getOutAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getOutItem();
        }
        return null;
    }

    public void setOutAnimationParameter(AnimationParameter out) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setOutItem(out);
    }

    public AnimationParameter getLoopAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getLoopItem();
        }
        return null;
    }

    public void setLoopAnimationParameter(AnimationParameter loop) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setLoopItem(loop);
    }

    public AnimationParameters getAnimationParameters() {
        // This getter never returns null.
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        return animationParameters;
    }

    public void setAnimationParameters(AnimationParameters animationParameters) {
        this.animationParameters = animationParameters;
    }

    public void applyDraftSize() {
        // Reapplies the actual size from the last layout.
        setActualSize(mActualWidthForDraft, mActualHeightForDraft);
    }

    @Override
    public void setMask(Mask mask) {
        this.mask = mask;
    }

    @Override
    public Mask getMask() {
        return mask;
    }

    public void handleResized(float scale) {
        this.handleResized(scale, ScaleAlignment.CENTER);
    }

    public void handleResized(float scale, ScaleAlignment alignment) {
        scaleAlignment = alignment;
        setScale(getScale() * scale);
        // UNDEFINED alignment still preserves the center but skips computePosition.
        boolean needRepositionAfterLayout = alignment != ScaleAlignment.UNDEFINED;
        layout(false, true, needRepositionAfterLayout);
    }

    @Override
    public void handleComponentResize(final float scale, @NonNull EditorComponentPinPosition pin) {
        // rescale and re-layout, keeping the pinned point in place
        PointF centerPoint = this.centerForPinPosition(pin, new NoArgFunction<Unit>() {
            @Override
            public Unit invoke() {
                setScale(getScale() * scale);
                layout(false, true, false);
                return null;
            }
        });
        // centerForPinPosition runs the rescale and layout and returns the center that keeps the
        // pinned point still; setting it also clears the grid position.
        updateComponentNormalizedCenter(centerPoint.x, centerPoint.y);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "class:%1$s, id=%2$d, time_us:[%3$d, %4$d], size:[%5$fx%6$f] center:[%7$fx%8$f] container:[%9$dx%10$d]",
                this.getClass().getName(), id, getStartTimeUs(), getEndTimeUs(),
                normalizedWidth, normalizedHeight,
                normalizedCenterX, normalizedCenterY,
                getContainerWidth(), getContainerHeight());
    }
}
