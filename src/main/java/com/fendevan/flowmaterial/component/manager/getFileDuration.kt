/*
 * Computes a media file's duration in milliseconds on the IO dispatcher. It reads the container's
 * duration metadata first and falls back to the audio track's format, returning 0 when
 * StoragePathUtils.isImageFile accepts the path or any step fails.
 */
package com.fendevan.flowmaterial.component.manager

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import app.media2.NumberUtils
import com.fendevan.core.util.AudioInfoLoader
import com.fendevan.core.util.StoragePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取媒体文件（音视频）的时长
 * @param path 媒体文件绝对路径
 */
suspend fun getFileDuration(path: String): Long = withContext(Dispatchers.IO) {
    if (StoragePathUtils.isImageFile(path)) {
        return@withContext 0L
    }
    var duration = 0L
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(path)
        val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The metadata value is already in milliseconds and is used only when it is non-null and
        // NumberUtils.isNumeric accepts it.
        duration = if (durationStr != null && NumberUtils.isNumeric(durationStr)) {
            durationStr.toLong()
        } else {
            val extractor = MediaExtractor()
            try {
                extractor.setDataSource(path)
                val index = AudioInfoLoader.findAudioTrack(extractor)
                val format = extractor.getTrackFormat(index)
                // KEY_DURATION is in microseconds, so 2,500,000 becomes 2500 ms.
                format.getLong(MediaFormat.KEY_DURATION) / 1000
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            } finally {
                extractor.release()
            }
        }
    } catch (e: Exception) {
        // Any failure here leaves duration at its initial 0.
        e.printStackTrace()
    } finally {
        // Releasing in finally frees the retriever on both the success and failure paths.
        retriever.release()
    }
    duration
}
