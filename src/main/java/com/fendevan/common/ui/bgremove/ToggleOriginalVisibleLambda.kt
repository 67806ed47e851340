/*
 * Acts as a state reducer that flips whether the original image is shown and emits ExitEvent.
 */
package com.fendevan.common.ui.bgremove

internal class ToggleOriginalVisibleLambda(
    val state: BgRemoveViewState
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        state.also {
            // It negates the flag of the state captured at construction, not viewState's, so a
            // captured true gives false whatever viewState holds.
            val originalVisible = !it.isOriginalVisible
            val newViewState = viewState.copy(
                uiEffect = ExitEvent,
                isOriginalVisible = originalVisible
            )
            return newViewState
        }
    }
}
