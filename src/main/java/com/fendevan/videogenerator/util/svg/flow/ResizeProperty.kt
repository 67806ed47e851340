/*
 * Groups one X and one Y, each defaulting to mode 0 and no ids.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class ResizeProperty(
    val x: X = X(),
    val y: Y = Y(),
)
