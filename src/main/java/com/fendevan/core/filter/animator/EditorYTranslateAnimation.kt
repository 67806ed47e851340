package com.fendevan.core.filter.animator

import androidx.annotation.Keep

/**
 * The Y counterpart of EditorXTranslateAnimation, with the same base fields.
 */
@Keep
class EditorYTranslateAnimation : EditorBaseAnimation()
