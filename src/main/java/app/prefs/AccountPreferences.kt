package app.prefs

import android.content.Context
import android.content.SharedPreferences
import prefs.orientation.BasePreferences

/**
 * The signed-in user's stored data: the user info JSON, the scopes JSON and the last username
 * typed at login. [reset] clears what belongs to the session and keeps the last username.
 */
class AccountPreferences(context: Context) : BasePreferences(context, "account") {

    /** The store itself, which UserAttributeProvider listens on for user info changes. */
    fun getPreferences(): SharedPreferences = preferences

    fun getUserInfoJson(): String? = preferences.getString(KEY_USER_INFO, null)

    fun setUserInfoJson(json: String?) {
        editor().putString(KEY_USER_INFO, json).apply()
    }

    fun getRoleJson(): String? = preferences.getString(KEY_ROLE, null)

    fun setRoleJson(json: String?) {
        editor().putString(KEY_ROLE, json).apply()
    }

    fun getLastUsername(): String = preferences.getString(KEY_LAST_USERNAME, "") ?: ""

    fun setLastUsername(username: String) {
        editor().putString(KEY_LAST_USERNAME, username).apply()
    }

    /** The base of a post's share link, which PostLinkHandler reads back as "<base><post id>". */
    fun getShareUrl(): String = preferences.getString(KEY_SHARE_URL, DEFAULT_SHARE_URL) ?: DEFAULT_SHARE_URL

    fun reset() {
        editor().remove(KEY_USER_INFO).remove(KEY_ROLE).apply()
    }

    companion object {
        private const val KEY_USER_INFO = "user_info_json_string"
        private const val KEY_ROLE = "user_role"
        private const val KEY_LAST_USERNAME = "last_username"
        private const val KEY_SHARE_URL = "share_url"
        private const val DEFAULT_SHARE_URL = "https://share.product.example/s/"
    }
}
