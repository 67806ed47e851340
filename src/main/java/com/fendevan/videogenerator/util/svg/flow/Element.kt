/*
 * The id, bounds and path list of one element; every field has a zero or empty default.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class Element(
    val id: Int = 0,
    val paths: List<Path> = listOf(),
    val x: Float = 0f,
    val y: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
)
