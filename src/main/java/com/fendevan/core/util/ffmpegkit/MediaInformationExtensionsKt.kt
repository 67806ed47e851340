package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.k
import kotlin.math.roundToLong

/**
 * Gets duration in milliseconds.
 */
fun k.getDurationMs(): Long {
    // Rounds to the nearest millisecond, so 0.0126 s gives 13 ms. A missing or unparseable
    // duration gives 0.
    return (getDurationSeconds() * 1000L).roundToLong()
}

/**
 * Gets duration in seconds.
 */
fun k.getDurationSeconds(): Double {
    return a()?.toDoubleOrNull() ?: 0.0
}

/**
 * Gets duration in microseconds.
 */
fun k.getDurationUs(): Long {
    return (getDurationSeconds() * 1000000L).roundToLong()
}

/**
 * Checks if the media information has a positive duration and at least one stream.
 */
fun k?.hasStreams(): Boolean {
    // A null receiver, or a zero or absent duration, counts as having no streams.
    return this != null && getDurationSeconds() > 0 && !c().isNullOrEmpty()
}
