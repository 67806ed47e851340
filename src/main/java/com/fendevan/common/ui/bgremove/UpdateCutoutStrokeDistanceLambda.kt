/*
 * Acts as a state reducer that sets the distance on a copy of the current stroke, and a null
 * stroke stays null, so no stroke is created.
 */
package com.fendevan.common.ui.bgremove

internal class UpdateCutoutStrokeDistanceLambda(
    private val distance: Float
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(
            cutoutStroke = viewState.cutoutStroke?.copy(
                distance = distance
            )
        )
        return newViewState
    }
}
