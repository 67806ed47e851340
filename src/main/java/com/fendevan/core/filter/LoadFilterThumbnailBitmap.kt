/*
 * Produces a thumbnail bitmap with a hash key for a video slice, or null when there is no slice. A
 * given bitmap whose shorter side exceeds 500 pixels is reused as a mutable copy. Otherwise a
 * frame is fetched from the slice's media through Glide, which blocks the calling thread, and any
 * exception is logged and becomes null.
 */
package com.fendevan.core.filter

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.VideoSlice
import kotlin.math.min
import app.anim.FileNameUtils

suspend fun FilterManager.loadFilterThumbnailBitmap(
    videoSlice: VideoSlice?,
    thumbnailBitmap: Bitmap?,
    offsetTimeUs: Long,
): FilterManager.CurrentCustomBitmapInfo? {
    videoSlice ?: return null

    // Example: a 720x480 bitmap has a shorter side of 480, so it falls through to a fresh frame.
    if (thumbnailBitmap != null && min(thumbnailBitmap.height, thumbnailBitmap.width) > 500) {
        val key = FileNameUtils.hashKey(thumbnailBitmap.generationId.toString())

        return FilterManager.CurrentCustomBitmapInfo(
            thumbnailBitmap.copy(thumbnailBitmap.config, true),
            key,
        )
    }

    return try {
        var thumbnailTimeUs = videoSlice.begin + offsetTimeUs
        // Example: begin 1000, offset 5000 and end 4000 gives 6000, which is past the end, so the
        // frame is taken at 1000.
        if (offsetTimeUs == 0L || thumbnailTimeUs > videoSlice.end) {
            thumbnailTimeUs = videoSlice.begin
        }

        val bitmap: Bitmap? = Glide.with(getContext())
            .E(
                RequestOptions()
                    .frame(thumbnailTimeUs)
            )
            .h()
            .load(videoSlice.mediaPath)
            .f1(540, 540)
            .get()
        // A null frame gives a null result.
        bitmap?.let {
            val key = FileNameUtils.hashKey(it.generationId.toString())
            FilterManager.CurrentCustomBitmapInfo(it, key)
        }
    } catch (e: Exception) {
        getLoggerOf().error("getFilterThumbnailBitmap error", e)
        null
    }
}
