/*
 * Wraps an AutoLayoutContainer data object as an editor component. Position, opacity, rotation,
 * scale, timing and lock state are forwarded to the container and its keyframeContext.original
 * keyframe. parse builds the child tree from the container's elements: nested containers become
 * nested components, and other elements are matched by uuid to sticker and video texture items. On
 * the root component, resizes and content-size changes run inside centerForPinPosition and the
 * returned center is written back, while nested containers only change their own scale or pass the
 * resize on to their children. duplicate copies the whole tree and rewrites element uuids so the
 * copied data lines up with the copied children.
 */
package com.fendevan.data.bean

import android.graphics.Paint
import app.canvas.trace.LoggingPaint
import app.canvas.trace.TracingCanvas
import com.fendevan.vlog.base.extensions.angleToRadians
import com.fendevan.vlog.base.extensions.radiansToAngle
import com.fendevan.vlog.base.extensions.replaceWhere
import kotlin.math.min
import app.permission.ParcelUtils

class AutoLayoutContainerComponent(
    val autoLayoutContainer: AutoLayoutContainer
) : EditorAxisContainerComponent() {

    /**
     * Marked transient so it is left out of serialization; getPaint creates it on first use.
     */
    @Transient
    private var paint: Paint? = null

    override var validKeyPosition: Int = 0

    /**
     * Layout settings are copied from the data object once, at construction, so later edits to
     * autoLayoutContainer are not picked up by these fields.
     */
    init {
        paddingBottom = autoLayoutContainer.paddingBottom
        paddingTop = autoLayoutContainer.paddingTop
        paddingLeft = autoLayoutContainer.paddingLeft
        paddingRight = autoLayoutContainer.paddingRight
        axis = autoLayoutContainer.axis
        alignmentX = autoLayoutContainer.alignmentX
        alignmentY = autoLayoutContainer.alignmentY
        spacing = autoLayoutContainer.spacing
    }

    // region 继承自 [EditorComponent]
    override val componentNormalizedCenterX: Float
        get() = autoLayoutContainer.keyframeContext.original.getCenterX()

    override val componentNormalizedCenterY: Float
        get() = autoLayoutContainer.keyframeContext.original.getCenterY()

    /**
     * Opacity, rotation and scale read and write the original keyframe directly, so edits through
     * these properties change the stored data.
     */
    override var componentOpacity: Float
        get() = autoLayoutContainer.keyframeContext.original.alpha
        set(value) {
            autoLayoutContainer.keyframeContext.original.alpha = value
        }

    /**
     * The keyframe stores radians while the editor works in degrees, so 90 degrees is written as
     * about 1.5708 radians and read back as 90.
     */
    override var componentRotateDegree: Float
        get() = autoLayoutContainer.keyframeContext.original.radians.radiansToAngle()
        set(value) {
            autoLayoutContainer.keyframeContext.original.radians = value.angleToRadians()
        }

    override var componentScale: Float
        get() = autoLayoutContainer.keyframeContext.original.scale
        set(value) {
            autoLayoutContainer.keyframeContext.original.scale = value
        }

    override fun getDurationUs(): Long = autoLayoutContainer.lengthUs

    override val editorItemType: EditorItemType
        get() = EditorItemType.AUTO_LAYOUT

    override var keyframes: ArrayList<Keyframe>
        get() = autoLayoutContainer.keyframeContext.keyframeArray
        set(value) {
            autoLayoutContainer.keyframeContext.keyframeArray = value ?: arrayListOf()
        }

    override val resizeXMinSize: Float

        get() {
            // Along X the children's minimum widths are added together; on any other axis only the
            // largest minimum counts. For example, children needing 40 and 60 give 100 on X and 60
            // otherwise, before padding is added.
            val axis = LayoutComponentAxis.parse(axis)
            var minWidth = 0f
            when (axis) {

                LayoutComponentAxis.X -> {
                    children.forEach {
                        minWidth += it.resizeXMinSize
                    }
                }
                else -> {
                    children.forEach {
                        minWidth = minWidth.coerceAtLeast(it.resizeXMinSize)
                    }
                }
            }

            // Horizontal padding is passed through getRealSize before it is added to the
            // children's total.
            return minWidth + getRealSize((paddingLeft + paddingRight).toFloat())
        }

    override fun getStartTimeUs(): Long = autoLayoutContainer.startUs

    override fun getUUID(): String = autoLayoutContainer.uuid

    override fun handleComponentResize(
        scaleFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        // For the root, the scaling and the content-size update run inside centerForPinPosition,
        // and the center it returns is applied afterwards according to pinPosition.
        if (isRootComponent()) {
            val normalizedCenter = centerForPinPosition(pinPosition) {

                autoLayoutContainer.keyframeContext.original.scale =
                    autoLayoutContainer.keyframeContext.original.scale * scaleFactor

                handleContentSizeChanged()
            }

            updateComponentNormalizedCenter(normalizedCenter.x, normalizedCenter.y)
        } else {
            // A nested container only multiplies its scale, for example 1.2 times 0.5 gives 0.6;
            // no center update is made here.
            autoLayoutContainer.keyframeContext.original.scale =
                autoLayoutContainer.keyframeContext.original.scale * scaleFactor
        }
    }

    override fun saveState() {
        // do nothing
    }

    override fun restoreState() {
        // do nothing
    }

    override fun updateByKeyframe(keyframe: Keyframe) {
        // Replaces the original keyframe object, so every forwarded property above reads from the
        // new one afterwards.
        autoLayoutContainer.keyframeContext.original = keyframe
    }

    override fun updateComponentNormalizedCenter(x: Float, y: Float) {
        // Writes the position into the keyframe before the base class handles the same center.
        autoLayoutContainer.keyframeContext.original.updatePosition(x, y)
        super.updateComponentNormalizedCenter(x, y)
    }

    override fun createKeyframe(timeUs: Long): Keyframe {
        // timeUs is not used; the result is copy() of the current original keyframe.
        return autoLayoutContainer.keyframeContext.original.copy()
    }

    override fun handleContentSizeChanged() {

        val constraints = (this.autoLayoutContainer).constraints
        // Only a root container with constraints is re-centered, using the pin position derived
        // from those constraints; otherwise the base update runs alone.
        if (isRootComponent() && constraints != null) {
            val normalizedCenter =
                centerForPinPosition(constraints.toEditorPinPosition()) {
                    super.handleContentSizeChanged()
                }

            updateComponentNormalizedCenter(normalizedCenter.x, normalizedCenter.y)

        } else {
            super.handleContentSizeChanged()
        }
    }
    // endregion

    override var isLocked: Boolean
        get() = autoLayoutContainer.manualLocked || autoLayoutContainer.lockedInEditor
        set(value) {
            // Reading reports locked if either flag is set; setting writes the same value to the
            // base property and to both flags.
            super.isLocked = value
            autoLayoutContainer.manualLocked = value
            autoLayoutContainer.lockedInEditor = value
        }

    override fun isComponentFillingHighlight(): Boolean = this.autoLayoutContainer.fillingHighlight

    /**
     * Adds children in the order of the given container's elements and expects a component whose
     * children are still empty. Nested containers recurse with the same item lists. Any other
     * element adds the first sticker and the first video texture item whose UUID matches it, so an
     * element with no match adds nothing.
     */
    fun parse(
        autoLayoutContainer: AutoLayoutContainer,
        stickerItems: List<StickerItem>?,
        videoTextureItems: List<VideoTextureItem>?
    ) {

        autoLayoutContainer.elements.forEach { element ->
            if (element is AutoLayoutContainer) {
                val child = AutoLayoutContainerComponent(element)
                child.parse(element, stickerItems, videoTextureItems)
                addChild(child)
            } else if (element is BaseAutoLayoutElement) {

                stickerItems?.firstOrNull { element.uuid == it.getUUID() }?.let {
                    addChild(it.stickerDalnoRel)
                }

                videoTextureItems?.firstOrNull { element.uuid == it.getUUID() }?.let {
                    addChild(it.videoSubtitleDrawable)
                }
            }
        }
    }

    /**
     * Reuses one paint but resets its style and color on every call, so a changed backgroundColor
     * shows on the next draw.
     */
    private fun getPaint(): Paint {
        if (paint == null) {
            paint = LoggingPaint(Paint.ANTI_ALIAS_FLAG)
        }
        paint?.style = Paint.Style.FILL
        paint?.color = autoLayoutContainer.backgroundColor
        return paint!!
    }

    override fun duplicate(): AutoLayoutContainerComponent {

        // The container data is copied through a parcel, with copy() as the fallback when that
        // returns null, and then given a new uuid so the duplicate is distinct from this
        // component.
        val autoLayoutContainer =
            ParcelUtils.copyParcelableOrNull(autoLayoutContainer) ?: autoLayoutContainer.copy()
        autoLayoutContainer.uuid = randomUUID()
        val newComponent = AutoLayoutContainerComponent(
            autoLayoutContainer
        )

        // Maps each old child UUID to its duplicate's UUID, and each nested container child's old
        // UUID to its duplicated container data.
        val oldChildrenUUID2NewChildrenUUID = hashMapOf<String, String>()
        val elementUUID2AutoLayoutContainer = hashMapOf<String, AutoLayoutContainer>()

        // Children are cleared so the new component holds only the duplicated children, in the
        // same order.
        newComponent.children.clear()
        this.children.forEach { child ->
            val newChild = child.duplicate()
            oldChildrenUUID2NewChildrenUUID[child.getUUID()] = newChild.getUUID()
            newComponent.addChild(newChild)
            if (newChild is AutoLayoutContainerComponent) {
                elementUUID2AutoLayoutContainer[child.getUUID()] = newChild.autoLayoutContainer
            }
        }

        // 用复制出的子容器替换新容器中对应的元素
        elementUUID2AutoLayoutContainer.forEach { (elementUUID, childContainer) ->
            autoLayoutContainer.elements = autoLayoutContainer.elements.replaceWhere(childContainer) {
                it.uuid == elementUUID
            }
        }

        // This runs after the replacement above, which matched elements by their old UUID. Each
        // element then takes its duplicated child's UUID, or a random one when no entry exists for
        // it. A swapped-in container is the child component's own data, so that child's UUID
        // changes along with it.
        autoLayoutContainer.elements.forEach { element ->
            element.uuid = oldChildrenUUID2NewChildrenUUID[element.uuid] ?: randomUUID()
        }

        return newComponent
    }

    fun needRenderBackground(): Boolean {
        // Zero is the fully transparent ARGB color, so a container with that background needs no
        // background pass.
        return autoLayoutContainer.backgroundColor != 0
    }

    /**
     * Saves the canvas, applies the component's draw matrix and then restores to the saved count,
     * so the transform does not leak into later drawing.
     */
    fun onDraw(canvas: TracingCanvas, timeUs: Long) {
        val save = canvas.save()
        val drawRectF = this.drawRectF
        canvas.concat(getDrawMatrix())
        val minSideLength = min(drawRectF.width(), drawRectF.height())
        // cornerRadius is a fraction of half the shorter side. A 200 by 100 rect with 0.5 gets a
        // radius of 25, and 1.0 gives fully rounded short ends.
        val radiusX = minSideLength / 2f * autoLayoutContainer.cornerRadius
        canvas.drawRoundRect(drawRectF, radiusX, radiusX, getPaint())
        canvas.restoreToCount(save)
    }

    fun getAutoLayoutComponents(): List<AutoLayoutContainerComponent> {
        val childs = mutableListOf<AutoLayoutContainerComponent>()
        getAutoLayoutComponents(this, childs)
        // Each nested container is added by its parent and again by its own recursive call, so
        // distinctBy on UUID keeps one entry per container, with this one first.
        return childs.distinctBy { it.getUUID() }
    }

    private fun getAutoLayoutComponents(
        autoLayoutComponent: AutoLayoutContainerComponent,
        result: MutableList<AutoLayoutContainerComponent>
    ) {
        result.add(autoLayoutComponent)
        autoLayoutComponent.children.forEach {
            if (it is AutoLayoutContainerComponent) {
                result.add(it)
                getAutoLayoutComponents(it, result)
            }
        }
    }

    /**
     * Horizontal resizing is offered only when some component returned by getAllComponents is a
     * subtitle; vertical resizing never is.
     */
    override fun supportResizeX(): Boolean = getAllComponents().any {
        it.editorItemType == EditorItemType.SUBTITLE
    }

    override fun supportResizeY(): Boolean = false

    override fun toString(): String {
        return "${this::class.java.name} ${getUUID()} ${isRootComponent()}"
    }

    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        // Passes both factors only to subtitle and auto-layout children, then recomputes this
        // container's content size. The root runs this inside centerForPinPosition and applies the
        // returned center.
        val lambda: () -> Unit = {
            children.forEach { child ->
                val type = child.editorItemType
                if (type == EditorItemType.SUBTITLE || type == EditorItemType.AUTO_LAYOUT) {
                    child.handleComponentResize(scaleXFactor, scaleYFactor, pinPosition)
                }
            }

            handleContentSizeChanged()
        }

        if (isRootComponent()) {
            val normalizedCenter = centerForPinPosition(pinPosition, lambda)
            updateComponentNormalizedCenter(normalizedCenter.x, normalizedCenter.y)
        } else {
            lambda.invoke()
        }
    }
}
