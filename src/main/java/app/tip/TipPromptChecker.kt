package app.tip

import android.content.Context
import com.fendevan.common.utils.AppVersionUtils
import app.config.remote.RemoteConfigManager
import app.prefs.DebugPreferences
import app.settings.VideoEditorPrefs
import java.util.concurrent.TimeUnit

class TipPromptChecker(private val context: Context) {

    lateinit var debugPreference: DebugPreferences
    lateinit var editorPreferences: VideoEditorPrefs

    /**
     * Always true when the debug preference forces the tip. Otherwise true once enough days have
     * passed since the last tip and the like, and the app version differs from the recorded one;
     * the time and version are then recorded.
     */
    fun shouldShowTip(): Boolean {
        // The debug preference short-circuits everything, so nothing is recorded while forcing the
        // tip.
        return if (debugPreference.isForceShowTip()) {
            true
        } else {
            val now = System.currentTimeMillis()
            val diff = now - editorPreferences.appStoreShowTime
            // toDays truncates, and the comparisons are strict: with an interval of 7, 191 hours
            // (7 whole days) still fails and 8 days pass.
            val diffDays = TimeUnit.MILLISECONDS.toDays(diff)
            val remoteConfig = RemoteConfigManager
            val intervalEnough = diffDays > remoteConfig.appRateIntervalDays2
            val likeDiff = TimeUnit.MILLISECONDS.toDays(now - editorPreferences.getAppStoreRateLikeTime())
            val likeEnough = likeDiff > remoteConfig.appRateLikeIntervalDays2
            val appVersion = AppVersionUtils.getVersionName(context)
            val versionEnough = appVersion != editorPreferences.getShowAppStoreAppVersionName()
            if (intervalEnough && versionEnough && likeEnough) {
                editorPreferences.appStoreShowTime = now
                editorPreferences.showAppStoreAppVersionName = appVersion
            }
            intervalEnough && versionEnough && likeEnough
        }
    }
}
