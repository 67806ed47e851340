/*
 * Builds a dialog body as a full-width, horizontally centred column: a toolbar row on top, then
 * the caller's content, then fixed bottom space. The title and the trailing icon button are each
 * drawn only when non-null.
 */
package com.fendevan.ui.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.toolbar.FRToolbarBase
import app.toolbar.FRToolbarDefaults
import app.toolbar.TextLabel
import app.ui.common.TintedIcon
import com.fendevan.ui.R
import com.fendevan.ui.util.Icon
import theme.FRTheme

/**
 * The default onClick does nothing, so the default close icon has no effect unless the caller
 * passes a handler. Passing null for icon removes the button.
 */
@Composable
fun FRDialogContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    backgroundColor: Color = FRToolbarDefaults.defaultBackground,
    icon: TintedIcon? = TintedIcon.TintedResIcon(R.drawable.ic_activity_close),
    onClick: () -> Unit = { },
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FRToolbarBase(
            Modifier.fillMaxWidth(),
            start = {
                if (title != null) {
                    // The arguments are positional, so their order must match TextLabel's
                    // parameters. A long title is cut according to the caller's overflow and
                    // maxLines.
                    TextLabel(
                        Modifier.fillMaxWidth(),
                        overflow,
                        maxLines,
                        FRTheme.colors.text.primary,
                        title
                    )
                }
            },
            end = {
                if (icon != null) {
                    IconButton(onClick = onClick) {
                        icon.Icon()
                    }
                }
            },
            background = backgroundColor,
            height = FRToolbarDefaults.height,
            paddingValues = FRToolbarDefaults.paddingValues(vertical = 8.dp)
        )
        // Caller content runs in this ColumnScope, so it stacks below the toolbar, centred
        // horizontally.
        content()
        // A fixed 20 dp gap always follows the content.
        Spacer(Modifier.height(20.dp))
    }
}
