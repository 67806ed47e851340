/*
 * Renders the grid cell of action buttons, passing the support flags from GenerateSuccessUiState
 * and the click handlers from GenerateSuccessCallbacks straight into actionButtonsRow.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class GridPhotoInfoItem(
    private val state: GenerateSuccessUiState,
    private val callbacks: GenerateSuccessCallbacks
) {
    @Composable
    fun RenderInfoItem(scope: LazyGridItemScope) {
        // The support flags and canRegenerate reach actionButtonsRow unchanged, and how they
        // combine is decided there.
        actionButtonsRow(
            supportModify = state.supportModify,
            supportRegenerate = state.supportRegenerate,
            supportAIInpaint = state.supportAIInpaint,
            canRegenerate = state.canRegenerate,
            onModifyClick = callbacks.onModifyClick,
            onRegenerateClick = callbacks.onRegenerateClick,
            onAIInpaintClick = callbacks.onAIInpaintClick,
        )
    }
}
