package app.host

import android.content.Context
import app.preference.DevicePreference
import app.util.ObserverSet

/**
 * Holds a preference that other code assigns from outside; the context argument is not stored.
 */
class ContextHolder(context: Context) {

    /**
     * Exposed as a plain Java field, and stays null until something assigns it.
     */
    @JvmField
    var devicePreference: DevicePreference? = null

    private val queue = ObserverSet<Any>()

    companion object {



    }

}
