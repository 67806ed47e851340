/*
 * Extension properties that read a stream's string properties and parse them as numbers, falling
 * back to 0 when a value is absent or malformed. Times are read in seconds, then scaled to
 * milliseconds or microseconds and rounded with roundDoubleToLong.
 */
@file:JvmName("FfmpegStreamInfoKt")

package media.ffmpeg

import com.arthenica.ffmpegkit.StreamInformation
import app.util.rounding.roundDoubleToLong

/**
 * Reads the stream's sample_rate field (its only caller stores it as the sample rate); missing or
 * non-integer reads as 0.
 */
val StreamInformation.index: Int
    get() = sampleRate?.toIntOrNull() ?: 0

val StreamInformation.durationSeconds: Double
    get() = getStringProperty("duration")?.toDoubleOrNull() ?: 0.0

val StreamInformation.durationMillis: Long
    get() = durationSeconds.times(1_000L).roundDoubleToLong()

val StreamInformation.durationMicros: Long
    get() = durationSeconds.times(1_000_000L).roundDoubleToLong()

/**
 * A missing start_time reads as 0.0, the same as a stream that starts at zero.
 */
val StreamInformation.startTimeSeconds: Double
    get() = getStringProperty("start_time")?.toDoubleOrNull() ?: 0.0

val StreamInformation.startTimeMillis: Long
    get() = startTimeSeconds.times(1_000L).roundDoubleToLong()

val StreamInformation.startTimeMicros: Long
    get() = startTimeSeconds.times(1_000_000L).roundDoubleToLong()

/**
 * Non-integer text, such as a decimal string, parses to null and so reads as 0 channels.
 */
val StreamInformation.channels: Int
    get() = getStringProperty("channels")?.toIntOrNull() ?: 0
