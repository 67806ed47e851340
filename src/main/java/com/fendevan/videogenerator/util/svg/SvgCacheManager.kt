/*
 * Loads SVG documents from files, assets or strings and keeps them in three in-memory LRU caches:
 * parsed documents, color collectors and color-frequency lists. A file load reads the file, passes
 * the bytes through SvgCipherUtil.decryptAes when BitmapUtils.getPath returns a non-empty value,
 * and hands the text to parseSvg, which picks a format from the extension or extraMap. It then
 * applies any color replacements and caches the document under a key built from the path and the
 * map. The style and color-ratio lookups are built on loadFile, and the color-ratio list is also
 * written to disk as JSON named by the file's MD5. Every public loader is @Synchronized on this
 * object, so cache access is serialized, but the cached documents are shared mutable instances.
 */
package com.fendevan.videogenerator.util.svg

import android.content.Context
import androidx.collection.LruCache
import app.core.MediaApplication
import app.permission.Md5Utils
import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.videogenerator.util.svg.flow.FlowSvg
import com.fendevan.videogenerator.util.svg.flow.FlowSwitch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.media2.BitmapUtils
import app.media2.ColorUtils2
import media.FileUtils
import svg.SvgColorCollector
import svg.SvgDocument
import org.json.JSONObject
import resize.svg.getSvgAt
import resize.svg.toSvgText
import streams.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.nio.charset.Charset

object SvgCacheManager {

    /**
     * Subclassing TypeToken records the full generic type List<Int?>, which Gson needs to read the
     * persisted color list.
     */
    private class IntListTypeToken : TypeToken<List<Int?>?>()

    /**
     * LruCache counts each entry as size 1 by default, so each cache holds at most 50 entries.
     * Callers get the cached objects themselves, so any change a caller makes stays in the cache.
     */
    private val svgCache: LruCache<String, SvgDocument> = LruCache(50)
    private val styleCache: LruCache<String, SvgColorCollector> = LruCache(50)
    private val colorRatioCache: LruCache<String, List<Int>> = LruCache(50)

    /**
     * Builds the key from the hash of the string, which is the asset name at the call site. A name
     * whose hashCode is 123 gives "asset123".
     */
    private fun assetKey(svgContent: String?): String {
        return "asset${svgContent?.hashCode()}"
    }

    private fun assetColorKey(svgContent: String?, svgColorMap: MutableMap<String?, String?>?): String {
        return "asset${svgContent?.hashCode()}${svgColorMap?.hashCode()}"
    }

    @Synchronized
    fun applyColorMap(
        svg: SvgDocument?,
        svgColorMap: MutableMap<String?, String?>?
    ): SvgDocument? {
        // A null map returns null even when svg is non-null, while an empty map returns svg
        // unchanged.
        if (svg == null || svgColorMap == null) return null
        if (svgColorMap.isNotEmpty()) {
            val colorCollector = svg.colorCollector()
            if (colorCollector != null) {
                for (entry in svgColorMap.entries) {
                    if (entry.key.isNullOrEmpty() || entry.value.isNullOrEmpty()) continue
                    // Keys and values are hex color strings without a leading '#', because one is
                    // prepended here. For example, the entry "FF0000" to "00FF00" asks the
                    // collector to replace red with green.
                    val colorRes = ColorUtils2.parseColorString("#" + entry.key)
                    val colorTarget = ColorUtils2.parseColorString("#" + entry.value)
                    colorCollector.replaceColor(colorRes, colorTarget)
                }
            }
        }
        return svg
    }

    /**
     * Uses the raw path and the map's hash. A null map prints as "null", so fileKey("a.svg", null)
     * is "file_a.svgnull", while an empty map gives "file_a.svg0".
     */
    private fun fileKey(filePath: String?, extraMap: Map<Int?, Any?>?): String {
        return "file_${filePath}${extraMap?.hashCode()}"
    }

    @Synchronized
    fun loadFile(
        filePath: String?,
        extraMap: Map<Int?, Any?>?
    ): SvgDocument? {
        if (!FileUtils.fileExists(filePath)) return null
        val key = fileKey(filePath, extraMap)
        var svg: SvgDocument? = svgCache.get(key)
        if (svg == null) {
            val svgContent: String?
            val pwd = BitmapUtils.getPath(extraMap)
            val file = File(filePath)
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                // An empty pwd means the file is read as text in the platform default charset;
                // otherwise the raw bytes are passed to SvgCipherUtil.decryptAes together with
                // pwd.
                svgContent = if (pwd.isNullOrEmpty()) {
                    StreamUtils.readText(fis, Charset.defaultCharset())
                } else {
                    SvgCipherUtil.decryptAes(StreamUtils.toByteArray(fis), pwd)
                }
                svg = parseSvg(FileUtils.getFileExtension(filePath, false), svgContent, extraMap)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (svg != null) {
                val svgColorMap = BitmapUtils.getStringMap(extraMap)
                if (!svgColorMap.isNullOrEmpty()) {
                    val colorCollector = svg.colorCollector()
                    if (colorCollector != null) {
                        for (entry in svgColorMap.entries) {
                            // Here blank keys or values are skipped, whereas applyColorMap skips
                            // only empty ones. Recoloring happens before caching, and the key
                            // includes the extraMap hash, so each map gets its own recolored
                            // document.
                            if (entry.key.isNullOrBlank() || entry.value.isNullOrBlank()) continue
                            val colorRes = ColorUtils2.parseColorString("#${entry.key}")
                            val colorTarget = ColorUtils2.parseColorString("#${entry.value}")
                            colorCollector.replaceColor(colorRes, colorTarget)
                        }
                    }
                }
                svgCache.put(key, svg)
            }
        }
        return svg
    }

    @Synchronized
    fun loadAsset(
        assetName: String?,
        svgColorMap: MutableMap<String?, String?>? = null
    ): SvgDocument? {
        if (assetName.isNullOrBlank()) return null

        var svg: SvgDocument?
        if (svgColorMap == null || svgColorMap.isEmpty()) {
            val key: String = assetKey(assetName)
            svg = svgCache.get(key)
            if (svg == null) {
                svg = try {
                    SvgDocument.fromAsset(MediaApplication.getInstance2().assets, assetName)
                } catch (ignored: Exception) {
                    null
                }
                if (svg != null) {
                    svgCache.put(key, svg)
                }
            }
        } else {
            val key: String = assetColorKey(assetName, svgColorMap)
            svg = svgCache.get(key)
            if (svg == null) {
                svg = try {
                    SvgDocument.fromAsset(MediaApplication.getInstance2().assets, assetName)
                } catch (ignored: Exception) {
                    null
                }
                // On this branch the map is non-null and non-empty, so applyColorMap returns null
                // only when the asset failed to load.
                svg = applyColorMap(svg,svgColorMap)
                if (svg != null) {
                    svgCache.put(key, svg)
                }
            }
        }
        return svg
    }

    @Synchronized
    fun loadSvgString(svgContent: String?): SvgDocument? {
        if (svgContent.isNullOrBlank()) return null

        // The key is the content hash, so identical strings reuse one parsed document.
        val key: String = textKey(svgContent)
        var svg = svgCache.get(key)
        if (svg == null) {
            svg = try {
                SvgDocument.fromString(svgContent)
            } catch (ignored: Exception) {
                null
            }
            if (svg != null) {
                svgCache.put(key, svg)
            }
        }
        return svg
    }

    /**
     * 根据颜色数量获取从大到小排列的颜色列表
     */
    @Synchronized
    fun getSVGColorRatioSortList(
        context: Context,
        filePath: String?,
        extraMap: Map<Int?, Any?>?
    ): List<Int>? {
        if (!FileUtils.fileExists(filePath)) return null

        // Working on a copy without the entry under key 2 means neither the memory key nor the
        // document that gets counted depends on that entry, and the caller's map stays untouched.
        val colorMap = HashMap<Int?, Any?>()
        if (extraMap != null) colorMap.putAll(extraMap)
        colorMap.remove(2)

        val key: String = fileKey(filePath, colorMap)
        val list: List<Int>? = colorRatioCache.get(key)
        if (list != null) return list

        // The disk file is named by the MD5 of the file's content, so it outlives clearCache and
        // path changes, whereas the memory key uses the path.
        val svgPath = FileUtils.getSvgColorRatioJsonPath(
            context,
            Md5Utils.md5OfFile(filePath)
        )
        val file = File(svgPath)

        if (file.exists()) {
            val fileReader = FileReader(file)
            try {
                // For an empty file Gson returns null, which fails Kotlin's null check on the
                // non-null List<Int>. That failure and any parse error are caught, and the code
                // falls through to count the colors again.
                val list2: List<Int> = Gson().fromJson(
                    fileReader,
                    IntListTypeToken().getType()
                )
                colorRatioCache.put(key, list2)
                return list2
            } catch (e: Exception) {
                // unreadable cached list: count the colors again below
            } finally {
                fileReader.close()
            }
        }

        // This call reuses or fills svgCache under the key built from colorMap.
        val svg = loadFile(filePath,colorMap)
        if (svg == null) return null
        val countColors: MutableMap<Int, Int> = countColors(svg)
        val sortedList: MutableList<MutableMap.MutableEntry<Int, Int>> =
            ArrayList<MutableMap.MutableEntry<Int, Int>>(countColors.entries)
        // Sorts by pixel count, highest first. For example, counts {A:10, B:30, C:10} give [B, A,
        // C]; ties keep first-seen order because the sort is stable.
        sortedList.sortWith(Comparator { o1: MutableMap.MutableEntry<Int, Int>, o2: MutableMap.MutableEntry<Int, Int> ->
            o1.value.compareTo(o2.value) * -1
        })

        val sortedColors: MutableList<Int> = ArrayList<Int>()
        for (entry in sortedList) {
            sortedColors.add(entry.key)
        }
        // The list is written to disk first and then cached in memory, so the next lookup after
        // clearCache can still find it on disk.
        FileUtils.writeTextFileAtomic(svgPath, Gson().toJson(sortedColors))
        colorRatioCache.put(key, sortedColors)
        return sortedColors
    }


    private fun strokeKey(svgPath: String?, strokeInfo: StrokeInfo): String {
        // The key combines the path's hash with the stroke type, width and color, so each distinct
        // stroke on one file is cached separately.
        return "file_${svgPath?.hashCode()}${strokeInfo.strokeType}_${strokeInfo.strokeWidth}_${strokeInfo.strokeColor}"
    }

    private fun countColors(svg: SvgDocument): MutableMap<Int, Int> {
        val colorMap: MutableMap<Int, Int> = LinkedHashMap<Int, Int>()
        // Renders the document into a 500x500 fit box. If rendering yields null, !! throws a
        // NullPointerException out to the caller. Counts are therefore pixel areas at this size,
        // not counts of SVG elements.
        val svgBitmap = SvgBitmapRenderer.renderFitBox(svg, 500, 500, 1)!!
        val width = svgBitmap.width
        val height = svgBitmap.height
        val pixels = IntArray(width * height)
        svgBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val color: Int = pixels[y * width + x]
                // Only pixels equal to 0 are skipped.
                if (color == 0) continue
                // Forcing alpha to 0xFF puts translucent and opaque pixels of the same RGB into
                // one bucket. For example, 0x80FF0000 and 0xFFFF0000 both count under 0xFFFF0000.
                val key = color or -0x1000000
                val countColors = colorMap[key]
                if (countColors != null) {
                    colorMap[key] = countColors + 1
                } else {
                    colorMap[key] = 1
                }
            }
        }
        return colorMap
    }

    @Synchronized
    fun loadStyle(filePath: String?): SvgColorCollector? {
        val extra = HashMap<Int?, Any?>()
        // An empty map hashes to 0, so the key is "file_<path>0". This is the same key loadFile
        // uses in svgCache, but styles live in a separate cache, so the two do not collide.
        val key: String = fileKey(filePath, extra)
        val cachedStyle: SvgColorCollector? = styleCache.get(key)
        if (cachedStyle != null) return cachedStyle
        val svg = loadFile(filePath,extra)
        val style: SvgColorCollector? = svg?.colorCollector()
        if (style != null) {
            styleCache.put(key, style)
        }
        return style
    }

    @Synchronized
    fun loadStyleWithColor(
        filePath: String?,
        originalColor: Boolean,
        extraMap: Map<out Int?, Any?>?
    ): SvgColorCollector? {
        val extra = HashMap<Int?, Any?>()
        if (extraMap != null) extra.putAll(extraMap)
        // When originalColor is set, the entry under key 2 is dropped before the key is built and
        // the file is loaded.
        if (originalColor) extra.remove(2)
        val key: String = fileKey(filePath, extra)
        val cachedStyle: SvgColorCollector? = styleCache.get(key)
        if (cachedStyle != null) return cachedStyle
        val svg = loadFile(filePath, extra)
        val style: SvgColorCollector? = svg?.colorCollector()
        if (style != null) {
            styleCache.put(key, style)
        }
        return style
    }

    @Synchronized
    fun loadStroked(
        filePath: String?,
        strokeInfo: StrokeInfo,
        extraMap: Map<Int?, Any?>?
    ): SvgDocument? {
        if (filePath.isNullOrEmpty() || !FileUtils.fileExists(filePath)) return null

        val key = strokeKey(filePath, strokeInfo)
        var svg: SvgDocument? = svgCache.get(key)
        if (svg == null) {
            val svgContent: String?
            val pwd = BitmapUtils.getPath(extraMap)
            val file = File(filePath)
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                svgContent = if (pwd.isNullOrEmpty()) {
                    StreamUtils.readText(fis, Charset.defaultCharset())
                } else {
                    SvgCipherUtil.decryptAes(StreamUtils.toByteArray(fis), pwd)
                }
                svg = parseSvg(FileUtils.getFileExtension(filePath, false), svgContent, extraMap)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (svg != null) {
                svgCache.put(key, svg)
                // The stored and stroked object is the same instance, so the cached document
                // carries the stroke. The stroke is applied once per cache miss, not on hits.
                svg.applyStroke(strokeInfo)
            }
        }
        return svg
    }
    @Synchronized
    fun clearCache() {
        // Only the memory caches are cleared. Color-ratio JSON files on disk remain and are read
        // back by the next lookup.
        svgCache.evictAll()
        styleCache.evictAll()
        colorRatioCache.evictAll()
    }

    /**
     * Not synchronized, because it touches no cache. Any exception returns null.
     */
    fun parseSvg(
        suffix: String?,
        svgContent: String?,
        extraMap: Map<Int?, Any?>?
    ): SvgDocument? {
        try {
            // An extraMap int equal to 2001 selects the flow-switch path whatever the extension
            // is.
            if ("flowswitch" == suffix || BitmapUtils.getInt(extraMap) == 2001) {
                val flowSwitch = MediaApplication.getInstance2().gson.fromJson<FlowSwitch>(svgContent, FlowSwitch::class.java)
                val infoText: String? = BitmapUtils.getText(extraMap)
                // The frame comes from "currentIndex" in the info text, falling back to
                // coverIndex. For example, {"currentIndex":3} selects frame 3 and "{}" selects
                // coverIndex, while malformed JSON throws and ends in null.
                val frameIndex = if (infoText.isNullOrEmpty()) {
                    flowSwitch.coverIndex
                } else {
                    val json = JSONObject(infoText)
                    json.optInt("currentIndex", flowSwitch.coverIndex)
                }
                return SvgDocument.fromString(flowSwitch.getSvgAt(frameIndex))
            } else if ("flowsvg" == suffix) {
                val flowSvg = MediaApplication.getInstance2().gson.fromJson<FlowSvg>(svgContent, FlowSvg::class.java)
                return SvgDocument.fromString(flowSvg.toSvgText())
            }
            return SvgDocument.fromString(svgContent)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun textKey(svgContent: String?): String = "text_${svgContent?.hashCode()}"
}
