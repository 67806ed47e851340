/*
 * Describes one selectable media item; isSelected is the only mutable field.
 */
package com.fendevan.common.ui.project.share.select

data class Footage(
    val id: Int,
    var isSelected: Boolean,
    val path: String?,
    val isVideo: Boolean,
    val duration: String?,
    val fileSecretKey: Map<Int, Any>
)
