/*
 * Bubbling effect parameters: start time, duration, count and distance multiple, typed as an
 * Effect.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
data class BubblingEffect(
    override var id: Int,
    val startTime: Float,
    val duration: Float,
    val count: Int,
    val distanceMultiple: Float
) : Effect()
