/*
 * Renders one result photo cell by index. It derives the aspect ratio from the item's image size
 * and binds the preview callback to that index.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo

class PhotoGridItemsIndexed(
    private val items: List<*>,
    private val state: GenerateSuccessUiState,
    private val callbacks: GenerateSuccessCallbacks
) {
    @Composable
    fun ItemAt(scope: LazyGridItemScope, index: Int) {
        // Items must be GenerateImageResultInfo, or the cast throws.
        val item = items[index] as GenerateImageResultInfo
        val width = item.imageSize.width.toFloat()
        val height = item.imageSize.height.toFloat()
        // An image of 1024 by 768 gives 1.333, and a zero height falls back to 1f.
        val aspectRatio = if (height > 0) width / height else 1f
        photoItem(
            imageUrl = item.localSavePath,
            originalImageUrl = state.originalPhotoUrl,
            aspectRatio = aspectRatio,
            supportCompare = state.supportCompare,
            onClick = { callbacks.onPreviewClick(index) }
        )
    }
}
