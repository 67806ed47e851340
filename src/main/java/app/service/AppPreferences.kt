/*
 * Typed accessors for two settings keys on top of BasePreferences.
 */
package app.service

import android.content.Context
import prefs.orientation.BasePreferences

class AppPreferences(context: Context) : BasePreferences(context, "app") {
    /**
     * True only when the stored int is exactly 2; a missing key reads as 0, so false.
     */
    fun isPlayVideoOnMobileData(): Boolean =
        preferences().getInt(KEY_PLAY_VIDEO_ON_MOBILE_DATA, 0) == 2

    fun setMuteListPosts(muteListPosts: Boolean) =
        editor().putBoolean(KEY_MUTE_LIST_POSTS, muteListPosts).apply()

    /**
     * Defaults to true when the key was never written.
     */
    val isMuteListPosts: Boolean
        get() = sharedPreferences.getBoolean(KEY_MUTE_LIST_POSTS, true)

    companion object {
        const val KEY_PLAY_VIDEO_ON_MOBILE_DATA = "play_video_with_mobile_data"
        const val KEY_MUTE_LIST_POSTS = "should_mute_list_posts"
    }
}
