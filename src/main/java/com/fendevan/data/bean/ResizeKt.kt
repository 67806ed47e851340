/*
 * Turns a resize description into cap insets from GRID9 axes; a null receiver gives null.
 */
@file:JvmName("ResizeKt")

package com.fendevan.data.bean

import com.fendevan.data.bean.subtitle.LayoutContentInset

/**
 * Builds cap insets from the first range of each GRID9 axis.
 */
fun ResizeProperty?.toResizeCapInset(): LayoutContentInset? {
    val property = this ?: return null
    val layoutContentInset = LayoutContentInset()
    if (property.x != null && (property.x.getResizeMode() == ResizeMode.GRID9)) {
        property.x.ranges?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            val (start, end) = it
            layoutContentInset.left = start
            // Measured from the far edge: an x range of 0.2 to 0.7 gives left 0.2 and right 0.3;
            // axes that are null, not GRID9 or without ranges keep LayoutContentInset's own
            // values.
            layoutContentInset.right = 1f - end
        }
    }
    if (property.y != null && (property.y.getResizeMode() == ResizeMode.GRID9)) {
        property.y.ranges?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            val (start, end) = it
            layoutContentInset.top = start
            layoutContentInset.bottom = 1f - end
        }
    }
    return layoutContentInset
}
