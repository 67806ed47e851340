/*
 * Draws a compact text button inside a toolbar action container, fixing the inner button at 30dp
 * high and giving the content inside onSurface at 38% alpha.
 */
package app.toolbar

import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonColors2
import app.ui.button.buttonInline

@Composable
fun inlineButton(
    modifier: Modifier = Modifier,
    colors: ButtonColors2,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The 0.38 alpha applies whether or not enabled is true, and buttonInline still gets its own
    // colors.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(0.38f)) {
        // The container and the inner button receive the same enabled flag and click handler.
        FRToolbarActionButtonContainer(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        ) {
            buttonInline(
                modifier = Modifier.height(30.dp),
                text = text,
                colors = colors,
                enabled = enabled,
                onClick = onClick
            )
        }
    }
}
