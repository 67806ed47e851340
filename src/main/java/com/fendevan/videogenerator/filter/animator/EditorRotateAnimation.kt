/*
 * Rotate animation type adding immutable anchor offsets, both defaulting to zero.
 */
package com.fendevan.videogenerator.filter.animator

import androidx.annotation.Keep

@Keep
class EditorRotateAnimation(val anchorOffsetX: Float = 0f, val anchorOffsetY: Float = 0f) : EditorBaseAnimation()
