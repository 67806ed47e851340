/*
 * Groups bubbling, KTV and typing effect lists into one serializable record; any list may be null.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class EffectCenter(
    val bubblings: List<BubblingEffect>?,
    val KTVs: List<KTVEffect>?,
    val typings: List<TypingEffect>?
) : Serializable
