/*
 * Loads SVG documents from files, assets or raw strings and keeps parsed documents, color
 * collectors and dominant-color lists in three in-memory LRU caches, with string keys built from
 * hashes, paths and parameter-map hashes. File loads read the bytes, decrypt them when a path
 * parameter is present, and pass the text to parseSvg, which handles plain SVG, flowsvg JSON or
 * flowswitch JSON. Color replacements or strokes are applied before a result is stored, so cached
 * entries already carry them. Every method except parseSvg is synchronized on the object, so cache
 * access and loading run one at a time, and nested calls such as getDominantColors into
 * loadFromFile re-enter the same lock.
 */
package svg.cache

import android.content.Context
import androidx.collection.LruCache
import app.core.MediaApplication
import app.permission.Md5Utils
import streams.StreamUtils
import app.svg.flow.buildSvgString
import app.svg.flow.getSvgAt
import svg.SvgColorCollector
import svg.SvgDocument
import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.videogenerator.util.svg.SvgBitmapRenderer
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.ColorUtils2
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.videogenerator.util.svg.flow.FlowSvg
import com.fendevan.videogenerator.util.svg.flow.FlowSwitch
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.nio.charset.Charset

object SvgCache {

    /**
     * Documents from every loader share this cache. The "file_", "asset" and "text_" key prefixes
     * keep the sources apart. A plain LruCache counts each entry as one, so at most 50 documents
     * stay.
     */
    private val svgCache: LruCache<String, SvgDocument> = LruCache(50)
    /**
     * Holds color collectors for the two getFilePicture methods. They are keyed like file
     * documents but stored separately from svgCache.
     */
    private val pictureCache: LruCache<String, SvgColorCollector> = LruCache(50)
    /**
     * Memory layer in front of the JSON color files on disk that getDominantColors reads and
     * writes.
     */
    private val intListCache: LruCache<String, List<Int>> = LruCache(50)

    private fun assetKey(svgContent: String?): String {
        return svgContent.toKey()
    }

    private fun assetKeyWithColors(svgContent: String?, svgColorMap: Map<String, String>?): String {
        val baseKey = svgContent.toKey()
        // The map hash is appended directly after the content hash: content hash 77 and map hash
        // 12 give "asset7712".
        return "$baseKey${svgColorMap?.hashCode()}"
    }

    private fun colorHistogram(svg: SvgDocument): Map<Int, Int> {
        val result = LinkedHashMap<Int, Int>()
        // Colors are counted on a render rather than the markup, so a color's weight is the number
        // of pixels it covers. A null render throws here.
        val bitmap = SvgBitmapRenderer.renderFitBox(svg, 500, 500, 1)!!
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val argb = pixels[x + y * w]
                // Only pixels that are exactly zero are skipped.
                if (argb != 0x00000000) {
                    // Alpha is forced to 0xFF so a translucent shade merges with its opaque color:
                    // 0x80FF0000 and 0xFFFF0000 are both counted under 0xFFFF0000.
                    val opaque = argb or 0xFF000000.toInt()
                    val current = result[opaque]
                    if (current != null) {
                        result[opaque] = current + 1
                    } else {
                        result[opaque] = 1
                    }
                }
            }
        }
        return result
    }

    private fun fileKey(filePath: String?, extraMap: Map<Int, Any>?): String {
        // A null map makes the key end in "null" and an empty HashMap in "0", so "/a.svg" gives
        // "file_/a.svgnull" or "file_/a.svg0".
        return "file_${filePath}${extraMap?.hashCode()}"
    }

    private fun String?.toKey(): String {
        // Null content yields "assetnull".
        return "asset${this?.hashCode()}"
    }

    private fun strokeKey(svgContent: String?, strokeInfo: StrokeInfo): String {
        // Keys start with "file_" plus the content hash, then the stroke's type, width and color.
        val base = svgContent.toKey().replace("asset", "file_")
        val type = strokeInfo.strokeType
        val width = strokeInfo.strokeWidth
        val color = strokeInfo.strokeColor
        return "$base${type}_${width}_$color"
    }

    private fun textKey(svgContent: String?): String {
        return "text_${svgContent?.hashCode()}"
    }

    private fun compareEntriesDesc(a: Map.Entry<Int, Int>, b: Map.Entry<Int, Int>): Int {
        // Negating compareTo sorts by count, largest first: counts 5 and 3 give 1, negated to -1,
        // so the entry with count 5 comes first.
        return a.value.compareTo(b.value) * -1
    }

    @Synchronized
    fun clearCaches() {
        svgCache.evictAll()
        pictureCache.evictAll()
        intListCache.evictAll()
    }

    @Synchronized
    fun applyColorMap(svg: SvgDocument?, svgColorMap: Map<String, String>?): SvgDocument? {
        val result = svg ?: return null
        if (svgColorMap == null) {
            return null
        }
        if (svgColorMap.isNotEmpty()) {
            val picture = result.colorCollector()
            if (picture != null) {
                for (entry in svgColorMap) {
                    val key = entry.key
                    val value = entry.value
                    if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                        picture.replaceColor(
                            ColorUtils2.parseColor("#$key"),
                            ColorUtils2.parseColor("#$value"),
                        )
                    }
                }
            }
        }
        return result
    }

    @Synchronized
    fun loadFromFile(filePath: String?, extraMap: Map<Int, Any>?): SvgDocument? {
        // Missing files return before any key is built, so they never get a cache entry.
        if (!StoragePathUtils.fileExists(filePath)) {
            return null
        }
        val key = fileKey(filePath, extraMap)
        val cached = svgCache.get(key)
        if (cached != null) {
            return cached
        }
        // A non-empty path parameter is passed to decryptAes as its key. Without one, the file is
        // read as text in the platform default charset.
        val pathParam = BitmapUtils.getPathParam(extraMap)
        val file = File(filePath)
        var parsed: SvgDocument?
        var input: FileInputStream? = null
        try {
            input = FileInputStream(file)
            val content = if (!pathParam.isNullOrEmpty()) {
                SvgCipherUtil.decryptAes(StreamUtils.toByteArray(input), pathParam)
            } else {
                StreamUtils.readText(input, Charset.defaultCharset())
            }
            // The file extension selects the parser route in parseSvg.
            parsed = parseSvg(StoragePathUtils.getFileExtension(filePath, false), content, extraMap)
        } catch (e: Exception) {
            e.printStackTrace()
            parsed = null
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Recoloring runs before the put, so the cached document already has the replacement
        // colors. A failed parse is not cached, so the next call tries again.
        if (parsed != null) {
            val colors = BitmapUtils.getMapParam(extraMap)
            if (colors != null && colors.isNotEmpty()) {
                val picture = parsed.colorCollector()
                if (picture != null) {
                    for (entry in colors) {
                        val from = entry.key
                        val to = entry.value
                        if (!from.isNullOrBlank() && !to.isNullOrBlank()) {
                            picture.replaceColor(
                                ColorUtils2.parseColor("#$from"),
                                ColorUtils2.parseColor("#$to"),
                            )
                        }
                    }
                }
            }
            svgCache.put(key, parsed)
        }
        return parsed
    }

    @Synchronized
    fun loadFromAsset(assetName: String?, svgColorMap: Map<String, String>? = null): SvgDocument? {
        if (assetName.isNullOrBlank()) {
            return null
        }
        // A non-empty color map uses its own key. The uncolored document parsed on this path is
        // never stored under the plain asset key.
        if (svgColorMap != null && svgColorMap.isNotEmpty()) {
            val key = assetKeyWithColors(assetName, svgColorMap)
            val cached = svgCache.get(key)
            if (cached != null) {
                return cached
            }
            var svg: SvgDocument? = null
            try {
                svg = SvgDocument.fromAsset(MediaApplication.getInstance2().assets, assetName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A failed asset load becomes null here and is not cached.
            val result = applyColorMap(svg, svgColorMap)
            if (result != null) {
                svgCache.put(key, result)
            }
            return result
        }
        val key = assetKey(assetName)
        val cached = svgCache.get(key)
        if (cached != null) {
            return cached
        }
        var svg: SvgDocument? = null
        try {
            svg = SvgDocument.fromAsset(MediaApplication.getInstance2().assets, assetName)
        } catch (e: Exception) {
        }
        if (svg != null) {
            svgCache.put(key, svg)
        }
        return svg
    }

    @Synchronized
    fun loadFromString(svgContent: String?): SvgDocument? {
        if (svgContent == null || svgContent.isBlank()) {
            return null
        }
        val key = textKey(svgContent)
        val cached = svgCache.get(key)
        if (cached != null) {
            return cached
        }
        var svg: SvgDocument? = null
        try {
            svg = SvgDocument.fromString(svgContent)
        } catch (e: Exception) {
        }
        if (svg != null) {
            svgCache.put(key, svg)
        }
        return svg
    }

    /**
     * Looks up colors in three layers. First the memory cache, keyed by path and parameters. Then
     * a JSON file on disk, named by the MD5 of the file's bytes. Last, a fresh histogram, whose
     * result is written to both layers.
     */
    @Synchronized
    fun getDominantColors(context: Context, filePath: String?, extraMap: Map<Int, Any>?): List<Int>? {
        if (!StoragePathUtils.fileExists(filePath)) {
            return null
        }
        val useParams = HashMap<Int, Any>()
        if (extraMap != null) {
            useParams.putAll(extraMap)
        }
        // Parameter 2 is dropped before keying and loading
        useParams.remove(2)

        val memoryKey = fileKey(filePath, useParams)
        val cachedColors = intListCache.get(memoryKey)
        if (cachedColors != null) {
            return cachedColors
        }

        // The disk file follows the file's content, while the memory key follows its path.
        val svgFileId = Md5Utils.md5OfFile(filePath)
        val cacheFilePath = StoragePathUtils.getSvgColorRatioSortFile(context, svgFileId)
        val cacheFile = File(cacheFilePath)
        if (cacheFile.exists()) {
            val reader = FileReader(cacheFile)
            try {
                // A read or parse failure falls through to recomputation. The finally block still
                // closes the reader.
                val parsed: List<Int> = MediaApplication.getInstance2().lazyNumberGson.fromJson(reader, IntListTypeToken().type)
                intListCache.put(memoryKey, parsed)
                return parsed
            } catch (e: Exception) {
            } finally {
                reader.close()
            }
        }

        val svg = loadFromFile(filePath, useParams) ?: return null
        val histogram = colorHistogram(svg)
        val sorted = ArrayList<Map.Entry<Int, Int>>(histogram.entries)
        // The list sort is stable, so colors with equal counts keep their first-seen order from
        // the LinkedHashMap.
        sorted.sortWith { a, b -> compareEntriesDesc(a, b) }
        val colors = ArrayList<Int>()
        for (entry in sorted) {
            colors.add(entry.key)
        }
        StoragePathUtils.writeStringToFile(cacheFilePath, MediaApplication.getInstance2().lazyNumberGson.toJson(colors))
        intListCache.put(memoryKey, colors)
        return colors
    }

    /**
     * Passes an empty parameter map, so the file is neither decrypted nor recolored. Its key
     * therefore ends in "0".
     */
    @Synchronized
    fun getFilePicture(filePath: String?): SvgColorCollector? {
        val params = HashMap<Int, Any>()
        val key = fileKey(filePath, params)
        val cached = pictureCache.get(key)
        if (cached != null) {
            return cached
        }
        val svg = loadFromFile(filePath, params)
        val picture = svg?.colorCollector()
        if (picture != null) {
            pictureCache.put(key, picture)
        }
        return picture
    }

    /**
     * When originalColor is false, every parameter is kept, so the two modes are cached under
     * different keys.
     */
    @Synchronized
    fun getFilePictureRecolored(filePath: String?, originalColor: Boolean, extraMap: Map<Int, Any>?): SvgColorCollector? {
        val useParams = HashMap<Int, Any>()
        if (extraMap != null) {
            useParams.putAll(extraMap)
        }
        if (originalColor) {
            // Original colors: parameter 2 is dropped, which also changes the cache key
            useParams.remove(2)
        }
        val key = fileKey(filePath, useParams)
        val cached = pictureCache.get(key)
        if (cached != null) {
            return cached
        }
        val svg = loadFromFile(filePath, useParams)
        val picture = svg?.colorCollector()
        if (picture != null) {
            pictureCache.put(key, picture)
        }
        return picture
    }

    @Synchronized
    fun loadStrokedFile(filePath: String?, strokeInfo: StrokeInfo, extraMap: Map<Int, Any>?): SvgDocument? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        if (!StoragePathUtils.fileExists(filePath)) {
            return null
        }
        // strokeKey hashes the path string here, so the key depends on the path and the stroke,
        // not on the file's bytes.
        val key = strokeKey(filePath, strokeInfo)
        val cached = svgCache.get(key)
        if (cached != null) {
            return cached
        }
        // Parses its own copy instead of calling loadFromFile, so the document it strokes is not
        // the one held under the file key. No color map is applied.
        val pathParam = BitmapUtils.getPathParam(extraMap)
        val file = File(filePath)
        var parsed: SvgDocument?
        var input: FileInputStream? = null
        try {
            input = FileInputStream(file)
            val content = if (!pathParam.isNullOrEmpty()) {
                SvgCipherUtil.decryptAes(StreamUtils.toByteArray(input), pathParam)
            } else {
                StreamUtils.readText(input, Charset.defaultCharset())
            }
            parsed = parseSvg(StoragePathUtils.getFileExtension(filePath, false), content, extraMap)
        } catch (e: Exception) {
            e.printStackTrace()
            parsed = null
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (parsed != null) {
            // The stroke is applied before caching, so the cached entry is already stroked. The
            // key ignores extraMap, so calls with the same path and stroke but
            // different extraMap share one entry.
            parsed.applyStroke(strokeInfo)
            svgCache.put(key, parsed)
        }
        return parsed
    }

    /**
     * Not synchronized, and it touches no cache.
     */
    fun parseSvg(suffix: String?, svgContent: String?, extraMap: Map<Int, Any>?): SvgDocument? {
        try {
            // A "flowswitch" suffix or an int parameter of 2001 takes the FlowSwitch route.
            // Otherwise "flowsvg" builds SVG text from FlowSvg JSON, and any other suffix is
            // parsed as raw SVG.
            if (suffix != "flowswitch" && (BitmapUtils.getIntParam(extraMap) ?: 0) != 2001) {
                return if (suffix == "flowsvg") {
                    val flowSvg = MediaApplication.getInstance2().gson.fromJson(svgContent, FlowSvg::class.java)
                    val svgString = flowSvg.buildSvgString()
                    SvgDocument.fromString(svgString)
                } else {
                    SvgDocument.fromString(svgContent)
                }
            }
            val flowSwitch = MediaApplication.getInstance2().gson.fromJson(svgContent, FlowSwitch::class.java)
            val paramsJson = BitmapUtils.getStringParam(extraMap)
            val index = flowSwitch.coverIndex
            // With no JSON the cover index is used. {"currentIndex":3} selects 3, and {} falls
            // back to coverIndex.
            val currentIndex = if (paramsJson.isNullOrEmpty()) {
                index
            } else {
                JSONObject(paramsJson).optInt("currentIndex", flowSwitch.coverIndex)
            }
            val svgString = flowSwitch.getSvgAt(currentIndex)
            return SvgDocument.fromString(svgString)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The TypeToken subclass keeps the List<Int> type at runtime so Gson can deserialize the
     * cached color list.
     */
    class IntListTypeToken : TypeToken<List<Int?>?>()
}
