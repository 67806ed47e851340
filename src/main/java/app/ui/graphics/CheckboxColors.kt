package app.ui.graphics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Each color comes back as State rather than a plain Color. This lets an implementation animate
 * toward a new target while readers recompose on every frame. Because the methods are composable,
 * an implementation may keep remembered state per call site.
 */
@Stable
interface CheckboxColors {
    /**
     * Represents the color used for the checkbox box, depending on [enabled] and [state].
     *
     * @param enabled whether the checkbox is enabled or not
     * @param state checkbox's indeterminate, checked or unchecked state
     */
    @Composable
    fun boxColor(enabled: Boolean, state: ToggleableState): State<Color>

    /**
     * Represents the color used for the checkbox checkmark appearance, depending on [enabled]
     * and [state].
     *
     * @param enabled whether the checkbox is enabled or not
     * @param state checkbox's indeterminate, checked or unchecked state
     */
    @Composable
    fun checkmarkColor(enabled: Boolean, state: ToggleableState): State<Color>

    /**
     * Represents the color used for the checkbox border appearance, depending on [enabled] and
     * [state].
     *
     * @param enabled whether the checkbox is enabled or not
     * @param state checkbox's indeterminate, checked or unchecked state
     */
    @Composable
    fun borderColor(enabled: Boolean, state: ToggleableState): State<Color>
}
