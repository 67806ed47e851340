/*
 * Measures and places the children of a subtitle template stack container along one of three axes:
 * X lays them out in a row, Y in a column, and Z stacks them on top of each other. computeSize
 * drives the pass. Children size themselves first, then onResize sets this container's
 * normalizedWidth and normalizedHeight from them plus padding and spacing, then onLayoutChildren
 * places each child's center inside that box. Padding and spacing are converted from template
 * units into fractions of containerWidth or containerHeight. A root container pushes its center
 * and rotation down to every child.
 */
package com.fendevan.core.subtitle.template

import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement
import android.net.Uri
import app.permission.SerializeUtils
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.LayoutComponentAlignment
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.data.bean.subtitle.LayoutStackAxis
import com.fendevan.data.bean.subtitle.StackContainer
import kotlin.math.max

class SubtitleTemplateStackContainer : BaseSubtitleTemplateContainer() {

    /**
     * Rebuilt on every read, with horizontal sides divided by containerWidth and vertical sides by
     * containerHeight. For example, a left side scaled to 20 with containerWidth 400 and
     * templateRenderScale 1 gives 0.05. A missing padding, or an element that is not a
     * StackContainer, gives a zero inset. Note that the constructor takes its arguments in the
     * order top, left, bottom, right.
     */
    private val padding: LayoutContentInset
        get() {
            val container = element as? StackContainer
                ?: return LayoutContentInset(0f, 0f, 0f, 0f)
            val padding = container.padding ?: LayoutContentInset(0f, 0f, 0f, 0f)
            val left = SubtitleUtil.scaleIfNonZero(padding.left, this.renderScale) / this.containerWidth * this.templateRenderScale
            val right = SubtitleUtil.scaleIfNonZero(padding.right, this.renderScale) / this.containerWidth * this.templateRenderScale
            val top = SubtitleUtil.scaleIfNonZero(padding.top, this.renderScale) / this.containerHeight * this.templateRenderScale
            val bottom = SubtitleUtil.scaleIfNonZero(padding.bottom, this.renderScale) / this.containerHeight * this.templateRenderScale
            return LayoutContentInset(top, left, bottom, right)
        }

    /**
     * Horizontal resize is offered only for the single type code compared here.
     */
    override fun supportResizeX(): Boolean {
        return getType() == 99998
    }

    /**
     * The result is in the children's resizeXMinSize units, not normalized. A row sums its
     * children's minimums and the other axes take the largest one, so minimums of 30 and 50 give
     * 80 for X and 50 otherwise. The normalized horizontal padding is then multiplied back by
     * containerWidth and added.
     */
    override val resizeXMinSize: Float
        get() {
            var width = 0f
            val container = element as? StackContainer ?: return width
            when (LayoutStackAxis.parse(container.axis)) {
                LayoutStackAxis.X -> {
                    for (child in children) {
                        width += child.resizeXMinSize
                    }
                }
                else -> {
                    for (child in children) {
                        width = max(child.resizeXMinSize, width)
                    }
                }
            }
            // padding
            width += this@SubtitleTemplateStackContainer.padding.getWidth() * containerWidth
            return width
        }

    override fun getTextCount(): Int = getTextElements().size

    override fun supportGroup(): Boolean {
        return false
    }

    /**
     * Every child is resized with the same factors before this container recomputes its content
     * size. For a root container, centerForPinPosition receives the resize step and returns the
     * center that is then applied, so the pinned point stays put.
     */
    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        val resizeFun: () -> Unit = {
            for (child in children) {
                child.handleComponentResize(
                    scaleXFactor,
                    scaleYFactor,
                    pinPosition
                )
            }
            handleContentSizeChanged()
        }
        if (isRoot) {
            val center = centerForPinPosition(pinPosition, resizeFun)
            updateComponentNormalizedCenter(center.x, center.y)
        } else {
            resizeFun.invoke()
        }
    }

    /**
     * Children receive the inner box, which is the size minus padding clamped at zero. For
     * example, normalizedWidth 0.5 with 0.1 of horizontal padding gives 0.4. Only children that
     * are flexible across the stacking direction are resized: height for X, width for Y, and
     * either for Z.
     */
    override fun updateSize(width: Float, height: Float) {
        super.updateSize(width, height)
        val container = element as? StackContainer ?: return
        val padding = this.padding
        val paddingVertical = padding.top + padding.bottom
        val paddingHorizontal = padding.left + padding.right
        val containerWidth = max(0f, normalizedWidth - paddingHorizontal)
        val containerHeight = max(0f, normalizedHeight - paddingVertical)
        val axis = LayoutStackAxis.parse(container.axis)
        when (axis) {
            LayoutStackAxis.X -> {
                for (child in children) {
                    if (child.isFlexibleHeight()) {
                        child.updateSize(containerWidth, containerHeight)
                    }
                }
            }
            LayoutStackAxis.Y -> {
                for (child in children) {
                    if (child.isFlexibleWidth()) {
                        child.updateSize(containerWidth, containerHeight)
                    }
                }
            }
            LayoutStackAxis.Z -> {
                for (child in children) {
                    if (child.isFlexible()) {
                        child.updateSize(containerWidth, containerHeight)
                    }
                }
            }
        }
    }

    override fun onLayoutChildren() {
        val container = element as? StackContainer ?: return
        val axis = LayoutStackAxis.parse(container.axis)
        when (axis) {
            LayoutStackAxis.X -> {
                layoutChildrenAxisX()
            }
            LayoutStackAxis.Y -> {
                layoutChildrenAxisY()
            }
            LayoutStackAxis.Z -> {
                layoutChildrenAxisZ()
            }
        }
    }

    override fun onResize() {
        val container = element as? StackContainer ?: return
        val axis = LayoutStackAxis.parse(container.axis)
        when (axis) {
            LayoutStackAxis.X -> {
                resizeStackAxisX()
            }
            LayoutStackAxis.Y -> {
                resizeStackAxisY()
            }
            LayoutStackAxis.Z -> {
                resizeStackAxisZ()
            }
        }
    }

    /**
     * The order matters. Children must have fresh sizes before onResize sums them, and
     * onLayoutChildren reads the normalizedWidth and normalizedHeight that onResize has just
     * written.
     */
    override fun computeSize() {
        for (child in children) {
            child.handleComputeSize()
        }
        onResize()
        onLayoutChildren()
    }

    /**
     * Only a root container forwards its new center, paired with the unchanged Y value, to each
     * child.
     */
    override fun setNormalizedCenterX(value: Float) {
        super.setNormalizedCenterX(value)
        if (isRoot) {
            for (child in children) {
                child.setRootCenter(value, normalizedCenterY)
            }
        }
    }

    /**
     * The new Y value is paired with the current X value before it is forwarded to each child.
     */
    override fun setNormalizedCenterY(value: Float) {
        super.setNormalizedCenterY(value)
        if (isRoot) {
            for (child in children) {
                child.setRootCenter(normalizedCenterX, value)
            }
        }
    }

    override fun setRotationDeg(value: Float) {
        super.setRotationDeg(value)
        if (isRoot) {
            for (child in children) {
                child.rootRotationDeg = value
            }
        }
    }

    /**
     * Only a new root component starts centered at 0.5, 0.5. Copies and nested containers keep
     * their existing coordinates.
     */
    override fun onInitPosition() {
        // 居中
        if (!isCopy && isRoot) {
            normalizedCenterX = 0.5f
            normalizedCenterY = 0.5f
        }
    }

    /**
     * 根据LayoutAlignmentX和LayoutAlignmentY来决定位置
     */
    private fun layoutChildrenAxisZ() {
        val container = element as? StackContainer ?: return
        val horizontal = container.getLayoutAlignmentX()
        val vertical = container.getLayoutAlignmentY()
        val padding = this@SubtitleTemplateStackContainer.padding

        // In the centered case each child sits at the container center shifted toward the larger
        // padding side. For example, left 0.04 and right 0 move the center 0.02 to the right.
        val paddingXOffset = (padding.right - padding.left) / 2f
        val paddingYOffset = (padding.bottom - padding.top) / 2f
        for (child in children) {
            val x = when (horizontal) {
                // A START child's center is placed at the left edge, plus left padding, plus half
                // its width. With center 0.5, width 0.4, left padding 0.02 and child width 0.1,
                // that is 0.3 + 0.02 + 0.05 = 0.37.
                LayoutComponentAlignment.START -> {
                    normalizedCenterX - normalizedWidth / 2f + (padding.left + child.normalizedWidthWithLabel / 2)
                }
                LayoutComponentAlignment.END -> {
                    normalizedCenterX + normalizedWidth / 2f - (padding.right + child.normalizedWidthWithLabel / 2)
                }
                else -> {
                    // 默认居中
                    normalizedCenterX - paddingXOffset
                }
            }
            val y = when (vertical) {
                LayoutComponentAlignment.START -> {
                    normalizedCenterY - normalizedHeight / 2f + (child.normalizedHeightWithLabel / 2 + padding.top)
                }
                LayoutComponentAlignment.END -> {
                    normalizedCenterY + normalizedHeight / 2f - (padding.bottom + child.normalizedHeightWithLabel / 2f)
                }
                else -> {
                    // 默认居中
                    normalizedCenterY - paddingYOffset
                }
            }
            // Every child gets a position, even one larger than the inner box.
            child.updateNormalizedCenter(x, y)
        }
    }

    /**
     * (spacing)根据LayoutAlignmentY决定Location
     */
    private fun layoutChildrenAxisX() {
        val container = element as? StackContainer ?: return
        val vertical = container.getLayoutAlignmentY()
        // startX and endX are cursors that begin at the inner left and right edges, and both
        // advance after every child. When flip is set, children are placed leftward from endX, so
        // the first child ends up rightmost.
        val padding = this.padding
        val paddingYOffset = (padding.bottom - padding.top) / 2f
        var startX = normalizedCenterX - normalizedWidth / 2f + padding.left
        var endX = normalizedCenterX + normalizedWidth / 2f - padding.right
        // Spacing is converted to a normalized value in the same way as the horizontal padding.
        val spacing = SubtitleUtil.scaleIfNonZero(container.spacing.toFloat(), renderScale) / containerWidth * templateRenderScale
        // This is the largest baseline among the children, or 0 when there are none.
        val maxBaseline = children.fold(0f) { acc, c ->
            max(acc, c.getBaselineHeight())
        }
        for (child in children) {
            val x = if (container.flip) {
                // 翻转
                endX - child.normalizedWidthWithLabel / 2
            } else {
                startX + child.normalizedWidthWithLabel / 2f
            }
            val y = when (vertical) {
                LayoutComponentAlignment.START -> {
                    normalizedCenterY - normalizedHeight / 2f + (child.normalizedHeightWithLabel / 2 + padding.top)
                }
                LayoutComponentAlignment.END -> {
                    normalizedCenterY + normalizedHeight / 2f - (padding.bottom + child.normalizedHeightWithLabel / 2f)
                }
                // Each child is offset from the centered position by the gap between the largest
                // baseline and its own, so the child with the largest baseline sits exactly at the
                // centered position.
                LayoutComponentAlignment.BASELINE -> {
                    val baseline = normalizedCenterY + (maxBaseline - child.getBaselineHeight())
                    baseline - paddingYOffset
                }
                else -> {
                    // 默认居中
                    normalizedCenterY - paddingYOffset
                }
            }
            child.updateNormalizedCenter(x, y)
            // With center 0.5, width 0.52, no padding, spacing 0.02 and child widths 0.2 and 0.3,
            // startX begins at 0.24. The first child is centered at 0.34, startX moves to 0.46,
            // and the second child is centered at 0.61.
            startX += child.normalizedWidthWithLabel + spacing
            endX -= child.normalizedWidthWithLabel + spacing
        }
    }

    private fun layoutChildrenAxisY() {
        val container = element as? StackContainer ?: return
        val horizontal = container.getLayoutAlignmentX()
        val padding = this.padding
        val paddingXOffset = (padding.right - padding.left) / 2f
        // Vertical spacing is divided by containerHeight, matching the vertical padding.
        val spacing = SubtitleUtil.scaleIfNonZero(container.spacing.toFloat(), renderScale) / containerHeight * templateRenderScale
        // startY and endY are the inner top and bottom edges. Flip places children from endY
        // backward, so the first child ends up at the end nearest endY.
        var startY = normalizedCenterY - normalizedHeight / 2f + padding.top
        var endY = normalizedCenterY + normalizedHeight / 2f - padding.bottom
        for (child in children) {
            val y = if (container.flip) {
                // 翻转
                endY - child.normalizedHeightWithLabel / 2
            } else {
                startY + child.normalizedHeightWithLabel / 2f
            }
            // Horizontal alignment works here the same way it does in the Z layout.
            val x = when (horizontal) {
                LayoutComponentAlignment.START -> {
                    normalizedCenterX - normalizedWidth / 2f + (padding.left + child.normalizedWidthWithLabel / 2)
                }
                LayoutComponentAlignment.END -> {
                    normalizedCenterX + normalizedWidth / 2f - (padding.right + child.normalizedWidthWithLabel / 2)
                }
                else -> {
                    // 默认居中
                    normalizedCenterX - paddingXOffset
                }
            }
            child.updateNormalizedCenter(x, y)
            // Both cursors move every iteration, so switching flip needs no other state.
            endY -= (child.normalizedHeightWithLabel + spacing)
            startY += (child.normalizedHeightWithLabel + spacing)
        }
    }

    override fun handleContainerSizeChanged(width: Int, height: Int) {
        super.handleContainerSizeChanged(width, height)
        // A content update is sent only when a root container finds no root component.
        if (isRoot && findRootComponent() == null) {
            notifyContentUpdated()
        }
    }

    /**
     * Children are notified before this container sends its own notification.
     */
    override fun notifyContentSizeChanged() {
        for (child in children) {
            child.notifyContentSizeChanged()
        }
        super.notifyContentSizeChanged()
    }

    /**
     * 经典排版
     */
    private fun resizeStackAxisX() {
        // The width is the sum of the children's widths, plus spacing between neighbours, plus
        // horizontal padding. With no children, max(0, -1) adds no spacing, so the size equals the
        // padding alone.
        val container = element as? StackContainer ?: return
        // 计算width
        val padding = this.padding
        val paddingVertical = padding.top + padding.bottom
        val paddingHorizontal = padding.left + padding.right
        var width = 0f
        var height = 0f
        var maxBaseline = 0f
        for (child in children) {
            width += child.normalizedWidthWithLabel
            // Children with flexible height are left out of the height, so they follow the row's
            // height instead of setting it.
            if (!child.isFlexibleHeight()) {
                height = max(height, child.normalizedHeightWithLabel)
            }
            maxBaseline = max(maxBaseline, child.getBaselineHeight())
        }
        val spacing = SubtitleUtil.scaleIfNonZero(container.spacing.toFloat(), renderScale) / containerWidth * templateRenderScale
        // spacing
        width += max(0, children.size - 1) * spacing
        // padding
        width += paddingHorizontal
        height += paddingVertical
        normalizedWidth = width
        normalizedHeight = height

        // 单独处理高度自适应的
        for (child in children) {
            // Flexible-height children are stretched to the container's full normalized size after
            // it is known, and only when that height is positive, so they never receive a zero
            // height.
            if (!child.isFlexibleHeight()) continue
            if (normalizedHeight > 0) {
                child.updateSize(normalizedWidth, normalizedHeight)
            }
        }
    }

    /**
     * 根据宽度排版
     */
    private fun resizeStackAxisY() {
        // This mirrors the X case with the axes swapped: heights are summed with spacing, and only
        // children of fixed width set the width.
        val container = element as? StackContainer ?: return
        // 计算width
        val padding = this.padding
        val paddingVertical = padding.top + padding.bottom
        val paddingHorizontal = padding.left + padding.right
        var width = 0f
        var height = 0f
        for (child in children) {
            height += child.normalizedHeightWithLabel
            if (!child.isFlexibleWidth()) {
                width = max(width, child.normalizedWidthWithLabel)
            }
        }
        val spacing = SubtitleUtil.scaleIfNonZero(container.spacing.toFloat(), renderScale) / containerHeight * templateRenderScale
        // spacing and padding
        height += max(0, children.size - 1) * spacing + paddingVertical
        // padding
        width += paddingHorizontal
        normalizedWidth = width
        normalizedHeight = height

        // 单独处理宽度自适应的
        for (child in children) {
            if (!child.isFlexibleWidth()) continue
            // Stretching is skipped while no fixed-width child or padding has given the column any
            // width.
            if (normalizedWidth > 0) {
                child.updateSize(normalizedWidth, normalizedHeight)
            }
        }
    }

    /**
     * 根据最大的宽度和高度
     */
    private fun resizeStackAxisZ() {
        // The size is the largest fixed child in each dimension plus padding, with no spacing
        // because the children overlap.
        val container = element as? StackContainer ?: return
        // 计算width
        val padding = this.padding
        val paddingVertical = padding.top + padding.bottom
        val paddingHorizontal = padding.left + padding.right
        var width = 0f
        var height = 0f
        for (child in children) {
            if (!child.isFlexibleHeight()) {
                height = max(height, child.normalizedHeightWithLabel)
            }
            if (!child.isFlexibleWidth()) {
                width = max(width, child.normalizedWidthWithLabel)
            }
        }
        width += paddingHorizontal
        height += paddingVertical
        normalizedWidth = width
        normalizedHeight = height

        for (child in children) {
            // Every flexible child is stretched to the whole box, with no check for a zero size.
            if (!child.isFlexible()) continue
            child.updateSize(normalizedWidth, normalizedHeight)
        }
    }

    /**
     * The list holds every descendant element, not only texts, and not this container itself.
     */
    fun getAllElements(): List<BaseSubtitleTemplateElement> {
        val texts = mutableListOf<BaseSubtitleTemplateElement>()
        getAllElements(this, texts)
        return texts
    }

    /**
     * A depth-first walk in which each nested container is added before its own children, so the
     * order is pre-order.
     */
    private fun getAllElements(
        container: BaseSubtitleTemplateContainer,
        texts: MutableList<BaseSubtitleTemplateElement>
    ) {
        for (child in container.children) {
            texts.add(child)
            if (child is BaseSubtitleTemplateContainer) {
                getAllElements(child, texts)
            }
        }
    }

    /**
     * The preview is resolved through SubtitleTypeRepository by templateMd5. The result is null
     * when that value is blank or missing, or when no subtitle type matches it.
     */
    fun getPreviewUri(): Uri? {
        if (!templateMd5.isNullOrBlank()) {
            val subtitleType =
                SubtitleTypeRepository.getSubtitleTypeByMd5(templateMd5!!)
            if (subtitleType != null) {
                return subtitleType.getPreviewUri()
            }
        }
        return null
    }

    /**
     * The copy is made through serialization and given a fresh uuid so that it counts as a
     * separate component. If copying returns null, this same instance is returned and its uuid is
     * unchanged.
     */
    override fun duplicate(): SubtitleTemplateStackContainer {
        val out: SubtitleTemplateStackContainer? = SerializeUtils.copySerializableOrNull(this)
        out?.setUuid(randomUUID())
        return out ?: this
    }
}
