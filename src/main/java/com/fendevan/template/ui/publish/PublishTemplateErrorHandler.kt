package com.fendevan.template.ui.publish

import com.airbnb.mvrx.Fail

/**
 * handlers of error callback
 */

/**
 * handle error when loading the template check result
 */
internal fun PublishTemplateViewModel.handleDraftError(e: Throwable) {
     // Only getDraftState changes to the failure; copy keeps every other field.
     setState { copy(getDraftState = Fail(e)) }
 }
