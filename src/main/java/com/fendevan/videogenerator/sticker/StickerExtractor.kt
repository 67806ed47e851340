package com.fendevan.videogenerator.sticker

import android.graphics.Bitmap
import com.facebook.animated.gif.GifImage
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.animated.base.AnimatedImage
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Writes each frame of an animated GIF or WebP as a PNG in a directory beside the source file.
 */
object StickerExtractor {

    /**
     * Throws FileNotFoundException when the file is missing, and IllegalStateException for any
     * type other than GIF or animated WebP.
     */
    fun extract(path: String): StickerExtractResult {
        val stickerFile = File(path)
        if (!stickerFile.exists()) {
            throw FileNotFoundException()
        }

        val title = FileUtils.getFileName(path, false)
        val ext = FileUtils.getFileExtension(path, true)
        val cleanName = title.replace(ext, "")
        val framesDirPath = "${stickerFile.parent}${File.separator}$cleanName"
        FileUtils.ensureDir(framesDirPath)
        val type = StickerTypeDetector.detectType(path)
        val bytes = FileInputStream(File(path)).readBytes()

        val animatedImage: AnimatedImage = when (type) {
            StickerType.GIF -> GifImage.k(bytes)
            StickerType.WEBP_ANIMATED -> WebPImage.k(bytes, null)
            else -> throw IllegalStateException("unknown type")
        }
        val decoder = StickerDecoder(animatedImage)

        val result = StickerExtractResult(cleanName, path, animatedImage.width, animatedImage.height)
        try {
            val frameCount = animatedImage.frameCount
            result.framesDirPath = framesDirPath
            val framePaths = ArrayList<String>()

            for (iFrame in 0 until frameCount) {
                // Names are zero-padded to two digits, so frame 3 becomes "03.png". From frame 100
                // on they have three digits, and listFramePaths sorts them numerically.
                val framePath = "${framesDirPath}${File.separator}${String.format("%02d", iFrame)}.png"
                // An existing frame file is kept as is and not redrawn.
                if (!FileUtils.fileExists(framePath)) {
                    val img = Bitmap.createBitmap(
                            animatedImage.width,
                            animatedImage.height,
                            Bitmap.Config.ARGB_8888
                    )

                    decoder.decodeFrame(iFrame, img)

                    val out = FileOutputStream(framePath)
                    img.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                    out.close()
                    img.recycle()
                }
                framePaths.add(framePath)
            }

            result.framesPath = framePaths
            result.framesDurations = animatedImage.frameDurations.toList()
        } finally {
            // Runs even when decoding or writing fails. In that case the exception propagates and
            // no result is returned.
            animatedImage.dispose()
        }
        return result
    }

    /**
     * Same exceptions as extract. Only the thread it runs on changes.
     */
    suspend fun extractAsync(path: String): StickerExtractResult {
        return withContext(Dispatchers.IO) {
            extract(path)
        }
    }
}
