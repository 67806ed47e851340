@file:JvmName("SessionStatusKt")

package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.Session

/**
 * Checks if a session completed successfully.
 */
fun Session?.isSuccess(): Boolean {
    // Null-safe. Needs the COMPLETED state, a non-null return code that is a success.
    return this != null &&
            state == SessionState.COMPLETED &&
            returnCode != null &&
            returnCode.isValueSuccess
}
