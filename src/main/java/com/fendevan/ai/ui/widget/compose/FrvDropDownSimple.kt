/*
 * Draws a full-screen dimmed box whose click dismisses, with a bottom sheet holding the title and
 * one row per option. The sheet swallows taps with an empty tap detector, so a tap on its title or
 * padding does not fall through to the box and dismiss. Picking a row only calls onOptionSelected,
 * and closing the list is left to the caller.
 */
package com.fendevan.ai.ui.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import theme.FRTheme

/**
 * The option list of a drop-down field, drawn over the page: a tap on an option picks it, a tap
 * beside the list dismisses it. The current value is drawn highlighted.
 */
@Composable
fun FrvDropDownSimple(
    title: String,
    options: List<DropDownOption>,
    currentValue: String?,
    onOptionSelected: (DropDownOption) -> Unit,
    onDismiss: () -> Unit,
) {
    // Theme colours and text styles are read once per composition and shared by the title and
    // every row.
    val colors = FRTheme.colors
    val typography = FRTheme.typography
    // Bottom-center alignment keeps the sheet at the bottom, while the rest of the screen stays a
    // dismiss target.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The Unit key keeps the tap-swallowing gesture installed once instead of restarting it on
        // each recomposition.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(colors.background.popup, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .pointerInput(Unit) { detectTapGestures { } }
                .padding(vertical = 12.dp)
        ) {
            Text(text = title, color = colors.text.secondary, style = typography.body.small, modifier = Modifier.padding(16.dp, 8.dp))
            // A row is highlighted blue when its value equals currentValue. Because clickable
            // comes before padding, the whole padded row is the tap target.
            options.forEach { option ->
                Text(
                    text = option.title,
                    color = if (option.value == currentValue) colors.base.blue.normal else colors.text.primary,
                    style = typography.body.regular,
                    modifier = Modifier.fillMaxWidth().clickable { onOptionSelected(option) }.padding(16.dp, 12.dp),
                )
            }
        }
    }
}
