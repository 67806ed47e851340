/*
 * Persists one boolean, is_pad_orientation_portrait, in the orientation preferences; the getter
 * returns the caller's default until a value is set.
 */
package prefs.orientation

import android.content.Context

class OrientationPreferences(context: Context) : BasePreferences(context, "orientation") {

    fun getPadOrientationPortrait(default: Boolean): Boolean =
        sharedPreferences.getBoolean("is_pad_orientation_portrait", default)

    fun setPadOrientationPortrait(value: Boolean) {
        editor().putBoolean("is_pad_orientation_portrait", value).apply()
    }
}
