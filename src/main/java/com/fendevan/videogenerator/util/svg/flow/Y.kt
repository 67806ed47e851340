/*
 * An integer mode with a list of element ids; the same shape as X, defaulting to 0 and empty.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class Y(
    val mode: Int = 0,
    val elementIds: List<Int> = listOf(),
)
