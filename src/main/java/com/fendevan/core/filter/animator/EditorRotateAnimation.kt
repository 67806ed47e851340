package com.fendevan.core.filter.animator

import androidx.annotation.Keep

/**
 * Anchor offsets default to zero and, unlike the base values, cannot change.
 */
@Keep
class EditorRotateAnimation(
    val anchorOffsetX: Float = 0f,
    val anchorOffsetY: Float = 0f
) : EditorBaseAnimation()
