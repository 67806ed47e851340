/*
 * Lays out a grid container's children one after another along a single axis. onResize first gives
 * each child a share of this component's size based on its element's percent, and onLayoutChildren
 * then places the children end to end with padding between them. Size, position, rotation and
 * opacity are read from and written to the container's original keyframe, so the component and the
 * container stay in step. parse builds the child tree from the container's elements, and duplicate
 * rebuilds that tree with fresh uuids.
 */
package com.fendevan.data.bean

import com.fendevan.vlog.base.extensions.angleToRadians
import com.fendevan.vlog.base.extensions.radiansToAngle
import com.fendevan.vlog.base.extensions.replaceWhere
import kotlin.math.max
import app.permission.ParcelUtils

class GridLayoutComponent(val gridContainer: GridContainer) : EditorContainerComponent() {
    /**
     * A padding of -1 means the axis has no value of its own, so the shared padding is used
     * instead. The result is the padding times renderScale, divided by containerWidth. For
     * example, padding 10 with renderScale 2 and containerWidth 1000 gives 0.02.
     */
    private fun getPadding(targetPadding: Float, defaultPadding: Float): Float {
        val padding = if (targetPadding != -1F) {
            targetPadding * renderScale / containerWidth
        } else {
            // default
            defaultPadding * renderScale / containerWidth
        }
        return padding
    }

    private fun layoutX() {
        val padding = getPadding(gridContainer.xPadding, gridContainer.padding)

        // Children are placed from left to right and all share a top of 0. With widths 0.3 and 0.5
        // and padding 0.02, the left edges are 0 and 0.32.
        var offset = 0F
        children.forEach { child ->
            child.updateTopLeft(offset, 0F)
            offset += child.componentNormalizedWidth + padding
        }
    }

    private fun layoutY() {
        val padding = getPadding(gridContainer.yPadding, gridContainer.padding)

        // Children are stacked from top to bottom and all share a left of 0. Each child's offset
        // is the sum of the earlier heights plus one padding per earlier child.
        var offset = 0F
        children.forEach { child ->
            child.updateTopLeft(0F, offset)
            offset += child.componentNormalizedHeight + padding
        }
    }

    private fun resizeX() {
        val padding = getPadding(gridContainer.xPadding, gridContainer.padding)

        // The n-1 gaps are taken off before the space is shared out. For example, width 1 with 3
        // children and padding 0.02 leaves 0.96, so a percent of 0.25 gives 0.24. elements must
        // have an entry at every child's index.
        val sizeExcludePadding =
            componentNormalizedWidth - padding * (children.size - 1)
        children.forEachIndexed { index, child ->
            val layoutWidth = gridContainer.elements[index].percent * sizeExcludePadding

            child.updateComponentSize(layoutWidth, componentNormalizedHeight)
        }
    }

    private fun resizeY() {
        val padding = getPadding(gridContainer.yPadding, gridContainer.padding)

        // This is the same as resizeX but along the height, and each child keeps the container's
        // full width.
        val sizeExcludePadding =
            componentNormalizedHeight - padding * (children.size - 1)
        children.forEachIndexed { index, child ->
            val layoutHeight = gridContainer.elements[index].percent * sizeExcludePadding

            child.updateComponentSize(componentNormalizedWidth, layoutHeight)
        }
    }

    override fun onLayoutChildren() {
        val direction =
            FlowGridDirection.parse(gridContainer.direction)
        // If the direction does not parse to X or Y, the children are left where they are.
        when (direction) {
            FlowGridDirection.X -> layoutX()
            FlowGridDirection.Y -> layoutY()
            else -> {
                /* ignore */
            }
        }
    }

    /**
     * Sizes must be set before layout runs, because layoutX and layoutY take their offsets from
     * the child sizes. This method always returns false.
     */
    override fun onResize(): Boolean {
        val direction =
            FlowGridDirection.parse(gridContainer.direction)
        when (direction) {
            FlowGridDirection.X -> resizeX()
            FlowGridDirection.Y -> resizeY()
            else -> {
                /* ignore */
            }
        }

        return false
    }

    /**
     * Elements are handled in list order. A sub-container becomes a nested component that parses
     * its own elements. A plain element adds the sticker whose uuid matches it. If the sticker
     * list is null, or no sticker matches, nothing is added for that element.
     */
    fun parse(gridContainer: GridContainer, stickerList: List<StickerItem>?) {
        gridContainer.elements.forEach { gridElement ->
            if (gridElement is GridContainer) {
                // 子容器
                val gridLayout = GridLayoutComponent(gridElement)
                gridLayout.parse(gridElement, stickerList)
                addChild(gridLayout)
            } else if (gridElement is GridElement && stickerList != null) {
                val stickerItem = stickerList.firstOrNull { gridElement.uuid == it.uuid }
                if (stickerItem != null) {
                    addChild(stickerItem.stickerDalnoRel)
                }
            }
        }
    }

    /**
     * Scale is fixed at 1, and any value that is set is dropped.
     */
    override var componentScale: Float
        get() = 1F
        set(scale) {

        }

    /**
     * Opacity is read from the original keyframe's alpha. Setting it has no effect.
     */
    override var componentOpacity: Float
        get() = gridContainer.keyframeContext.original.alpha
        set(opacity) {
            /* ignore */
        }

    /**
     * The keyframe is updated before the base class handles the move, so getters read the new
     * position while that runs.
     */
    override fun updateComponentNormalizedCenter(x: Float, y: Float) {
        gridContainer.keyframeContext.original.updatePosition(x, y)
        super.updateComponentNormalizedCenter(x, y)
    }

    override val componentNormalizedWidth: Float get() = gridContainer.keyframeContext.original.sizePercentX

    override val componentNormalizedHeight: Float get() = gridContainer.keyframeContext.original.sizePercentY

    override val componentNormalizedCenterY: Float get() = gridContainer.keyframeContext.original.getCenterY()

    /**
     * Children are laid out again so they follow the container's new top-left corner.
     */
    override fun setupLeftTop() {
        super.setupLeftTop()
        onLayoutChildren()
    }

    override var componentRotateDegree: Float
        get() = gridContainer.keyframeContext.original.radians.radiansToAngle()
        set(degree) {
            gridContainer.keyframeContext.original.radians = degree.angleToRadians()
        }

    override val componentNormalizedCenterX: Float get() = gridContainer.keyframeContext.original.getCenterX()

    /**
     * The new size is stored in the keyframe first, because onResize and onLayoutChildren read it
     * from there.
     */
    override fun updateComponentSize(width: Float, height: Float) {
        super.updateComponentSize(width, height)

        gridContainer.keyframeContext.original.sizePercentX = width
        gridContainer.keyframeContext.original.sizePercentY = height

        onResize()
        onLayoutChildren()
    }

    /**
     * The sizes are absolute values, not factors. They are written inside the centerForPinPosition
     * block, and the center that the block returns is then applied.
     */
    fun reComputeGridPercent(
        sizePercentX: Float,
        sizePercentY: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        val center = centerForPinPosition(pinPosition) {
            gridContainer.keyframeContext.original.sizePercentX = sizePercentX
            gridContainer.keyframeContext.original.sizePercentY = sizePercentY

            notifyContentSizeChanged()
        }
        updateComponentNormalizedCenter(center.x, center.y)
    }

    /**
     * The current size is multiplied by the factors. For example, sizePercentX 0.4 with
     * scaleXFactor 1.5 becomes 0.6.
     */
    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        val center = centerForPinPosition(pinPosition) {
            gridContainer.keyframeContext.original.sizePercentX *= scaleXFactor
            gridContainer.keyframeContext.original.sizePercentY *= scaleYFactor

            notifyContentSizeChanged()
        }
        updateComponentNormalizedCenter(center.x, center.y)
    }

    /**
     * The same factor is applied to both axes.
     */
    override fun handleComponentResize(scaleFactor: Float, pinPosition: EditorComponentPinPosition) {
        handleComponentResize(scaleFactor, scaleFactor, pinPosition)
    }

    override fun getDurationUs() = gridContainer.lengthUs

    override fun getStartTimeUs() = gridContainer.startUs

    /**
     * Replacing the original keyframe changes what every size, center, rotation and opacity getter
     * returns.
     */
    override fun updateByKeyframe(keyframe: Keyframe) {
        gridContainer.keyframeContext.original = keyframe
    }

    override fun saveState() {
        /* ignore */
    }

    override fun restoreState() {
        /* ignore */
    }

    override fun computeSize() {
        onResize()
        onLayoutChildren()
    }

    override fun supportResizeX(): Boolean {
        return true
    }

    override fun supportResizeY(): Boolean {
        return true
    }

    /**
     * Along X, the children's minimum widths are added together. On the other axis, the widest
     * minimum is used. Then n-1 paddings, converted by getRealSize, are added. For example,
     * minimums of 0.1 and 0.2 give 0.3 along X and 0.2 otherwise, before padding.
     */
    override val resizeXMinSize: Float get() {
        var minSize = 0F
        val direction =
            FlowGridDirection.parse(gridContainer.direction)
        when (direction) {
            FlowGridDirection.X -> {
                children.forEach { child ->
                    minSize += child.resizeXMinSize
                }
            }
            else -> {
                children.forEach { child ->
                    minSize = max(child.resizeXMinSize, minSize)
                }
            }
        }

        // 因为 layoutX 的逻辑，加上padding 的最小值
        // 要能够包裹住添加 padding 之后的容器大小
        val padding = getRealSize(
            if (gridContainer.xPadding != -1F) gridContainer.xPadding else gridContainer.padding
        )
        minSize += padding * (children.size - 1)

        return minSize
    }

    /**
     * This mirrors resizeXMinSize: the heights are added together for Y or any other direction,
     * and the largest height is used for X.
     */
    override val resizeYMinSize: Float get() {
        var minSize = 0F
        val direction = FlowGridDirection.parse(gridContainer.direction)
        when (direction) {
            FlowGridDirection.X -> {
                children.forEach { child ->
                    minSize = max(child.resizeYMinSize, minSize)
                }
            }
            else -> {
                children.forEach { child ->
                    minSize += child.resizeYMinSize
                }
            }
        }

        // 因为 layoutY 的逻辑，加上padding 的最小值
        // 要能够包裹住添加 padding 之后的容器大小
        val padding = getRealSize(
            if (gridContainer.yPadding != -1F) gridContainer.yPadding else gridContainer.padding
        )
        minSize += padding * (children.size - 1)

        return minSize
    }

    override val editorItemType: EditorItemType
        get() = EditorItemType.GRID_LAYOUT

    override fun getUUID() = gridContainer.uuid ?: ""

    override var isLocked: Boolean
        // Locked if either flag is set; the setter always writes both.
        get() = gridContainer.manualLocked || gridContainer.lockedInEditor
        set(locked) {
            super.isLocked = locked
            gridContainer.manualLocked = locked
            gridContainer.lockedInEditor = locked
        }

    override var validKeyPosition: Int = 0

    override fun isComponentFillingHighlight() = false

    override var keyframes: ArrayList<Keyframe>
        get() = gridContainer.keyframeContext.keyframeArray
        set(keyframes) {
            gridContainer.keyframeContext.keyframeArray = keyframes
        }

    /**
     * timeUs is ignored, and the new keyframe is a copy of the original.
     */
    override fun createKeyframe(timeUs: Long): Keyframe =
        gridContainer.keyframeContext.original.copy()

    /**
     * The copied container's element list still holds the old uuids and the old sub-containers.
     * Each child is duplicated, and the old-to-new uuid pairs are recorded. Nested grid children
     * have their element replaced with the duplicated child's own container. Finally, every
     * element's uuid is remapped, and an element with no mapping gets a random uuid.
     */
    override fun duplicate(): EditorComponent {
        val parcelableKeys = ParcelUtils.copyParcelableOrNull(gridContainer)
            ?: gridContainer.copy()
        parcelableKeys.uuid = randomUUID()

        val oldNewUUIDMapping = hashMapOf<String, String>()
        val newChildGridLayoutUUIDMapping = hashMapOf<String, GridContainer>()

        return GridLayoutComponent(parcelableKeys).apply {
            // 清空已有的默认的
            children.clear()

            this@GridLayoutComponent.children.forEach { child ->
                val newChild = child.duplicate()
                oldNewUUIDMapping[child.getUUID()] = newChild.getUUID()
                addChild(newChild)

                // A duplicated nested grid owns a different GridContainer object, so the parent's
                // elements must point to that object.
                if (newChild is GridLayoutComponent) {
                    newChildGridLayoutUUIDMapping[child.getUUID()] = newChild.gridContainer
                }
            }

            newChildGridLayoutUUIDMapping.forEach {
                val gridLayoutUUID = it.key
                val copiedGridContainer = it.value

                // 找到 parcelableKeys 中代表 GridLayoutComponent 的 GridContainer，替换为新的 GridContainer
                parcelableKeys.elements =
                    parcelableKeys.elements.replaceWhere(copiedGridContainer) { gridElement ->
                        gridElement.uuid == gridLayoutUUID
                    }
            }

            // 重映射里面的 uuid，组成层级关系
            parcelableKeys.elements.forEach { gridElement ->
                gridElement.uuid = oldNewUUIDMapping[gridElement.uuid] ?: randomUUID()
            }
        }
    }

    override fun toString(): String {
        // The output is the class name, the uuid and whether this is the root component, separated
        // by spaces.
        return GridLayoutComponent::class.java.name + " " + getUUID() + " " + isRootComponent()
    }

    companion object {
        // 取直接目标节点的父节点，不去判断节点是否可见
        fun findRootGridLayoutComponent(gridLayoutComponent: GridLayoutComponent): GridLayoutComponent? {
            // 找到根节点
            val parentComponent = gridLayoutComponent.parent
            // The search climbs the parent chain recursively. It returns null as soon as a parent
            // is not a grid layout, and returns this component when there is no parent.
            return if (parentComponent != null) {
                if (parentComponent is GridLayoutComponent) findRootGridLayoutComponent(parentComponent)
                else null // 找到最上层节点不是网格布局的
            } else {
                gridLayoutComponent // 根结点
            }
        }

        /**
         * The same three padding values are written to this container and to every nested grid
         * container below it. Non-grid children are left unchanged.
         */
        fun updateChildrenGridContainerPadding(
            gridLayoutComponent: GridLayoutComponent,
            padding: Float,
            xPadding: Float,
            yPadding: Float
        ) {
            gridLayoutComponent.gridContainer.padding = padding
            gridLayoutComponent.gridContainer.xPadding = xPadding
            gridLayoutComponent.gridContainer.yPadding = yPadding

            gridLayoutComponent.children.forEach { child ->
                if (child is GridLayoutComponent) {
                    updateChildrenGridContainerPadding(child, padding, xPadding, yPadding)
                }
            }
        }
    }
}
