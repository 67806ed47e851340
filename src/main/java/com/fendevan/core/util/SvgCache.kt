/*
 * Caches parsed TrueType fonts keyed by path in a 20-entry LRU, shared by the asset and file
 * loaders, which parse on a miss and return null when parsing fails.
 */
package com.fendevan.core.util

import androidx.collection.LruCache
import app.core.MediaApplication
import org.apache.fontbox.ttf.TTFParser
import org.apache.fontbox.ttf.TrueTypeFont

object SvgCache {

    private val cache = object : LruCache<String, TrueTypeFont>(10 * 2) {
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: TrueTypeFont, newValue: TrueTypeFont?) {
            // Only evictions close the font; replacing or removing a key leaves the old font open.
            if (evicted) {
                try {
                    oldValue.close()
                } catch (e: Exception) {
                    // 关闭失败时忽略
                }
            }
        }
    }

    fun loadFromAssets(path: String): TrueTypeFont? {
        var fontInfo = cache[path]
        if (fontInfo == null) {
            try {
                // !! turns a null parse result into an exception, which the catch turns into a
                // null return.
                fontInfo = TTFParser().parse(MediaApplication.getInstance2().assets.open(path))!!
                cache.put(path, fontInfo)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
        }
        return fontInfo
    }

    fun loadFromPath(path: String): TrueTypeFont? {
        var fontInfo = cache[path]
        if (fontInfo == null) {
            try {
                fontInfo = TTFParser().parse(path)!!
                cache.put(path, fontInfo)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
        }
        return fontInfo
    }
}
