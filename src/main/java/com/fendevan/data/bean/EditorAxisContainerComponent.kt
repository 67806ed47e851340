/*
 * Lays out child components as a row (axis X) or a column (axis Y) and sizes the container to fit
 * them; axis Z neither resizes nor moves children. Sizes and positions are normalized to the
 * container: padding and spacing go through getRealSize and are divided by containerWidth or
 * containerHeight. Each pass first lets every child compute its own size, then resizes this
 * component from those sizes, then places each child with updateTopLeft. This order matters
 * because alignment reads this component's final size.
 */
package com.fendevan.data.bean

import kotlin.math.max

abstract class EditorAxisContainerComponent : EditorContainerComponent(){

    /**
     * Parsed by LayoutComponentAxis.parse on every resize and layout, so a change takes effect on
     * the next computeSize or setupLeftTop.
     */
    var axis = 0

    /**
     * Cross-axis alignment: alignmentX is read only for axis Y, and alignmentY only for axis X.
     */
    var alignmentX = 0

    var alignmentY = 0

    /**
     * Padding and spacing are raw values; each use passes them through getRealSize and divides by
     * the container size.
     */
    var paddingLeft = 0

    var paddingRight = 0

    var paddingTop = 0

    var paddingBottom = 0

    var spacing = 0f

    private fun layoutChildAxisX() {
        val alignment = LayoutComponentAlignment.parse(this.alignmentY)
        // Here left and right hold the top and bottom padding, and top is the running x offset,
        // which starts at paddingLeft.
        var left = getRealSize(paddingTop.toFloat()) / containerHeight // 上边的 padding
        val right = getRealSize(paddingBottom.toFloat()) / containerHeight // 下边的 padding
        var top = getRealSize(paddingLeft.toFloat()) / containerWidth
        val spacing =
            getRealSize(spacing) / containerWidth
        children.forEach {
            // Cross-axis position follows alignmentY. For example, with own height 1.0, child
            // height 0.4 and bottom padding 0.1, END gives 0.5 and centering gives 0.3, ignoring
            // padding.
            val y = when (alignment) {
                LayoutComponentAlignment.START -> left
                LayoutComponentAlignment.END -> componentNormalizedHeight - it.componentNormalizedHeight - right
                else -> (componentNormalizedHeight - it.componentNormalizedHeight) / 2F
            }
            it.updateTopLeft(top, y)
            // Advances past this child and one gap. paddingRight is not used here, only in
            // resizeAxisX.
            top += it.componentNormalizedWidth + spacing
        }
    }

    private fun layoutChildAxisY() {
        val alignment = LayoutComponentAlignment.parse(this.alignmentX)
        val left = getRealSize(paddingLeft.toFloat()) / containerWidth
        val right = getRealSize(paddingRight.toFloat()) / containerWidth
        var top = getRealSize(paddingTop.toFloat()) / containerHeight
        val spacing =
            getRealSize(spacing) / containerHeight
        children.forEach {
            val x = when (alignment) {
                LayoutComponentAlignment.START -> left
                // END places the child's right edge paddingRight in from this component's right
                // edge; centering ignores both paddings.
                LayoutComponentAlignment.END -> componentNormalizedWidth - it.componentNormalizedWidth - right
                else -> (componentNormalizedWidth - it.componentNormalizedWidth) / 2F
            }
            it.updateTopLeft(x, top)
            top += it.componentNormalizedHeight + spacing
        }
    }

    private fun layoutChildAxisZ() {

    }

    /**
     * Width is the sum of child widths plus (n−1) gaps plus horizontal padding; height is the
     * tallest child plus vertical padding. For example, widths 0.2 and 0.3 with spacing 0.05 and
     * padding 0.1 give 0.65. With no children, max(0, -1) keeps the gap count at 0, leaving only
     * padding.
     */
    private fun resizeAxisX(): Boolean {
        val paddingVertical =
            getRealSize((paddingTop + paddingBottom).toFloat()) / containerHeight
        val paddingHorizon =
            getRealSize((paddingLeft + paddingRight).toFloat()) / containerWidth
        var maxHeight = 0F
        var totalWidth = 0F
        children.forEach {
            totalWidth += it.componentNormalizedWidth
            maxHeight = max(maxHeight, it.componentNormalizedHeight)
        }
        val spacing =
            (getRealSize(spacing) / containerWidth)
        totalWidth +=
            (max(0, children.size - 1) * spacing + paddingHorizon)
        maxHeight += paddingVertical
        // Uses exact float comparison. updateComponentSize is skipped when nothing changed, and
        // the result tells callers whether the size changed.
        val sizeChanged = componentNormalizedWidth != totalWidth ||
                componentNormalizedHeight != maxHeight
        if (sizeChanged) {
            updateComponentSize(totalWidth, maxHeight)
        }
        return sizeChanged
    }

    /**
     * Mirror of resizeAxisX: height sums the children plus gaps and vertical padding, and width is
     * the widest child plus horizontal padding.
     */
    private fun resizeAxisY(): Boolean {
        val paddingVertical =
            getRealSize((paddingTop + paddingBottom).toFloat()) / containerHeight
        val paddingHorizon =
            getRealSize((paddingLeft + paddingRight).toFloat()) / containerWidth
        var maxWidth = 0F
        var totalHeight = 0F
        children.forEach {
            totalHeight += it.componentNormalizedHeight
            maxWidth = max(maxWidth, it.componentNormalizedWidth)
        }
        val spacing =
            (getRealSize(spacing) / containerHeight)
        totalHeight +=
            (max(0, children.size - 1) * spacing + paddingVertical)
        maxWidth += paddingHorizon
        val sizeChanged = componentNormalizedWidth != maxWidth ||
                componentNormalizedHeight != totalHeight
        if (sizeChanged) {
            updateComponentSize(maxWidth, totalHeight)
        }
        return sizeChanged
    }

    private fun resizeAxisZ(): Boolean {
        return false
    }

    /**
     * Children are sized first because resizing reads their normalized sizes. Layout comes last
     * because alignment reads this component's new size.
     */
    override fun computeSize() {
        for (child in children) {
            child.handleComputeSize()
        }
        onResize()
        onLayoutChildren()
    }

    override fun onLayoutChildren() {
        when (LayoutComponentAxis.parse(
            this.axis)
        ) {
            LayoutComponentAxis.X -> {
                layoutChildAxisX()
            }
            LayoutComponentAxis.Y -> {
                layoutChildAxisY()
            }
            LayoutComponentAxis.Z -> {
                layoutChildAxisZ()
            }
        }
    }

    /**
     * Returns true only when the X or Y resize changed this component's size.
     */
    override fun onResize(): Boolean {
        return when (LayoutComponentAxis.parse(
            this.axis)
        ) {
            LayoutComponentAxis.X -> {
                resizeAxisX()
            }
            LayoutComponentAxis.Y -> {
                resizeAxisY()
            }
            LayoutComponentAxis.Z -> {
                resizeAxisZ()
            }
        }
    }

    /**
     * Same order as computeSize, but the parent's setupLeftTop runs after the resize and before
     * child layout, so it sees the updated size and children are placed afterwards.
     */
    override fun setupLeftTop() {
        for (child in children) {
            child.handleComputeSize()
        }
        onResize()
        super.setupLeftTop()
        onLayoutChildren()
    }
}
