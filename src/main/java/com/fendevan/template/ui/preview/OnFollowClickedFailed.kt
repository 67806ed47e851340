/*
 * Reducer that sets followRequest to a Fail wrapping a newly created IllegalStateException on each
 * call.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import kotlin.jvm.functions.Function1

internal object OnFollowClickedFailed : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState
    = state.copy(followRequest = Fail(IllegalStateException("has not login")))
}
