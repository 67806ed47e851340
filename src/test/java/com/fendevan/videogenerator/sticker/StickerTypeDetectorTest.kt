/*
 * Builds tiny files in a temporary folder from ASCII text and single bytes, and checks which
 * headers the detector reports as GIF or animated WebP. A VP8X chunk counts as animated when its
 * flags byte has the 0x02 bit set. A plain VP8 chunk, a RIFF file of another form, a PNG header
 * and a missing file are never reported as animated.
 */
package com.fendevan.videogenerator.sticker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class StickerTypeDetectorTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A String becomes its ASCII bytes and an Int becomes one byte holding its low 8 bits, so 0x89
     * still fits. Any other argument type fails the test through error.
     */
    private fun file(vararg parts: Any): String {
        val bytes = parts.flatMap { p ->
            when (p) {
                is String -> p.toByteArray(Charsets.US_ASCII).toList()
                is Int -> listOf(p.toByte())
                else -> error(p)
            }
        }.toByteArray()
        return folder.newFile().apply { writeBytes(bytes) }.path
    }

    /**
     * This is a RIFF header with a size field, the WEBP form, a chunk tag, a little-endian chunk
     * size of 10, then the chunk's first byte as flags and three zero bytes.
     */
    private fun webp(chunk: String, flags: Int) = file("RIFF", 0x20, 0, 0, 0, "WEBP", chunk, 10, 0, 0, 0, flags, 0, 0, 0)

    @Test
    fun headersTellGifAndAnimatedWebpApart() {
        assertEquals(StickerType.GIF, StickerTypeDetector.detectType(file("GIF89a", 1, 0)))
        assertEquals(StickerType.WEBP_ANIMATED, StickerTypeDetector.detectType(webp("VP8X", 0x12)))
        // 0x12 has the 0x02 bit set and counts as animated, while 0x10 lacks it and stays UNKNOWN.
        assertEquals(StickerType.UNKNOWN, StickerTypeDetector.detectType(webp("VP8X", 0x10)))
        assertEquals(StickerType.UNKNOWN, StickerTypeDetector.detectType(webp("VP8 ", 0x02)))
        assertEquals(StickerType.UNKNOWN, StickerTypeDetector.detectType(file("RIFF", 0x20, 0, 0, 0, "WAVE", "fmt ")))
        assertEquals(StickerType.UNKNOWN, StickerTypeDetector.detectType(file(0x89, "PNG", 13, 10)))
    }

    @Test
    fun onlyGifAndAnimatedWebpCountAsAnimatedAndAMissingFileIsNot() {
        assertTrue(StickerTypeDetector.isAnimated(file("GIF87a")))
        assertTrue(StickerTypeDetector.isAnimated(webp("VP8X", 0x02)))
        assertFalse(StickerTypeDetector.isAnimated(webp("VP8X", 0x00)))
        // The file is never created, so isAnimated must return false rather than throw.
        assertFalse(StickerTypeDetector.isAnimated(File(folder.root, "absent.gif").path))
    }
}
