/*
 * A failure callback that ignores every Throwable it receives.
 */
package com.fendevan.template.component.helper

private object ParseOnlineTemplateAsyncNoOp : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {}
}
