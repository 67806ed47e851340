/*
 * Remembers, per draft save path, where the user was in a media picker (album id, media item path,
 * scroll offset, selected media type) and restores it later. saveLocation records a MediaLocation
 * keyed by draft path, or into lastLocation when there is none, then calls saveToFile, which
 * writes the whole map as JSON to the external cache on an IO coroutine.
 * initMediaLocationHelperFromFile reads that file back and installs a singleton holding it. The
 * lookup methods treat records older than 24 hours as absent and scan cursors to turn a saved
 * album id or media path into a cursor position. The loader must run before getOrCreateInstance,
 * because once an instance exists the file is never read.
 */
package com.fendevan.mediaselector.internal.utils

import android.database.Cursor
import android.os.Parcelable
import app.core.MediaApplication
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.internal.entity.Item
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

class MediaLocationHelper {

    companion object {
        @Volatile
        private var instance: MediaLocationHelper? = null

        /**
         * Reads instance once; if it is null, builds a fresh empty helper inside the lock and
         * publishes it, so any persisted records only appear if initMediaLocationHelperFromFile
         * ran first.
         */
        fun getOrCreateInstance(): MediaLocationHelper {
            var helper = instance
            if (helper == null) {
                synchronized(this) {
                    helper = MediaLocationHelper()
                    instance = helper
                }
            }
            return helper!!
        }
    }


    private val positions = hashMapOf<String, Int>()
    private var locations = hashMapOf<String, MediaLocation>()
    /**
     * Per-draft media type, kept only in memory; it is never written to the JSON file.
     */
    private val mediaTypes = hashMapOf<String, MediaType>()
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones; saveToFile switches each
     * launch to Dispatchers.IO.
     */
    private val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )
    private var selectedType: MediaType? = null //选中类型
    private var lastLocation: MediaLocation? = null //没有草稿路径时的位置记录

    // 保存图片和视频的选择类型
    fun setMediaType(draftSavePath: String?, type: MediaType) {
        // selectedType记录到内存中，有草稿路径时同时按草稿路径存到Map中
        selectedType = type
        if (!draftSavePath.isNullOrEmpty()) {
            mediaTypes[draftSavePath] = type
        }
    }

    // 将位置信息序列化保存到文件
    @Synchronized
    private fun saveToFile() {
        // The lock covers only launching; the map is serialized when the coroutine runs, so it
        // reflects the map as it is at that moment.
        scope.launch(Dispatchers.IO) {
            try {
                val gson = MediaApplication.getApplication().lazyNumberGson
                val content = gson.toJson(locations)
                val filePath =
                    StoragePathUtils.getExternalCacheRoot(MediaApplication.getApplication()) + File.separator + "app_media_location.json"
                // An existing file is removed before writing, so the file always holds a single
                // full copy of the map.
                if (StoragePathUtils.fileExists(filePath)) {
                    StoragePathUtils.deleteDirectory(filePath)
                }
                StoragePathUtils.writeStringToFile(filePath, content)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveLocation(
        draftSavePath: String?,
        mediaData: Cursor?,
        album: Album?,
        startItemPosition: Int,
        endItemPosition: Int,
        startItemOffsetY: Int
    ) {
        try {
            if (mediaData == null) return
            if (album == null) return
            if (mediaData.isClosed) return

            // Ordering and clamping accept reversed positions; the end clamps to count, and
            // moveToPosition(count) then fails, so that slot is skipped.
            val start = kotlin.math.min(startItemPosition, endItemPosition).coerceAtLeast(0)
            val end = kotlin.math.max(startItemPosition, endItemPosition).coerceAtMost(mediaData.count)
            if (end < start) return
            // Each readable row overwrites the same record, so the last readable row wins: start
            // 3, end 7, count 5 clamps end to 5, rows 3 and 4 are read, row 5 fails, and item 4's
            // path is kept.
            for (cursorPos in start..end) {
                if (mediaData.moveToPosition(cursorPos)) {
                    val item = Item.fromCursor(mediaData)//获取可见item
                    if (draftSavePath.isNullOrEmpty()) {
                        lastLocation = MediaLocation(
                            selectedType?.name ?: MediaType.ALL.name,
                            album.id,
                            item.path,
                            startItemOffsetY,
                            System.currentTimeMillis()
                        )
                    } else {
                        locations[draftSavePath] = MediaLocation(
                            selectedType?.name ?: MediaType.ALL.name,
                            album.id,
                            item.path,
                            startItemOffsetY,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
            // Only the locations map is persisted, so a record kept in lastLocation never reaches
            // the file.
            saveToFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // read from cache
    fun findItemPosition(draftSavePath: String?, cursor: Cursor): Int {
        return try {
            if (draftSavePath.isNullOrEmpty()) return 0
            val mediaLocation =
                locations[draftSavePath]
                    ?: return 0//获取保存下来的位置记录，超过24h视为过期
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, compared with the System.currentTimeMillis
            // value stored in timeUs.
            if (System.currentTimeMillis() - mediaLocation.timeUs > 24 * 60 * 60 * 1000) return 0
            // Scans an album cursor and returns the index of the album whose id matches the saved
            // one; 0 means no match, no record or an expired record, the same as the first row.
            for (cursorPos in 0 until cursor.count) {
                if (!cursor.moveToPosition(cursorPos)) break
                if (Album.fromCursor(cursor).id == mediaLocation.albumId) {//按存储的相册Id查找位置
                    return cursorPos
                }
            }
            0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    // read from cache
    fun findSavedPosition(draftSavePath: String?, albumId: String, albumData: Cursor?): Pair<Int, Int> {
        //从缓存中查找已存的位置
        if (draftSavePath.isNullOrEmpty()) return Pair(0, 0)
        val mediaLocation = locations[draftSavePath] ?: return Pair(0, 0)

        if (System.currentTimeMillis() - mediaLocation.timeUs > 24 * 60 * 60 * 1000) return Pair(0, 0)
        if (albumData == null) return Pair(0, 0)

        // A saved offset only applies to the album it was recorded in; any other album starts at
        // the top.
        if (albumId != mediaLocation.albumId) return Pair(0, 0)

        val mediaPath = mediaLocation.mediaPath

        for (pos in 0 until albumData.count) {
            if (!albumData.moveToPosition(pos)) return Pair(0, 0)
            val item = Item.fromCursor(albumData)
            // Returns the row index plus the stored offsetY for restoring the scroll, e.g. (12,
            // -40) when the saved path is row 12.
            if (item.path == mediaPath) {
                // 找到了记录的mediaPath的位置
                return Pair(pos, mediaLocation.offsetY)
            }
        }

        return Pair(0, 0)
    }

    fun getMediaType(draftSavePath: String?): MediaType {
        // 获取当前选中的类型
        if (draftSavePath.isNullOrEmpty()) return MediaType.ALL
        // The in-memory choice wins; otherwise the type falls back to the name string stored in
        // the persisted record.
        val mediaType = mediaTypes[draftSavePath]
        if (mediaType != null) return mediaType

        // 这种完全没缓存的情况可能要从存储到本地的获取～
        val mediaLocation = locations[draftSavePath]
        if (mediaLocation === null) return MediaType.ALL
        if (System.currentTimeMillis() - mediaLocation.timeUs > 24 * 60 * 60 * 1000) return MediaType.ALL
        // The stored string is matched against the enum names, and anything unrecognised maps to
        // ALL.
        return when (mediaLocation.mediaType) {
            MediaType.IMAGE.name -> MediaType.IMAGE
            MediaType.VIDEO.name -> MediaType.VIDEO
            else -> MediaType.ALL
        }
    }

    suspend fun initMediaLocationHelperFromFile() {
        withContext(Dispatchers.IO) {
            try {
                //1.已有实例则不再读取
                if (instance != null) return@withContext

                //2.从本地文件加载位置信息
                val gson = MediaApplication.getApplication().lazyNumberGson
                val filePath =
                    StoragePathUtils.getExternalCacheRoot(MediaApplication.getApplication()) + File.separator + "app_media_location.json"
                val file = File(filePath)
                // With no file, instance stays null, and getOrCreateInstance will later create an
                // empty helper.
                if (file.exists()) {
                    val content = StoragePathUtils.readFileToString(file)
                    val locations = gson.fromJson<HashMap<String, MediaLocation>>(
                        content,
                        object : TypeToken<HashMap<String, MediaLocation>>() {}.type
                    )
                    val helper = MediaLocationHelper().apply {
                        updateLocations(locations!!)
                    }
                    instance = helper
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateLocations(map: HashMap<String, MediaLocation>) {
        // Replaces the map reference rather than merging, so earlier records in this helper are
        // dropped.
        locations = map
    }

    // 保存位置需要序列化
    @Parcelize
    data class MediaLocation(
        val mediaType: String,
        val albumId: String,
        val mediaPath: String,
        val offsetY: Int,
        val timeUs: Long,
    ) : Parcelable

    @Parcelize
    data class AppMediaLocationInfo(
        val lastSelectMediaLocationList: ArrayList<MediaLocation> = ArrayList()
    ) : Parcelable

    /**
     * Names of these constants are what MediaLocation.mediaType stores and getMediaType parses
     * back.
     */
    enum class MediaType {
        ALL, IMAGE, VIDEO
    }

}
