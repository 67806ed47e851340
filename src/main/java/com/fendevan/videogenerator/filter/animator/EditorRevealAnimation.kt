/*
 * Reveal animation type that adds one mutable integer direction type.
 */
package com.fendevan.videogenerator.filter.animator

import androidx.annotation.Keep

@Keep
class EditorRevealAnimation(var directionType: Int) : EditorBaseAnimation()
