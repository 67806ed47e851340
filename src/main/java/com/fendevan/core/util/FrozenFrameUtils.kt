/*
 * Extracts one video frame at a given microsecond time into an output file on the IO dispatcher.
 * It returns true only when the extraction session completed successfully and the output file
 * exists afterwards.
 */
package com.fendevan.core.util

import app.media2.FFmpegUtils
import media.ffmpeg.isCompletedSuccessfully
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object FrozenFrameUtils {
    suspend fun frozenFrame(videoPath: String?, outputPath: String?, timeUs: Long): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val session = FFmpegUtils.extractFrame(videoPath, timeUs, outputPath)
            // Both checks must pass, so a session reported as successful that left no file still
            // yields false.
            val result = session.isCompletedSuccessfully && StoragePathUtils.fileExists(outputPath)
            // Cancel the session if the coroutine is cancelled before the result is delivered
            continuation.resume(result) {
                session?.cancel()
            }
        }
    }
}
