/*
 * Forwards a failure from online template loading to onFailed unchanged.
 */
package com.fendevan.template.component.helper

internal fun handleOnlineTemplateFailure(onFailed: (Throwable) -> Unit, e: Throwable) {
    onFailed(e)
}
