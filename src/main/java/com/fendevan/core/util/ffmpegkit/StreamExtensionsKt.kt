@file:JvmName("StreamExtensionsKt")

package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.StreamInformation
import kotlin.math.roundToLong

/**
 * Gets the number of channels of a stream.
 */
fun StreamInformation.getChannels(): Int {
    // A missing or non-numeric channels value gives 0.
    return getStringProperty("channels")?.toIntOrNull() ?: 0
}

/**
 * Gets duration of a stream in milliseconds.
 */
fun StreamInformation.getDurationMs(): Long {
    return (getDurationSeconds() * 1000L).roundToLong()
}

/**
 * Gets duration of a stream in seconds.
 */
fun StreamInformation.getDurationSeconds(): Double {
    // A missing or unparseable duration gives 0.0, so the Ms and Us forms also give 0.
    return getStringProperty("duration")?.toDoubleOrNull() ?: 0.0
}

/**
 * Gets duration of a stream in microseconds.
 */
fun StreamInformation.getDurationUs(): Long {
    // For example, 0.5 s gives 500,000 µs.
    return (getDurationSeconds() * 1000000L).roundToLong()
}

/**
 * Gets the sample rate of a stream (the one caller stores it as the sample rate).
 */
fun StreamInformation.getIndex(): Int {
    // A missing or unparseable sample rate gives 0.
    return sampleRate?.toIntOrNull() ?: 0
}

/**
 * Gets start time of a stream in milliseconds.
 */
fun StreamInformation.getStartTimeMs(): Long {
    return (getStartTimeSeconds() * 1000L).roundToLong()
}

/**
 * Gets start time of a stream in seconds.
 */
fun StreamInformation.getStartTimeSeconds(): Double {
    // A missing start_time gives 0.0, the same as a stream starting at zero.
    return getStringProperty("start_time")?.toDoubleOrNull() ?: 0.0
}

/**
 * Gets start time of a stream in microseconds.
 */
fun StreamInformation.getStartTimeUs(): Long {
    return (getStartTimeSeconds() * 1000000L).roundToLong()
}
