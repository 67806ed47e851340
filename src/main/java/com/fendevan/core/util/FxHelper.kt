/*
 * Loads visual-effect definitions bundled in the app's assets and turns them into ready-to-use
 * EffectInfo objects. loadFxCategories parses the category list from fx/FX.json once and indexes
 * its items by unique key. getEffectInfo reads fx/<key>/data.json, merges in fields from the
 * indexed item, and copies media files out of assets. For GIF and WebP values it also extracts
 * frames, which is costly, so the frame data is cached on disk as JSON and the finished EffectInfo
 * is kept in memory. init runs a background pass that does this for every item, so later lookups
 * are cache hits.
 */
package com.fendevan.core.util

import android.app.Application
import app.core.MediaApplication
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.data.bean.EffectGifValue
import com.fendevan.data.bean.EffectInfo
import com.fendevan.data.bean.EffectValueV2
import com.fendevan.data.bean.FxAdjustParamKey
import com.fendevan.data.bean.FxCategory
import com.fendevan.data.bean.FxConfig
import com.fendevan.data.bean.FxItem
import com.fendevan.data.bean.adapter.EffectValueAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import logging.Logger
import media.FileUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object FxHelper {
    /**
     * Memoized parse results. Null means not loaded yet or the last load failed, so the next call
     * tries again.
     */
    private var fxCategories: List<FxCategory>? = null
    private var adjustParamKeys: List<FxAdjustParamKey>? = null
    /**
     * The asset paths resolve to "fx/", "fx/FX.json" and "fx/config.json".
     */
    private const val FX_ROOT_DIR = "fx"
    private val FX_DIR_PREFIX = "$FX_ROOT_DIR/"
    private val FX_JSON_PATH = "$FX_ROOT_DIR/FX.json"
    private val CONFIG_JSON_PATH = "$FX_ROOT_DIR/config.json"

    // Only one GIF extraction runs at a time
    private val loadSemaphore = Semaphore(1)

    /**
     * Maps a unique key to its FxItem from FX.json. It is filled only by loadFxCategories, so it
     * stays empty until that has run successfully.
     */
    private val itemMap: MutableMap<String, FxItem> = LinkedHashMap()
    private val effectInfoCache = HashMap<String, EffectInfo>()

    /**
     * Read when the object is first used, so MediaApplication must already be set up by then.
     */
    private val gson: Gson = MediaApplication.getInstance2().lazyNumberGson

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope. The limited view lets at
     * most two of its coroutines run in parallel.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(2)
    )

    /**
     * Returns null for a null or empty key, or when data.json can't be read or parsed. Any other
     * result goes into effectInfoCache, and later calls return that same instance.
     */
    suspend fun getEffectInfo(application: Application, uniqueKey: String?): EffectInfo? {
        return withContext(Dispatchers.IO) {
            if (uniqueKey.isNullOrEmpty()) return@withContext null

            // A cache hit returns the stored object as is, so changes a caller makes to it are
            // seen by every later caller.
            synchronized(effectInfoCache) { effectInfoCache[uniqueKey] }?.let { return@withContext it }

            val effectInfo = try {
                var data: EffectInfo? = null
                if (data != null) {
                    Logger.d("Using debug data for $uniqueKey")
                } else {
                    // Each effect keeps its own definition at fx/<uniqueKey>/data.json in assets.
                    application.assets.open("$FX_DIR_PREFIX$uniqueKey/data.json").use { stream ->
                        data = gson.fromJson(
                            BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE),
                            object : TypeToken<EffectInfo>() {}.type
                        )
                    }
                }
                data
            } catch (e: Exception) {
                // On failure nothing is cached, so a later call for the same key reads the asset
                // again.
                Logger.e(e, "Failed to load effect info for $uniqueKey")
                null
            } ?: return@withContext null

            // Every freshly loaded effect starts with its adjustable parameters at their default
            // values.
            effectInfo.effectAdjustParams?.forEach { param ->
                param.value = param.default
            }

            // If the key is still missing after loading, loadFxCategories has returned its
            // memoized list without refilling itemMap. The effect is then cached without the item
            // fields and without any media extraction.
            if (itemMap[uniqueKey] == null) {
                loadFxCategories(application)
            }
            effectInfo.uniqueKey = uniqueKey

            itemMap[uniqueKey]?.let { item ->
                effectInfo.combineType = item.combineType
                effectInfo.timeRanges = item.timeRanges
                effectInfo.localizable = item.localizable
                effectInfo.price = item.price
                try {
                    // A failure here is only logged, and the partly filled EffectInfo is still
                    // cached.
                    extractFileAndDeserializeDataToEffectInfo(uniqueKey, effectInfo)
                } catch (e: Exception) {
                    Logger.e(e, "Failed to extract data for effect $uniqueKey")
                }
            }

            synchronized(effectInfoCache) { effectInfoCache[uniqueKey] = effectInfo }
            effectInfo
        }
    }

    private suspend fun extractFileAndDeserializeDataToEffectInfo(
        uniqueKey: String, effectInfo: EffectInfo
    ) {
        // Null layers, adjusts or maps are skipped. Each value is handled on its own, so one bad
        // value only produces a warning and the rest are still processed.
        effectInfo.layers?.forEach { nvEffectLayer ->
            nvEffectLayer?.effectAdjusts?.forEach { effectAdjust ->
                effectAdjust.valueMap?.values?.forEach { effectValues ->
                    effectValues.forEach { effectValue ->
                        try {
                            extractFileAndDeserializeDataToEffectValue(uniqueKey, effectValue)
                        } catch (e: Exception) {
                            Logger.instance.warn(e, "Failed to process effect value for $uniqueKey")
                        }
                    }
                }
            }
        }
    }

    private suspend fun extractFileAndDeserializeDataToEffectValue(
        uniqueKey: String, effectValue: EffectValueV2
    ) {
        withContext(Dispatchers.IO) {
            // If the coroutine has been cancelled, the value is left untouched and is not
            // deserialized.
            if (!coroutineContext.isActive) return@withContext

            try {
                val normalGson = MediaApplication.getInstance2().lazyNumberGson
                val mimeType = effectValue.mimeType
                when {
                    // For example, "image/png" is copied and its value becomes the copied file's
                    // path. "image/gif" is copied and then goes through frame extraction. Any
                    // other type, such as "text/plain", skips copying and is only deserialized.
                    mimeType.startsWith("video/") || mimeType.startsWith("audio/") || mimeType.startsWith(
                        "image/"
                    ) -> {
                        val copyResultDir = FileUtils.getFxAssetDir(MediaApplication.getInstance2(), uniqueKey)
                        val copyResultPath = StoragePathUtils.copyAssetToDir(
                            MediaApplication.getInstance2(),
                            "$FX_DIR_PREFIX$uniqueKey/${effectValue.value}",
                            copyResultDir
                        )
                        // A null or empty copy result leaves the original value in place, and
                        // deserialization still runs on it.
                        if (!copyResultPath.isNullOrEmpty()) {
                            if (mimeType == "image/gif" || mimeType == "image/webp") {
                                extraGifValue(
                                    effectValue,
                                    normalGson,
                                    copyResultPath,
                                    copyResultDir
                                )
                            } else {
                                effectValue.value = copyResultPath
                            }
                        }
                    }
                }
                // Runs for every mime type, after any path or GIF replacement above.
                EffectValueAdapter.deserialize(effectValue, normalGson)
            } catch (e: Exception) {
                Logger.e(e, "Error deserializing effect value for $uniqueKey: $effectValue")
                // Rethrown so the caller in extractFileAndDeserializeDataToEffectInfo can log it
                // as a warning for this value only.
                throw e
            }
        }
    }

    /**
     * The permit covers the whole body, including reading the cache file, so even cache hits wait
     * for any extraction already running.
     */
    private suspend fun extraGifValue(
        effectValue: EffectValueV2, normalGson: Gson, copyResultPath: String, copyResultDir: String
    ): Unit = loadSemaphore.withPermit {
        withContext(Dispatchers.IO) {
            val copyResultFileName = StoragePathUtils.getFileBaseName(copyResultPath)
            val cachePath =
                "$copyResultDir${File.separator}${copyResultFileName}_EffectGifValue.json"
            var easGifValue: EffectGifValue? = null
            try {
                if (StoragePathUtils.fileExists(cachePath)) {
                    InputStreamReader(FileInputStream(File(cachePath))).use { reader ->
                        easGifValue = normalGson.fromJson(reader, EffectGifValue::class.java)
                    }
                }
            } catch (e: Exception) {
                // An unreadable or malformed cache file is not fatal. easGifValue stays null and
                // the frames are extracted again.
                Logger.instance.warn(e, "Error reading cached GIF data for $copyResultPath")
            }
            if (easGifValue == null) {
                try {
                    Logger.d("Starting GIF extraction: $copyResultPath")
                    val startTime = System.currentTimeMillis()

                    easGifValue = StickerExtractor.extractAsync(copyResultPath).let { rslt ->
                        EffectGifValue().apply {
                            this.path = copyResultPath
                            this.frameDurationMsList = rslt.framesDurations
                            this.images = rslt.framesPath
                            this.durationMs = rslt.durationMs
                        }.also {
                            Logger.d("GIF extraction completed: $copyResultPath (${rslt.durationMs}ms duration, ${System.currentTimeMillis() - startTime}ms processing)")
                        }
                    }
                    try {
                        // If this write fails, the result is still applied, but the next load will
                        // extract again.
                        StoragePathUtils.writeStringToFile(cachePath, normalGson.toJson(easGifValue))
                    } catch (e: Exception) {
                        Logger.instance.warn(e, "Failed to cache GIF data for $copyResultPath")
                    }
                } catch (e: Exception) {
                    Logger.e(e, "Failed to extract GIF data from $copyResultPath")
                    // Rethrown without changing effectValue, so the error travels up through
                    // extractFileAndDeserializeDataToEffectValue.
                    throw e
                }
            }
            easGifValue?.let {
                // The value is replaced by the EffectGifValue object itself, which holds the path,
                // frame images, per-frame durations and total duration.
                effectValue.value = it
            }
        }
    }

    /**
     * Memoized in adjustParamKeys. On failure it returns null and leaves the field unset, so the
     * next call reads config.json again.
     */
    private fun loadAdjustParamKeys(application: Application): List<FxAdjustParamKey>? {
        adjustParamKeys?.let { return it }
        return try {
            InputStreamReader(application.assets.open(CONFIG_JSON_PATH)).use { reader ->
                gson.fromJson(reader, FxConfig::class.java).adjustParamKeys.also {
                    adjustParamKeys = it
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "Failed to load FX config")
            null
        }
    }

    /**
     * Synchronized on FxHelper, so init and a concurrent getEffectInfo never parse FX.json or
     * rebuild itemMap at the same time.
     */
    @Synchronized
    fun loadFxCategories(application: Application): List<FxCategory>? {
        fxCategories?.let { return it }
        // The return value is not used here. The call only makes sure adjustParamKeys is filled
        // before the categories are parsed.
        loadAdjustParamKeys(application)
        return try {
            // itemMap is cleared before parsing. If parsing fails it stays empty, and fxCategories
            // stays null, so the next call retries.
            itemMap.clear()
            InputStreamReader(application.assets.open(FX_JSON_PATH)).use { reader ->
                gson.fromJson<List<FxCategory>?>(
                    reader,
                    object : TypeToken<List<FxCategory>>() {}.type
                ).also { categories ->
                    this.fxCategories = categories
                    // category.list is a list of lists, flattened to single items. Items with a
                    // null or empty key are left out. For a duplicate key, the later item replaces
                    // the earlier one, but the entry keeps its first position in the
                    // LinkedHashMap.
                    categories?.forEach { category ->
                        category.list?.flatten()?.forEach { fxItem ->
                            if (!fxItem.uniqueKey.isNullOrEmpty()) {
                                itemMap[fxItem.uniqueKey] = fxItem
                            }
                        }
                    }
                }
            }
            // Null if the JSON parsed to null, for example an empty file. In that case the next
            // call will parse it again.
            fxCategories
        } catch (e: Exception) {
            Logger.e(e, "Failed to load FX items")
            null
        }
    }

    /**
     * Returns at once. Items are preloaded one after another inside a single coroutine, and a
     * failing item is logged without stopping the others.
     */
    fun init(application: Application) {
        scope.launch {
            try {
                val categories = loadFxCategories(application)
                if (categories != null) {
                    categories.forEach { category ->
                        category.list?.flatten()?.forEach { fxItem ->
                            try {
                                // The result is not used. The call is made only to fill
                                // effectInfoCache and the on-disk GIF caches.
                                getEffectInfo(application, fxItem.uniqueKey)
                            } catch (e: Exception) {
                                Logger.instance.warn(e, "Failed to preload effect: ${fxItem.uniqueKey}")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(e, "Failed to initialize FxHelper")
            }
        }
    }
}
