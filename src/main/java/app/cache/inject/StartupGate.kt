/*
 * Runs a startup listener immediately, or holds it in a concurrent set when the stored privacy
 * protection version is behind the current one and startup listeners are enabled.
 */
package app.cache.inject

import android.content.Context
import com.fendevan.vlog.base.ConcurrentSet
import app.prefs.DevicePreferences

class StartupGate(
    context: Context
) {
    companion object {
        private const val CURRENT_PRIVACY_PROTECTION_VERSION = 1
    }

    lateinit var devicePreference: DevicePreferences

    private val listeners = ConcurrentSet<StartupListener>()

    /**
     * The lateinit preference is read before the enabled check, so it must be assigned before
     * runWhenReady is first called.
     */
    private val shouldDefer: Boolean
        get() =
            devicePreference.personalInformationProtectionVersion < CURRENT_PRIVACY_PROTECTION_VERSION && areStartupListenersEnabled()

    fun runWhenReady(listener: StartupListener) {
        if (shouldDefer) {
            listeners.add(listener)
        } else {
            listener.onDone()
        }
    }

    fun areStartupListenersEnabled(): Boolean {
        return false
    }

}
