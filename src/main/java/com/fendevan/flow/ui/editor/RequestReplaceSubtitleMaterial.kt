/*
 * Opens the material library for replacement with home flag 8, element flag 0 and collapse
 * disabled.
 */
package com.fendevan.flow.ui.editor

internal fun FlowEditorViewModel.requestReplaceSubtitleMaterial() {
    postUiEffect(
        GotoMaterialHome(
            isReplace = true,
            homeShowFlag = 8,
            elementShowFlag = 0,
            disableCollapse = true
        )
    )
}
