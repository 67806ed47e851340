/*
 * Draws a 20dp tinted icon inside the shared toolbar button container and passes through the click
 * handler and enabled state. The tint comes from LocalIconColor unless a color is passed in.
 */
package app.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.TintedIcon
import com.fendevan.ui.util.Icon

/**
 * Reads as Color.Unspecified when no provider is above the caller.
 */
val LocalIconColor = staticCompositionLocalOf { Color.Unspecified }

@Composable
fun FRToolbarIconButton(
    icon: TintedIcon,
    modifier: Modifier = Modifier,
    color: Color = LocalIconColor.current,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    FRToolbarActionButtonContainer(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
    ) {
        // The chosen color is provided as LocalContentColor only for the icon's composition.
        CompositionLocalProvider(
            LocalContentColor provides color,
        ) {
            // The caller's modifier goes to the container, so the icon always stays 20dp.
            icon.Icon(modifier = Modifier.size(20.dp))
        }
    }
}
