/*
 * Reads single bytes and big-endian 16-bit values from one InputStream and skips ahead in it, each
 * call advancing the shared position.
 */
package com.fendevan.core.sticker

import java.io.InputStream

internal class StreamReader(private val stream: InputStream) {
    fun readByte(): Int {
        return stream.read()
    }

    fun readShort(): Int {
        // High byte first, so bytes 0x12 then 0x34 give 0x1234.
        return ((stream.read() shl 8) and 0xff00) or (stream.read() and 0x00ff)
    }

    fun skipBytes(total: Long): Long {
        if (total < 0) {
            return 0
        }
        var toSkip = total
        while (toSkip > 0) {
            val skipped = stream.skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else if (stream.read() == -1) {
                // EOF
                break
            } else {
                // The skip made no progress, but the byte just read counts as one skipped.
                toSkip--
            }
        }
        // The count actually skipped, which is less than total when the stream ends early.
        return total - toSkip
    }
}
