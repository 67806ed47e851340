/*
 * Base for a canvas item that is placed, sized, rotated and scaled in coordinates normalized to
 * its container, and that also carries keyframes, a mask, lock flags and in/loop/out animation
 * parameters. layout() turns the normalized size into a pixel size: on first layout it asks
 * subclasses for a size and an initial position, on a container change it recomputes the
 * normalized size from the last pixel size, and on a manual resize it keeps the old pixel
 * rectangle so a subclass can move the center. dispatchDraw applies ancestor transforms and this
 * item's rotation, then moves the origin to the item's top-left before the superclass draws. Undo
 * snapshots go through onSaveState and onRestoreState.
 */
package com.fendevan.videogenerator.videocanvas;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.fendevan.data.bean.AnimationParameter;
import com.fendevan.data.bean.AnimationParameters;
import com.fendevan.data.bean.EditorComponent;
import com.fendevan.data.bean.EditorComponentPinPosition;
import com.fendevan.data.bean.EditorItemType;
import com.fendevan.data.bean.Keyframe;
import com.fendevan.data.bean.KeyframeType;
import com.fendevan.data.bean.Mask;
import com.fendevan.data.project.ProjectData;
import com.fendevan.videogenerator.subtitle.KeyframeStatus;

import app.permission.ParcelUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import app.permission.SerializeUtils;

import kotlin.Unit;

import callback.UnitCallback;

public abstract class BaseVideoTextureVideoDrawable extends AnimatableVideoDrawable {

    /**
     * Sentinel margin value: when a margin getter returns it, handleGridPositionChanged uses a
     * zero pixel margin and drops the edit-control padding, so the item sits flush against the
     * border.
     */
    public static final float MARGIN_ALIGN_TO_BORDER = -1.0f;

    /**
     * Identifier of this item.
     */
    @ProjectData
    public int id;
    /**
     * Center x-coord, in normalized container size;
     */
    private float normalizedCenterX = -1;
    /**
     * Center y-coord, in normalized container size;
     */
    private float normalizedCenterY = -1;
    /**
     * Width, in normalized container size;
     */
    private float normalizedWidth = -1;
    /**
     * Height, in normalized container size;
     */
    private float normalizedHeight = -1;
    /**
     * Degrees, applied around the item's pixel center in dispatchDraw and reported to nested
     * components through getComponentRotateDegree.
     */
    private float rotationDeg = 0;
    /**
     * Multiplicative factor changed by handleResized and handleComponentResize; dispatchDraw here
     * applies scale to the canvas only for parent components, not for this item's own drawing.
     */
    private float scale = 1;

    /**
     * the actual size, kept for drafts.
     */
    private float mActualWidthForDraft;
    /**
     * Written at the end of every layout that gets past the container-size check, so
     * applyDraftSize can later restore the same pixel size.
     */
    private float mActualHeightForDraft;


    protected boolean isSync = false;

    /**
     * 0 marks a free position; 1 to 9 are nine anchors in rows of three, where 1-3 are the top
     * row, 7-9 the bottom row, 1/4/7 the left column and 3/6/9 the right column.
     */
    public int gridPosition = 0;

    public transient boolean isCopy = false;
    /**
     * Pixel paddings added to the margin during grid placement; setEditControlsPadding sets each
     * one to its own axis value plus the shared cross value.
     */
    protected transient float mEditControlPaddingH;
    protected transient float mEditControlPaddingV;

    /**
     * items的描述文字
     */
    private String mDescription = "Subtitle";

    private boolean mEditable = true;
    /**
     * 是否是布满全屏、中心居中的元素
     */
    private boolean mIsFit;

    /**
     * Read only through getDeprecatedSnapshots; nothing else in this class writes or uses it.
     */
    @Deprecated
    private ArrayList<KeyframeStatus> snapshots;

    /**
     * should init position when first layout
     */
    private boolean shouldInitPosition = true;

    /**
     * Set by handleResized; UNDEFINED makes that resize run layout with isSizeChanged false, so
     * computePosition is skipped and the center stays put.
     */
    private transient ScaleAlignment scaleAlignment;

    private transient boolean shouldDisableAnimation = false;

    private AnimationParameters animationParameters;
    private boolean fillingHighlight = false;
    /**
     * isLocked is true if either this flag or lockedInEditor is set, while setLocked writes both
     * flags together.
     */
    private boolean manualLocked = false;
    private boolean lockedInEditor = false;

    /**
     * Generated on demand by getUUID when empty; duplicate gives each copy a fresh value.
     */
    private String uuid;

    /**
     * Chooses between the two z-order ranges in getRenderOrder.
     */
    private boolean isStickerTrack = false;

    private Mask mask = new Mask();
    /**
     * Raised by applyResetFlag and cleared by finishReset; it is transient and not part of the
     * saved Bundle state.
     */
    private transient boolean needReset = false;

    private transient boolean isSelected = false;

    /**
     * Reapplies the pixel size recorded by the last layout.
     */
    public void applyDraftSize() {
        setActualSize(mActualWidthForDraft, mActualHeightForDraft);
    }

    public void applyResetFlag() {
        needReset = true;
    }

    @Override
    public Keyframe createKeyframe(long timeUs) {
        // The keyframe time is relative to the item's start, e.g. start 2,000,000 us and timeUs
        // 3,500,000 give an offset of 1,500,000.
        long offset = timeUs - getStartTimeUs();
        Keyframe keyframe = new Keyframe();
        keyframe.setType(KeyframeType.KeyframeTypeText.getType());
        keyframe.setTimeOffsetUs(offset);
        keyframe.setRotationDeg(getRotationDeg());
        keyframe.setAlpha(getOpacity());
        keyframe.updatePosition(getNormalizedCenterX(), getNormalizedCenterY());
        Mask mask = getMask();
        if (mask != null) {
            // A copy of the mask is stored, so later edits to the live mask leave this keyframe
            // unchanged; with no mask the keyframe keeps its own.
            keyframe.setMask(mask.copy());
        }
        keyframe.setScale(getScale());
        return keyframe;
    }

    @Override
    public boolean dispatchDraw(@NonNull Canvas canvas, long timeUs, int flags) {
        int save = canvas.save();
        // Runs before any of the placement fields below are read.
        calKeyframeParams(timeUs);

        EditorComponent parentComponent = getParent();
        // Walks up the ancestors, applying each one's scale and then its rotation around that
        // ancestor's center in this item's container pixels; the check against this stops the walk
        // if the parent chain points back here.
        while (parentComponent != null && parentComponent != this) {
            canvas.scale(parentComponent.getComponentScale(),
                    parentComponent.getComponentScale(),
                    parentComponent.getComponentNormalizedCenterX() * getContainerWidth(),
                    parentComponent.getComponentNormalizedCenterY() * getContainerHeight());
            canvas.rotate(parentComponent.getComponentRotateDegree(),
                    parentComponent.getComponentNormalizedCenterX() * getContainerWidth(),
                    parentComponent.getComponentNormalizedCenterY() * getContainerHeight());
            parentComponent = parentComponent.getParent();
        }
        float centerX;
        float centerY;
        float xLeft;
        float yTop;
        // Example: a 1080x1920 container with center (0.5, 0.25) and a 400x200 actual size gives
        // centerX 540, xLeft 340, centerY 480 and yTop 380.
        centerX = getContainerWidth() * normalizedCenterX;
        xLeft = centerX - getActualWidth() / 2;
        centerY = getContainerHeight() * normalizedCenterY;
        yTop = centerY - getActualHeight() / 2;

        canvas.rotate(rotationDeg, centerX, centerY);
        // The hook receives the item's pixel rectangle after rotation but before the translate, so
        // it draws in container coordinates.
        boolean modifiedDst = drawBeforeClipping(canvas, xLeft, yTop, xLeft + getActualWidth(), yTop + getActualHeight());
        // From here on the superclass draws in local coordinates, with (0, 0) at the item's
        // top-left corner.
        canvas.translate(xLeft, yTop);
        // The subclass hook is given the item's own box, truncated to whole pixels, just before
        // the superclass draws.
        onSetContainerSize((int) getActualWidth(), (int) getActualHeight());
        boolean modified2 = super.dispatchDraw(canvas, timeUs, flags);
        // Restoring to the saved count undoes every scale, rotate and translate above, including
        // those from ancestors.
        canvas.restoreToCount(save);
        return modifiedDst || modified2;
    }

    protected boolean drawBeforeClipping(Canvas canvas, float l, float t, float r, float b) {
        return false;
    }

    /**
     * 处理用户在编辑器中调整元素的大小
     */
    public void handleResized(float factor, ScaleAlignment scaleAlignment) {
        this.scaleAlignment = scaleAlignment;
        // The factor compounds with the current scale, e.g. scale 1.2 resized by 0.5 becomes 0.6.
        setScale(getScale() * factor);
        layout(false, true, scaleAlignment != ScaleAlignment.UNDEFINED);
    }

    @Override
    public void notifyContentSizeChanged() {
        // A content size change is handled as a manual resize with a size change, so
        // computePosition can re-center from the old pixel rectangle.
        layout(false, true, true);
    }

    /**
     * Only one branch runs, chosen in order: first layout, then container change, then manual
     * resize; whichever runs, the pixel size is then rebuilt from the normalized size.
     */
    protected void layout(boolean isContainerChanged, boolean isFromManualResize, boolean isSizeChanged) {
        int containerWidth = getContainerWidth();
        int containerHeight = getContainerHeight();
        // Returning here also leaves the draft size and actual size untouched.
        if (containerWidth <= 0 || containerHeight <= 0) {
            //size 不正确
            return;
        }

        // The hook runs before every branch, including the first layout.
        resetLayout();

        if (normalizedWidth < 0) {
            //Normalized width 信息不存在，表示组件尚未布局
            computeSize();
            // computeSize is called first, so onInitPosition sees the new normalized size; when
            // shouldInitPosition is false the stored center is kept.
            if (shouldInitPosition) {
                onInitPosition();
            }
        } else if (isContainerChanged) {
            //容器尺寸变化
            handleContainerSizeChanged(containerWidth, containerHeight);
        } else if (isFromManualResize) {
            // resize 之前的区域，像素值
            float rawLeft = (normalizedCenterX - normalizedWidth / 2) * containerWidth;
            // Example: center 0.5, width 0.2 and a 1000 px container give rawLeft 400 and rawRight
            // 600.
            float rawTop = (normalizedCenterY - normalizedHeight / 2) * containerHeight;
            float rawRight = (normalizedCenterX + normalizedWidth / 2) * containerWidth;
            float rawBottom = (normalizedCenterY + normalizedHeight / 2) * containerHeight;

            // The old rectangle has to be captured above, because computeSize can replace
            // normalizedWidth and normalizedHeight.
            computeSize();

            if (isSizeChanged && containerWidth > 0 && containerHeight > 0) {
                // Only when the size is marked as changed; otherwise the center is left where it
                // was.
                computePosition(rawLeft, rawRight, rawTop, rawBottom);
            }
        }
        // This also runs when no branch was taken, which simply reapplies the current normalized
        // size to the current container.
        mActualWidthForDraft = containerWidth * normalizedWidth;
        mActualHeightForDraft = containerHeight * normalizedHeight;
        setActualSize(mActualWidthForDraft, mActualHeightForDraft);
    }

    @Override
    protected void layout(boolean isContainerChanged, boolean isFromManualResize) {
        // Callers of this overload never get computePosition, because the size is treated as
        // unchanged.
        layout(isContainerChanged, isFromManualResize, false);
    }


    /**
     * Subclass hook called at the start of every layout that has a valid container.
     */
    protected void resetLayout() {

    }

    /**
     * Subclass hook, empty here, called from dispatchDraw with the item's pixel size.
     */
    protected void onSetContainerSize(int width, int height) {

    }

    /**
     * 由用户操作 resize引起的size的变化，计算出新的center position
     *
     * @param left   in pixels
     * @param right  in pixels
     * @param top    in pixels
     * @param bottom in pixels
     */
    protected void computePosition(float left, float right, float top, float bottom) {

    }

    /**
     * 在第一次计算大小后，需要初始化位置。
     */
    protected abstract void onInitPosition();


    /**
     * Keeps the pixel size when the container changes: 540 px wide in a new 1080 px container
     * gives 0.5. Fit items always fill 1x1, and a non-positive actual size leaves the normalized
     * size as it is; the center is never changed here.
     */
    protected void handleContainerSizeChanged(int containerWidth, int containerHeight) {
        if (mIsFit) {
            this.normalizedWidth = 1;
            this.normalizedHeight = 1;
        } else if (getActualWidth() > 0 && getActualHeight() > 0) {
            this.normalizedWidth = getActualWidth() / containerWidth;
            this.normalizedHeight = getActualHeight() / containerHeight;
        }
    }

    /**
     * 处理位置被设置为了九宫格的预设位置的情况
     *
     * @param gridPosition gridPosition
     */
    public void handleGridPositionChanged(int gridPosition) {
        float normalizedMarginX = getHorizontalNormalizedMargin();
        // Example: normalized margin 0.05, container width 1000 and paddingH 20 give marginX 70
        // px, so grid 1 with normalized width 0.2 puts the center at 0.07 + 0.1 = 0.17.
        float marginX = normalizedMarginX == MARGIN_ALIGN_TO_BORDER ? 0 : (mEditControlPaddingH + normalizedMarginX * getContainerWidth());
        normalizedCenterX = getCenterXByGridPosition(gridPosition, marginX, getContainerWidth());

        float normalizedMarginY = getVerticalNormalizedMargin();
        float marginY = (normalizedMarginY == MARGIN_ALIGN_TO_BORDER ? 0 : (mEditControlPaddingV + normalizedMarginY * getContainerHeight()));
        normalizedCenterY = getCenterYByGridPosition(gridPosition, marginY, getContainerHeight());

        this.gridPosition = gridPosition;
        // Listeners are notified only after both center values and gridPosition have been updated.
        notifyContentUpdated();
    }

    /**
     * Defaults to no margin; subclasses can override this, or return MARGIN_ALIGN_TO_BORDER to
     * drop the padding as well.
     */
    protected float getVerticalNormalizedMargin() {
        return 0;
    }

    protected float getHorizontalNormalizedMargin() {
        return 0;
    }

    public float getNormalizedCenterX() {
        return normalizedCenterX;
    }

    public float getNormalizedWidth() {
        return normalizedWidth;
    }

    /**
     * Same as the plain width here; grid placement and top-level component sizing use this
     * variant, so a subclass can enlarge it.
     */
    public float getNormalizedWidthWithLabel() {
        return normalizedWidth;
    }

    public float getNormalizedHeight() {
        return normalizedHeight;
    }

    public float getNormalizedHeightWithLabel() {
        return normalizedHeight;
    }

    public float getNormalizedCenterY() {
        return normalizedCenterY;
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onRestoreState(Bundle state) {
        // Keys match onSaveState; fields outside the Bundle, such as uuid, lockedInEditor and
        // isStickerTrack, keep their current values.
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
        setAnimationParameters(state.getParcelable("animationParameters"));
        manualLocked = state.getBoolean("manualLocked");
    }

    @Override
    protected void onSaveState(Bundle state) {
        state.putFloat("normalizedCenterX", normalizedCenterX);
        state.putFloat("normalizedCenterY", normalizedCenterY);
        state.putFloat("normalizedWidth", normalizedWidth);
        state.putFloat("normalizedHeight", normalizedHeight);
        state.putFloat("rotationDeg", rotationDeg);
        state.putInt("gridPosition", gridPosition);
        state.putString("description", mDescription);
        state.putBoolean("mEditable", mEditable);
        state.putBoolean("mIsFit", mIsFit);
        state.putParcelable("mask", ParcelUtils.copyParcelableOrNull(mask));
        state.putFloat("scale", scale);
        state.putParcelable("animationParameters", ParcelUtils.copyParcelableOrNull(animationParameters));
        state.putBoolean("manualLocked", manualLocked);
    }

    public float getRotationDeg() {
        return rotationDeg;
    }

    /**
     * Returns whether the value changed; overrides must call this so the field is kept in step.
     */
    @CallSuper
    public boolean setScale(float scale) {
        boolean changed = this.scale != scale;
        this.scale = scale;
        return changed;
    }

    public void setRotationDeg(float rotationDeg) {
        this.rotationDeg = rotationDeg;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isSync() {
        return isSync;
    }

    /**
     * Columns only: 1/4/7 are inset from the left, 3/6/9 are mirrored from the right, and every
     * other value, including 0, 2, 5 and 8, centers at 0.5. Example: grid 3 with 70 px margin,
     * 1000 px width and width 0.2 gives 1 - 0.17 = 0.83.
     */
    public float getCenterXByGridPosition(int gridPosition, float marginX, int containerWidth) {
        switch (gridPosition) {
            case 1:
            case 4:
            case 7:
                return marginX / containerWidth + getNormalizedWidthWithLabel() / 2;
            case 3:
            case 6:
            case 9:
                return 1.0f - (marginX / containerWidth + getNormalizedWidthWithLabel() / 2);
            default:
                break;
        }
        return 0.5f;
    }

    public float getCenterYByGridPosition(int gridPosition, float marginY, int containerHeight) {

        // Rows only: 1-3 are inset from the top, 7-9 are mirrored from the bottom, and every other
        // value centers at 0.5.
        switch (gridPosition) {
            case 1:
            case 2:
            case 3:
                return marginY / containerHeight + getNormalizedHeightWithLabel() / 2;
            case 7:
            case 8:
            case 9:
                return 1.0f - (marginY / containerHeight + getNormalizedHeightWithLabel() / 2);
            default:
                return 0.5f;
        }
    }

    public ArrayList<KeyframeStatus> getDeprecatedSnapshots() {
        return snapshots;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean isFit() {
        return mIsFit;
    }

    public void setIsFit(boolean fit) {
        mIsFit = fit;
        // Turning fit off leaves the geometry as it is; turning it on snaps the item to a full,
        // centered box.
        if (mIsFit) {
            normalizedCenterX = 0.5f;
            normalizedCenterY = 0.5f;
            normalizedWidth = 1;
            normalizedHeight = 1;
        }
    }

    public void setNormalizedWidth(float normalizedWidth) {
        this.normalizedWidth = normalizedWidth;
    }

    public void setNormalizedHeight(float normalizedHeight) {
        this.normalizedHeight = normalizedHeight;
    }

    public void setNormalizedCenterX(float normalizedCenterX) {
        this.normalizedCenterX = normalizedCenterX;
    }

    public void setNormalizedCenterY(float normalizedCenterY) {
        this.normalizedCenterY = normalizedCenterY;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }

    @Override
    public float getComponentScale() {
        return scale;
    }

    @Override
    public float getComponentNormalizedWidth() {
        // Top-level components report the label-inclusive size, while nested ones report the plain
        // size.
        if (getParent() == null) {
            return getNormalizedWidthWithLabel();
        }
        return getNormalizedWidth();
    }

    @Override
    public float getComponentNormalizedHeight() {
        if (getParent() == null) {
            return getNormalizedHeightWithLabel();
        }
        return getNormalizedHeight();
    }

    @Override
    public float getComponentRotateDegree() {
        return rotationDeg;
    }

    @Override
    public float getComponentOpacity() {
        return getOpacity();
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
    @NonNull
    public EditorItemType getEditorItemType() {
        return EditorItemType.SUBTITLE;
    }

    @Override
    public void updateComponentNormalizedCenter(float x, float y) {
        setNormalizedCenterX(x);
        setNormalizedCenterY(y);
        // Any direct move drops the grid anchor, so a later grid check sees a free position.
        gridPosition = 0;
    }

    @Override
    public void handleComponentResize(float heightScale, @NonNull EditorComponentPinPosition pinPosition) {
        // The callback rescales and relays out without the size-changed flag, and
        // centerForPinPosition returns the center that keeps the pin in place, which then replaces
        // the old center and clears gridPosition.
        PointF center = centerForPinPosition(pinPosition, new UnitCallback<Unit>() {
            @Override
            public Unit invoke() {
                setScale(getScale() * heightScale);
                layout(false, true, false);
                return null;
            }
        });
        updateComponentNormalizedCenter(center.x, center.y);
    }

    public void updateKeyframe(int index, float centerX, float centerY, float scale, float alpha, float rotationDeg) {
        // Each overload edits only its own subset of keyframe fields at the index and leaves the
        // others unchanged.
        updateKeyframe(index, input -> {
            input.updatePosition(centerX, centerY);
            input.setScale(scale);
            input.setAlpha(alpha);
            input.setRotationDeg(rotationDeg);
            return input;
        });
    }

    public void updateKeyframeMask(int index, Mask mask) {
        updateKeyframe(index, input -> {
            input.setMask(mask);
            return input;
        });
    }

    public void updateKeyframe(int index, float scale, float alpha) {
        updateKeyframe(index, input -> {
            input.setScale(scale);
            input.setAlpha(alpha);
            return input;
        });
    }

    @Override
    public void setComponentRotateDegree(float degree) {
        setRotationDeg(degree);
    }

    @Override
    public void setComponentScale(float scale) {
        // setScale, and any subclass override of it, is skipped when the value is unchanged.
        if (this.scale != scale) {
            setScale(scale);
        }
    }

    @Override
    public void setComponentOpacity(float opacity) {
        setOpacity(opacity);
    }

    public boolean isShouldDisableAnimation() {
        return shouldDisableAnimation;
    }

    public boolean isShouldInitPosition() {
        return shouldInitPosition;
    }

    public void setShouldInitPosition(boolean shouldInitPosition) {
        this.shouldInitPosition = shouldInitPosition;
    }

    public void setShouldDisableAnimation(boolean noAnimation) {
        this.shouldDisableAnimation = noAnimation;
    }

    public ScaleAlignment getScaleAlignment() {
        return scaleAlignment;
    }

    public void setScaleAlignment(ScaleAlignment scaleAlignment) {
        this.scaleAlignment = scaleAlignment;
    }

    public AnimationParameters getAnimationParameters() {
        // Unlike the in/loop/out getters below, this one creates the container on demand and never
        // returns null.
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        return animationParameters;
    }

    public void setAnimationParameters(AnimationParameters parameters) {
        animationParameters = parameters;
    }

    public AnimationParameter getInAnimationParameter() {
        // Returns null when no parameters exist, without creating them.
        if (animationParameters != null) {
            return animationParameters.getInItem();
        }
        return null;
    }

    public AnimationParameter getLoopAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getLoopItem();
        }
        return null;
    }

    public AnimationParameter getOutAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getOutItem();
        }
        return null;
    }

    public void setInAnimationParameter(AnimationParameter parameter) {
        // The setters create the container on demand, so setting one slot keeps the others.
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setInItem(parameter);
    }

    public void setLoopAnimationParameter(AnimationParameter parameter) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setLoopItem(parameter);
    }

    public void setOutAnimationParameter(AnimationParameter parameter) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setOutItem(parameter);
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


    public void setEditControlsPadding(float h, float v, float cross) {
        mEditControlPaddingH = h + cross;
        mEditControlPaddingV = v + cross;
    }

    public boolean isManualLocked() {
        return manualLocked;
    }

    public void setManualLocked(boolean manualLocked) {
        this.manualLocked = manualLocked;
    }

    public boolean isLockedInEditor() {
        return lockedInEditor;
    }

    public void setLockedInEditor(boolean lockedInEditor) {
        this.lockedInEditor = lockedInEditor;
    }

    @Override
    public boolean isLocked() {
        // An item counts as locked if either source has locked it.
        return lockedInEditor || manualLocked;
    }

    @Override
    public void setLocked(boolean locked) {
        lockedInEditor = locked;
        manualLocked = locked;
    }

    @Override
    @NonNull
    public String getUUID() {
        // An empty or null uuid gets a random one, which stays stable for later calls.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Mask getMask() {
        return mask;
    }

    @Override
    public void setMask(Mask mask) {
        this.mask = mask;
    }

    public String getUuid() {
        return uuid;
    }

    public int getRenderOrder() {
        // Sticker-track items use their raw z order and other items are shifted by 1000, e.g. z
        // order 3 gives 3 or 1003.
        return isStickerTrack ? this.getZOrder() : (this.getZOrder() + 1000);
    }

    @Override
    public BaseVideoTextureVideoDrawable duplicate() {
        BaseVideoTextureVideoDrawable drawable = SerializeUtils.copySerializableOrNull(this);
        // The copy gets this container size and a new uuid, so it is laid out the same way but has
        // its own identity.
        drawable.setContainerSize(getContainerWidth(), getContainerHeight());
        drawable.setUuid(randomUUID());
        return drawable;
    }

    public boolean isStickerTrack() {
        return isStickerTrack;
    }

    public void setStickerTrack(boolean isStickerTrack) {
        this.isStickerTrack = isStickerTrack;
    }

    public boolean needReset() {
        return needReset;
    }

    public void finishReset() {
        needReset = false;
    }

    /**
     * Neither axis can be resized directly; size changes go through scale.
     */
    @Override
    public boolean supportResizeX() {
        return false;
    }

    @Override
    public boolean supportResizeY() {
        return false;
    }

    @Override
    public void setDurationUs(long durationUs) {
        super.setDurationUs(durationUs);
        // Keyframe listeners are told about every duration change.
        notifyKeyframesChanged();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean hasLightBackground() {
        return false;
    }

    @Override
    public String toString() {
        // Uses the default locale, so the decimal separator in the numbers depends on the device
        // settings.
        return String.format(Locale.getDefault(), "class:%1$s, id=%2$d, time_us:[%3$d, %4$d], size:[%5$fx%6$f] center:[%7$fx%8$f] container:[%9$dx%10$d]",
                getClass().getName(), id, getStartTimeUs(), getEndTimeUs(), normalizedWidth, normalizedHeight, normalizedCenterX, normalizedCenterY,
                getContainerWidth(), getContainerHeight());
    }

    public void handleResized(float heightScale) {
        // CENTER is not UNDEFINED, so this path always lets layout run computePosition.
        handleResized(heightScale, ScaleAlignment.CENTER);
    }
}
