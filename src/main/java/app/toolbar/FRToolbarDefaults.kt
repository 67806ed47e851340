/*
 * Holds shared toolbar sizes and colors: a 56dp to 64dp height range, horizontal padding of 4dp
 * per side by default, and a transparent background.
 */
package app.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values for toolbar
 */
object FRToolbarDefaults {
    val minHeight = 56.dp
    val maxHeight = 64.dp

    private val defaultPadding = 4.dp

    /**
     * Only start and end are set, so top and bottom padding stay at zero.
     */
    fun paddingValues(
        start: Dp = defaultPadding,
        end: Dp = defaultPadding,
    ): PaddingValues =
        PaddingValues(
            start = start,
            end = end,
        )

    val defaultBackground: Color
        @Composable get() = Color.Transparent
}
