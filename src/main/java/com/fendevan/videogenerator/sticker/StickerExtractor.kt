/*
 * Turns a GIF or animated WebP sticker into one PNG per frame, in a directory beside the source,
 * and reports the paths, frame durations and output size. extract works on the calling thread: it
 * sniffs the type, renders each frame full-size through StickerDecoder, scales it when limiting
 * applies, and reuses frame files already on disk. extractAsync adds a per-path Mutex, a
 * two-permit semaphore and a two-thread dispatcher.
 */
package com.fendevan.videogenerator.sticker

import android.graphics.Bitmap
import com.facebook.animated.gif.GifImage
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.fendevan.core.sticker.StickerExtractionConfig
import media.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object StickerExtractor {

    /**
     * Caps running extractions at two; permits are taken before switching to the dispatcher below.
     */
    private val concurrencyLimit = Semaphore(2)
    private val dispatcher = Dispatchers.IO.limitedParallelism(2)

    // One lock per source file so the same sticker is never extracted twice at once
    private val extractionLocks = ConcurrentHashMap<String, Mutex>()

    // Number of callers holding or waiting on each path's lock, changed only inside compute on extractionLocks
    private val extractionUsers = ConcurrentHashMap<String, Int>()

    fun extract(path: String, config: StickerExtractionConfig = StickerExtractionConfig.DEFAULT): StickerExtractResult {
        try {
            // A failure to lower the thread's priority is ignored and does not stop extraction.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
        } catch (_: Throwable) {
        }

        val stickerFile = File(path)
        if (!stickerFile.exists()) {
            throw FileNotFoundException()
        }

        val title = FileUtils.getFileName(path, false)
        val ext = FileUtils.getFileExtension(path, true)
        val cleanName = title.replace(ext, "")
        // Frames go in a sibling directory named after the sticker without its extension.
        val framesDirPath = "${stickerFile.parent}${File.separator}$cleanName"
        FileUtils.ensureDir(framesDirPath)
        val type = StickerTypeDetector.detectType(path)
        // The whole file is loaded into memory; only GIF and animated WebP get a decoder, and any
        // other type throws IllegalStateException.
        val bytes = FileInputStream(File(path)).use { it.readBytes() }

        val animatedImage: AnimatedImage = when (type) {
            StickerType.GIF -> GifImage.createFromByteArray(bytes)
            StickerType.WEBP_ANIMATED -> WebPImage.createFromByteArray(bytes, null)
            else -> throw IllegalStateException("unknown type")
        }

        val originalWidth = animatedImage.width
        val originalHeight = animatedImage.height
        var outputWidth = originalWidth
        var outputHeight = originalHeight
        // Example: 1024x512 with maxDimension 512 gives scale min(0.5, 1.0) = 0.5, so 512x256. The
        // smaller ratio keeps both sides within the limit and keeps the aspect ratio, and toInt
        // truncates.
        if (config.enableDimensionLimiting && (originalWidth > config.maxDimension || originalHeight > config.maxDimension)) {
            val scale = minOf(
                config.maxDimension.toFloat() / originalWidth,
                config.maxDimension.toFloat() / originalHeight
            )
            outputWidth = (originalWidth * scale).toInt()
            outputHeight = (originalHeight * scale).toInt()
        }

        val decoder = StickerDecoder(animatedImage)

        val result = StickerExtractResult(cleanName, path, outputWidth, outputHeight)
        // The animated image is disposed in finally, whether extraction finishes or throws.
        try {
            Logger.log("animatedImage duration ${animatedImage.duration}, frameCount: ${animatedImage.frameCount}")
            result.durationMs = animatedImage.duration.toLong()

            val frameCount = animatedImage.frameCount
            result.framesDirPath = framesDirPath
            val framePaths = ArrayList<String>()

            for (iFrame in 0 until frameCount) {
                // An interrupted thread stops between frames; frames already written stay on disk
                // and are reused next time.
                if (Thread.currentThread().isInterrupted) throw InterruptedException("Frame extraction was interrupted")
                // Frame 3 becomes 03.png and frame 120 becomes 120.png; the numeric sort in
                // listFramePaths reads both back in order.
                val framePath = "${framesDirPath}${File.separator}${String.format("%02d", iFrame)}.png"
                // An existing file counts as a finished frame, so a rerun renders only the missing
                // ones.
                if (!FileUtils.fileExists(framePath)) {
                    // The decoder draws at the image's own size; a limited output is scaled from it.
                    val img = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888)
                    var out = img
                    try {
                        decoder.decodeFrame(iFrame, img)
                        if (outputWidth != originalWidth || outputHeight != originalHeight) {
                            out = Bitmap.createScaledBitmap(img, outputWidth, outputHeight, true)
                        }
                        FileOutputStream(framePath).use { fos ->
                            if (!out.compress(Bitmap.CompressFormat.PNG, config.compressionQuality, fos)) {
                                throw IOException("Frame could not be written")
                            }
                            fos.flush()
                        }
                    } catch (e: Throwable) {
                        // An incomplete frame file is not kept, so the next run renders it again.
                        File(framePath).delete()
                        throw e
                    } finally {
                        // The bitmaps are freed even when rendering or writing fails.
                        img.recycle()
                        out.recycle()
                    }
                    // yieldInterval must be nonzero, as % by zero throws. The yield follows every
                    // yieldInterval-th frame index after 0 that was rendered in this run.
                    if (iFrame % config.yieldInterval == 0 && iFrame > 0) {
                        Thread.yield()
                    }
                }
                // Reused and newly rendered frames are listed alike, in frame order.
                framePaths.add(framePath)
            }

            result.framesPath = framePaths
            result.framesDurations = animatedImage.frameDurations.toList()
        } finally {
            animatedImage.dispose()
        }
        return result
    }

    /**
     * Same exceptions as extract, on a pool of two threads, one extraction per path at a time.
     */
    suspend fun extractAsync(path: String, config: StickerExtractionConfig = StickerExtractionConfig.DEFAULT): StickerExtractResult {
        // compute runs atomically for this key, so counting the caller and creating or reusing the
        // mutex happen together. Counting before locking keeps the entry alive while this caller
        // waits.
        val lock = extractionLocks.compute(path) { _, m ->
            extractionUsers.merge(path, 1) { a, b -> a + b }
            m ?: Mutex()
        }!!
        return try {
            lock.lock()
            try {
                concurrencyLimit.acquire()
                try {
                    withContext(dispatcher) { extract(path, config) }
                } finally {
                    concurrencyLimit.release()
                }
            } finally {
                lock.unlock()
            }
        } finally {
            // The last caller out removes both entries, since a null from compute deletes the
            // mapping. Example: A runs and B waits (count 2); A leaves (1) and the mutex is kept;
            // B leaves (0) and it is removed. Without the count, a waiting caller's mutex could
            // vanish and a third caller would run the same path concurrently.
            extractionLocks.compute(path) { _, m ->
                if (extractionUsers.merge(path, -1) { a, b -> a + b } == 0) {
                    extractionUsers.remove(path)
                    null
                } else m
            }
        }
    }
}
