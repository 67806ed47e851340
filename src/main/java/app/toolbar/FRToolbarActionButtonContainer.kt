/*
 * Wraps any toolbar content in a centered box with rounded 8dp corners that is clickable and at
 * least 38dp by 38dp, and reports it to accessibility services as a button. Callers may supply
 * their own interaction source and indication. Otherwise each call site remembers its own source
 * and uses the ambient indication.
 */
package app.toolbar

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

private val shape = RoundedCornerShape(8.dp)

@Composable
internal fun FRToolbarActionButtonContainer(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = LocalIndication.current,
    content: @Composable () -> Unit,
) {
    // Modifier order matters here. Clipping before clickable keeps the press indication inside the
    // rounded shape. The minimum size is applied last, so small content still gets a 38dp target.
    Box(
        modifier =
            modifier
                .clip(shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClickLabel = null,
                    role = Role.Button,
                    onClick = onClick,
                ).sizeIn(minWidth = 38.dp, minHeight = 38.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Content smaller than 38dp is centered in the box.
        content()
    }
}
