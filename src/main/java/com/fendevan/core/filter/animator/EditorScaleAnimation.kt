package com.fendevan.core.filter.animator

import androidx.annotation.Keep

/**
 * Adds no fields and carries only the inherited range, timing and interpolators.
 */
@Keep
class EditorScaleAnimation : EditorBaseAnimation()
