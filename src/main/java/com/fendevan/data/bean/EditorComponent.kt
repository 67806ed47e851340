/*
 * Defines the base model for a timed, positioned editor element that lives in a tree of parent
 * components. Geometry is kept as a normalized center and size. setContainerSize supplies the
 * canvas size in pixels, which sets renderScale and starts layout; layout computes the size and,
 * for a root that is not yet placed, the normalized left/top. Changes to top-left flow back into
 * the center through updateComponentNormalizedCenter, but only once this component and all its
 * ancestors are placed. The drawing helpers turn normalized values into pixels and build matrices
 * from the scale and rotation of the ancestor chain, and content updates bubble up to the root
 * before being handled.
 */
package com.fendevan.data.bean

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.fendevan.data.project.ProjectData
import logging.Logger
import java.util.UUID

const val FILL_UUID = "00000000-0000-0000-0000-000000000000"

abstract class EditorComponent : EditorItem() {

    /**
     * Gates updateCenterByTopLeftUpdated for this component and, through isParentTopLeftSetup, for
     * all its descendants.
     */
    @Transient
    var isTopLeftSetup: Boolean = false // 记录计算过一遍了位置

    /**
     * Normalized top-left position. For a child, getNormalizedCenter adds it as an offset to its
     * ancestors' left/top. Only computeLeftTop and updateTopLeft write it.
     */
    @Transient
    var left: Float = 0f
        private set

    @Transient
    var top: Float = 0f
        private set

    @Transient
    open var renderScale: Float = 1.0f // 归一化大小转换画布有效大小

    @Transient
    open var isActive: Boolean = false

    @ProjectData
    var isVisibleComponent: Boolean = true

    /**
     * Unlike the transient fields around it, this is saved with the object.
     * setupRenderIndexAndZOrder stores it, and zOrder + offset is the fallback render index.
     */
    var zOrder = 0

    /**
     * Canvas size in pixels. The value -1 means it is not set yet, and layout does nothing until
     * setContainerSize has stored positive values.
     */
    @Transient
    var containerWidth: Int = -1
        private set

    @Transient
    var containerHeight: Int = -1
        private set

    abstract val componentNormalizedCenterX: Float // 组件归一化中心 x 坐标
    abstract val componentNormalizedCenterY: Float // 组件归一化中心 y 坐标
    abstract val componentNormalizedWidth: Float // 组件归一化宽度
    abstract val componentNormalizedHeight: Float // 组件归一化高度
    abstract var componentRotateDegree: Float // 组件旋转角度
    abstract var componentScale: Float // 组件缩放
    abstract var componentOpacity: Float // 组件透明度

    abstract override var keyframes: ArrayList<Keyframe>

    abstract override fun createKeyframe(timeUs: Long): Keyframe

    abstract fun duplicate(): EditorComponent

    /**
     * Set by EditorContainerComponent.addChild and cleared by removeChild. The walks below follow
     * it upward and stop at null; some of them also stop if the chain comes back to this
     * component.
     */
    @Transient
    var parent: EditorComponent? = null

    protected abstract fun computeSize()

    /**
     * Example: a start of 1000000 with a duration of 500000 ends at 1500000.
     */
    override fun getEndTimeUs(): Long = startTimeUs + durationUs

    @Transient
    open var isGrouping: Boolean = false

    /**
     * Refused when this component is locked. Otherwise the topmost ancestor decides, so a child
     * can group only if its root allows it (EditorContainerComponent refuses).
     */
    open fun supportGroup(): Boolean {
        val rootComponent = findRootComponent()
        return !isLocked && (rootComponent == null || rootComponent.supportGroup())
    }

    fun randomUUID(): String {
        return UUID.randomUUID().toString()
    }

    open val resizeXMinSize = 0f
    open val resizeYMinSize = 0f

    /**
     * @return: null: 组件无遮罩
     *          not null: 组件遮罩可以使用
     */
    open var mask: Mask?
        get() = null
        set(value) {
        }

    // zIndex, all children node use parent's renderIndex
    @Transient
    var renderIndex = 0

    open fun supportTranslate(): Boolean {
        return true
    }

    open fun supportScale(): Boolean {
        return true
    }

    open fun supportRotate(): Boolean {
        return true
    }

    open fun supportResizeX(): Boolean {
        return false
    }

    open fun supportResizeY(): Boolean {
        return false
    }

    fun supportFreeResize(): Boolean {
        return supportResizeX() || supportResizeY()
    }

    /**
     * Returns the topmost ancestor, or null when this component is itself a root.
     */
    fun findRootComponent(): EditorComponent? {
        return findRootComponent(this, false)
    }

    /**
     * Render-aware variant; the private overload below explains where the climb stops.
     */
    fun findRenderRootComponent(): EditorComponent? {
        return findRootComponent(this, true)
    }

    fun findTopFillingHighlightComponent(): EditorComponent? {
        return findTopFillingHighlightComponent(this)
    }

    fun getRootComponentUUID(): String? {
        return findRootComponent()?.getUUID()
    }

    /**
     * A root falls back to its own UUID.
     */
    fun getComponentOrRootComponentUUID(): String? {
        return findRootComponent()?.getUUID() ?: getUUID()
    }

    /**
     * Example: renderScale 2 and componentScale 1.5 turn 10 into 30.
     */
    fun getRealSize(size: Float): Float {
        return size * renderScale * componentScale
    }

    /**
     * Absolute normalized center derived from the stored top-left rather than from
     * componentNormalizedCenterX/Y.
     */
    private fun getNormalizedCenter(): PointF {
        return getNormalizedCenter(left, top)
    }

    /**
     * Unrotated pixel rectangle built from the normalized center and size. Example: center x 0.5
     * and width 0.2 in a 1000 px container give left 400 and right 600. It writes into the shared
     * drawRect and returns it, so the next call overwrites the result.
     */
    val drawRectF: RectF get() {
        val width = componentNormalizedWidth * containerWidth
        val left = (componentNormalizedCenterX - componentNormalizedWidth / 2f) * containerWidth
        val top = (componentNormalizedCenterY - componentNormalizedHeight / 2f) * containerHeight
        val bottom = top + componentNormalizedHeight * containerHeight
        drawRect.set(left, top, left + width, bottom)
        return drawRect
    }

    @JvmOverloads
    fun getDrawMatrix(withRotation: Boolean = true): Matrix {
        matrix.reset()
        var parent = parent
        while (parent != null && parent != this) {
            matrix.preScale(
                parent.componentScale,
                parent.componentScale,
                parent.componentNormalizedCenterX * containerWidth,
                parent.componentNormalizedCenterY * containerHeight
            )
            if (withRotation) {
                matrix.preRotate(
                    parent.componentRotateDegree,
                    parent.componentNormalizedCenterX * containerWidth,
                    parent.componentNormalizedCenterY * containerHeight
                )
            }
            parent = parent.parent
        }
        // Only containers apply their own componentScale here; other components get no own-scale
        // step from this matrix.
        if (this is EditorContainerComponent) {
            matrix.preScale(
                componentScale,
                componentScale,
                componentNormalizedCenterX * containerWidth,
                componentNormalizedCenterY * containerHeight
            )
        }
        if (withRotation) {
            matrix.preRotate(
                componentRotateDegree,
                componentNormalizedCenterX * containerWidth,
                componentNormalizedCenterY * containerHeight
            )
        }
        return matrix
    }

    @JvmOverloads
    fun getDrawRectWithMatrix(withRotation: Boolean = true): RectF {
        val drawRect = drawRectF
        getDrawMatrix(withRotation).mapRect(drawRect)
        return drawRect
    }

    /**
     * Same chain walk as getDrawMatrix(true), but without any scale steps. The result is written
     * into the shared rotateMatrix.
     */
    fun getRotateMatrix(): Matrix {
        rotateMatrix.reset()
        var parent = parent
        while (parent != null && parent != this) {
            rotateMatrix.preRotate(
                parent.componentRotateDegree,
                parent.componentNormalizedCenterX * containerWidth,
                parent.componentNormalizedCenterY * containerHeight
            )
            parent = parent.parent
        }
        rotateMatrix.preRotate(
            componentRotateDegree,
            componentNormalizedCenterX * containerWidth,
            componentNormalizedCenterY * containerHeight
        )
        return rotateMatrix
    }

    fun isRootComponent(): Boolean {
        return parent == null
    }

    fun isInStickerGroupContainer(): Boolean {
        return isInStickerGroupContainer(this)
    }

    open fun isSupportRender() = true

    fun isComponentOrParentLocked(): Boolean {
        return isComponentParentLocked(this)
    }

    /**
     * Runs at most one branch, checked in this order. An unplaced root computes its size and
     * left/top. A component with a negative normalized width recomputes its size once the
     * container width is positive. Otherwise a container resize or a content change is handled.
     * Nothing happens while either container dimension is still -1.
     */
    protected open fun layout(sizeChanged: Boolean, contentChanged: Boolean) {
        if (containerWidth < 0 || containerHeight < 0) {
            return
        }
        if (isRootComponent() && !isTopLeftSetup) {
            computeSize()
            setupLeftTop()
        } else if (containerWidth > 0 && componentNormalizedWidth < 0) {
            computeSize()
        } else if (sizeChanged) {
            handleContainerSizeChanged()
        } else if (contentChanged) {
            handleContentSizeChanged()
        }
    }

    open fun setupLeftTop() {
        computeLeftTop()
    }

    /**
     * Does nothing unless both container dimensions are positive. Example: center x 0.5 and width
     * 0.2 give left 0.4.
     */
    protected fun computeLeftTop() {
        if (containerWidth > 0 && containerHeight > 0) {
            left = componentNormalizedCenterX - componentNormalizedWidth / 2f
            top = componentNormalizedCenterY - componentNormalizedHeight / 2f
            isTopLeftSetup = true
        }
    }

    /**
     * Ignores non-positive and unchanged sizes. Returns true only when the stored size changed,
     * after renderScale and layout have already been updated.
     */
    open fun setContainerSize(width: Int, height: Int): Boolean {
        if (width > 0 && height > 0) {
            if (containerWidth != width || containerHeight != height) {
                containerWidth = width
                containerHeight = height
                onContainerSizeChanged()
                return true
            }
        }
        return false
    }

    fun setupRenderIndexAndZOrder(sortedParticipateTimelineComponentUUIDList: List<String>, zOrder: Int) {
        setupRenderIndex(sortedParticipateTimelineComponentUUIDList, zOrder, 0)
        this.zOrder = zOrder
    }

    /**
     * Uses the position of the root's UUID in the sorted list (or this component's own UUID for a
     * root), so every descendant shares its root's index. Example: list [a, b, c] with root b
     * gives 1. An empty list or a missing UUID gives zOrder + offset, e.g. 3 + 0 = 3.
     */
    fun setupRenderIndex(sortedParticipateTimelineComponentUUIDList: List<String>, zOrder: Int, offset: Int) {
        val renderIndex = if (sortedParticipateTimelineComponentUUIDList.isNotEmpty()) {
            val component = findRootComponent()
            if (component == null) {
                sortedParticipateTimelineComponentUUIDList.indexOf(getUUID())
            } else {
                sortedParticipateTimelineComponentUUIDList.indexOf(component.getUUID())
            }
        } else {
            -1
        }
        this.renderIndex = if (renderIndex == -1) zOrder + offset else renderIndex
    }

    open fun handleContentSizeChanged() {
        computeSize()
    }

    fun handleComputeSize() {
        computeSize()
    }

    /**
     * After the size is recomputed, only a root re-derives left/top from its center; that also
     * pushes the center back through updateComponentNormalizedCenter.
     */
    open fun handleContainerSizeChanged() {
        computeSize()
        if (isRootComponent()) {
            updateTopLeft()
        }
    }

    abstract fun updateComponentNormalizedCenter(centerX: Float, centerY: Float)

    open fun updateComponentSize(width: Float, height: Float) {
        Logger.log("$this updateComponentSize $width $height")
    }

    abstract override fun updateByKeyframe(keyframe: Keyframe)

    abstract fun isComponentFillingHighlight(): Boolean

    /**
     * Runs the onLayout hook, then re-derives the normalized center from left/top if this
     * component and all its ancestors have been placed.
     */
    fun notifyLayoutChanged() {
        onLayout()
        updateCenterByTopLeftUpdated()
    }

    open fun onLayout() {
    }

    open fun handleComponentResize(deltaHeight: Float, deltaWidth: Float, pinPosition: EditorComponentPinPosition) {}

    open fun handleComponentResize(delta: Float, pinPosition: EditorComponentPinPosition) {}

    /**
     * Without the render flag, it climbs to the topmost ancestor and returns null for a root. With
     * the flag, the climb stops at the first parent that is absent or does not support rendering,
     * and the component reached there is returned only if it is a container. Example: a leaf whose
     * parent is a rendering root group returns that group; a root container returns itself; a root
     * leaf returns null.
     */
    private fun findRootComponent(component: EditorComponent, shouldSupportRender: Boolean): EditorComponent? {
        val parent = component.parent
        return if (shouldSupportRender && (parent == null || !parent.isSupportRender())) {
            if (component is EditorContainerComponent) component else null
        } else {
            if (parent?.parent != null) findRootComponent(parent, shouldSupportRender) else parent
        }
    }

    /**
     * Recurses up to the root first. A filling-highlight ancestor wins over this component, so the
     * result is the outermost filling-highlight component on the chain, or null if there is none.
     */
    private fun findTopFillingHighlightComponent(editorComponent: EditorComponent): EditorComponent? {
        var renderRoot: EditorComponent? = if (editorComponent.isComponentFillingHighlight()) {
            editorComponent
        } else {
            null
        }
        editorComponent.parent?.let {
            val parentRenderRoot = findTopFillingHighlightComponent(it)
            renderRoot = if (parentRenderRoot != null && parentRenderRoot!!.isComponentFillingHighlight()) {
                parentRenderRoot
            } else {
                renderRoot
            }
        }

        return renderRoot
    }

    /**
     * Adds the left/top of every ancestor to the start values, then adds half the normalized size.
     * Example: parent left 0.1, own left 0.2 and width 0.2 give center x 0.4.
     */
    private fun getNormalizedCenter(startLeft: Float, startTop: Float): PointF {
        var left = startLeft
        var top = startTop

        var parent = parent
        while (parent != null && this != parent) {
            left += parent.left
            top += parent.top
            parent = parent.parent
        }

        val centerX = left + componentNormalizedWidth / 2f
        val centerY = top + componentNormalizedHeight / 2f
        return PointF(centerX, centerY)
    }

    open fun onContainerSizeChanged() {
        // Example: a container 750 px wide gives renderScale 2.0.
        renderScale = containerWidth / 375f
        layout(true, false)
    }

    open fun notifyContentSizeChanged() {
        layout(false, true)
    }

    fun notifyContentUpdated() {
        notifyContentUpdated(this)
    }

    /**
     * At the root, this receives the component that started the update. The base version ignores
     * it and reruns layout as a content change.
     */
    open fun handleContentUpdated(editorComponent: EditorComponent) {
        notifyContentSizeChanged()
    }

    /**
     * Bubbles up through the parent chain so that only the root handles content updates.
     */
    fun notifyContentUpdated(editorComponent: EditorComponent) {
        if (!isRootComponent()) {
            parent?.notifyContentUpdated(editorComponent)
        } else {
            handleContentUpdated(editorComponent)
        }
    }

    /**
     * Stores the normalized left/top and marks the component placed. It then pushes the resulting
     * center to updateComponentNormalizedCenter if all ancestors are placed too.
     */
    open fun updateTopLeft(left: Float, top: Float) {
        this.left = left
        this.top = top
        isTopLeftSetup = true
        updateCenterByTopLeftUpdated()
    }

    private fun updateCenterByTopLeftUpdated() {
        if (isTopLeftSetup && isParentTopLeftSetup()) {
            getNormalizedCenter().apply { updateComponentNormalizedCenter(x, y) }
        }
    }

    private fun updateTopLeft() {
        updateTopLeft(
            componentNormalizedCenterX - componentNormalizedWidth / 2f,
            componentNormalizedCenterY - componentNormalizedHeight / 2f
        )
    }

    /**
     * True if this component or any ancestor is locked.
     */
    private fun isComponentParentLocked(component: EditorComponent?): Boolean {
        return when {
            component == null -> false
            component.isLocked -> true
            else -> isComponentParentLocked(component.parent)
        }
    }

    /**
     * True if any ancestor, not just the direct parent, is a StickerGroupComponent.
     */
    private fun isInStickerGroupContainer(component: EditorComponent?): Boolean {
        val parent = component?.parent
        return when {
            parent is StickerGroupComponent -> true
            parent != null -> isInStickerGroupContainer(parent)
            else -> false
        }
    }

    private fun isParentTopLeftSetup(): Boolean {
        return isParentTopLeftSetup(this)
    }

    /**
     * True only when every ancestor has isTopLeftSetup; a root counts as true.
     */
    private fun isParentTopLeftSetup(component: EditorComponent?): Boolean {
        val parent = component?.parent
        var result = true
        if (parent != null) {
            result = parent.isTopLeftSetup && isParentTopLeftSetup(parent)
            if (!result) {
                return false
            }
        }
        return result
    }

    /**
     * Position, pixel rectangle and rotation matrix are captured before changeLayerBlock runs, and
     * the size is read again after it, so the block may change the size. The new size is placed
     * inside the old rectangle, pinned to the chosen edge or corner. That rectangle's center is
     * then rotated with the old matrix and normalized back. Example: in a 1000x1000 container with
     * old left 100, width 200, new width 100, LEFT_TOP and no rotation, center x becomes 0.15.
     * CENTER returns the old normalized center unchanged.
     */
    fun centerForPinPosition(pinPosition: EditorComponentPinPosition, changeLayerBlock: () -> Unit): PointF {
        val x = componentNormalizedCenterX
        val y = componentNormalizedCenterY
        val width = componentNormalizedWidth
        val height = componentNormalizedHeight

        val left = (x - width / 2) * containerWidth
        val top = (y - height / 2) * containerHeight
        val right = (x + width / 2) * containerWidth
        val bottom = (y + height / 2) * containerHeight

        val rectF = RectF()
        rectF.set(left, top, right, bottom)

        val centerX = rectF.centerX()
        val centerY = rectF.centerY()

        val matrix = getRotateMatrix()

        changeLayerBlock.invoke()

        val offsetWidth = componentNormalizedWidth * containerWidth
        val offsetHeight = componentNormalizedHeight * containerHeight

        when (pinPosition) {
            EditorComponentPinPosition.CENTER -> return PointF(x, y)
            EditorComponentPinPosition.LEFT_TOP -> {
                rectF.set(left, top, left + offsetWidth, top + offsetHeight)
            }
            EditorComponentPinPosition.TOP_CENTER -> {
                rectF.set(
                    centerX - offsetWidth / 2.0f,
                    top,
                    centerX + offsetWidth / 2.0f,
                    top + offsetHeight
                )
            }
            EditorComponentPinPosition.RIGHT_TOP -> {
                rectF.set(
                    right - offsetWidth,
                    top,
                    right,
                    top + offsetHeight
                )
            }
            EditorComponentPinPosition.LEFT_CENTER -> {
                rectF.set(
                    left,
                    centerY - offsetHeight / 2.0f,
                    left + offsetWidth,
                    centerY + offsetHeight / 2.0f
                )
            }
            EditorComponentPinPosition.RIGHT_CENTER -> {
                rectF.set(
                    right - offsetWidth,
                    centerY - offsetHeight / 2.0f,
                    right,
                    centerY + offsetHeight / 2.0f
                )
            }
            EditorComponentPinPosition.LEFT_BOTTOM -> {
                rectF.set(
                    left,
                    bottom - offsetHeight,
                    left + offsetWidth,
                    bottom
                )
            }
            EditorComponentPinPosition.BOTTOM_CENTER -> {
                rectF.set(
                    centerX - offsetWidth / 2.0f,
                    bottom - offsetHeight,
                    centerX + offsetWidth / 2.0f,
                    bottom
                )
            }
            EditorComponentPinPosition.RIGHT_BOTTOM -> {
                rectF.set(
                    right - offsetWidth,
                    bottom - offsetHeight,
                    right,
                    bottom
                )
            }
        }

        val dst = floatArrayOf(rectF.centerX(), rectF.centerY())
        matrix.mapPoints(dst)

        return PointF(dst[0] / containerWidth, dst[1] / containerHeight)
    }

    /**
     * Runs changeLayerBlock and moves the center so the pinned edge or corner stays where it was.
     */
    fun changeLayerForPinPosition(pinPosition: EditorComponentPinPosition, changeLayerBlock: () -> Unit) {
        val center = centerForPinPosition(pinPosition, changeLayerBlock)
        updateComponentNormalizedCenter(center.x, center.y)
    }

    /**
     * Scratch objects reused by the geometry methods above. Values those methods return are shared
     * and are overwritten by later calls.
     */
    @Transient
    private val matrix = Matrix()

    @Transient
    private val matrixWithoutParent = Matrix()

    @Transient
    private val drawRect = RectF()

    @Transient
    private var rotateMatrix = Matrix()
}
