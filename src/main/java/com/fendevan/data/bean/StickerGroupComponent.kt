/*
 * Wraps a StickerGroup as an editor container whose scale, rotation, opacity and center live in
 * the group's original keyframe, and whose children are other editor components matched to the
 * group's elements by UUID. Children are attached through parse or refresh. onLayoutChildren then
 * places each child from its element's normalized center. When one child changes size,
 * handleContentUpdated rebuilds every element, recomputes the union bounds, resizes the group and
 * moves its center. The group's width and height are stored divided by renderScale and reported
 * normalized against the container size.
 */
package com.fendevan.data.bean

import android.graphics.Matrix
import android.graphics.RectF
import android.text.Layout
import app.permission.ParcelUtils
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.vlog.base.extensions.angleToRadians
import com.fendevan.vlog.base.extensions.radiansToAngle
import logging.Logger

class StickerGroupComponent(
    val stickerGroup: StickerGroup
) : EditorContainerComponent() {

    override var validKeyPosition: Int = 0

    private val rectF = RectF()

    override var keyframes: java.util.ArrayList<Keyframe>
        get() = stickerGroup.keyframeContext.keyframeArray
        set(value) {
            // Falls back to an empty list when value is null, so the group's keyframe array is
            // never left null.
            stickerGroup.keyframeContext.keyframeArray = value ?: ArrayList()
        }
    override val editorItemType: EditorItemType
        get() = EditorItemType.GROUP
    override fun getDurationUs(): Long = stickerGroup.lengthUs

    override fun duplicate(): StickerGroupComponent {
        // Copies through a parcel round-trip, or the data-class copy when that yields null, then
        // gives the copy its own uuid.
        val newStickerGroup = ParcelUtils.copyParcelableOrNull(stickerGroup) ?: stickerGroup.copy()
        newStickerGroup.uuid = randomUUID()

        return StickerGroupComponent(newStickerGroup).also { newGroup ->
            val uuidMap: HashMap<String, String> = hashMapOf()
            // Starts the copy with no children so only the freshly duplicated children below are
            // attached to it.
            newGroup.children.clear()

            children.forEach {
                val duplicated = it.duplicate()
                // Records old-to-new child uuids so the copied group's elements can be repointed
                // at the duplicated children.
                uuidMap[it.getUUID()] = duplicated.getUUID()
                newGroup.addChild(duplicated)
            }

            newStickerGroup.elements.forEach {
                // An element with no duplicated child gets a fresh random uuid rather than keeping
                // the source's id.
                it.uuid = uuidMap[it.uuid] ?: randomUUID()
            }
        }
    }

    override fun getStartTimeUs(): Long = stickerGroup.startUs

    override fun getUUID(): String = stickerGroup.uuid

    override fun computeSize() {
        children.forEach {
            it.handleComputeSize()
        }
    }

    override fun onResize(): Boolean {
        return true
    }

    /**
     * timeUs is not used; the new keyframe is a copy of the current original keyframe, so it
     * captures the present transform.
     */
    override fun createKeyframe(timeUs: Long): Keyframe {
        return stickerGroup.keyframeContext.original.copy()
    }

    override fun isComponentFillingHighlight(): Boolean = false
    /**
     * Width 200, containerWidth 1000 and renderScale 2 give 200 / 1000 * 2 = 0.4;
     * updateComponentSize applies the inverse.
     */
    override val componentNormalizedWidth: Float
        get() = (stickerGroup.width / containerWidth) * renderScale
    override val componentNormalizedHeight: Float
        get() = (stickerGroup.height / containerHeight) * renderScale

    override var componentScale: Float
        get() = stickerGroup.keyframeContext.original.scale
        set(value) {
            stickerGroup.keyframeContext.original.scale = value
        }

    override var componentRotateDegree: Float
        get() = stickerGroup.keyframeContext.original.radians.radiansToAngle()
        set(value) {
            stickerGroup.keyframeContext.original.radians = value.angleToRadians()
        }

    override var componentOpacity: Float
        get() = stickerGroup.keyframeContext.original.alpha
        set(value) {
            stickerGroup.keyframeContext.original.alpha = value
        }

    override val componentNormalizedCenterX: Float
        get() = stickerGroup.keyframeContext.original.getCenterX()
    override val componentNormalizedCenterY: Float
        get() = stickerGroup.keyframeContext.original.getCenterY()

    /**
     * Reads as locked when either flag is set, while the setter writes both flags and the base
     * state together.
     */
    override var isLocked: Boolean
        get() = stickerGroup.manualLocked || stickerGroup.lockedInEditor
        set(value) {
            super.isLocked = value
            stickerGroup.manualLocked = value
            stickerGroup.lockedInEditor = value
        }

    /**
     * Only the keyframe scale changes, so pinPosition has no effect here.
     */
    override fun handleComponentResize(factor: Float, pinPosition: EditorComponentPinPosition) {
        stickerGroup.keyframeContext.original.scale *= factor
        handleContentSizeChanged()
    }

    override fun handleComponentResize(factorX: Float, factorY: Float, pinPosition: EditorComponentPinPosition) {
        // Non-uniform resizing collapses to a uniform one with the larger factor, for example 1.2
        // and 0.9 become 1.2.
        handleComponentResize(maxOf(factorX, factorY), pinPosition)
    }

    override fun onLayoutChildren() {
        // An element's center is a fraction of the group size, so with group width 0.4, centerX
        // 0.5 and child width 0.1 the child's left is 0.2 - 0.05 = 0.15; children with no matching
        // element are not moved.
        children.forEach { child ->
            stickerGroup.elements.find { child.getUUID() == it.uuid }?.also {
                child.updateTopLeft(
                    it.centerX * componentNormalizedWidth - child.componentNormalizedWidth / 2.0f,
                    it.centerY * componentNormalizedHeight - child.componentNormalizedHeight / 2.0f,
                )
            }
        }
    }

    override fun saveState() {
    }

    override fun restoreState() {
    }

    override fun updateByKeyframe(keyframe: Keyframe) {
        // Stores the given keyframe object itself as the original, so later transform setters
        // write into it.
        stickerGroup.keyframeContext.original = keyframe
    }

    override fun updateComponentNormalizedCenter(normalizedCenterX: Float, normalizedCenterY: Float) {
        // Writes the position into the keyframe before the base class updates its own center.
        stickerGroup.keyframeContext.original.updatePosition(normalizedCenterX, normalizedCenterY)
        super.updateComponentNormalizedCenter(normalizedCenterX, normalizedCenterY)
    }

    override fun updateComponentSize(normalizedWidth: Float, normalizedHeight: Float) {
        super.updateComponentSize(normalizedWidth, normalizedHeight)
        // Converts back to unscaled units: 0.4 * 1000 / 2 = 200.
        stickerGroup.width = normalizedWidth * containerWidth / renderScale
        stickerGroup.height = normalizedHeight * containerHeight / renderScale
    }

    override fun supportResizeX(): Boolean = false
    override fun supportResizeY(): Boolean = false

    fun parse(
        stickerGroup: StickerGroup,
        sticker: List<StickerItem>?,
        textComponents: List<VideoTextureItem>?
    ) {
        // Children follow the order of stickerGroup.elements, and an element matching neither list
        // adds nothing.
        this@StickerGroupComponent.children.clear()
        stickerGroup.elements.forEach { element ->
            sticker?.find { element.uuid == it.stickerDalnoRel.getUUID() }?.also {
                this@StickerGroupComponent.addChild(it.stickerDalnoRel)
            }
            textComponents?.find { element.uuid == it.videoSubtitleDrawable.getUUID() }?.also {
                this@StickerGroupComponent.addChild(it.videoSubtitleDrawable)
            }
        }
    }

    fun refresh(
        stickerGroup: StickerGroup,
        editorComponents: List<EditorComponent>
    ) {
        this@StickerGroupComponent.children.clear()
        stickerGroup.elements.forEach { element ->
            editorComponents.find { element.uuid == it.getUUID() }?.also {
                this@StickerGroupComponent.addChild(it)
            }
        }
        // Lays out the group and then its children from the rebuilt list.
        setupLeftTop()
    }

    // Rebuilds the group's elements and bounds after one of its children changed size.
    override fun handleContentUpdated(editorComponent: EditorComponent) {
        // Guards the divisions by containerWidth and containerHeight below.
        if (containerWidth <= 0 || containerHeight <= 0) return

        val firstRect = getDrawRectWithMatrix()
        Logger.log("oldBottom ${firstRect.bottom}")

        val matrix = Matrix()
        val rectMaps = HashMap<String, RectF>()
        val elementList = ArrayList<StickerElement>()
        children.forEach { item ->
            val itemRectF = RectF(item.drawRectF)
            val resultItemRectF = RectF()

            // Only the changed child gets a recomputed rect; every other child keeps its current
            // drawRectF.
            if (item == editorComponent) {
                var left = itemRectF.left
                var top = itemRectF.top
                var right = itemRectF.right
                var bottom = itemRectF.bottom

                val cx = itemRectF.centerX()
                val cy = itemRectF.centerY()
                resultItemRectF.set(left, top, right, bottom)
                // Notified before w and h are read, so they reflect the child's new content size.
                item.notifyContentSizeChanged()
                val w = item.componentNormalizedWidth * containerWidth
                val h = item.componentNormalizedHeight * containerHeight

                // change top/bottom
                if (item is VideoSubtitleDrawable) {
                    when (item.anchorTextBoxAlignment) {
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> {
                            top = cy - (h / 2f)
                            bottom = top + h
                        }
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> {
                            bottom = top + h
                        }
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> {
                            top = bottom - h
                        }
                        else -> {}
                    }
                    when (item.alignment) {
                        Layout.Alignment.ALIGN_NORMAL -> {
                            right = left + w
                        }
                        Layout.Alignment.ALIGN_OPPOSITE -> {
                            left = right - w
                        }
                        Layout.Alignment.ALIGN_CENTER -> {
                            left = cx - (w / 2f)
                            right = left + w
                        }
                        else -> {}
                    }
                } else {
                    // Non-text children keep their top-left corner and grow right and down.
                    right = left + w
                    bottom = top + h
                }
                resultItemRectF.set(left, top, right, bottom)

            } else {
                resultItemRectF.set(itemRectF)
            }

            val el = StickerElement()
            el.uuid = item.getUUID()
            // Unrotated size is taken before the rotation below and divided by renderScale.
            el.unrotatedWidth = resultItemRectF.width() / renderScale
            el.unrotatedHeight = resultItemRectF.height() / renderScale
            matrix.reset()
            matrix.setRotate(item.componentRotateDegree, item.componentNormalizedCenterX * item.containerWidth, item.componentNormalizedCenterY * item.containerHeight)
            // mapRect returns the axis-aligned bounds of the rotated rect, so a 100x50 child
            // turned 90 degrees yields width 50 and height 100.
            matrix.mapRect(resultItemRectF)
            el.width = resultItemRectF.width() / renderScale
            el.height = resultItemRectF.height() / renderScale
            elementList.add(el)
            rectMaps[item.getUUID()] = resultItemRectF
        }

        val resultRectF = RectF()
        // The group bounds are the union of all children's rotated bounds; with no children every
        // edge is 0 and the group collapses to zero size.
        resultRectF.left = (rectMaps.values.minOfOrNull { it.left } ?: 0f)
        resultRectF.top = (rectMaps.values.minOfOrNull { it.top } ?: 0f)
        resultRectF.right = (rectMaps.values.maxOfOrNull { it.right } ?: 0f)
        resultRectF.bottom = (rectMaps.values.maxOfOrNull { it.bottom } ?: 0f)

        val wFactor = resultRectF.width() / containerWidth
        val hFactor = resultRectF.height() / containerHeight

        val oldW = componentNormalizedWidth
        val oldH = componentNormalizedHeight
        children.forEach { item ->
            val rectF = rectMaps[item.getUUID()] ?: return@forEach
            val el = elementList.firstOrNull { it.uuid == item.getUUID() }
            el?.apply {
                // Center as a fraction of the union: union left 100, width 400 and child center
                // 300 give (300 - 100) / 400 = 0.5.
                centerX = (rectF.centerX() - resultRectF.left) / resultRectF.width()
                centerY = (rectF.centerY() - resultRectF.top) / resultRectF.height()
            }
        }
        // Replaces the elements with the rebuilt list, in children order.
        stickerGroup.elements = elementList
        updateComponentSize(wFactor, hFactor)

        // The group is moved only when its normalized size changed, compared with exact float
        // equality.
        if (oldW != wFactor || oldH != hFactor) {
            val point = floatArrayOf(resultRectF.centerX(), resultRectF.centerY())
            val r2 = Matrix()
            // Maps the union center through the group's current scale and rotation about its pixel
            // center, then normalizes it to become the new group center.
            r2.postScale(componentScale, componentScale, componentNormalizedCenterX * containerWidth, componentNormalizedCenterY * containerHeight)
            r2.preRotate(componentRotateDegree, componentNormalizedCenterX * containerWidth, componentNormalizedCenterY * containerHeight)
            r2.mapPoints(point)
            updateComponentNormalizedCenter(point[0] / containerWidth, point[1] / containerHeight)
            val secondRect = getDrawRectWithMatrix()
            Logger.log("newBottom ${secondRect.bottom}")
        }
    }

    override fun setupLeftTop() {
        super.setupLeftTop()
        // Children are placed after the base call positions the group, because their layout reads
        // the group's size.
        onLayoutChildren()
    }

}
