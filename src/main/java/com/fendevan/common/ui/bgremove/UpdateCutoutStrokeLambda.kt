/*
 * Acts as a state reducer that replaces the whole stroke with copy() of the given one, and passing
 * null clears the stroke.
 */
package com.fendevan.common.ui.bgremove

import com.fendevan.data.bean.CutoutStroke

internal class UpdateCutoutStrokeLambda(
    private val cutoutStroke: CutoutStroke?
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(cutoutStroke = cutoutStroke?.copy())
        return newViewState
    }
}
