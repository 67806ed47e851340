/*
 * Immutable value holding a canvas's scale mode, x/y offset and scale.
 */
package com.fendevan.data.project.ios

import androidx.annotation.Keep

@Keep
data class CanvasModel(
    val identityScaleMode: Int,
    val offsetX: Float,
    val offsetY: Float,
    val scale: Float
)
