@file:JvmName("MediaInformationExtensionsKt")

package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.MediaInformation
import kotlin.math.roundToLong

/**
 * Gets duration in milliseconds.
 */
fun MediaInformation.getDurationMs(): Long {
    // Rounds to the nearest millisecond, so 0.0126 s gives 13 ms. A missing or unparseable
    // duration gives 0.
    return (getDurationSeconds() * 1000L).roundToLong()
}

/**
 * Gets duration in seconds.
 */
fun MediaInformation.getDurationSeconds(): Double {
    return duration?.toDoubleOrNull() ?: 0.0
}

/**
 * Gets duration in microseconds.
 */
fun MediaInformation.getDurationUs(): Long {
    return (getDurationSeconds() * 1000000L).roundToLong()
}

/**
 * Checks if the media information has a positive duration and at least one stream.
 */
fun MediaInformation?.hasStreams(): Boolean {
    // A null receiver, or a zero or absent duration, counts as having no streams.
    return this != null && getDurationSeconds() > 0 && !streams.isNullOrEmpty()
}
