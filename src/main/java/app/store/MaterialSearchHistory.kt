/*
 * Keeps string lists, recently used grid ids and per-type search keywords, as JSON array text in
 * the material_search_history store. Each setter turns the whole list into JSON and overwrites the
 * old value, so to add one entry a caller must read the list, change it and write it all back.
 * Getters parse the text back into a new list.
 */
package app.store

import android.content.Context
import prefs.orientation.BasePreferences
import org.json.JSONArray

class MaterialSearchHistory(context: Context) : BasePreferences(
    context,
    "material_search_history"
) {

    fun getGridRecentUsed(): List<String> {
        val str: String? = preferences.getString("grid_recent_used", null)
        // A key that was never written gives an empty list, not null.
        if (str == null) {
            return emptyList()
        }
        // JSONArray throws JSONException if the stored text is not a valid JSON array.
        val ja = JSONArray(str)
        val list = ArrayList<String>()
        for (i in 0 until ja.length()) {
            // Each element is turned into text with toString, so a non-string entry comes back as
            // its text form.
            list.add(ja.get(i).toString())
        }
        return list
    }

    fun getKeywords(type: String): List<String> {
        // The key is built from the type, so type "font" reads "font_search_history_keywords";
        // each type keeps its own list.
        val str: String? = preferences.getString(type + "_search_history_keywords", null)
        if (str == null) {
            return emptyList()
        }
        val ja = JSONArray(str)
        val list = ArrayList<String>()
        for (i in 0 until ja.length()) {
            list.add(ja.get(i).toString())
        }
        return list
    }

    fun setGridRecentUsed(gridUUIDList: List<String>) {
        // Builds the array from the list in order, so the order given here is the order the
        // getters return.
        val jsonArray = JSONArray(gridUUIDList)
        val jsonStr = jsonArray.toString()
        editor().putString(
            "grid_recent_used", jsonStr
        ).apply()
    }

    fun setKeywords(type: String, keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        val jsonStr = jsonArray.toString()
        editor().putString(
            type + "_search_history_keywords", jsonStr
        ).apply()
    }
}
