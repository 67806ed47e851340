/*
 * Pairs a ResizeProperty with an Svg; both default to empty instances.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class FlowSvg(
    val resizeProperty: ResizeProperty = ResizeProperty(),
    val svg: Svg = Svg(),
)
