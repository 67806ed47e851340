package app.toolbar

import androidx.compose.runtime.Composable

internal object AnimationHelper {
    /** Default title slot of toolbarBase: draws nothing. */
    fun defaultNavigation(): @Composable () -> Unit = {}
}
