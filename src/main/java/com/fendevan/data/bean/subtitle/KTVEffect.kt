/*
 * Holds the colour, opacity, shadow, stroke and timing values for one lyric text effect, and
 * extends Effect with an overridden id. Shadow and stroke colours are nullable, but their offset,
 * blur, width and opacity values are not.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

/**
 * 时间戳描述对应的歌词、背后的动画数据格式。
 */
@Keep
data class KTVEffect(
    override var id: Int,

    val textColorHex: String,
    val textColorOpacity: Float,

    var shadowColorHex: String?,
    var shadowOffsetX: Float,
    var shadowOffsetY: Float,
    var shadowBlur: Float,
    val shadowColorOpacity: Float,

    var strokeColorHex: String?,
    var strokeWidth: Float,
    val strokeColorOpacity: Float,

    val duration: Float,
    val startTime: Float,
    val length: Float
) : Effect() {
    /**
     * Prints all fourteen properties, including the overridden id, in constructor order.
     */
    override fun toString(): String {
        return "KTVEffect(id=$id, textColorHex=$textColorHex, textColorOpacity=$textColorOpacity, shadowColorHex=$shadowColorHex, shadowOffsetX=$shadowOffsetX, shadowOffsetY=$shadowOffsetY, shadowBlur=$shadowBlur, shadowColorOpacity=$shadowColorOpacity, strokeColorHex=$strokeColorHex, strokeWidth=$strokeWidth, strokeColorOpacity=$strokeColorOpacity, duration=$duration, startTime=$startTime, length=$length)"
    }
}
