/*
 * Keeps search keywords, one list for each material type, and a list of recently used grid UUIDs.
 * Each list is stored as JSON array text under its own key.
 */
package app.lanrezo

import android.content.Context
import org.json.JSONArray
import prefs.orientation.BasePreferences

/**
 * 素材检索历史
 */
class MaterialSearchHistory(context: Context) : BasePreferences(context, "material_search_history") {

    /**
     * 搜索历史
     */
    fun getSearchHistory(type: String): List<String> {
        // For type "font" the key is font_search_history_keywords. A missing key gives an empty
        // list, and text that is not a JSON array makes JSONArray throw.
        val str = preferences.getString("${type}_search_history_keywords", null) ?: return emptyList()
        val jsonArray = JSONArray(str)
        val result = mutableListOf<String>()
        val length = jsonArray.length()
        for (i in 0 until length) {
            // toString turns each element back into a string whatever JSON type it was stored as.
            result.add(jsonArray.get(i).toString())
        }
        return result
    }

    fun setSearchHistory(type: String, keywords: List<String>) {
        // The whole list overwrites the stored one in the given order, with no trimming or
        // deduplication here.
        val jsonArray = JSONArray(keywords)
        editor().putString("${type}_search_history_keywords", jsonArray.toString()).apply()
    }

    /**
     * 最近使用
     */
    fun getGridRecentUsed(): List<String> {
        // One shared key, not split by type.
        val str = preferences.getString("grid_recent_used", null) ?: return emptyList()
        val list = JSONArray(str)
        val result = mutableListOf<String>()
        val length = list.length()
        for (i in 0 until length) {
            result.add(list.get(i).toString())
        }
        return result
    }

    fun setGridRecentUsed(gridUUIDList: List<String>) {
        val jsonArray = JSONArray(gridUUIDList)
        editor().putString("grid_recent_used", jsonArray.toString()).apply()
    }
}
