/*
 * A ReferenceCloseListener that ignores every leak report and always says tracking is off.
 */
package app.reference

import com.facebook.common.references.SharedReference

class NoOpReferenceCloseListener : ReferenceCloseListener {
    override fun reportLeak(reference: SharedReference<Any>, stacktrace: Throwable?) {
        // nothing
    }

    override val isTracking: Boolean
        get() = false
}
