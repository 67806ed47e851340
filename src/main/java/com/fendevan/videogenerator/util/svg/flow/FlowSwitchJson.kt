/*
 * JSON-side component carrying only a current index, which has no default.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
data class FlowSwitchJson(
    val currentIndex: Int,
) : FlowComponentJson()
