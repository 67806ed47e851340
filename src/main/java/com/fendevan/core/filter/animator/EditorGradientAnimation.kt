package com.fendevan.core.filter.animator

import androidx.annotation.Keep

/**
 * directionType is required on construction and stays mutable afterwards.
 */
@Keep
class EditorGradientAnimation(var directionType: Int) : EditorBaseAnimation()
