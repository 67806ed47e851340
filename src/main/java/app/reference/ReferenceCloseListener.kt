/*
 * Contract for receiving a leaked SharedReference report and saying whether tracking is active.
 */
package app.reference

import com.facebook.common.references.SharedReference

interface ReferenceCloseListener {
    fun reportLeak(reference: SharedReference<Any>, stacktrace: Throwable?)
    val isTracking: Boolean
}
