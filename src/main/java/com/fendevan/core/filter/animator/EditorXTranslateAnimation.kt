package com.fendevan.core.filter.animator

import androidx.annotation.Keep

/**
 * Adds no fields and is told apart from the other animations by its type alone.
 */
@Keep
class EditorXTranslateAnimation : EditorBaseAnimation()
