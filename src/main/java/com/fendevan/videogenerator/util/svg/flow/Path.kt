/*
 * A path's data, fill rule, bounds and paint values; strokeWidth stays a String while the bounds
 * are Floats, and everything defaults to empty or zero.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class Path(
    val data: String = "",
    val fillRule: String = "",
    val x: Float = 0f,
    val y: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
    val fill: String = "",
    val stroke: String = "",
    val strokeWidth: String = "",
)
