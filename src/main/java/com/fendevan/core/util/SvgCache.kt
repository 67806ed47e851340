package com.fendevan.core.util

import androidx.collection.LruCache
import app.di7.BaseEditorActivity
import font.FontInfo
import font.FontInfoParser

object SvgCache {

    /**
     * Holds up to 20 parsed entries; asset paths and file paths share one key space.
     */
    private val cache = LruCache<String, FontInfo>(10 * 2)

    fun loadFromAssets(path: String): FontInfo? {
        var fontInfo = cache[path]
        if (fontInfo == null) {
            try {
                // A parse error or null result is swallowed and not cached, so the next call
                // retries.
                fontInfo = FontInfoParser().parse(BaseEditorActivity.getInstance().assets.open(path))!!
                cache.put(path, fontInfo)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
        }
        return fontInfo
    }

    fun loadFromPath(path: String): FontInfo? {
        var fontInfo = cache[path]
        if (fontInfo == null) {
            try {
                fontInfo = FontInfoParser().parse(path)!!
                cache.put(path, fontInfo)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
        }
        return fontInfo
    }
}
