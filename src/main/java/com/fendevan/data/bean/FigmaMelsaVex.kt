package com.fendevan.data.bean

import android.os.Parcelable
import svg.cache.CacheKeys
import app.core.MediaApplication
import kotlinx.parcelize.Parcelize
import logging.Logger
import java.io.FileInputStream

@Parcelize
data class FigmaMelsaVex(
    var uuid: String = "",
    val width: Float = 0f,
    val height: Float = 0f,
    var resizeProperty: ResizeProperty? = null,
    var elements: List<MelsaVexElement> = listOf()
) : Parcelable {

    /**
     * Reads a frame from the file; when the content is not plain JSON it is decrypted
     * with a key derived from the material id and its creation time.
     */
    fun decryptMelsaVexFromFile(filePath: String, materialId: String?, createTimeMs: Long?): FigmaMelsaVex? {
        try {
            val stream = FileInputStream(filePath)
            // The stream is closed by use even when returning from inside the block.
            stream.use { inputStream ->
                val bytes = inputStream.readBytes()
                var figmaMelsaVex: FigmaMelsaVex? = null
                try {
                    val cache = String(bytes, Charsets.UTF_8)
                    // If a file that has not been decrypted and can be parsed, return it directly
                    figmaMelsaVex =
                        MediaApplication.getApplication().lazyNumberGson.fromJson(cache, FigmaMelsaVex::class.java)
                } catch (e: Exception) {
                    figmaMelsaVex = null
                }
                // Decryption is tried only when the plain parse gave nothing and both the id and
                // time are known.
                if ((figmaMelsaVex == null) && (materialId != null && createTimeMs != null)) {
                    val key = CacheKeys.generateKey(materialId, createTimeMs)
                    val decryptString = CacheKeys.decrypt(bytes, key)
                    figmaMelsaVex = MediaApplication.getApplication().lazyNumberGson.fromJson(decryptString, FigmaMelsaVex::class.java)
                } else {
                    // This branch is also reached when parsing failed and the id or time is
                    // missing, so null can be returned.
                    Logger.instance.log("This file has been decrypted, parsed and returned directly")
                }
                return figmaMelsaVex
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The uuid stays on MelsaVex, and the elements, resize and size go into MelsaVexData.
     */
    fun transformMelsaVex(): MelsaVex {
        return MelsaVex(
            uuid,
            MelsaVexData(elements, resizeProperty, width, height)
        )
    }
}
