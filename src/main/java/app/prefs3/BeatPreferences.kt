/*
 * Looks up string values by key in an in-memory map, and `beats` reads the "beats" key; below
 * Android R, get throws before the map is read, and a key with no entry also throws.
 */
package app.prefs3

import android.os.Build

object BeatPreferences {

    private val fileMoveStore = mutableMapOf<String, String>()
    private val beatsStore = mutableMapOf<String, String>()

    val beats: String
        get() = get("beats")

    fun get(key: String): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            throw UninitializedPropertyAccessException("lateinit property fileMovePreference has not been initialized")
        }
        return beatsStore[key]!!
    }
}
