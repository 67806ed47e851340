/*
 * Pairs an optional KeyframeContext with a length and is Serializable, so it can be written with
 * Java serialization.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import com.fendevan.data.bean.KeyframeContext

import java.io.Serializable

/**
 * 时间戳描述对应的动画数据格式。
 */
@Keep
data class KeyframeAnimation(
    val keyframes: KeyframeContext?,
    val length: Float
) : Serializable {
    override fun toString(): String {
        return "KeyframeAnimation(keyframes=$keyframes, length=$length)"
    }
}
