/*
 * Error callback that discards every Throwable it receives and returns Unit.
 */
package com.fendevan.template.ui.preview

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
