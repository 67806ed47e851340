/*
 * Acts as a state reducer that rebuilds the stroke color from separate alpha, red, green and blue
 * channels, which UpdateCutoutStrokeOpacityLambda supplies.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Color

internal class UpdateCutoutStrokeOpacityColorLambda(
    private val alpha: Int,
    private val red: Int,
    private val green: Int,
    private val blue: Int
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(
            cutoutStroke = viewState.cutoutStroke?.copy(
                color = Color.argb(
                    alpha,
                    red,
                    green,
                    blue
                )
            )
        )
        return newViewState
    }
}
