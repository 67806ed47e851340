/*
 * Describes a stack container element and resolves its alignment on each axis from stored integer
 * codes. Each axis first uses its own code, alignmentX or alignmentY, parsed as
 * LayoutComponentAlignment. Otherwise it maps the shared alignment code from LayoutAlignment onto
 * a component alignment. With neither code set, the result is CENTER.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import com.fendevan.data.bean.LayoutComponentAlignment

@Keep
data class StackContainer(
    override var id: Int,
    override var keyframeAnimation: ElementKeyframeAnimation?,
    override var padding: LayoutContentInset?,
    override var effectId: Int,
    var axis: Int,
    var spacing: Double,
    var alignment: Int?,
    var alignmentX: Int?,
    val alignmentY: Int?,
    val flip: Boolean,
) : Container() {

    /**
     * On X the shared alignment maps START, END, CENTER and BASELINE directly, and any other
     * value, such as TOP, gives CENTER.
     */
    fun getLayoutAlignmentX(): LayoutComponentAlignment {
        // Copying the mutable properties into locals lets the null checks smart-cast them.
        val alignmentX = this.alignmentX
        val alignment = this.alignment
        return when {
            alignmentX != null -> LayoutComponentAlignment.parse(alignmentX)
            alignment != null -> {
                LayoutAlignment.parse(alignment).let {
                    when (it) {
                        LayoutAlignment.CENTER -> LayoutComponentAlignment.CENTER
                        LayoutAlignment.START -> LayoutComponentAlignment.START
                        LayoutAlignment.END -> LayoutComponentAlignment.END
                        LayoutAlignment.BASELINE -> LayoutComponentAlignment.BASELINE
                        else -> LayoutComponentAlignment.CENTER
                    }
                }
            }
            else -> LayoutComponentAlignment.CENTER
        }
    }

    /**
     * On Y, TOP becomes START and BOTTOM becomes END, while values not listed, such as START or
     * END, give CENTER; for example, a null alignmentY and an alignment parsing to TOP yield
     * START.
     */
    fun getLayoutAlignmentY(): LayoutComponentAlignment {
        val alignment = this.alignment
        return when {
            alignmentY != null -> LayoutComponentAlignment.parse(alignmentY)
            alignment != null -> {
                LayoutAlignment.parse(alignment).let {
                    when (it) {
                        LayoutAlignment.CENTER -> LayoutComponentAlignment.CENTER
                        LayoutAlignment.BASELINE -> LayoutComponentAlignment.BASELINE
                        LayoutAlignment.TOP -> LayoutComponentAlignment.START
                        LayoutAlignment.BOTTOM -> LayoutComponentAlignment.END
                        else -> LayoutComponentAlignment.CENTER
                    }
                }
            }
            else -> LayoutComponentAlignment.CENTER
        }
    }
}
