package com.fendevan.core.component.data

import common.ErrorLogger
import diskcache.DiskStore
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

class DiskCache(diskDir: File, appVersion: Int, diskMaxSize: Long) {

    private val codec = JsonCodec()
    /**
     * If opening fails, diskLru stays null and get, contains and put all behave as a miss.
     */
    private val diskLru = try {
        // Two values per entry: slot 0 holds the JSON, slot 1 the write time.
        DiskStore.open(diskDir, appVersion, 2, diskMaxSize)
    } catch (e: IOException) {
        ErrorLogger.log(e)
        null
    }

    fun <T> get(key: String, type: Type): T? {
        val diskLru = diskLru ?: return null

        return try {
            val snapShot: DiskStore.Reader? = diskLru.read(key)
            if (snapShot != null) {
                // The codec closes the stream; the snapshot is closed here afterwards.
                codec.read<T>(snapShot.getInputStream(0), type).also { snapShot.close() }
            } else {
                null
            }
        } catch (e: IOException) {
            ErrorLogger.log(e)
            null
        }
    }

    fun contains(key: String): Boolean {
        return try {
            diskLru?.contains(key) ?: false
        } catch (e: IOException) {
            ErrorLogger.log(e)
            false
        }
    }

    /**
     * The pair is (written, key already present); a null value is never written and only reports
     * presence.
     */
    fun <T> put(key: String, value: T?): Pair<Boolean, Boolean> {
        val diskLru = diskLru ?: return false to false
        if (value == null) {
            return false to contains(key)
        }

        var editor: DiskStore.Editor? = null

        try {
            editor = diskLru.write(key)
            if (editor != null) {
                val outputStream = editor.newOutputStream(0)
                codec.write(outputStream, value)
                // Slot 1 holds the time of the last write
                editor.setMeta(1, System.currentTimeMillis().toString())
                editor.commit()
                return true to false
            }
        } catch (e: IOException) {
            ErrorLogger.log(e)
            try {
                editor?.abort()
            } catch (e1: IOException) {
                ErrorLogger.log(e1)
            }
            ErrorLogger.log("save:  value=$value , status=false")
        }

        // Also reached when write returns no editor.
        return false to false
    }
}
