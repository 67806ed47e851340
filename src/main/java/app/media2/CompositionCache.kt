/*
 * Keeps parsed TrueType fonts in one shared least-recently-used cache keyed by the path string, so
 * both loaders reuse a font that was parsed once. A font pushed out by the size limit is closed.
 */
package app.media2

import androidx.collection.LruCache
import app.core.MediaApplication
import org.apache.fontbox.ttf.TTFParser
import org.apache.fontbox.ttf.TrueTypeFont

object CompositionCache {

    /**
     * Holds at most 20 fonts. Only evictions close the old font, and any error from close is
     * swallowed.
     */
    private val cache: LruCache<String, TrueTypeFont> = object : LruCache<String, TrueTypeFont>(20) {
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: TrueTypeFont, newValue: TrueTypeFont?) {
            if (evicted) {
                try {
                    oldValue.close()
                } catch (ignored: Exception) {
                    // ignore exception
                }
            }
        }
    }

    /**
     * Asset paths and file paths share one key space. A parse failure caches nothing and returns
     * null, so the next call parses again.
     */
    fun loadFromAssets(path: String): TrueTypeFont? {
        var composition = cache[path]
        if (composition == null) {
            try {
                composition = TTFParser().parse(MediaApplication.getInstance2().assets.open(path))
                cache.put(path, composition)
            } catch (ignored: Exception) {
                // ignore exception
            }
        }
        return composition
    }

    fun loadFromPath(path: String): TrueTypeFont? {
        var composition = cache[path]
        if (composition == null) {
            try {
                composition = TTFParser().parse(path)
                cache.put(path, composition)
            } catch (ignored: Exception) {
                // ignore exception
            }
        }
        return composition
    }
}
