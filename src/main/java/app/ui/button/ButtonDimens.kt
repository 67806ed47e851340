package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** Sizes of a button: minimum size, corner, paddings with and without text, icon size and icon-text gap. */
@Immutable
data class ButtonDimens(
    val widthMin: Dp,
    val heightMin: Dp,
    val cornerRadius: Dp,
    val contentPadding: PaddingValues,
    val contentPaddingIconOnly: PaddingValues,
    val iconSize: Dp,
    val contentSpacing: Dp,
)
