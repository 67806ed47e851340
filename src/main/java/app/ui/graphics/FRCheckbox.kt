/*
 * Draws a themed checkbox on a Canvas and reports taps through the toggleable modifier with
 * checkbox semantics. The colours are built once per theme and resolved from the checked state on
 * each recomposition. The caller owns the checked value and must pass the new value back before
 * the box changes.
 */
package app.ui.graphics

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import theme.FRTheme

/** The app's checkbox: a rounded box that fills blue with a white check mark when checked. */
@Composable
fun FRCheckbox(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = FRTheme.colors
    // Keyed on the theme colours object, so the colour set is rebuilt only when that object
    // changes, not on every recomposition.
    val colors: CheckboxColors = remember(theme) {
        DefaultCheckboxColors(
            checkedCheckmarkColor = theme.base.white.normal,
            uncheckedCheckmarkColor = Color.Transparent,
            disabledCheckmarkColor = theme.base.white.normal,
            checkedBoxColor = theme.base.blue.dark,
            disabledBoxColor = theme.button.blue.disabledBackgroundColor,
            uncheckedBoxColor = Color.Transparent,
            uncheckedBorderColor = theme.text.content50,
            checkedBorderColor = theme.base.blue.dark,
            disabledUncheckedBorderColor = theme.text.content20,
        )
    }
    val state = ToggleableState(isChecked)
    val box by colors.boxColor(true, state)
    val border by colors.borderColor(true, state)
    val mark by colors.checkmarkColor(true, state)
    // toggleable comes before padding, so the touch target also covers the 2dp padding. That makes
    // it 22dp square in total, around an 18dp drawing area.
    Canvas(
        modifier
            .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(2.dp)
            .size(18.dp)
    ) {
        val corner = CornerRadius(3.dp.toPx())
        val strokeWidth = 1.5.dp.toPx()
        drawRoundRect(color = box, cornerRadius = corner)
        // A stroke is centred on its path, so the outline is inset by half its width. At 1.5dp it
        // starts 0.75dp in and is 1.5dp smaller, which keeps the whole line inside the canvas.
        drawRoundRect(
            color = border,
            topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
            size = size.copy(width = size.width - strokeWidth, height = size.height - strokeWidth),
            cornerRadius = corner,
            style = Stroke(strokeWidth),
        )
        // The points are fractions of the 18dp canvas. In dp, the mark runs from (4.5, 9) down to
        // (7.56, 12.24) and up to (13.5, 5.76).
        val check = Path().apply {
            moveTo(size.width * 0.25f, size.height * 0.5f)
            lineTo(size.width * 0.42f, size.height * 0.68f)
            lineTo(size.width * 0.75f, size.height * 0.32f)
        }
        drawPath(check, color = mark, style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round))
    }
}
