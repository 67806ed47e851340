/*
 * Acts as a state reducer that stores the chosen background color and emits BackEvent, leaving
 * every other field as copied.
 */
package com.fendevan.common.ui.bgremove

internal class ToggleBackgroundColorLambda(
    val nextColor: BackGroundColor
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(
            uiEffect = BackEvent,
            backgroundColor = nextColor
        )
        return newViewState
    }
}
