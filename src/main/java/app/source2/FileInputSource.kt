/*
 * Adapts a File to InputSource. Each openStream call opens a new FileInputStream that the caller
 * must close, and equality and hashing follow the wrapped File.
 */
package app.source2

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileInputSource private constructor(val file: File) : InputSource {

    companion object {
        @JvmStatic
        fun ofFile(file: File): FileInputSource = FileInputSource(file)

        @JvmStatic
        fun ofNullableFile(file: File?): FileInputSource? = if (file != null) FileInputSource(file) else null
    }

    @Throws(IOException::class)
    override fun openStream(): InputStream {
        return FileInputStream(file)
    }

    override fun equals(other: Any?): Boolean {
        if(other == null || other !is FileInputSource) {
            return false
        }
        return file == other.file
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    /**
     * File.length() returns 0 for a missing file rather than throwing.
     */
    override fun size(): Long {
        return file.length()
    }
}
