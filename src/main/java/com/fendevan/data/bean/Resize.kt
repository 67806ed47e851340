package com.fendevan.data.bean

import com.fendevan.data.bean.subtitle.LayoutContentInset

/**
 * Only GRID9 axes set insets, and other axes keep LayoutContentInset defaults. A range of 0.2..0.7
 * gives left 0.2 and right 0.3.
 */
fun ResizeProperty?.toResizeCapInset() : LayoutContentInset? {
    if (this == null) return null
    val insets = LayoutContentInset()
    x?.let {
        if (it.resizeMode == ResizeMode.GRID9) {
            val range = it.ranges
            // Only the first range defines the cap insets
            if (!range.isNullOrEmpty()) {
                val (start, end) = range[0]
                insets.left = start
                insets.right = 1f - end
            } else {
                insets.left = 0f
                insets.right = 1f
            }
        }
    }


    y?.let {
        if (it.resizeMode == ResizeMode.GRID9) {
            val range = it.ranges
            // Only the first range defines the cap insets
            if (!range.isNullOrEmpty()) {
                val (start, end) = range[0]
                insets.top = start
                insets.bottom = 1f - end
            } else {
                insets.top = 0f
                insets.bottom = 1f
            }
        }
    }
    return insets
}
