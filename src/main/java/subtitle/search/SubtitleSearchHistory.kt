/*
 * Saves two separate font search keyword lists in the "subtitle_font_search_history" preferences.
 * Each list is stored as one JSON array string. Getters return an empty list when nothing is
 * saved, and setters replace the whole list.
 */
package subtitle.search

import android.content.Context
import org.json.JSONArray
import prefs.orientation.BasePreferences

class SubtitleSearchHistory(context: Context) : BasePreferences(context, "subtitle_font_search_history") {
    fun getFontManageSearchHistory(): List<String> {
        val json = preferences.getString("font_manage_search_history_keywords", null) ?: return emptyList()
        // A stored value that is not a JSON array makes this constructor throw.
        val jsonArray = JSONArray(json)
        return mutableListOf<String>().apply {
            for (i in 0 until jsonArray.length()) {
                // toString turns each element into text, so the returned list keeps the stored
                // order.
                add(jsonArray[i].toString())
            }
        }
    }

    fun setFontManageSearchHistory(keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        // apply writes asynchronously, and a later call overwrites the whole array.
        this.editor().putString("font_manage_search_history_keywords", jsonArray.toString()).apply()
    }

    fun getFontSearchHistory(): List<String> {
        val json = preferences.getString("font_search_history_keywords", null) ?: return emptyList()
        val jsonArray = JSONArray(json)
        return mutableListOf<String>().apply {
            for (i in 0 until jsonArray.length()) {
                add(jsonArray[i].toString())
            }
        }
    }

    fun setFontSearchHistory(keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        this.editor().putString("font_search_history_keywords", jsonArray.toString()).apply()
    }
}
