/*
 * A failure callback whose invoke discards the cause and does nothing.
 */
package com.fendevan.template.component.helper

private object ParseTemplateNoOpFailure : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {}
}
