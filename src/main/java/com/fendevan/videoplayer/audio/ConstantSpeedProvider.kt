/*
 * Supplies one fixed speed for every time and reports no later speed change, so the speed never
 * varies within an item.
 */
package com.fendevan.videoplayer.audio

import androidx.media3.common.C
import androidx.media3.common.audio.SpeedProvider

// 创建一个简单的 SpeedProvider 实现
class ConstantSpeedProvider(private val speed: Float) : SpeedProvider {
    override fun getSpeed(timeUs: Long): Float = speed
    override fun getNextSpeedChangeTimeUs(timeUs: Long): Long = C.TIME_UNSET
}
