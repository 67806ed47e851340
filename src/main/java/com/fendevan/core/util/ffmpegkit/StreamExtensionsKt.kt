package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.u_2
import kotlin.math.roundToLong

/**
 * Gets the number of channels of a stream.
 */
fun u_2.getChannels(): Int {
    // A missing or non-numeric channels value gives 0.
    return i("channels")?.toIntOrNull() ?: 0
}

/**
 * Gets duration of a stream in milliseconds.
 */
fun u_2.getDurationMs(): Long {
    return (getDurationSeconds() * 1000L).roundToLong()
}

/**
 * Gets duration of a stream in seconds.
 */
fun u_2.getDurationSeconds(): Double {
    // A missing or unparseable duration gives 0.0, so the Ms and Us forms also give 0.
    return i("duration")?.toDoubleOrNull() ?: 0.0
}

/**
 * Gets duration of a stream in microseconds.
 */
fun u_2.getDurationUs(): Long {
    // For example, 0.5 s gives 500,000 µs.
    return (getDurationSeconds() * 1000000L).roundToLong()
}

/**
 * Gets index of a stream.
 */
fun u_2.getIndex(): Int {
    // An unparseable index gives 0, the same as the first stream.
    return h()?.toIntOrNull() ?: 0
}

/**
 * Gets start time of a stream in milliseconds.
 */
fun u_2.getStartTimeMs(): Long {
    return (getStartTimeSeconds() * 1000L).roundToLong()
}

/**
 * Gets start time of a stream in seconds.
 */
fun u_2.getStartTimeSeconds(): Double {
    // A missing start_time gives 0.0, the same as a stream starting at zero.
    return i("start_time")?.toDoubleOrNull() ?: 0.0
}

/**
 * Gets start time of a stream in microseconds.
 */
fun u_2.getStartTimeUs(): Long {
    return (getStartTimeSeconds() * 1000000L).roundToLong()
}
