/*
 * Shows a Material 3 circular progress indicator with no progress value, so it spins
 * indeterminately.
 */
package com.fendevan.credit.ui.topup

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

object ProgressIndicatorPreview {
    @Composable
    fun Content() {
        CircularProgressIndicator()
    }
}
