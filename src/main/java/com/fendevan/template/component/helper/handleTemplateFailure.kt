/*
 * Hands the throwable unchanged to onFailed for template loading.
 */
package com.fendevan.template.component.helper

internal fun handleTemplateFailure(onFailed: (Throwable) -> Unit, e: Throwable) {
    onFailed(e)
}
