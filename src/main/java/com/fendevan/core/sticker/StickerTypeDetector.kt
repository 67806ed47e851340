package com.fendevan.core.sticker

import ioutils.IoUtils
import java.io.File
import java.io.FileInputStream

object StickerTypeDetector {

    /**
     * Any read error, including a missing or short file, counts as not animated.
     */
    fun isAnimated(path: String): Boolean {
        return try {
            val type = detectType(path)
            type == StickerType.GIF || type == StickerType.WEBP_ANIMATED
        } catch (_: Exception) {
            false
        }
    }

    /**
     * At most 21 bytes are read from the start of the file.
     */
    fun detectType(path: String): StickerType {
        val stream = FileInputStream(File(path))
        try {
            val reader = StreamReader(stream)
            // 32-bit big-endian values are built from two 16-bit reads
            val chunk0 = (reader.u2() shl 16 and 0xffff.inv()) or (reader.u2() and 0xffff)
            // "GIF"
            if ((chunk0 shr 8) == 0x00474946) return StickerType.GIF

            // "RIFF"
            if (chunk0 == 0x52494646) {
                // Skip the 4-byte RIFF size field.
                reader.skipBytes(4)
                val chunk1 = (reader.u2() shl 16 and 0xffff.inv()) or (reader.u2() and 0xffff)
                // "WEBP"
                if (chunk1 == 0x57454250) {
                    val chunk2 = (reader.u2() shl 16 and 0xffff.inv()) or (reader.u2() and 0xffff)
                    // "VP8X" extended header; bit 1 of its flags marks an animation
                    if (chunk2 == 0x56503858) {
                        // Skip the VP8X chunk size so the next byte is the flags field.
                        reader.skipBytes(4)
                        val flags = reader.u1()
                        if (flags and 0x02 != 0) return StickerType.WEBP_ANIMATED
                    }
                }
            }
            // Static WebP files also land here.
            return StickerType.UNKNOWN
        } finally {
            IoUtils.closeQuietly(stream)
        }
    }
}
