/*
 * Acts as a state reducer that sets only the stroke size on a copy of the current stroke, and a
 * null stroke stays null.
 */
package com.fendevan.common.ui.bgremove

internal class UpdateCutoutStrokeSizeLambda(
    val size: Float
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(
            cutoutStroke = viewState.cutoutStroke?.copy(
                size = size
            )
        )
        return newViewState
    }
}
