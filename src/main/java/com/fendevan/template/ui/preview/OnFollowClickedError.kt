/*
 * Reducer that stores the given throwable as a Fail in followRequest and leaves every other state
 * field unchanged.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import kotlin.jvm.functions.Function1

internal class OnFollowClickedError(
  private val throwable: Throwable
) : Function1<TemplatePreviewState, TemplatePreviewState> {
  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(
      followRequest = Fail(throwable)
    )
}
