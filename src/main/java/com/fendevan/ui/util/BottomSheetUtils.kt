/*
 * Shows a Compose modal bottom sheet over an Activity by adding a ComposeView to the Activity's
 * content root. showBottomSheet passes that root to addContentToView, which attaches the view and,
 * after its first layout, sets themed content that runs BottomSheetWrapper. The wrapper opens the
 * sheet and gives the content a close callback. Once the sheet has been visible and is fully
 * hidden again, the wrapper removes the view and calls onClosed.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.fendevan.ui.util

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import app.bottomsheet3.FRModalBottomSheet
import kotlinx.coroutines.launch
import theme.ThemeProvider.ProvideTheme

@Composable
private fun BottomSheetWrapper(
    group: ViewGroup,
    view: ComposeView,
    onClosed: () -> Unit,
    cancelable: Boolean,
    content: @Composable (() -> Unit) -> Unit
) {
    val scope = rememberCoroutineScope()
    // A sheet that is not cancelable refuses drag, back and scrim; only the content's close hides it.
    var closing by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { cancelable || closing || it != SheetValue.Hidden }
    )

    FRModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = {},
    ) {
        // closing is set before hide() so that the confirmValueChange check lets the Hidden target
        // through even when the sheet is not cancelable.
        content { closing = true; scope.launch { sheetState.hide() } }
    }

    // Kept across recompositions, this becomes true the first time either sheet value is visible
    // and is never reset.
    var wasSheetOpened by remember { mutableStateOf(false) }

    val currentValue = sheetState.currentValue
    val targetValue = sheetState.targetValue

    LaunchedEffect(currentValue, targetValue) {
        // Once the sheet has been shown and is now fully hidden, detach it and notify the caller
        if (!sheetState.currentValue.isSheetVisible() &&
            !sheetState.targetValue.isSheetVisible()
        ) {
            if (wasSheetOpened) {
                group.removeView(view)
                onClosed()
            }
        }
        // This is updated after the check, so the Hidden state the sheet starts in on the first
        // run does not remove the view.
        wasSheetOpened = wasSheetOpened ||
                sheetState.targetValue.isSheetVisible() ||
                sheetState.currentValue.isSheetVisible()
    }
}

private fun addContentToView(
    group: ViewGroup,
    forceDarkTheme: Boolean,
    onClosed: () -> Unit,
    cancelable: Boolean,
    content: @Composable (() -> Unit) -> Unit
) {
    val view = ComposeView(group.context)
    // setContent waits for the first global layout after the view is added, and the listener then
    // removes itself so the content is set only once.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.setContent {
                ProvideTheme(forceDarkTheme) { BottomSheetWrapper(group, view, onClosed, cancelable, content) }
            }
            // Remove the listener to prevent multiple calls
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
    group.addView(view)
}

private fun SheetValue.isSheetVisible(): Boolean {
    return when (this) {
        SheetValue.Hidden -> false
        SheetValue.Expanded, SheetValue.PartiallyExpanded -> true
    }
}

fun Activity.showBottomSheet(
    forceDarkTheme: Boolean = false,
    onClosed: () -> Unit = {},
    cancelable: Boolean = true,
    content: @Composable (() -> Unit) -> Unit,
) {
    addContentToView(
        group = findViewById(android.R.id.content),
        forceDarkTheme = forceDarkTheme,
        onClosed = onClosed,
        cancelable = cancelable,
        content = content,
    )
}
