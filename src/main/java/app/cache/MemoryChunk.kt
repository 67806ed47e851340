package app.cache

import java.nio.ByteBuffer

/**
 * Memory region addressed by byte offset, with a fixed size and a uniqueId.
 */
interface MemoryChunk {
    val size: Int

    val uniqueId: Long

    /**
     * Throws UnsupportedOperationException when the chunk cannot give a native address.
     */
    @get:Throws(UnsupportedOperationException::class)
    val nativePtr: Long

    /**
     * Nullable; callers must handle a chunk with no ByteBuffer.
     */
    val byteBuffer: ByteBuffer?

    val isClosed: Boolean

    /**
     * Copies `count` bytes starting at `offset` of this chunk into [other],
     * starting at `otherOffset`.
     */
    fun copyTo(offset: Int, other: MemoryChunk, otherOffset: Int, count: Int)

    /**
     * Reads `count` bytes starting at `memoryOffset` of this chunk into `byteArray`,
     * starting at `byteArrayOffset`.
     */
    fun read(memoryOffset: Int, byteArray: ByteArray, byteArrayOffset: Int, count: Int): Int

    /**
     * Returns the byte of the chunk at the given offset.
     */
    fun readByte(offset: Int): Byte

    /**
     * Writes `count` bytes starting at `byteArrayOffset` of `byteArray` into this chunk,
     * starting at `memoryOffset`.
     */
    fun write(memoryOffset: Int, byteArray: ByteArray, byteArrayOffset: Int, count: Int): Int
    fun close()
}
