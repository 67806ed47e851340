/*
 * Reducer that sets followRequest to a new Loading and leaves every other state field unchanged.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Loading
import kotlin.jvm.functions.Function1

internal object OnFollowClickedStarting : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(followRequest = Loading())
}
