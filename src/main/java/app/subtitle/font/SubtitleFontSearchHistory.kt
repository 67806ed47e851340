/*
 * Persists two independent keyword histories, one for font search and one for font management,
 * each as a JSON array string under its own key in a dedicated preferences file; every save
 * replaces the stored list wholesale.
 */
package app.subtitle.font

import android.content.Context
import org.json.JSONArray
import prefs.orientation.BasePreferences

class SubtitleFontSearchHistory(context: Context) :
    BasePreferences(context, "subtitle_font_search_history") {

    fun getSearchHistory(): List<String> {
        // A missing key yields an empty list; a stored string that is not a JSON array makes the
        // JSONArray constructor throw.
        val json = preferences.getString("font_search_history_keywords", null) ?: return emptyList()
        val jsonArray = JSONArray(json)
        return (0 until jsonArray.length()).map {
            jsonArray.get(it).toString()
        }
    }

    fun saveSearchHistory(keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        editor().putString("font_search_history_keywords", jsonArray.toString()).apply()
    }

    fun getManageSearchHistory(): List<String> {
        val json = preferences.getString("font_manage_search_history_keywords", null) ?: return emptyList()
        val jsonArray = JSONArray(json)
        return (0 until jsonArray.length()).map {
            jsonArray.get(it).toString()
        }
    }

    fun saveManageSearchHistory(keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        editor().putString("font_manage_search_history_keywords", jsonArray.toString()).apply()
    }
}
