package app.prefs

import android.content.Context
import prefs.orientation.BasePreferences

/**
 * Settings of this device that outlive a session.
 */
class DevicePreferences(context: Context) : BasePreferences(context, "device") {

    fun setHasReceiveNotification(received: Boolean) {
        editor().putBoolean("has_receive_notification", received).apply()
    }
}
