/*
 * Stores filter settings in the MMKV store with ID "filter": a version number, two string lists
 * kept as JSON array text, and two boolean flags. Each getter reads its own key and returns a
 * default (0, false or an empty list) when the store is null or the key has never been written.
 * Each setter writes only when the store is non-null, so writes to a missing store are silently
 * dropped. The list setters turn the list into JSONArray text, and the list getters parse that
 * text back, so both sides must use the same key and format.
 */
package com.fendevan.core.filter

import com.tencent.mmkv.MMKV
import org.json.JSONArray

class FilterCache {
    /**
     * Can be null, which is why every accessor checks it before reading or writing.
     */
    private val store: MMKV? = MMKV.mmkvWithID("filter")

    val filterVersion: Int
        get() {
            var value = 0
            if (store != null) {
                // Falls back to 0 when no version has been stored.
                value = store.getInt(LOCAL_FILTER_VERSION, value)
            }
            return value
        }

    /**
     * Reads the text written by setOnlineSearchKeywords; org.json throws JSONException if the
     * stored text is not a valid JSON array.
     */
    val onlineSearchKeywords: List<String>
        get() {
            if (store != null) {
                val jsonString = store.getString(LOCAL_FILTER_SEARCH_KEYWORD_LIST, null)
                if (null == jsonString) {
                    return emptyList()
                } else {
                    val array = JSONArray(jsonString)
                    val list = ArrayList<String>()
                    var i = 0
                    val len = array.length()
                    while (i < len) {
                        // Each element is converted with toString, so a stored number such as 3
                        // comes back as "3".
                        list.add(array.get(i).toString())
                        ++i
                    }
                    return list
                }
            } else {
                return emptyList()
            }
        }

    /**
     * Uses the same JSON array format as onlineSearchKeywords but a separate key, so the two lists
     * never overwrite each other.
     */
    val searchHistory: List<String>
        get() {
            if (store != null) {
                val jsonString = store.getString(LOCAL_SEARCH_HISTORY_NEW, null)
                if (null == jsonString) {
                    return emptyList()
                } else {
                    val array = JSONArray(jsonString)
                    val list = ArrayList<String>()
                    var i = 0
                    val len = array.length()
                    while (i < len) {
                        list.add(array.get(i).toString())
                        ++i
                    }
                    return list
                }
            } else {
                return emptyList()
            }
        }

    val isFavoriteMigrated: Boolean
        get() {
            var value = false
            if (store != null) {
                value = store.getBoolean(LOCAL_FAVORITE_FILER_MIGRATE, value)
            }
            return value
        }

    val isFilterInitialized: Boolean
        get() {
            var value = false
            if (store != null) {
                value = store.getBoolean(LOCAL_FILTER_INIT, value)
            }
            return value
        }

    fun setFilterVersion(version: Int) {
        if (store != null) {
            store.putInt(LOCAL_FILTER_VERSION, version)
        }
    }

    /**
     * The JSONArray is built even when the store is null, but it is only written when the store
     * exists.
     */
    fun setOnlineSearchKeywords(keywords: List<String>) {
        val array = JSONArray(keywords)
        if (store != null) {
            store.putString(LOCAL_FILTER_SEARCH_KEYWORD_LIST, array.toString())
        }
    }

    fun setSearchHistory(keywords: List<String>) {
        val array = JSONArray(keywords)
        if (store != null) {
            store.putString(LOCAL_SEARCH_HISTORY_NEW, array.toString())
        }
    }

    fun setFavoriteMigrated(isMigrate: Boolean) {
        if (store != null) {
            store.putBoolean(LOCAL_FAVORITE_FILER_MIGRATE, isMigrate)
        }
    }

    fun setFilterInitialized(isInit: Boolean) {
        if (store != null) {
            store.putBoolean(LOCAL_FILTER_INIT, isInit)
        }
    }

    companion object {
        private val INSTANCE = SingletonHolder.INSTANCE

        private const val LOCAL_FILTER_VERSION = "LOCAL_FILTER_VERSION"
        private const val LOCAL_FILTER_SEARCH_KEYWORD_LIST = "LOCAL_FILTER_ONLINE_SEARCH_KEYWORD_LIST"
        private const val LOCAL_SEARCH_HISTORY_NEW = "LOCAL_FILTER_SEARCH_HISTORY_NEW"
        private const val LOCAL_FAVORITE_FILER_MIGRATE = "LOCAL_FAVORITE_FILER_MIGRATE"
        /**
         * isFilterInitialized defaults to false, so changing this key string makes existing stores
         * read as not initialized.
         */
        private const val LOCAL_FILTER_INIT = "LOCAL_FILTER_INIT_V7"
    }

    private object SingletonHolder {
        val INSTANCE = FilterCache()
    }
}
