package com.fendevan.flow.ui.editor

/**
 * Posts one effect that opens the material home in replace mode with collapsing disabled.
 */
internal fun replaceSubtitleMaterial(viewModel: FlowEditorViewModel) {
    viewModel.postUiEffect(
        GotoMaterialHome(
            isReplace = true,
            homeShowFlag = 8,
            elementShowFlag = 0,
            disableCollapse = true
        )
    )
}
