package app.ui.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Colours of a button, enabled and disabled; brush, when set, paints the background instead. */
@Immutable
data class ButtonColors2(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    val iconTint: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
    val brush: Brush? = null,
)
