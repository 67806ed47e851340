package app.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * A toolbar or dialog title: one line by default, ellipsized, centred in the width it is given.
 * Its style comes from the surrounding ProvideTextStyle (the toolbar's title slot).
 */
@Composable
fun TextLabel(
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 1,
    color: Color,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        textAlign = TextAlign.Center,
    )
}
