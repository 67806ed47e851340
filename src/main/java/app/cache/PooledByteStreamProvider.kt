/*
 * Creates pooled byte buffers and output streams backed by the given pool. The reading methods
 * copy an InputStream into a fresh MemoryPooledByteBufferOutputStream through PooledByteStreams,
 * and fromBytes writes an array into one sized to fit it. Each of these three takes the result and
 * then closes the stream in a finally block. newStream and newStreamWithCapacity return the open
 * stream without closing it, leaving that to the caller.
 */
package app.cache

import androidx.annotation.VisibleForTesting
import app.common.Throwables
import app.memory.PooledByteBufferFactory
import app.memory.PooledByteStreams
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import com.facebook.imagepipeline.memory.e
import java.io.IOException
import java.io.InputStream

class PooledByteStreamProvider(
    private val pool: e,
    private val pooledByteStreams: PooledByteStreams
) : PooledByteBufferFactory {

    @VisibleForTesting
    @Throws(IOException::class)
    fun readInto(
        inputStream: InputStream,
        outputStream: MemoryPooledByteBufferOutputStream
    ): ImageToImageUiEffect? {
        pooledByteStreams.copy(inputStream, outputStream)
        // The result is taken while the stream is still open, because the calling methods close it
        // only after this returns.
        return outputStream.a()
    }

    @Throws(IOException::class)
    override fun fromStream(inputStream: InputStream): ImageToImageUiEffect? {
        val outputStream = MemoryPooledByteBufferOutputStream(pool)
        return try {
            readInto(inputStream, outputStream)
        } finally {
            outputStream.close()
        }
    }

    @Throws(IOException::class)
    override fun fromStreamWithCapacity(inputStream: InputStream, initialCapacity: Int): ImageToImageUiEffect? {
        // Presizing with initialCapacity lets a caller that knows the expected length start with a
        // buffer of that size.
        val outputStream = MemoryPooledByteBufferOutputStream(pool, initialCapacity)
        return try {
            readInto(inputStream, outputStream)
        } finally {
            outputStream.close()
        }
    }

    override fun fromBytes(bytes: ByteArray): ImageToImageUiEffect? {
        val outputStream = MemoryPooledByteBufferOutputStream(pool, bytes.size)
        try {
            outputStream.write(bytes, 0, bytes.size)
            return outputStream.a()
        } catch (ioe: IOException) {
            // fromBytes declares no IOException, so the exception goes through
            // Throwables.propagate and what that returns is thrown.
            throw Throwables.propagate(ioe)
        } finally {
            outputStream.close()
        }
    }

    override fun newStream(): MemoryPooledByteBufferOutputStream? {
        return MemoryPooledByteBufferOutputStream(pool)
    }

    override fun newStreamWithCapacity(initialCapacity: Int): MemoryPooledByteBufferOutputStream? {
        return MemoryPooledByteBufferOutputStream(pool, initialCapacity)
    }
}
