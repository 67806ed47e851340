/*
 * Reads and writes app-wide flags in the "app" preferences store: a mobile-data video playback
 * setting and whether list posts play muted.
 */
package app.prefs

import android.content.Context
import prefs.orientation.BasePreferences

class AppPrefs(context: Context) : BasePreferences(context, "app") {

    companion object {
        private const val TYPE_MOBILE_DATA_FORBIDDEN = 2
    }

    //是否在移动网络播放视频
    fun isPlayOnMobileData(): Boolean {
        // True only when the stored int equals TYPE_MOBILE_DATA_FORBIDDEN (2); an unset key reads
        // as 0, so it gives false.
        return sharedPreferences.getInt("play_video_with_mobile_data", 0) == TYPE_MOBILE_DATA_FORBIDDEN
    }

    //列表帖子是否静音
    fun setMuteListPosts(mute: Boolean) {
        editor().putBoolean("should_mute_list_posts", mute).apply()
    }

    fun isMuteListPosts(): Boolean {
        // An unset key counts as muted.
        return preferences.getBoolean("should_mute_list_posts", true)
    }
}
