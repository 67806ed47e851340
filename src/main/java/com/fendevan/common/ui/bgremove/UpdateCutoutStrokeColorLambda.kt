/*
 * Acts as a state reducer that replaces only the stroke color, and a state with no stroke keeps a
 * null stroke.
 */
package com.fendevan.common.ui.bgremove

internal class UpdateCutoutStrokeColorLambda(
    private val color: Int
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(cutoutStroke = viewState.cutoutStroke?.copy(color = color))
        return newViewState
    }
}
