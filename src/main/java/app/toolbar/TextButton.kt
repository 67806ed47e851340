package app.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.FRTheme

/**
 * A toolbar's text button. The colour is set here because the toolbar's action slot provides a
 * dimmed content colour.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    FRToolbarActionButtonContainer(modifier = modifier, onClick = onClick) {
        Text(text = text, color = FRTheme.colors.text.primary, style = FRTheme.typography.body14)
    }
}
