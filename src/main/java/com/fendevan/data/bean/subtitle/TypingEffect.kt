/*
 * An Effect subtype holding a start time, a duration and a length.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
data class TypingEffect(
    override var id: Int,
    val startTime: Float,
    val duration: Float,
    val length: Float
) : Effect()
