/*
 * Persists values as JSON files in a Glide DiskLruCache that has two slots per key: slot 0 holds
 * the JSON written by JsonCodec and slot 1 holds the write time. If the cache cannot be opened,
 * every call acts as a miss or a failed write. IO errors are logged and turned into null, false or
 * false to false rather than thrown.
 */
package com.fendevan.core.component.data

import com.bumptech.glide.disklrucache.DiskLruCache
import logging.Logger
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

class DiskCache(diskDir: File, appVersion: Int, diskMaxSize: Long) {

    private val codec = JsonCodec()
    private val diskLru = try {
        // The value count of 2 matches the two slots that put fills.
        DiskLruCache.open(diskDir, appVersion, 2, diskMaxSize)
    } catch (e: IOException) {
        Logger.e(e, "DiskCache")
        null
    }

    /**
     * A JSON decode failure also yields null, because JsonCodec.read catches it.
     */
    fun <T> get(key: String, type: Type): T? {
        val diskLru = diskLru ?: return null

        return try {
            val snapShot: DiskLruCache.Value? = diskLru.get(key)
            if (snapShot != null) {
                // The codec closes the stream.
                codec.read<T>(FileInputStream(snapShot.getFile(0)), type)
            } else {
                null
            }
        } catch (e: IOException) {
            Logger.e(e, "DiskCache")
            null
        }
    }

    fun contains(key: String): Boolean {
        return try {
            diskLru?.get(key) != null
        } catch (e: IOException) {
            Logger.e(e, "DiskCache")
            false
        }
    }

    /**
     * The first element is true only after a committed write. The second element is true only when
     * value is null and the key is already stored.
     */
    fun <T> put(key: String, value: T?): Pair<Boolean, Boolean> {
        val diskLru = diskLru ?: return false to false
        if (value == null) {
            return false to contains(key)
        }

        var editor: DiskLruCache.Editor? = null

        try {
            // A null editor, for example while another edit of the same key is open, falls through
            // to false to false.
            editor = diskLru.edit(key)
            if (editor != null) {
                val outputStream = FileOutputStream(editor.getFile(0))
                // write closes the stream in every case, so commit or abort acts on a file that is
                // already closed.
                if (!codec.write(outputStream, value)) {
                    editor.abort()
                    return false to false
                }
                // Slot 1 holds the time of the last write
                editor.set(1, System.currentTimeMillis().toString())
                editor.commit()
                return true to false
            }
        } catch (e: IOException) {
            Logger.e(e, "DiskCache")
            try {
                editor?.abort()
            } catch (e1: IOException) {
                Logger.e(e1, "DiskCache")
            }
            Logger.e("save:  value=$value , status=false")
        }

        return false to false
    }
}
