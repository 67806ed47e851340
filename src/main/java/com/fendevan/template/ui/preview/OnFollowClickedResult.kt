/*
 * Reducer that stores the follow result as Success and sets userInfoChanged to the same flag, so
 * false clears it.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Success
import kotlin.jvm.functions.Function1

internal class OnFollowClickedResult(private val result: Boolean) : Function1<TemplatePreviewState, TemplatePreviewState> {
  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(
      followRequest = Success(result),
      userInfoChanged = result
    )
}
