/*
 * Holds template-screen settings: the custom size entries, search keywords, specification filters,
 * the tip flags for third-party downloads, and creation counters.
 */
package app.template

import android.content.Context
import org.json.JSONArray
import prefs.orientation.BasePreferences

class TemplatePrefs(context: Context) : BasePreferences(context, "template") {

    fun getCustomSizeUnit(): Int {
        // Unit, width and height read 0 when unset.
        return sharedPreferences.getInt(KEY_CUSTOM_SIZE_UNIT, 0)
    }

    fun setCustomSizeUnit(unit: Int) {
        sharedPreferences.edit().putInt(KEY_CUSTOM_SIZE_UNIT, unit).apply()
    }

    fun getCustomSizeWidth(): Float {
        return sharedPreferences.getFloat(KEY_CUSTOM_SIZE_WIDTH, 0F)
    }

    fun setCustomSizeWidth(width: Float) {
        sharedPreferences.edit().putFloat(KEY_CUSTOM_SIZE_WIDTH, width).apply()
    }

    fun getCustomSizeHeight(): Float {
        return sharedPreferences.getFloat(KEY_CUSTOM_SIZE_HEIGHT, 0F)
    }

    fun setCustomSizeHeight(height: Float) {
        sharedPreferences.edit().putFloat(KEY_CUSTOM_SIZE_HEIGHT, height).apply()
    }

    fun setCustomSizeResolution(resolution: Int) {
        sharedPreferences.edit().putInt(KEY_CUSTOM_SIZE_RESOLUTION, resolution).apply()
    }

    /**
     * 搜索关键字
     */
    fun getSearchKeywords(): List<String> {
        // The list is stored as a JSON array string, and an unset key gives an empty list.
        val str = preferences.getString("search_keywords_v2", null) ?: return emptyList()
        val jsonArray = JSONArray(str)
        val result = mutableListOf<String>()
        val length = jsonArray.length()
        for (i in 0 until length) {
            result.add(jsonArray.get(i).toString())
        }
        return result
    }

    fun setSearchKeywords(keywords: List<String>) {
        val jsonArray = JSONArray(keywords)
        editor().putString("search_keywords_v2", jsonArray.toString()).apply()
    }

    /**
     * 规格筛选索引版本
     */
    fun getTemplateSpecificationsVersion(): Int {
        // Reads 0 until a version has been saved.
        return preferences.getInt("template_specifications_version", 0)
    }

    fun setTemplateSpecificationsVersion(version: Int) {
        editor().putInt("template_specifications_version", version).apply()
    }

    /**
     * 使用过的规格筛选
     */
    fun getTemplateSpecificationsUsed(): List<String> {
        // Parsed the same way as the search keywords.
        val str = preferences.getString("template_specifications_used", null) ?: return emptyList()
        val jsonArray = JSONArray(str)
        val result = mutableListOf<String>()
        val length = jsonArray.length()
        for (i in 0 until length) {
            result.add(jsonArray.get(i).toString())
        }
        return result
    }

    fun setTemplateSpecificationsUsed(used: List<String>) {
        val jsonArray = JSONArray(used)
        editor().putString("template_specifications_used", jsonArray.toString()).apply()
    }

    /**
     * The third-party download's tips: the Google Drive page's (step 1) and its download page's
     * (step 2) each show until their "don't show again" box is saved.
     */
    fun isGoogleDriveFlow(): Boolean = !preferences.getBoolean("third_party_download_step1_tip_checked", false)

    /**
     * Reads true until saveStep2TipChecked has stored its flag.
     */
    fun isMdDriveFlow(): Boolean = !preferences.getBoolean("third_party_download_step2_tip_checked", false)

    fun saveStep1TipChecked() {
        editor().putBoolean("third_party_download_step1_tip_checked", true).apply()
    }

    fun saveStep2TipChecked() {
        editor().putBoolean("third_party_download_step2_tip_checked", true).apply()
    }

    /** Counts the templates made here: in all, and on the current day (the count starts again each day). */
    fun onTemplateCreated() {
        // Day index counted in UTC days since the epoch. For example, 1,700,000,000,000 ms /
        // 86,400,000 = 19675, so the count restarts at UTC midnight.
        val today = System.currentTimeMillis() / 86_400_000L
        // The default of -1 never equals a real day index, so the first call starts at 0. If the
        // stored day is 19675 with 3 made, a call on day 19675 stores 4, and a call on day 19676
        // stores 1.
        val todayCount = if (preferences.getLong("template_created_day", -1L) == today) preferences.getInt("template_created_today", 0) else 0
        // The day, today's count and the total are written in one edit. The total keeps counting
        // across days.
        editor().putLong("template_created_day", today).putInt("template_created_today", todayCount + 1)
            .putInt("template_created_total", preferences.getInt("template_created_total", 0) + 1).apply()
    }

    /**
     * Key names for the custom size entries. The other keys are written inline.
     */
    companion object {
        private const val KEY_CUSTOM_SIZE_UNIT = "KEY_CUSTOM_SIZE_UNIT"
        private const val KEY_CUSTOM_SIZE_WIDTH = "KEY_CUSTOM_SIZE_WIDTH"
        private const val KEY_CUSTOM_SIZE_HEIGHT = "KEY_CUSTOM_SIZE_HEIGHT"
        private const val KEY_CUSTOM_SIZE_RESOLUTION = "KEY_CUSTOM_SIZE_RESOLUTION"
    }
}
