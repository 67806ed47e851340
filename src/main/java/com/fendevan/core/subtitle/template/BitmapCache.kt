/*
 * Keeps decoded bitmaps in one process-wide LRU cache, keyed by the image path plus the hash code
 * of the parameter map built from the element's color map. Repeated requests with the same path
 * and colors reuse the stored bitmap. clearCache empties the cache.
 */
package com.fendevan.core.subtitle.template

import android.graphics.Bitmap
import android.text.TextUtils
import app.bitmapcache.BitmapLruCache
import com.fendevan.core.util.BitmapUtils
import com.fendevan.data.bean.subtitle.ImageElement

object BitmapCache {

    private val bitmapCache: BitmapLruCache<String> = BitmapLruCache(64 * 1000 * 1000)

    fun instance(imagePath: String?, imageElement: ImageElement): Bitmap? {
        if (imagePath.isNullOrEmpty()) {
            return null
        }

        val paramMap = LinkedHashMap<String, Any>()
        BitmapUtils.putMapParam(imageElement.colorMap, paramMap)

        var mapParamStr: String = imagePath + paramMap.hashCode()

        var bitmap: Bitmap? = bitmapCache.get(mapParamStr)

        if (null == bitmap) {
            try {
                bitmap = BitmapUtils.decodeBitmap(imagePath, paramMap)
                if (null != bitmap && !TextUtils.isEmpty(mapParamStr)) {
                    bitmapCache.put(mapParamStr, bitmap)
                }
            } catch (t: Throwable) {
                //解码失败时忽略异常
            }

        }
        return bitmap
    }

    fun clearCache() {
        bitmapCache.evictAll()
    }


}
