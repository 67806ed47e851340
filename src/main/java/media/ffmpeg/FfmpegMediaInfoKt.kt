/*
 * Extension properties that read the container duration string as seconds and treat a missing or
 * unparsable value as 0.0. The millisecond and microsecond forms scale that value and round it
 * with roundDoubleToLong. hasStreams needs both a positive duration and a non-empty stream list.
 */
@file:JvmName("FfmpegMediaInfoKt")

package media.ffmpeg

import com.arthenica.ffmpegkit.MediaInformation
import app.util.rounding.roundDoubleToLong

val MediaInformation.durationMillis: Long
    get() = durationSeconds.times(1_000L).roundDoubleToLong()

val MediaInformation.durationSeconds: Double
    get() = duration?.toDoubleOrNull() ?: 0.0

val MediaInformation.durationMicros: Long
    get() = durationSeconds.times(1_000_000L).roundDoubleToLong()

/**
 * False for a null receiver, a zero duration or no streams.
 */
val MediaInformation?.hasStreams: Boolean
    get() = this?.durationSeconds?.let { duration ->
        duration > 0.0 && this?.streams?.isNotEmpty() == true
    } ?: false
