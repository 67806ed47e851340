/*
 * Identifies a sticker file from its first bytes, read as big-endian ints: either a GIF signature,
 * or a RIFF/WEBP container whose first chunk is VP8X with the animation flag set. Everything else,
 * including WebP files with another first chunk, is UNKNOWN.
 */
package com.fendevan.videogenerator.sticker

import java.io.File
import java.io.FileInputStream

object StickerTypeDetector {

    fun isAnimated(path: String): Boolean {
        // Any exception from detectType, such as a missing file, becomes false here, while
        // detectType itself throws.
        return try {
            val type = StickerTypeDetector.detectType(path)
            when (type) {
                StickerType.GIF,
                StickerType.WEBP_ANIMATED -> true
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    fun detectType(path: String): StickerType {
        // The stream is closed on every return.
        FileInputStream(File(path)).use { stream ->
        val reader = ByteStreamReader(stream)

        // read big-endian int
        val riff = (reader.readUnsignedShort() shl 16 and -0x10000) or (reader.readUnsignedShort() and 0xFFFF)
        // Shifting out the last byte compares only the first three bytes.
        if (riff shr 8 == 0x474946) { // GIF header
            return StickerType.GIF
        }

        if (riff == 0x52494646) { // RIFF, WEBP header
            // Skips the four-byte RIFF size field that sits between RIFF and WEBP.
            reader.skipBytes(4)
            // read big-endian int
            val webp = (reader.readUnsignedShort() shl 16 and -0x10000) or (reader.readUnsignedShort() and 0xFFFF)
            if (webp != 0x57454250) { // WEBP signature
                return StickerType.UNKNOWN
            }

            // read big-endian int
            val vp8 = (reader.readUnsignedShort() shl 16 and -0x10000) or (reader.readUnsignedShort() and 0xFFFF)

            if (vp8 == 0x56503858) { // VP8X
                reader.skipBytes(4) // Chunk Size (32) ,Control Bytes (8)
                if ((reader.readUnsignedByte() and 0x2) != 0x0) { // ANIMATED=N0000010
                    return StickerType.WEBP_ANIMATED // ANIMATED
                }
            }
        }
        }

        return StickerType.UNKNOWN
    }
}
