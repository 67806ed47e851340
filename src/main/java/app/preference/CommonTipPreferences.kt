/*
 * Stores editor tips and settings in the "common_tip" store. It keeps background-removal paint
 * size, offset size and the save-to-material-library flag as plain values. Search history is kept
 * per search type as a JSON array string.
 */
package app.preference

import android.content.Context
import prefs.orientation.BasePreferences
import org.json.JSONArray

class CommonTipPreferences(context: Context) : BasePreferences(context, "common_tip") {

    fun getRemoveBgOffsetSize(): Int {
        return preferences.getInt(KEY_SAVE_REMOVE_BG_OFFSET_SIZE, 0)
    }

    /**
     * Defaults to 20 when nothing has been saved, while the offset size defaults to 0.
     */
    fun getRemoveBgPaintSize(): Int {
        return preferences.getInt(KEY_SAVE_REMOVE_BG_PAINT_SIZE, 20)
    }

    fun isRemoveBgImageToMaterialLib(): Boolean {
        return preferences.getBoolean(KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB, true)
    }

    /**
     * Every element is turned into text with toString, so non-string entries come back as strings.
     * Malformed stored JSON makes the JSONArray constructor throw a JSONException.
     */
    fun getSearchKeywords(searchType: String): List<String> {
        preferences.getString("$KEY_COMMON_SAVE_SEARCH_KEY_$searchType", null)?.let {
            val jsonArray = JSONArray(it)
            val result = mutableListOf<String>()
            for (index in 0 until jsonArray.length()) {
                result.add(jsonArray.get(index).toString())
            }
            return result
        }
        return emptyList()
    }

    /**
     * Replaces the whole list for that type and keeps the given order. An empty list is stored as
     * an empty array, not removed.
     */
    fun saveSearchKeywords(searchType: String, keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        editor.putString("$KEY_COMMON_SAVE_SEARCH_KEY_$searchType", jsonArray.toString()).apply()
    }

    fun setRemoveBgOffsetSize(size: Int) {
        editor.putInt(KEY_SAVE_REMOVE_BG_OFFSET_SIZE, size).apply()
    }

    fun setRemoveBgPaintSize(size: Int) {
        editor.putInt(KEY_SAVE_REMOVE_BG_PAINT_SIZE, size).apply()
    }

    fun setRemoveBgImageToMaterialLib(enable: Boolean) {
        editor.putBoolean(KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB, enable).apply()
    }

    companion object {
        /**
         * The trailing underscore lets the search type be appended directly. For example, type
         * "music" gives the key KEY_COMMON_SAVE_SEARCH_KEY_music.
         */
        private const val KEY_COMMON_SAVE_SEARCH_KEY_ = "KEY_COMMON_SAVE_SEARCH_KEY_"
        private const val KEY_SAVE_REMOVE_BG_PAINT_SIZE = "KEY_SAVE_REMOVE_BG_PAINT_SIZE"
        private const val KEY_SAVE_REMOVE_BG_OFFSET_SIZE = "KEY_SAVE_REMOVE_BG_OFFSET_SIZE"
        private const val KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB = "KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB"
    }
}
