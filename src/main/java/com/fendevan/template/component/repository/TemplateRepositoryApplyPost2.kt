/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.fendevan.template.component.repository

internal object TemplateRepositoryApplyPost2 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
