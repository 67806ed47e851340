/*
 * Reads big-endian values and skips bytes from one InputStream; every call advances that stream,
 * so fields must be read in file order.
 */
package com.fendevan.videogenerator.sticker

import java.io.IOException
import java.io.InputStream

internal class ByteStreamReader internal constructor(private val stream: InputStream) {
    @Throws(IOException::class)
    fun readUnsignedByte(): Int {
        return stream.read()
    }

    @Throws(IOException::class)
    fun readUnsignedShort(): Int {
        // The first byte read is the high byte: 0x12 then 0x34 gives 0x1234.
        return (readUnsignedByte() shl 8 and 0xff00) or (readUnsignedByte() and 0x00ff)
    }

    @Throws(IOException::class)
    fun skipBytes(total: Long): Long {
        if (total < 0) {
            return 0
        }
        var curTotal = total
        while (curTotal > 0) {
            val skipped = stream.skip(curTotal)
            // Skip made no progress, so a single read tells a stalled stream from its end; the
            // return value counts only bytes actually passed.
            if (skipped <= 0) {
                if (stream.read() != -1) {
                    curTotal--
                } else {
                    break
                }
            } else {
                curTotal -= skipped
            }
        }
        return total - curTotal
    }
}
