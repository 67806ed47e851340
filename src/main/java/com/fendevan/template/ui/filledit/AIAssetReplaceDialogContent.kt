/*
 * Shows a confirmation dialog before regenerating with a replaced item. The dialog states the
 * credit cost and offers a "Don't remind again" checkbox, a replace button and a cancel button.
 * The checkbox state lives only inside this composable and is handed to the caller when replace is
 * pressed. Closing is left to the two callbacks, because no close action is passed to the dialog.
 */
package com.fendevan.template.ui.filledit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevan.template.R
import com.fendevan.ui.component.dialog.FRDialogContent
import button.Button
import button.SecondaryButton
import checkbox.Checkbox
import theme.AppTheme

@Composable
fun AIAssetReplaceDialogContent(
    credits: Float,
    onReplaceClicked: (Boolean /* do not remind */) -> Unit,
    onCancelClicked: () -> Unit
) {
    // Remembered so the tick survives recomposition; it starts false, so the reminder stays on
    // unless the user ticks the box. The State object is fixed, and only its value changes.
    var disableRemind = remember { mutableStateOf(false) }
    FRDialogContent(
        modifier = Modifier.systemBarsPadding(),
        title = stringResource(R.string.template_replace),
        closePress = null,
        contents = {
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // credits is a Float interpolated directly, so a cost of 3f reads "3.0 credits".
                Text(text = "Generating again with the new item will consume $credits credits.",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body.regular
                    )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox writes its new value straight back into disableRemind, which
                    // recomposes this row.
                    Checkbox(checked = disableRemind.value, onCheckedChange = { disableRemind.value = it })
                    Text(text = "Don't remind again",
                        modifier = Modifier,
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body.regular)
                }
                // The checkbox value is read when the button is clicked, not when it is composed,
                // so a late tick is still reported.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(46.dp),
                    text = stringResource(R.string.template_replace),
                    click = {
                        onReplaceClicked.invoke(disableRemind.value)
                    })
                // Cancel ignores the checkbox, so a tick made before cancelling is dropped. The
                // top padding is applied before the horizontal padding.
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp)
                        .height(46.dp),
                    onClick = { onCancelClicked.invoke() },
                    text = stringResource(R.string.frv_common_cancel)
                    )
            }
        })
}
