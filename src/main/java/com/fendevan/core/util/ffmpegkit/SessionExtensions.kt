package com.fendevan.core.util.ffmpegkit

import com.arthenica.ffmpegkit.c_2
import com.arthenica.ffmpegkit.r
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun Array<String>.executeFFmpegWithArguments(): r {
    // Runs on Dispatchers.IO and resumes at once with the session. If cancelled, logs and calls
    // f() on it. Throws if b returns null.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<r> { continuation ->
            val session = c_2.b(this@executeFFmpegWithArguments)!!
            continuation.resume(session) { cause ->
                Logger.log("onCancellation $cause")
                session.f()
            }
        }
    }
}
