/*
 * Component holding SVG strings and an index; neither field has a default.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class FlowSwitch(
    val svgs: List<String>,
    val coverIndex: Int,
) : FlowComponent()
