package com.fendevan.core.sticker

import android.graphics.Bitmap
import com.facebook.animated.gif.GifImage
import com.facebook.animated.webp.WebPImage
import com.fendevan.core.util.StoragePathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import logging.Logger

object StickerExtractor {

    private val concurrencyLimit = Semaphore(2)
    private val dispatcher = Dispatchers.IO.limitedParallelism(2)

    // One lock per source file so the same sticker is never extracted twice at once
    private val extractionLocks = ConcurrentHashMap<String, Mutex>()

    fun extractSync(path: String, config: StickerExtractionConfig = StickerExtractionConfig.DEFAULT): StickerExtractResult {
        try {
            // Lowering priority is best effort; any failure is ignored, and extraction continues
            // at the current priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
        } catch (_: Throwable) {
        }

        val file = File(path)
        // This check runs before the frames folder is created, so a missing source leaves nothing
        // behind.
        if (!file.exists()) throw FileNotFoundException()

        val title = StoragePathUtils.getFileName(path, false)
        val extractFolderName = title!!.replace(StoragePathUtils.getFileExtension(path, true)!!, "", false)
        // Frames go in a folder next to the source file.
        val folderPath = file.parent + File.separator + extractFolderName
        StoragePathUtils.ensureDir(folderPath)

        val type = StickerTypeDetector.detectType(path)
        val fileBytes = FileInputStream(File(path)).use { it.readBytes() }

        val animatedImage = when (type) {
            StickerType.GIF -> GifImage.createFromByteArray(fileBytes)
            StickerType.WEBP_ANIMATED -> WebPImage.createFromByteArray(fileBytes, null)
            else -> throw IllegalStateException("unknown type")
        }

        val originalWidth = animatedImage.width
        val originalHeight = animatedImage.height

        var outputWidth = originalWidth
        var outputHeight = originalHeight
        // The aspect ratio is kept and results are truncated, e.g. 2048x1000 with max 1024 gives
        // scale 0.5 and 1024x500.
        if (config.enableDimensionLimiting && (originalWidth > config.maxDimension || originalHeight > config.maxDimension)) {
            val scale = minOf(
                config.maxDimension.toFloat() / originalWidth,
                config.maxDimension.toFloat() / originalHeight
            )
            outputWidth = (originalWidth * scale).toInt()
            outputHeight = (originalHeight * scale).toInt()
        }

        val decoder = StickerDecoder(animatedImage)
        val result = StickerExtractResult(extractFolderName, path, outputWidth, outputHeight)

        try {
            Logger.log("animatedImage duration ${animatedImage.duration}, frameCount: ${animatedImage.frameCount}")
            result.durationMs = animatedImage.duration.toLong()

            val frameCount = animatedImage.frameCount
            result.framesDirPath = folderPath
            val framesList = ArrayList<String>()
            var i = 0
            while (i < frameCount) {
                // Frames written before an interruption stay on disk and are reused by the next
                // run.
                if (Thread.currentThread().isInterrupted) throw InterruptedException("Frame extraction was interrupted")
                // Names are zero-padded to two digits, e.g. frame 7 becomes 07.png. From frame 100
                // on they have three digits.
                val framePath = folderPath + File.separator + String.format("%02d", i) + ".png"
                // Frames already written by an earlier run are reused
                if (!StoragePathUtils.fileExists(framePath)) {
                    val bmp = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
                    try {
                        decoder.renderFrame(i, bmp)
                        FileOutputStream(framePath).use { fos ->
                            bmp.compress(Bitmap.CompressFormat.PNG, config.compressionQuality, fos)
                            fos.flush()
                        }
                    } finally {
                        // The bitmap is freed even when rendering or writing fails.
                        bmp.recycle()
                    }
                    // Only frames rendered in this run count, and frame 0 never yields.
                    if (i % config.yieldInterval == 0 && i > 0) {
                        Thread.yield()
                    }
                }
                framesList.add(framePath)
                i++
            }
            result.framesPath = framesList
            result.framesDurations = animatedImage.frameDurations.toList()
        } finally {
            // Both native resources are freed on success and on failure alike.
            decoder.release()
            animatedImage.dispose()
        }

        return result
    }

    suspend fun extractAsync(path: String, config: StickerExtractionConfig = StickerExtractionConfig.DEFAULT): StickerExtractResult {
        val lock = extractionLocks.getOrPut(path) { Mutex() }
        return try {
            lock.lock()
            try {
                // The path lock is taken first, so callers waiting on the same sticker don't hold
                // one of the two permits.
                concurrencyLimit.acquire()
                try {
                    withContext(dispatcher) { extractSync(path, config) }
                } finally {
                    concurrencyLimit.release()
                }
            } finally {
                lock.unlock()
            }
        } finally {
            extractionLocks.remove(path)
        }
    }
}
