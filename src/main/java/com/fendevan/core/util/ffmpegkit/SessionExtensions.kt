package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun Array<String>.executeFFmpegWithArguments(): Session {
    // Runs on Dispatchers.IO and resumes at once with the session. If cancelled, logs and calls
    // cancel() on it. Throws if executeWithArguments returns null.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Session> { continuation ->
            val session = FFmpegKit.executeWithArguments(this@executeFFmpegWithArguments)!!
            continuation.resume(session) { cause ->
                Logger.log("onCancellation $cause")
                session.cancel()
            }
        }
    }
}
