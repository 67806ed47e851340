package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.r

/**
 * Checks if a session completed successfully.
 */
fun r?.isSuccess(): Boolean {
    // Null-safe. Needs the COMPLETED state, a non-null b() and a true b().a().
    return this != null &&
            state == SessionState.COMPLETED &&
            b() != null &&
            b().a()
}
