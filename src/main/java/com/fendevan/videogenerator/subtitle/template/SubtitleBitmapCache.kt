/*
 * Caches bitmaps loaded from a url plus an optional string mapping in one shared LRU cache,
 * loading through BitmapUtils on a miss and storing only non-null results; clearCache empties it.
 */
package com.fendevan.videogenerator.subtitle.template

import android.graphics.Bitmap
import android.text.TextUtils
import app.bitmapcache.BitmapLruCache
import app.media2.BitmapUtils
import java.util.HashMap
import java.util.LinkedHashMap

object SubtitleBitmapCache {
    private val bitmapCache: BitmapLruCache<String> =
        BitmapLruCache(64000000)

    fun loadBitmap(url: String?, mapping: HashMap<String, String>?): Bitmap? {
        if (url == null || url.isEmpty()) {
            return null
        }

        // A null mapping appends the text "null"; otherwise equal mappings, having equal hash
        // codes, reuse one entry.
        val key = url + mapping?.hashCode()

        var bitmap: Bitmap? = bitmapCache.get(key)
        if (bitmap == null) {
            val map = LinkedHashMap<Int, Any>()
            BitmapUtils.putStringMap(mapping, map)
            bitmap = BitmapUtils.loadBitmap(url, map)
            if (bitmap != null && !TextUtils.isEmpty(key)) {
                bitmapCache.put(key, bitmap)
            }
        }
        return bitmap
    }

    fun clearCache() {
        bitmapCache.evictAll()
    }
}
