/*
 * Lays out a group of video slice children inside a MelsaVex frame, keeping the group's position,
 * scale, rotation and opacity on the MelsaVex's original keyframe. Children are attached by
 * matching slice UUIDs to MelsaVex elements, and getChildrenMelsaVexElement links each child back
 * to its element. computeSize fits the frame's aspect ratio into the container. onResize then
 * sizes children from their element dimensions or bounding-box insets, and onLayoutChildren places
 * them from element centers or pin constraints; sizing must run first because placement reads
 * child sizes. Both duplicate methods copy the MelsaVex, give it a new UUID and rewrite element
 * UUIDs.
 */
package com.fendevan.data.bean

import app.permission.ParcelUtils
import com.fendevan.vlog.base.extensions.angleToRadians
import com.fendevan.vlog.base.extensions.radiansToAngle
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MelsaVexLayoutComponent(val melsaVex: MelsaVex) : EditorContainerComponent() {

    /**
     * 获取FlowFrame显示内容的比例
     * */

    val fillScale: Float
        get() {
            // Multiplies componentScale by the larger reciprocal of the normalized sizes; with
            // width 0.5 and height 0.25 the reciprocals are 2 and 4, so the result is
            // componentScale × 4.
            val containerRatio = 1f / componentNormalizedHeight
            val widthRatio = 1f / componentNormalizedWidth
            val fillMaxRatio = max(containerRatio, widthRatio)
            return componentScale.times(fillMaxRatio)
        }

    val fitScale: Float
        get() {
            // Same as fillScale but takes the smaller reciprocal; with width 0.5 and height 0.25
            // it gives componentScale × 2, and isFitScale compares componentScale against this
            // value.
            val containerRatio = 1f / componentNormalizedHeight
            val widthRatio = 1f / componentNormalizedWidth
            val fillMaxRatio = min(containerRatio, widthRatio)
            return componentScale.times(fillMaxRatio)
        }

    override fun computeSize() {
        // Both ratios are width over height. When the container is relatively narrower than the
        // frame, width keeps defaultW and height shrinks; otherwise height keeps defaultH and
        // width shrinks. Example: a 1080×1920 container (0.5625) with a square frame and defaults
        // of 1 gives width 1 and height 0.5625, which is 1080 px on both axes because height is
        // normalized to container height.
        val containerRatio = 1f * containerWidth / containerHeight
        val selfRatio = melsaVex.data.width / melsaVex.data.height
        // Each default normalized extent is the original keyframe's per-axis scale multiplied by
        // its uniform scale.
        val defaultW = melsaVex.keyframeContext.original
            .scaleX.times(melsaVex.keyframeContext.original.scale)
        val defaultH = melsaVex.keyframeContext.original
            .scaleY.times(melsaVex.keyframeContext.original.scale)
        val computeWH = if (containerRatio < selfRatio){
            floatArrayOf(defaultW, containerRatio / selfRatio * defaultH)
        }else{
            floatArrayOf(selfRatio / containerRatio * defaultW, defaultH)
        }
        // Order matters: the group size is stored first, onResize then sizes children from it, and
        // onLayoutChildren positions them using those child sizes.
        updateComponentSize(computeWH[0], computeWH[1])
        onResize()
        onLayoutChildren()
    }

    /**
     * The time argument is ignored; every new keyframe is a copy of the current original keyframe.
     */
    override fun createKeyframe(timeUs: Long): Keyframe = melsaVex.keyframeContext.original.copy()

    /**
     * Finds the frame element linked to a video slice child, or null.
     * */
    fun getChildrenMelsaVexElement(children: EditorComponent): MelsaVexElement? {
        // Only VideoSlice children can map to an element; anything else yields null and is skipped
        // by layout and resize.
        val stickerDalnoRel = children as? VideoSlice ?: return null
        val itemId = stickerDalnoRel.run {
            // The lookup key prefers the frame SVG identifier, then itemId, then the slice's own
            // identifier, and it is matched against uuid in melsaVex.data.elements.
            if (frameSVGInfo != null) frameSVGInfo!!.identifier else itemId ?: identifier
        }
        return melsaVex.data.elements.firstOrNull { it.uuid == itemId }
    }

    override val componentNormalizedCenterX: Float
        get() = melsaVex.keyframeContext.original.getCenterX()

    override val componentNormalizedCenterY: Float
        get() = melsaVex.keyframeContext.original.getCenterY()

    override var componentOpacity: Float
        get() = melsaVex.keyframeContext.original.alpha
        set(value) {
            melsaVex.keyframeContext.original.alpha = value
        }

    /**
     * Rotation is exposed in degrees but stored on the keyframe in radians.
     */
    override var componentRotateDegree: Float
        get() = melsaVex.keyframeContext.original.radians.radiansToAngle()
        set(value) {
            melsaVex.keyframeContext.original.radians = value.angleToRadians()
        }
    override var componentScale: Float
        get() = melsaVex.keyframeContext.original.scale
        set(value) {
            melsaVex.keyframeContext.original.scale = value
        }
    override fun getDurationUs(): Long = melsaVex.lengthUs
    override val editorItemType: EditorItemType
        get() = EditorItemType.GROUP
    override var validKeyPosition: Int = 0
    override var keyframes: ArrayList<Keyframe>
        get() = melsaVex.keyframeContext.keyframeArray
        set(value) {
            melsaVex.keyframeContext.keyframeArray = value ?: arrayListOf()
        }
    override val resizeXMinSize: Float
        get() {
            // The group's minimum width is the largest minimum among children that can resize
            // horizontally, or 0 when none can; resizeYMinSize applies the same rule vertically.
            var size = 0f
            for (child in children) {
                if (child.supportResizeX()) {
                    size = max(child.resizeXMinSize, size)
                }
            }
            return size
        }
    override val resizeYMinSize: Float
        get() {
            var size = 0f
            for (child in children) {
                if (child.supportResizeY()) {
                    size = max(child.resizeYMinSize, size)
                }
            }
            return size
        }
    override fun getStartTimeUs(): Long = melsaVex.startUs
    override fun getUUID(): String = melsaVex.uuid

    override fun handleComponentResize(scaleFactor: Float, pinPosition: EditorComponentPinPosition) {
        // The block multiplies the keyframe's uniform scale and reports the size change inside
        // centerForPinPosition. The center it returns is then written to both the keyframe and the
        // base component.
        val normalizedCenter = centerForPinPosition(pinPosition) {
            melsaVex.keyframeContext.original.scale = melsaVex.keyframeContext.original.scale * scaleFactor
            notifyContentSizeChanged()
        }
        updateComponentNormalizedCenter(normalizedCenter.x, normalizedCenter.y)
    }

    override fun isComponentFillingHighlight(): Boolean = false

    fun isFitScale(): Boolean {
        // Any scale within 0.01 of fitScale counts as fitted, so small float differences still
        // match.
        return abs(fitScale - componentScale) < 0.01
    }

    override var isLocked: Boolean
        get() {
            return melsaVex.locked
        }
        set(value) {
            // The getter reads only melsaVex.locked, so the setter writes the flag to both the
            // base component and the MelsaVex.
            super.isLocked = value
            melsaVex.locked = value
        }

    override fun onLayoutChildren() {
        val isResizeXY = melsaVex.canResizeXY()
        children.forEach { child ->
            val childrenMelsaVexElement = getChildrenMelsaVexElement(child) ?: return@forEach
            // Children whose parent is not the root have their offsets multiplied by the root's
            // componentScale; direct children of the root use 1.
            val parentComponent = if (child.parent != findRootComponent()) {
                findRootComponent()
            } else {
                null
            }
            val scaleToRoot: Float = parentComponent?.componentScale ?: 1f
            // Child size in group units is the child's normalized size scaled by this group's
            // componentScale.
            val selfW = child.componentNormalizedWidth.times(componentScale)
            val selfH = child.componentNormalizedHeight.times(componentScale)
            val boundingBox = childrenMelsaVexElement.boundingBox ?: FlowSVGElementBoundingBox()
            // firstScale converts frame data units to pixels: the group's pixel width, with the
            // keyframe's scaleX divided out, over data.width. For a 0.5-wide group in a 1080 px
            // container with scaleX 1 and data.width 540, it is 1.
            val firstScale =
                componentNormalizedWidth.times(containerWidth)
                    .div(melsaVex.keyframeContext.original.scaleX)
                    .div(melsaVex.data.width)

            val constraints = childrenMelsaVexElement.constraints

            var normalizedLeft: Float
            var normalizedTop: Float
            //资源有resize，采用sticker top/right/bottom/left 偏置进行定位
            if (constraints == null || !isResizeXY) {
                normalizedLeft =
                    childrenMelsaVexElement.centerX / melsaVex.data.width * componentNormalizedWidth - selfW / 2
                normalizedTop =
                    childrenMelsaVexElement.centerY / melsaVex.data.height * componentNormalizedHeight - selfH / 2
            } else {
                // With constraints, the pin position decides each axis. Left and top pins offset
                // from the near edge by the bounding-box inset converted to pixels over the
                // container size. Right and bottom pins end the child that inset before the
                // group's far edge. Center pins split the leftover space evenly.
                when (constraints.toEditorPinPosition()) {
                    EditorComponentPinPosition.LEFT_TOP -> {
                        normalizedLeft =
                            boundingBox.left.times(firstScale)
                                .div(containerWidth)
                        normalizedTop =
                            boundingBox.top.times(firstScale)
                                .div(containerHeight)
                    }
                    EditorComponentPinPosition.TOP_CENTER -> {
                        normalizedLeft = (componentNormalizedWidth - selfW).div(2f)
                        normalizedTop =
                            boundingBox.top.times(firstScale)
                                .div(containerHeight)

                    }
                    // Example: group width 0.8, child width 0.2, and a right inset of 54 with
                    // firstScale 1 in a 1080 px container give 0.8 − 0.2 − 0.05 = 0.55.
                    EditorComponentPinPosition.RIGHT_TOP -> {
                        normalizedLeft =
                            componentNormalizedWidth.minus(selfW)
                                .minus(boundingBox.right.times(firstScale).div(containerWidth))
                        normalizedTop =
                            boundingBox.top.times(firstScale)
                                .div(containerHeight)

                    }
                    EditorComponentPinPosition.LEFT_CENTER -> {
                        normalizedLeft =
                            boundingBox.left
                                .times(firstScale)
                                .div(containerWidth)
                        normalizedTop = (componentNormalizedHeight - selfH).div(2f)

                    }
                    EditorComponentPinPosition.CENTER -> {
                        normalizedLeft = (componentNormalizedWidth - selfW).div(2f)
                        normalizedTop = (componentNormalizedHeight - selfH).div(2f)

                    }
                    EditorComponentPinPosition.RIGHT_CENTER -> {
                        normalizedLeft =
                            componentNormalizedWidth.minus(selfW)
                                .minus(boundingBox.right.times(firstScale).div(containerWidth))

                        normalizedTop = (componentNormalizedHeight - selfH).div(2f)

                    }
                    EditorComponentPinPosition.LEFT_BOTTOM -> {
                        normalizedLeft =
                            boundingBox.left
                                .times(firstScale)
                                .div(containerWidth)

                        normalizedTop =
                            componentNormalizedHeight.minus(selfH)
                                .minus(boundingBox.bottom.times(firstScale).div(containerHeight))

                    }
                    EditorComponentPinPosition.BOTTOM_CENTER -> {
                        normalizedLeft = (componentNormalizedWidth - selfW).div(2f)

                        normalizedTop =
                            componentNormalizedHeight.minus(selfH)
                                .minus(boundingBox.bottom.times(firstScale).div(containerHeight))
                    }
                    EditorComponentPinPosition.RIGHT_BOTTOM -> {
                        normalizedLeft =
                            componentNormalizedWidth.minus(selfW)
                                .minus(boundingBox.right.times(firstScale).div(containerWidth))

                        normalizedTop =
                            componentNormalizedHeight.minus(selfH)
                                .minus(boundingBox.bottom.times(firstScale).div(containerHeight))
                    }
                }
            }
            // Offsets are scaled to root units only here, after both axes are resolved.
            child.updateTopLeft(normalizedLeft * scaleToRoot, normalizedTop * scaleToRoot)
        }
    }

    override fun onResize(): Boolean {
        // selfWidth and selfHeight are the group's size in pixels; scaleNum is the same
        // data-to-pixel factor as firstScale in onLayoutChildren.
        val selfWidth = componentNormalizedWidth.times(containerWidth)
        val selfHeight = componentNormalizedHeight.times(containerHeight)
        var scaleNum: Float = selfWidth
            .div(melsaVex.keyframeContext.original.scaleX).div(melsaVex.data.width)
        children.forEach { child ->
            val childrenMelsaVexElement = getChildrenMelsaVexElement(child) ?: return@forEach
            when (childrenMelsaVexElement.type) {
                // Types 0 to 2 take the element's share of the frame in data units and turn it
                // into pixels of this group. They then divide out componentScale, the keyframe's
                // per-axis scale and the container size. Example: element width 270 of 540,
                // selfWidth 540, componentScale 1, scaleX 1 and a 1080 px container give 0.25.
                0, 1, 2 -> {
                    child.updateComponentSize(childrenMelsaVexElement.width
                        .div(melsaVex.data.width)
                        .times(selfWidth)
                        .div(componentScale)
                        .div(melsaVex.keyframeContext.original.scaleX)
                        .div(containerWidth),
                        childrenMelsaVexElement.height
                            .div(melsaVex.data.height)
                            .times(selfHeight)
                            .div(componentScale)
                            .div(melsaVex.keyframeContext.original.scaleY)
                            .div(containerHeight)
                    )
                }
                // Types 3 and 4 fill the group minus the bounding-box insets and apply only to
                // VideoSlice children, which also receive the type and componentScale. Example:
                // selfWidth 540, insets 20 and 20, scaleNum 1 and componentScale 1 give 500/1080.
                // Any other type leaves the child size unchanged.
                3, 4 -> {
                    val boundingBox = childrenMelsaVexElement.boundingBox
                        ?: FlowSVGElementBoundingBox()
                    if (child is VideoSlice) {
                        child.updateComponentSizeByMelsaVex(
                            childrenMelsaVexElement.type,
                            selfWidth.minus(boundingBox.left.times(scaleNum))
                                .minus(boundingBox.right.times(scaleNum))
                                .div(containerWidth)
                                .div(componentScale),
                            selfHeight.minus(boundingBox.top.times(scaleNum))
                                .minus(boundingBox.bottom.times(scaleNum))
                                .div(containerHeight)
                                .div(componentScale),
                            componentScale
                        )
                    }
                }
                else -> {

                }
            }
        }
        return true
    }

    fun parse(melsaVex: MelsaVex, stickers: List<StickerItem>?) {
        // Each sticker item contributes its stickerDalnoRel slice; a null list stays null and
        // yields no children.
        val videoSlices = stickers?.map {
            it.stickerDalnoRel
        }
        parseByVideoSlices(melsaVex, videoSlices)
    }

    fun parseByVideoSlices(melsaVex: MelsaVex, stickers: List<VideoSlice>?) {
        children.clear()
        // Children follow the order of melsaVex.elements, not the order of the list passed in.
        // Elements with no matching slice are skipped, and a null list leaves no children.
        melsaVex.elements.forEach { ele ->
            stickers?.firstOrNull { ele.uuid == it.getUUID() }?.let {
                val ele = getChildrenMelsaVexElement(it)
                ele?.let { ele ->
                    it.renderRotation = (-1.times(ele.radians / PI * 180)).toFloat()
                }
                addChild(it)
            }
        }
    }

    fun refresh(melsaVex: MelsaVex, stickers: List<StickerItem>?) {
        // Rebuilds children in element order like parseByVideoSlices but leaves render rotation
        // unchanged, then calls setupLeftTop, which also lays the children out.
        children.clear()
        melsaVex.elements.forEach { ele ->
            stickers?.firstOrNull { ele.uuid == it.stickerDalnoRel.getUUID() }?.let {
                val element = it.stickerDalnoRel
                addChild(element)
            }
        }
        setupLeftTop()
    }

    override fun restoreState() {
    }

    override fun saveState() {
    }

    override fun setupLeftTop() {
        super.setupLeftTop()
        // Children are re-laid out after the base setup runs.
        onLayoutChildren()
    }

    override fun supportGroup(): Boolean {
        return false
    }

    override fun supportResizeX(): Boolean {
        return children.any { it.supportResizeX() }
    }

    override fun supportResizeY(): Boolean {
        return children.any { it.supportResizeY() }
    }

    override fun updateByKeyframe(keyframe: Keyframe) {
        // Replaces the original keyframe by reference, so later edits through this component's
        // setters write into the passed keyframe object.
        melsaVex.keyframeContext.original = keyframe
    }

    override fun updateComponentNormalizedCenter(centerX: Float, centerY: Float) {
        // The keyframe is updated before the base call, so the center getters, which read the
        // keyframe, report the new center from here on.
        melsaVex.keyframeContext.original.updatePosition(centerX, centerY)
        super.updateComponentNormalizedCenter(centerX, centerY)
    }

    override fun duplicate(): MelsaVexLayoutComponent {
        //1.复制素材
        val duplicatedMelsaVex: MelsaVex = ParcelUtils.copyParcelableOrNull(melsaVex) ?: melsaVex.copy()
        duplicatedMelsaVex.uuid = randomUUID()
        val duplicatedMelsaVexComponent = MelsaVexLayoutComponent(duplicatedMelsaVex)
        val uuidMap = HashMap<String, String>()
        duplicatedMelsaVexComponent.children.clear()
        children.forEach {
            val duplicateComponent = it.duplicate()
            // Each child is duplicated and its old-to-new UUID is recorded so copied elements can
            // follow their new slices; elements with no duplicated child get a random UUID.
            uuidMap[it.getUUID()] = duplicateComponent.getUUID()
            duplicatedMelsaVexComponent.addChild(duplicateComponent)
        }
        duplicatedMelsaVex.elements.forEach {
            it.uuid = uuidMap[it.uuid] ?: randomUUID()
        }
        return duplicatedMelsaVexComponent
    }

    override fun handleComponentResize(scaleXFactor: Float, scaleYFactor: Float, pinPosition: EditorComponentPinPosition) {
        val normalizedCenter = centerForPinPosition(pinPosition) {
            // Like the uniform overload, but scaleX and scaleY are multiplied separately, so the
            // frame's aspect ratio can change.
            melsaVex.keyframeContext.original.scaleX =
                melsaVex.keyframeContext.original.scaleX * scaleXFactor
            melsaVex.keyframeContext.original.scaleY =
                melsaVex.keyframeContext.original.scaleY * scaleYFactor
            notifyContentSizeChanged()
        }
        updateComponentNormalizedCenter(normalizedCenter.x, normalizedCenter.y)
    }

    fun duplicate(elements: List<VideoSlice>): MelsaVexLayoutComponent {
        val duplicatedMelsaVex: MelsaVex = ParcelUtils.copyParcelableOrNull(melsaVex) ?: melsaVex.copy()
        duplicatedMelsaVex.uuid = randomUUID()
        val duplicatedMelsaVexComponent = MelsaVexLayoutComponent(duplicatedMelsaVex)
        duplicatedMelsaVexComponent.children.clear()
        // Unlike duplicate(), the given slices are attached as they are. The element list is
        // replaced by one MelsaVexStickerElement per slice, built from just its UUID, in list
        // order.
        elements.forEach {
            duplicatedMelsaVexComponent.addChild(it)
        }
        duplicatedMelsaVex.elements = elements.map {
            MelsaVexStickerElement(uuid = it.getUUID())
        }
        return duplicatedMelsaVexComponent
    }
}
