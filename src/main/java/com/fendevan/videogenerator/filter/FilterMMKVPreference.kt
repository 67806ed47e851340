package com.fendevan.videogenerator.filter

import com.tencent.mmkv.MMKV

/**
 * FilterManager's own state, kept in the "filter" MMKV store: whether the one-time legacy import has
 * run, the version of the built-in filter groups last written to the database (0 when never), and
 * the filter search history (JSON, "" when none).
 */
class FilterMMKVPreference {
    private val store: MMKV? = MMKV.mmkvWithID("filter")

    fun getFilterIsInit(): Boolean = store?.decodeBool(KEY_IS_INIT, false) ?: false

    fun setFilterIsInit(isInit: Boolean) {
        store?.encode(KEY_IS_INIT, isInit)
    }

    fun getFilterVersion(): Int = store?.decodeInt(KEY_VERSION, 0) ?: 0

    fun setFilterVersion(version: Int) {
        store?.encode(KEY_VERSION, version)
    }

    var searchRecord: String
        get() = store?.decodeString(KEY_SEARCH_RECORD, "") ?: ""
        set(value) {
            store?.encode(KEY_SEARCH_RECORD, value)
        }

    private companion object {
        const val KEY_IS_INIT = "filter_is_init"
        const val KEY_VERSION = "filter_version"
        const val KEY_SEARCH_RECORD = "filter_search_record"
    }
}
