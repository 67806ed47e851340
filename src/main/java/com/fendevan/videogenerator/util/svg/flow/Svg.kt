/*
 * Canvas width and height plus its elements; the default is zero-sized and empty.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class Svg(
    val width: Float = 0f,
    val height: Float = 0f,
    val elements: List<Element> = listOf(),
)
