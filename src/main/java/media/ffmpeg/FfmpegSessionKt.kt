/*
 * True only for a non-null session that has completed with a successful return code.
 */
@file:JvmName("FfmpegSessionKt")

package media.ffmpeg

import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.Session

val Session?.isCompletedSuccessfully: Boolean
    get() = this != null && state == SessionState.COMPLETED && returnCode != null && returnCode.isValueSuccess
