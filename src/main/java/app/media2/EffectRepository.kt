/*
 * Builds effect descriptions from app assets, merging each effect's base64-encoded JSON data with
 * its entry in the FX.json catalogue. getEffectInfo decodes the data and loads the catalogue so
 * that items is filled. It then copies in the catalogue's length limits, combine type and time
 * ranges. Finally it resolves every media value to a local file, expanding GIF and WebP values
 * into frame lists. The catalogue is read once, and each key's result, null included, is memoized
 * in infos.
 */
package app.media2

import media.FileUtils
import android.app.Application
import android.util.Base64
import app.core.MediaApplication
import com.fendevan.data.bean.EffectGifValue
import com.fendevan.data.bean.EffectInfo
import com.fendevan.data.bean.EffectValueV2
import com.fendevan.data.bean.FxCategory
import com.fendevan.data.bean.FxItem
import com.fendevan.data.bean.adapter.EffectValueAdapter
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import streams.StreamUtils
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object EffectRepository {
    /**
     * Stays null until a catalogue read succeeds, so failed reads are retried on the next call.
     */
    private var category: FxCategory? = null
    /**
     * Catalogue items by uniqueKey, filled only by loadCategory.
     */
    private val items = mutableMapOf<String, FxItem>()
    /**
     * Stores null results too, which is why lookups test containsKey rather than the value.
     */
    private val infos = hashMapOf<String, EffectInfo?>()

    private val gson = Gson()

    private class FxCategoryTypeToken : TypeToken<FxCategory>()

    private class EffectInfoTypeToken : TypeToken<EffectInfo>()

    /**
     * Copies the media asset fx/data/<key>/<value> into the effect's own directory. For GIF or
     * WebP the value becomes frame data, and for other media it becomes the local path. Non-media
     * values skip the copy, but every value still goes through EffectValueAdapter.deserialize.
     */
    private fun resolveValue(uniqueKey: String, valueV2: EffectValueV2) {
        val application = MediaApplication.getInstance2()
        val gson = application.plainGson
        val mimeType = valueV2.mimeType
        if (mimeType.startsWith("video/") || mimeType.startsWith("audio/") || mimeType.startsWith("image/")) {
            val effectAssetDir = FileUtils.getFxAssetDir(application, uniqueKey)
            val path = FileUtils.copyAssetToDir(
                application,
                "fx/data/" + uniqueKey + "/" + valueV2.value,
                effectAssetDir
            )
            if (!path.isNullOrEmpty()) {
                if (mimeType == "image/gif" || mimeType == "image/webp") {
                    extractGifValue(valueV2, gson, path, effectAssetDir)
                } else {
                    valueV2.value = path
                }
            }
        }
        EffectValueAdapter.deserialize(valueV2, gson)
    }

    /**
     * Reuses a sidecar JSON, named from the copied file's base name, when it already exists.
     * Otherwise it extracts the frames and saves them atomically for next time.
     */
    private fun extractGifValue(valueV2: EffectValueV2, gson: Gson, tmpPath: String, effectAssetDir: String) {
        val baseName = FileUtils.getBaseName(tmpPath)
        val configPath = effectAssetDir + File.separator + baseName + "_EffectGifValue.json"
        var effectGifValue: EffectGifValue? = null
        if (FileUtils.fileExists(configPath)) {
            InputStreamReader(FileInputStream(File(configPath))).use {
                effectGifValue = gson.fromJson(it, EffectGifValue::class.java)
            }
        }
        if (effectGifValue == null) {
            var e: Exception? = null
            try {
                val sticker = StickerExtractor.extract(tmpPath)
                val effectGifValue1 = EffectGifValue()
                effectGifValue = effectGifValue1
                effectGifValue1.path = tmpPath
                effectGifValue1.frameDurationMsList = sticker.framesDurations
                effectGifValue1.images = sticker.framesPath
                valueV2.value = effectGifValue1
                FileUtils.writeTextFileAtomic(configPath, gson.toJson(effectGifValue1))
            } catch (exception: Exception) {
                e = exception
            }
            if (e != null) {
                Logger.instance.e(e, "error while extra dynamic image file $tmpPath")
            }
        }
        // If extraction throws before a value is built, this leaves the value null. A failure
        // while writing the sidecar still keeps the extracted frames.
        valueV2.value = effectGifValue
    }

    /**
     * Walks layers, then adjusts, then each valueMap entry's list, skipping null layers, adjusts
     * and maps.
     */
    private fun processEffectValues(uniqueKey: String, info: EffectInfo) {
        info.layers?.forEach { layer ->
            layer?.effectAdjusts?.forEach { adjust ->
                adjust.valueMap?.forEach { value ->
                    value.value.forEach { valueV2 ->
                        resolveValue(uniqueKey, valueV2)
                    }
                }
            }
        }
    }

    fun getEffectInfo(application: Application, uniqueKey: String?): EffectInfo? {
        // An empty or null key returns null without being cached.
        if (uniqueKey.isNullOrEmpty()) {
            return null
        }
        if (infos.containsKey(uniqueKey)) {
            return infos[uniqueKey]
        }
        var effectInfo: EffectInfo? = null
        // Missing assets, bad base64 or bad JSON leave effectInfo null without stopping the
        // method.
        try {
            application.assets.open("fx/data/$uniqueKey/data").use { stream ->
                val bytes = StreamUtils.toByteArray(stream)
                val base64 = Base64.decode(bytes, Base64.NO_WRAP)
                val json = String(base64)
                effectInfo = gson.fromJson(json, EffectInfoTypeToken().type)
            }
        } catch (ignored: Exception) {
            // missing or unreadable effect data
        }
        // Must run before the items lookup below, because it fills items.
        loadCategory(application)
        effectInfo?.uniqueKey = uniqueKey
        val fxItem = items[uniqueKey]
        if (fxItem != null) {
            if (fxItem.combineType == EffectInfo.COMBINE_TYPE_LINEAR) {
                val timeRanges = fxItem.timeRanges
                if (!timeRanges.isNullOrEmpty()) {
                    // A linear key such as "a,b" with two time ranges becomes a combined info
                    // holding the results for "a" and "b". Each part is resolved recursively and
                    // cached under its own key. When the counts differ, the decoded info is kept.
                    val split = uniqueKey.split(",")
                    if (split.size == timeRanges.size) {
                        val combined = EffectInfo()
                        combined.uniqueKey = uniqueKey
                        combined.combineEffectInfos = ArrayList()
                        split.forEach {
                            combined.combineEffectInfos!!.add(getEffectInfo(application, it))
                        }
                        effectInfo = combined
                    }
                }
            }
            // Catalogue fields are merged and values resolved only when a catalogue item exists.
            // Without one, the decoded info is cached as it is.
            if (effectInfo != null) {
                effectInfo?.defaultLength = fxItem.defaultLength
                effectInfo?.maxLength = fxItem.maxLength
                effectInfo?.minLength = fxItem.minLength
                effectInfo?.loopDefaultLength = fxItem.loopDefaultLength
                effectInfo?.loopMaxLength = fxItem.loopMaxLength
                effectInfo?.loopMinLength = fxItem.loopMinLength
                effectInfo?.combineType = fxItem.combineType
                effectInfo?.timeRanges = fxItem.timeRanges
                processEffectValues(uniqueKey, effectInfo!!)
            }
        }
        // Caching null here means a failed load is not retried for this key.
        infos[uniqueKey] = effectInfo
        return effectInfo
    }

    fun loadCategory(application: Application): FxCategory? {
        if (category != null) {
            return category
        }
        try {
            // Cleared first so a retry after a failed read does not keep stale entries. Items with
            // empty keys are skipped, and a duplicate key keeps the later item.
            items.clear()
            InputStreamReader(application.assets.open("fx/FX.json")).use {
                category = gson.fromJson(it, FxCategoryTypeToken().type)
                category?.list?.forEach { list ->
                    list.forEach { item ->
                        if (!item.uniqueKey.isNullOrEmpty()) {
                            items[item.uniqueKey!!] = item
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            return null
        }
        return category
    }
}
