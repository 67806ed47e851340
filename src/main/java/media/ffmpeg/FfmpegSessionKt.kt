package media.ffmpeg

import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.r_2

/**
 * False for a null session or any state other than COMPLETED.
 */
val r_2?.isCompletedSuccessfully: Boolean
    get() = this != null && state == SessionState.COMPLETED && e() != null && e().a()
