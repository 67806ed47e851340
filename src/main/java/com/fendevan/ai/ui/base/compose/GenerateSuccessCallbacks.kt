package com.fendevan.ai.ui.base.compose

/**
 * Callbacks for actions on a successful generation result.
 */
data class GenerateSuccessCallbacks(
    val onMoreClick: () -> Unit = {},
    val onShareClick: () -> Unit = {},
    val onAddToEditorClick: () -> Unit = {},
    val onPreviewClick: (Int) -> Unit = {},
    val onModifyClick: () -> Unit = {},
    val onRegenerateClick: () -> Unit = {},
    val onAIInpaintClick: () -> Unit = {},
    val onCopyClick: () -> Unit = {},
)
