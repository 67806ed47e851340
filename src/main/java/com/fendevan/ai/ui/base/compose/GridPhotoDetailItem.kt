/*
 * Renders a grid cell with the generation details card. It copies the needed fields of a
 * GenerateSuccessUiState into generationDetailsCard and passes the copy handler through from
 * GenerateSuccessCallbacks.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class GridPhotoDetailItem(
    private val state: GenerateSuccessUiState,
    private val callbacks: GenerateSuccessCallbacks
) {
    @Composable
    fun RenderDetailItem(scope: LazyGridItemScope) {
        // Fields are read at each recomposition from the state held since construction, so showing
        // a different state needs a new GridPhotoDetailItem.
        generationDetailsCard(
            isVNFlowKit = state.isVNFlowKit,
            modelName = state.modelName,
            promptText = state.promptText,
            showPromptCopy = state.showPromptCopy,
            showStyle = state.showStyle,
            styleName = state.styleName,
            styleImageUrl = state.styleImageUrl,
            isAutoStyle = state.isAutoStyle,
            showColorPalette = state.showColorPalette,
            isAutoColorPalette = state.isAutoColorPalette,
            colorPaletteList = state.colorPaletteList,
            onCopyClick = callbacks.onCopyClick,
        )
    }
}
