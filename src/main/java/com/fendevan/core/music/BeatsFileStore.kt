/*
 * Loads and saves beat timestamp lists as files of raw longs, with a BeatListCache in front. Each
 * music path maps to a file named by FileNameUtils.getFileKey plus ".beats". The file sits in a
 * directory taken from the DraftSource found through ServiceLocator. Both the storage and the
 * directory are resolved lazily, once, on first use. loadBeats checks the cache before the file,
 * and save updates the cache before writing the file.
 */
package com.fendevan.core.music

import android.text.TextUtils
import app.dallator.DraftSource
import app.anim.FileNameUtils
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.ServiceLocator
import logging.Logger

class BeatsFileStore {

    private val storage: DraftSource by lazy(::createStorage)

    /**
     * If this is null or empty, loadBeats returns null without touching the cache or disk.
     */
    private val beatsDirectory: String? by lazy(::resolveDirectory)

    private fun createStorage(): DraftSource {
        return ServiceLocator.of(DraftSource::class.java).get()
    }

    private fun resolveDirectory(): String? {
        return storage.getDraftId()
    }

    @Throws(IOException::class)
    fun loadBeats(musicFilePath: String): ArrayList<Long>? {
        if (TextUtils.isEmpty(musicFilePath)) {
            return null
        }
        var beats: ArrayList<Long>? = null
        if (!beatsDirectory.isNullOrEmpty()) {
            val key = FileNameUtils.getFileKey(musicFilePath)
            // A cache hit returns the same list instance that was stored, without reading the
            // file.
            beatCache.get(key)?.run { return this }
            val filePath = "$beatsDirectory${File.separator}${key}.beats"
            val beatFile = File(filePath)
            if (beatFile.exists() || beatFile.canRead()) {
                val stream: DataInputStream = DataInputStream(FileInputStream(beatFile))
                beats = ArrayList()
                try {
                    // DataInputStream reads each value as 8 bytes, so a 24-byte file yields three
                    // entries.
                    while (stream.available() > 0) {
                        val item = stream.readLong()
                        beats.add(item)
                    }
                    // The list is cached only after the whole file is read. If readLong throws,
                    // the stream is closed and the IOException reaches the caller.
                    beatCache.put(key, beats)
                } finally {
                    stream.close()
                }
            } else {
                return null
            }
        } else {
            return beats
        }
        return beats
    }

    /**
     * Runs on Dispatchers.IO. An empty path throws IllegalArgumentException instead of returning
     * quietly as loadBeats does.
     */
    suspend fun save(musicFilePath: String, beats: ArrayList<Long>) {
        withContext(Dispatchers.IO) {
            if (TextUtils.isEmpty(musicFilePath)) {
                throw IllegalArgumentException("Should provide valid musicFilePath")
            }
            val key = FileNameUtils.getFileKey(musicFilePath)
            val filePath = "$beatsDirectory${File.separator}${key}.beats"
            val beatFile = File(filePath)
            if (beatFile.exists()) {
                beatFile.delete()
                beatFile.createNewFile()
            }
            // The cache is updated before the write, so later loads in this process return these
            // beats even if the file write fails.
            beatCache.put(key, beats)
            val stream: DataOutputStream
            try {
                stream = DataOutputStream(FileOutputStream(beatFile))
                try {
                    for (beat in beats) {
                        stream.writeLong(beat)
                    }
                    stream.flush()
                } finally {
                    stream.close()
                }
            } catch (e: Exception) {
                // Write errors are only logged, so the caller is not told that the file may be
                // missing or partial.
                Logger.e(e, "Error write beats")
            }
        }
    }

    private val beatCache = BeatListCache()
}
