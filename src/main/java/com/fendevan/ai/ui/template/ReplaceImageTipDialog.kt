/*
 * Shows a dialog, rounded only on its top corners, that asks the user to confirm replacing an
 * image and warns that generating again costs costCredential credits. Confirming calls
 * Callback.onConfirm first, then turns the tip off through TipSettings if the checkbox is ticked.
 * Cancelling only dismisses the dialog. The checkbox value lives in remembered Compose state and
 * is written to settings only when the user confirms.
 */
package com.fendevan.ai.ui.template

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.blueButtonInline
import app.ui.button.secondaryButtonInline
import app.ui.graphics.FRCheckbox
import com.fendevan.credit.R
import theme.FRTheme
import theme.ThemeProvider
import u3.TipSettings
import ma.BaseDialog

/**
 * costCredential is used only in the warning text.
 */
class ReplaceImageTipDialog(
    val callback: Callback,
    val costCredential: Int,
) : BaseDialog() {

    @Composable
    override fun DialogContent() {
        // Everything below reads its colors and typography from FRTheme, so it has to stay inside
        // this ProvideTheme block.
        ThemeProvider.ProvideTheme(true) {
            // The top corners are rounded by 20dp and the bottom corners stay square, on the popup
            // background color.
            Card(
                modifier = Modifier,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                colors = CardDefaults.cardColors(
                    containerColor = FRTheme.colors.background.popup
                )
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title centers itself through its own modifier, while the Column aligns
                    // its other children to the start.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 14.dp),
                        text = "Replace Image",
                        color = FRTheme.colors.text.primary,
                        style = FRTheme.typography.heading.medium,
                    )
                    // The credit count comes from costCredential, so 10 gives "will consume 10
                    // credits".
                    Text(
                        modifier = Modifier
                            .padding(top = 14.dp)
                            .padding(horizontal = 16.dp),
                        text = "Generating again with the new item will consume $costCredential credits.",
                        color = FRTheme.colors.text.secondary,
                        style = FRTheme.typography.body.regular,
                    )
                    // Remembered so the tick survives recomposition; it starts unticked each time
                    // this content enters composition.
                    var checked = remember { mutableStateOf(false) }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox writes straight into the remembered state, and that write
                        // recomposes it with the new value.
                        FRCheckbox(
                            isChecked = checked.value,
                            onCheckedChange = {
                                checked.value = it
                            },
                        )
                        Text(
                            modifier = Modifier,
                            text = "Don't remind again",
                            color = FRTheme.colors.text.secondary,
                            style = FRTheme.typography.body.regular,
                        )
                    }
                    blueButtonInline(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(46.dp),
                        text = stringResource(R.string.template_replace),
                        enabled = true,
                    ) {
                        // onConfirm runs before the setting changes, and the setting is written
                        // only here, so ticking the box and then cancelling leaves the tip
                        // enabled.
                        callback.onConfirm()
                        // The user opted out of this tip
                        if (checked.value) {
                            TipSettings.instance.disableReplaceImageTip()
                        }
                    }
                    // Cancel only dismisses the dialog; onConfirm is not called and the checkbox
                    // choice is dropped.
                    secondaryButtonInline(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(46.dp),
                        onClick = {
                            dismiss()
                        },
                        text = stringResource(R.string.editor_menu_cancel),
                    )
                }
            }
        }
    }

    /**
     * The caller implements this to react to confirmation; the dialog keeps it in a val for its
     * whole life.
     */
    interface Callback {
        fun onConfirm()
    }
}
