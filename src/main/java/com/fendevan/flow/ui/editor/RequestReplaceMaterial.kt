/*
 * Opens the material library to replace the activated clip by posting one GotoMaterialHome effect
 * with isReplace set. Nothing is posted when no component is activated or when it is not a
 * VideoSlice, and the representation and mask types choose home flag 404 or 406.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

/**
 * 当前激活组件为[VideoSlice]时打开素材库以选择替换素材：
 * 表现类型为1、2或蒙版类型为5001时使用入口404，否则使用入口406
 */
fun FlowEditorViewModel.requestReplaceMaterial(state: FlowEditorState) {
    val slice = state.activatedEditComponent ?: return
    if (slice is VideoSlice) {
        val isTransOverlayGaussian = slice.representationType == 2 ||
            slice.representationType == 1 ||
            slice.mask?.type == 5001
        if (isTransOverlayGaussian) {
            postUiEffect(
                GotoMaterialHome(
                    isReplace = true,
                    homeShowFlag = 404,
                    elementShowFlag = 2
                )
            )
        } else {
            val isRecorded = slice.resourceLibraryType == 1001
            // Example: a resourceLibraryType of 1001 gives selectedHomeFlag 16, and any other
            // value gives 2.
            val flag = if (isRecorded) 16 else 2
            postUiEffect(
                GotoMaterialHome(
                    isReplace = true,
                    homeShowFlag = 406,
                    selectedHomeFlag = flag,
                    elementShowFlag = 2
                )
            )
        }
    }
}
