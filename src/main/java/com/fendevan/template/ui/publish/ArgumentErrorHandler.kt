/*
 * Stores a failed argument load as Fail(e) in getArgumentState.
 */
package com.fendevan.template.ui.publish

import com.airbnb.mvrx.Fail

internal fun PublishTemplateViewModel.handleArgumentError(e: Throwable) {
    setState { copy(getArgumentState = Fail(e)) }
}
