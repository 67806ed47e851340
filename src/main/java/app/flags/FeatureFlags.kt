/*
 * Keeps one process-wide switch that starts off and that enable() turns on.
 */
package app.flags

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FeatureFlags{
    private val TAG: String = FeatureFlags::class.java.canonicalName
    private var enabled: Boolean = false

    @JvmStatic
    fun enable(): Unit {
        enabled = true
    }
}
