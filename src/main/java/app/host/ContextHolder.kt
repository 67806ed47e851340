/*
 * Keeps a mutable, nullable DevicePreferences reference exposed as a Java field, plus a private
 * ObserverSet.
 */
package app.host

import android.content.Context
import app.prefs.DevicePreferences
import app.util.ObserverSet

class ContextHolder(context: Context) {

    @JvmField
    var devicePreference: DevicePreferences? = null

    private val queue = ObserverSet<Any>()

    companion object {



    }

}
