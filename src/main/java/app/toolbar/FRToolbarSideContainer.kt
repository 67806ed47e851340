package app.toolbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Lays out a toolbar side slot's items (navigation or actions) in one vertically centred row. */
@Composable
fun FRToolbarSideContainer(
    modifier: Modifier = Modifier,
    icon: @Composable RowScope.() -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, content = icon)
}
