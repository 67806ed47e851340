/*
 * Stores MusicBeat objects as UTF-8 JSON files with a ".vnbeat2" extension in the new beats
 * directory, backed by a small in-memory cache. Files and cache entries are keyed by the MD5 of
 * the music path string. loadBeat reads and parses on the calling thread with the application's
 * Gson. saveBeat writes on Dispatchers.IO.
 */
package com.fendevan.core.music

import android.text.TextUtils
import android.util.LruCache
import app.core.MediaApplication
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.MusicBeat
import com.google.gson.Gson
import app.permission.Md5Utils
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicBeatClientImpl {

    private val cacheDirectory: String = StoragePathUtils.getNewBeatsDir(MediaApplication.getInstance2())
    private val gson: Gson = MediaApplication.getInstance2().lazyNumberGson

    /**
     * LruCache's default sizeOf counts each entry as 1, so at most 10 beats are kept.
     */
    private val beatCache = LruCache<String, MusicBeat>(10)

    fun loadBeat(musicFilePath: String): MusicBeat? {
        if (TextUtils.isEmpty(musicFilePath)) {
            return null
        }
        // The key hashes the path text, so two different paths to the same audio get separate
        // entries.
        val key = Md5Utils.md5OfString(musicFilePath)
        beatCache.get(key)?.run { return this }
        val filePath = "$cacheDirectory${File.separator}${key}.vnbeat2"
        val beatFile = File(filePath)
        return if (beatFile.exists() || beatFile.canRead()) {
            // use closes the reader whether parsing succeeds or throws.
            InputStreamReader(FileInputStream(beatFile), Charsets.UTF_8).use { gson.fromJson(it, MusicBeat::class.java) }.also {
                beatCache.put(key, it)
            }
        } else {
            null
        }
    }

    /**
     * Unlike loadBeat, there is no empty-path check here.
     */
    suspend fun saveBeat(musicFilePath: String, beats: MusicBeat) {
        withContext(Dispatchers.IO) {
            val key = Md5Utils.md5OfString(musicFilePath)
            val filePath = "$cacheDirectory${File.separator}${key}.vnbeat2"
            // Delete old file
            val beatFile = File(filePath)
            if (beatFile.exists()) {
                beatFile.delete()
                beatFile.createNewFile()
            }
            // The cache is filled before the JSON is written, so loads in this process see the new
            // beats first.
            beatCache.put(key, beats)
            StoragePathUtils.writeStringToFile(filePath, gson.toJson(beats))
        }
    }
}
