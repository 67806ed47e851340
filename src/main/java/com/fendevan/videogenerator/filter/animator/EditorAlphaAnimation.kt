/*
 * Alpha animation type that adds nothing beyond the shared base fields.
 */
package com.fendevan.videogenerator.filter.animator

import androidx.annotation.Keep

@Keep
class EditorAlphaAnimation : EditorBaseAnimation()
