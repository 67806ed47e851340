/*
 * Four noise suppression levels, each carrying the integer code that configureNoiseSuppression
 * sends to native code.
 */
package com.fendevan.core.audio

/**
 * WebRTC 音频处理级别枚举
 */
enum class FAPNoiseSuppressionLevel(val value: Int) {
    /**
     * Codes run from 0 to 3 in declaration order, so each equals its ordinal.
     */
    LOW(0),
    MODERATE(1),
    HIGH(2),
    VERY_HIGH(3)
}
