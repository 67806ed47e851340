/*
 * For each part of the checkbox, picks one of the nine constructor colors from the enabled flag
 * and the toggle state. Indeterminate is always treated the same as On. Each result is wrapped in
 * animateColorAsState with a 200 ms tween, so these methods must run inside composition. The
 * labels "box", "checkmark" and "border" tell the three animations apart.
 */
package app.ui.graphics

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

// Animates each part of the checkbox towards the color for its enabled and toggle state
@Stable
internal class DefaultCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val disabledCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val disabledBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val uncheckedBorderColor: Color,
    private val checkedBorderColor: Color,
    private val disabledUncheckedBorderColor: Color
) : CheckboxColors {

    @Composable
    override fun boxColor(
        enabled: Boolean,
        state: ToggleableState
    ): State<Color> {
        // Disabled Off still uses uncheckedBoxColor, so disabling changes the box only when it is
        // checked; for example, enabled=false with Off gives uncheckedBoxColor.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> disabledBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        }

        // When the target changes between recompositions, the state animates over 200 ms from the
        // currently shown color rather than jumping.
        return animateColorAsState(target, tween(durationMillis = 200), "box")
    }

    @Composable
    override fun checkmarkColor(
        enabled: Boolean,
        state: ToggleableState
    ): State<Color> {
        // An unchecked checkmark ignores enabled; only a checked or indeterminate mark switches to
        // disabledCheckmarkColor when disabled.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedCheckmarkColor
                ToggleableState.Off -> uncheckedCheckmarkColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> disabledCheckmarkColor
                ToggleableState.Off -> uncheckedCheckmarkColor
            }
        }

        return animateColorAsState(target, tween(durationMillis = 200), "checkmark")
    }

    @Composable
    override fun borderColor(
        enabled: Boolean,
        state: ToggleableState
    ): State<Color> {
        // The border follows the opposite rule: a checked border keeps checkedBorderColor when
        // disabled, and only disabled Off uses disabledUncheckedBorderColor.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                ToggleableState.Off -> uncheckedBorderColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                ToggleableState.Off -> disabledUncheckedBorderColor
            }
        }

        return animateColorAsState(target, tween(durationMillis = 200), "border")
    }
}
