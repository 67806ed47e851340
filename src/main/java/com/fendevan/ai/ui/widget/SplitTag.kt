/*
 * Pairs each tag kind with its separator string: x for Size, a colon for Ratio.
 */
package com.fendevan.ai.ui.widget

enum class SplitTag(val tag: String) {
    Size("x"),
    Ratio(":")
}
