/*
 * Wraps a StickerGroup as one editor component for a multi-selection of stickers and subtitles,
 * and routes its scale, rotation, opacity, position and keyframes to the group's
 * keyframeContext.original. Children are rebuilt from the group's elements by matching UUIDs. Each
 * element stores a child's size and its center as a fraction of the group box, and
 * onLayoutChildren turns those fractions back into child positions. When one child's content
 * changes, handleContentUpdated recomputes every child's rotated bounds, their union, the element
 * centers and the group size. It then moves the group center so the new box stays in place under
 * the group's scale and rotation.
 */
package com.fendevan.data.bean

import android.graphics.Matrix
import android.graphics.RectF
import android.text.Layout
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.vlog.base.extensions.angleToRadians
import com.fendevan.vlog.base.extensions.radiansToAngle
import logging.Logger
import app.permission.ParcelUtils
import kotlin.math.max

class MultiSelectStickersComponent(
    val stickerGroup: StickerGroup
) : EditorContainerComponent() {

    private val rectF = RectF()

    /**
     * Scale, rotation and opacity read and write the group's original keyframe directly.
     */
    override var componentScale: Float
        get() = stickerGroup.keyframeContext.original.scale
        set(value) {
            stickerGroup.keyframeContext.original.scale = value
        }

    /**
     * Radians are stored and degrees are exposed, so an original value of π/2 reads as 90.
     */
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

    override fun onResize(): Boolean = true

    override val componentNormalizedCenterX: Float
        get() = stickerGroup.keyframeContext.original.getCenterX()

    override val componentNormalizedCenterY: Float
        get() = stickerGroup.keyframeContext.original.getCenterY()

    /**
     * Group width is in container pixels divided by renderScale, so width 200, renderScale 2 and
     * containerWidth 1000 give 0.4.
     */
    override val componentNormalizedWidth: Float
        get() = stickerGroup.width / containerWidth * renderScale

    override val componentNormalizedHeight: Float
        get() = stickerGroup.height / containerHeight * renderScale

    override var validKeyPosition: Int = 0

    override fun isSupportRender() = false

    override fun supportGroup(): Boolean = true

    override fun getDurationUs(): Long = stickerGroup.lengthUs

    /**
     * Reads true if either flag is set, and writing sets both flags and the base value together,
     * so writing false clears both.
     */
    override var isLocked: Boolean
        get() = stickerGroup.manualLocked || stickerGroup.lockedInEditor
        set(value) {
            super.isLocked = value
            stickerGroup.manualLocked = value
            stickerGroup.lockedInEditor = value
        }

    override fun getStartTimeUs(): Long = stickerGroup.startUs
    override fun getUUID(): String = stickerGroup.uuid

    /**
     * Returns false when there are no children.
     */
    fun childComponentIsLocked(): Boolean {
        return children.any {
            it.isLocked
        }
    }

    /**
     * Clears the children, then walks the elements in order and adds the sticker item and the
     * subtitle item whose UUID matches; an element with no match adds nothing, and a null list is
     * skipped.
     */
    fun parse(
        stickerGroup: StickerGroup,
        stickerSliceItems: List<StickerItem>?,
        videoTextureItems: List<VideoTextureItem>?
    ) {
        children.clear()
        stickerGroup.elements.forEach { element ->
            val stickerSliceItem = stickerSliceItems?.firstOrNull {
                element.uuid == it.stickerDalnoRel.getUUID()
            }
            if (stickerSliceItem != null) {
                addChild(stickerSliceItem.stickerDalnoRel)
            }
            val videoTextureItem = videoTextureItems?.firstOrNull {
                element.uuid == it.videoSubtitleDrawable.getUUID()
            }
            if (videoTextureItem != null) {
                addChild(videoTextureItem.videoSubtitleDrawable)
            }
        }
    }

    /**
     * Matches elements against already built components, then lays them out with setupLeftTop so
     * each child moves to its stored center.
     */
    fun refresh(stickerGroup: StickerGroup, editorComponents: List<EditorComponent>) {
        children.clear()
        stickerGroup.elements.forEach { element ->
            val child = editorComponents.find {
                element.uuid == it.getUUID()
            }
            if (child != null) {
                addChild(child)
            }
        }
        setupLeftTop()
    }

    override fun updateComponentSize(width: Float, height: Float) {
        //同步更新贴纸组的宽高
        super.updateComponentSize(width, height)
        // This inverts componentNormalizedWidth: 0.4 × 1000 / 2 gives 200 again.
        stickerGroup.width = (width * containerWidth) / renderScale
        stickerGroup.height = (height * containerHeight) / renderScale
    }

    override fun computeSize() {
        children.forEach {
            it.handleComputeSize()
        }
    }

    /**
     * Scale compounds, so a scale of 1.5 resized by 2 becomes 3.
     */
    override fun handleComponentResize(scale: Float, pinPosition: EditorComponentPinPosition) {
        stickerGroup.keyframeContext.original.scale *= scale
        handleContentSizeChanged()
    }

    override fun handleComponentResize(x: Float, y: Float, pinPosition: EditorComponentPinPosition) {
        //多选宽高是等比缩放的，放大缩小使用该回调
        handleComponentResize(max(x, y), pinPosition)
    }

    override var keyframes: ArrayList<Keyframe>
        get() = stickerGroup.keyframeContext.keyframeArray
        set(value) {
            stickerGroup.keyframeContext.keyframeArray = value ?: arrayListOf()
        }

    override val editorItemType: EditorItemType
        get() = EditorItemType.GROUP

    /**
     * Does nothing unless both container sizes are positive, because every size below is divided
     * by them.
     */
    override fun handleContentUpdated(editorComponent: EditorComponent) {
        //处理content内容或大小发生变化了
        if (containerWidth <= 0 || containerHeight <= 0) {
            return
        }
        //old
        val oldBottom = getDrawRectWithMatrix().bottom
        Logger.d("oldBottom $oldBottom")
        // Keyed by child UUID, so two children sharing a UUID keep only the last rect.
        val childNewComponentRect = HashMap<String, RectF>()
        val matrix = Matrix()
        val stickerElements = ArrayList<StickerElement>()
        children.forEach {
            // Copies the child's draw rect so the edits below leave the child's own rect
            // untouched.
            val rectF = RectF(it.drawRectF)
            val newComponentRectF = RectF()
            // For the changed child, the edge that is kept depends on alignment. MIDDLE keeps the
            // vertical center, TOP keeps the top and BOTTOM keeps the bottom. NORMAL keeps the
            // left, OPPOSITE keeps the right and CENTER keeps the horizontal center. Any other
            // alignment leaves that axis at its old extent.
            if (it == editorComponent) {
                //大小变化 根据左上角位置计算中心点位置
                var left = rectF.left
                var top = rectF.top

                var right = rectF.right
                var bottom = rectF.bottom
                val centerX = rectF.centerX()
                val centerY = rectF.centerY()

                newComponentRectF.set(left, top, right, bottom)
                // Called before the sizes are read, and the sizes read right after it are taken as
                // the child's new content size.
                it.notifyContentSizeChanged()
                val newWidth = it.componentNormalizedWidth * containerWidth
                val newHeight = it.componentNormalizedHeight * containerHeight

                if (it is VideoSubtitleDrawable) {
                    //字幕以文本对齐/垂直对齐方式进行处理
                    when (it.anchorTextBoxAlignment) {
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> {
                            // With a MIDDLE subtitle, old top 100, bottom 200 and new height 80,
                            // the box becomes 110 to 190.
                            top = centerY - newHeight / 2f
                            bottom = top + newHeight
                        }
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> {
                            bottom = top + newHeight
                        }
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> {
                            top = bottom - newHeight
                        }
                        else -> {
                        }
                    }
                    when (it.alignment) {
                        Layout.Alignment.ALIGN_NORMAL -> {
                            right = left + newWidth
                        }
                        Layout.Alignment.ALIGN_OPPOSITE -> {
                            left = right - newWidth
                        }
                        Layout.Alignment.ALIGN_CENTER -> {
                            left = centerX - newWidth / 2f
                            right = left + newWidth
                        }
                        else -> {
                        }
                    }

                } else {
                    // Non-subtitle children keep their top-left corner, so left 50 with new width
                    // 120 gives right 170.
                    right = left + newWidth
                    bottom = top + newHeight
                }

                newComponentRectF.set(left, top, right, bottom)
                //更新后的大小
            } else {
                newComponentRectF.set(rectF)
            }

            val stickerElement = StickerElement()
            stickerElement.uuid = it.getUUID()
            // Unrotated size in group units, taken before the rect is rotated below.
            stickerElement.unrotatedWidth = newComponentRectF.width() / renderScale
            stickerElement.unrotatedHeight = newComponentRectF.height() / renderScale


            matrix.reset()
            // Rotates about the child's center in container pixels, and mapRect then gives the
            // axis-aligned bounds of the rotated box, so a 100 by 50 box at 90 degrees becomes 50
            // by 100.
            matrix.setRotate(
                it.componentRotateDegree,
                it.componentNormalizedCenterX * it.containerWidth,
                it.componentNormalizedCenterY * it.containerHeight
            )
            matrix.mapRect(newComponentRectF)

            stickerElement.width = newComponentRectF.width() / renderScale
            stickerElement.height = newComponentRectF.height() / renderScale

            stickerElements.add(stickerElement)
            childNewComponentRect[it.getUUID()] = newComponentRectF
        }
        // Union of all rotated child boxes; with no children every edge falls back to 0.
        val newContentRectF = RectF().apply {
            left = childNewComponentRect.values.minOfOrNull { rectF -> rectF.left } ?: 0f
            top = childNewComponentRect.values.minOfOrNull { rectF -> rectF.top } ?: 0f
            right = childNewComponentRect.values.maxOfOrNull { rectF -> rectF.right } ?: 0f
            bottom = childNewComponentRect.values.maxOfOrNull { rectF -> rectF.bottom } ?: 0f
        }
        val newContentRectFWidth = newContentRectF.width()
        val newContentRectFHHeight = newContentRectF.height()

        val newWidth = newContentRectFWidth / containerWidth
        val newHeight = newContentRectFHHeight / containerHeight

        // Captured before updateComponentSize changes them, for the comparison below.
        val oldComponentNormalizedWidth = componentNormalizedWidth
        val oldComponentNormalizedHeight = componentNormalizedHeight

        children.forEach {
            val rectF = childNewComponentRect[it.getUUID()] ?: return@forEach
            stickerElements.find { stickerElement ->
                stickerElement.uuid == it.getUUID()
            }?.apply {
                // Centers become fractions of the union box: union left 100, width 400 and child
                // center 300 give 0.5.
                centerX = (rectF.centerX() - newContentRectF.left) / newContentRectF.width()
                centerY = (rectF.centerY() - newContentRectF.top) / newContentRectF.height()
            }
        }
        // Replaces all elements, so elements with no matching child are dropped.
        stickerGroup.elements = stickerElements
        updateComponentSize(newWidth, newHeight)

        // Exact float comparison, so any change in size moves the center.
        if (oldComponentNormalizedWidth != newWidth || oldComponentNormalizedHeight != newHeight) {
            //组件大小有变化，更新一下组件的中心点
            val point = floatArrayOf(
                newContentRectF.centerX(),
                newContentRectF.centerY()
            )

            // Both steps use the same pivot and equal x and y factors, so the mapped point is the
            // same whichever of scale and rotation applies first.
            val matrix = Matrix()
            //scale 放到 rotate 之前，分3步
            matrix.postScale(
                componentScale,
                componentScale,
                componentNormalizedCenterX * containerWidth,
                componentNormalizedCenterY * containerHeight
            )
            //第1步，缩放
            matrix.preRotate(
                componentRotateDegree,
                componentNormalizedCenterX * containerWidth,
                componentNormalizedCenterY * containerHeight
            )
            //第2步，旋转
            matrix.mapPoints(point)
            //第3步，旋转之前的点的坐标
            updateComponentNormalizedCenter(point[0] / containerWidth, point[1] / containerHeight)

            val rectBottom = getDrawRectWithMatrix().bottom
            Logger.d("newBottom $rectBottom")
        }
    }

    override fun saveState() {
        //do nothing
    }

    override fun restoreState() {
        //do nothing
    }

    /**
     * Only the uniform resize through handleComponentResize changes the group size.
     */
    override fun supportResizeX(): Boolean = false

    override fun supportResizeY(): Boolean = false

    override fun isComponentFillingHighlight(): Boolean = false

    /**
     * Children are laid out after the group's own top-left is set, so they follow the group.
     */
    override fun setupLeftTop() {
        super.setupLeftTop()
        onLayoutChildren()
    }

    override fun onLayoutChildren() {
        children.forEach {
            // Children without a matching element keep their current position.
            val stickerElement = stickerGroup.elements.firstOrNull { stickerElement ->
                it.getUUID() == stickerElement.uuid
            }
            if (stickerElement != null) {
                // Element center 0.5, group width 0.4 and child width 0.1 put the child's left at
                // 0.2 − 0.05 = 0.15.
                it.updateTopLeft(
                    stickerElement.centerX * componentNormalizedWidth - it.componentNormalizedWidth / 2f,
                    stickerElement.centerY * componentNormalizedHeight - it.componentNormalizedHeight / 2f
                )
            }
        }
    }

    override fun createKeyframe(timeUs: Long): Keyframe {
        // Ignores timeUs and snapshots the current original state.
        return stickerGroup.keyframeContext.original.copy()
    }

    override fun updateByKeyframe(keyframe: Keyframe) {
        // Stores the given keyframe object itself, so later writes through componentScale and the
        // like change that object.
        stickerGroup.keyframeContext.original = keyframe
    }

    override fun updateComponentNormalizedCenter(normalizedCenterX: Float, normalizedCenterY: Float) {
        // The group keyframe is updated before the base class sees the new center.
        stickerGroup.keyframeContext.original.updatePosition(normalizedCenterX, normalizedCenterY)
        super.updateComponentNormalizedCenter(normalizedCenterX, normalizedCenterY)
    }

    override fun duplicate(): MultiSelectStickersComponent {
        // Falls back to copy() when the parcel copy returns null, and then gives the copy a fresh
        // UUID.
        val copy = ParcelUtils.copyParcelableOrNull(stickerGroup) ?: stickerGroup.copy()
        copy.uuid = randomUUID()
        val copyComponent = MultiSelectStickersComponent(copy)
        val uuidMap = hashMapOf<String, String>()

        copyComponent.apply {
            children.clear()
            this@MultiSelectStickersComponent.children.forEach {
                val duplicate = it.duplicate()
                // Maps each old child UUID to its duplicate's UUID so the copied elements can be
                // re-pointed.
                uuidMap[it.getUUID()] = duplicate.getUUID()
                addChild(duplicate)
            }
        }

        copy.elements.forEach { element ->
            element.uuid = uuidMap[element.uuid] ?: randomUUID()
        }

        return copyComponent
    }
}
