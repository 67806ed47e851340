/*
 * X translate animation type with only the shared base fields.
 */
package com.fendevan.videogenerator.filter.animator

import androidx.annotation.Keep

@Keep
class EditorXTranslateAnimation : EditorBaseAnimation()
