/*
 * Changes stroke opacity in two steps: it reads the current color and turns the opacity into an
 * alpha byte, then posts UpdateCutoutStrokeOpacityColorLambda to the view model. It returns Unit,
 * so it acts as a callback rather than a reducer.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Color
import kotlin.math.roundToInt

internal class UpdateCutoutStrokeOpacityLambda(
    private val opacity: Float,
    private val viewModel: BGRemoveViewModel
) : (BgRemoveViewState) -> Unit {
    override fun invoke(viewState: BgRemoveViewState) {
        // A missing stroke falls back to white when reading the channels, but the follow-up
        // reducer still leaves a null stroke unchanged.
        val color =
            viewState.cutoutStroke?.color
                ?: Color.WHITE
        // 获取透明度Opacity的值 原有范围是0.0->1.0转成0->255的Int值
        // 分别获取色值的R G B
        val hasNeedAlpha: Int = (opacity * 255).roundToInt()
        val hasNeedRed: Int =
            Color.red(color)
        val hasNeedGreen: Int =
            Color.green(color)
        val hasNeedBlue: Int =
            Color.blue(color)
        // Alpha is the opacity times 255, rounded, so 0.5 gives 127.5, which rounds to 128.
        // Opacity outside 0 to 1 is not clamped here.
        viewModel.setState(
            UpdateCutoutStrokeOpacityColorLambda(
                alpha = hasNeedAlpha,
                red = hasNeedRed,
                green = hasNeedGreen,
                blue = hasNeedBlue
            )
        )
    }
}
