/*
 * Keeps one process-wide flag that markInitialized switches on; the object offers no way to clear
 * it.
 */
package app.flags

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InitState {
    private val tag: String? = InitState::class.java.canonicalName
    private var initialized: Boolean = false

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
