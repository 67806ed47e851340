package app.prefs

import android.content.Context
import android.content.SharedPreferences
import prefs.orientation.BasePreferences

/**
 * Settings of this device that outlive a session.
 */
class DevicePreferences(context: Context) : BasePreferences(context, "device") {

    companion object {
        /** The key of the client id; ClientParamsInterceptor listens for changes of it. */
        const val clientUniqueIdKey = "client_unique_id"
        private const val firebaseUniqueIdKey = "firebase_unique_id"
    }

    fun getPreferences(): SharedPreferences = preferences

    fun setHasReceiveNotification(received: Boolean) {
        editor().putBoolean("has_receive_notification", received).apply()
    }

    /** Empty until CommonApplication stores one (the Android id, else a random UUID). */
    val clientUniqueId: String
        get() = preferences.getString(clientUniqueIdKey, "") ?: ""

    fun setClientUniqueId(id: String) {
        editor().putString(clientUniqueIdKey, id).apply()
    }

    val firebaseUniqueId: String?
        get() = preferences.getString(firebaseUniqueIdKey, null)

    fun setFirebaseUniqueId(id: String?) {
        editor().putString(firebaseUniqueIdKey, id).apply()
    }

    /** The privacy notice version the user accepted; 0 before any. */
    val personalInformationProtectionVersion: Int
        get() = preferences.getInt("personal_information_protection_version", 0)

    /** True until the first-time flow has been shown. */
    val showFlowFirstTime: Boolean
        get() = preferences.getBoolean("show_flow_first_time", true)

    /** Marks the first-time flow as shown (FirstTimeActivity, each time it comes to the front). */
    fun update() {
        editor().putBoolean("show_flow_first_time", false).apply()
    }

    /** The zone the launch request reported last. */
    var launchappZone: String?
        get() = preferences.getString("launchapp_zone", null)
        set(value) = editor().putString("launchapp_zone", value).apply()

    /** The API host for mainland China that the server handed out; null until one was stored. */
    val envCnHost: String?
        get() = preferences.getString("env_cn_host", null)

    /** The API host for other regions that the server handed out; null until one was stored. */
    val envUsHost: String?
        get() = preferences.getString("env_us_host", null)

    /** Whether the app applies the dark theme (ThemeUtils reads and writes it). */
    var applyDarkThemeMode: Boolean
        get() = preferences.getBoolean("apply_dark_theme_mode", false)
        set(value) = editor().putBoolean("apply_dark_theme_mode", value).apply()

    val isMaintainStatus: Boolean
        get() = preferences.getBoolean("maintain_status", false)

    val maintainTargetTime: Long
        get() = preferences.getLong("maintain_target_time", 0L)

    val maintainTip: String?
        get() = preferences.getString("maintain_tip", null)

    /** Whether the command handler scans the newest photo for a share code on resume; nothing turns it on. */
    val isAutoScanVnCode: Boolean
        get() = preferences.getBoolean("auto_scan_vn_code", false)

    /** The newest photo the command handler scanned last, so the same photo is not scanned twice. */
    var lastFilePathAutoScanVnCode: String?
        get() = preferences.getString("last_file_path_auto_scan_vn_code", null)
        set(value) = editor().putString("last_file_path_auto_scan_vn_code", value).apply()

    /** Counts shared project files; the share dialog counts each draft at most once a day. */
    fun updateShareProjectCount() {
        editor().putInt("share_project_count", preferences.getInt("share_project_count", 0) + 1).apply()
    }
}
