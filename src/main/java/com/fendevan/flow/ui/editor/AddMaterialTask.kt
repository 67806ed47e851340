/*
 * Adds a material to the editor draft along one of two paths. A material of type "mask" whose file
 * is an SVG becomes a freshly built placeholder slice that carries a mask referencing that SVG.
 * The slice is cropped to the material's aspect ratio and passed to handleAddStickerResult. Every
 * other material gets its slice from getSliceForMaterial against the current draft and goes
 * through handleAddStickerResultWithState. Both paths pass the optional display-area transform
 * along unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.MaskSVGInfo
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.videogenerator.constant.VideoSliceConstants
import display.transform.DisplayAreaTransformInfo
import media.FileUtils
import app.media2.SliceHelper

class AddMaterialTask(
    private val material: Material,
    private val viewModel: FlowEditorViewModel,
    private val displayAreaTransformInfo: DisplayAreaTransformInfo?,
    private val state: FlowEditorState
) {

    suspend fun run() {
        val materialDir = material.getFilePath()
        // Both conditions must hold, so a mask material stored in a non-SVG file takes the general
        // path below.
        if (material.type == "mask" && FileUtils.isSvgFile(materialDir)) {
            val maskMaterialSlice = viewModel.createDefaultSliceFor().apply {
                price = material.price
                builtingSubType = VideoSliceConstants.BuiltingSubType.PLACEHOLDER_COMPONENT.value
                representationType = 1
                mask = Mask().apply {
                    type = 5001
                    maskSVGInfo = MaskSVGInfo(
                        material.uniqueId,
                        material.createdAtMs,
                        materialDir,
                        material.width.toDouble(),
                        material.height.toDouble(),
                        3001
                    )
                    radius = 1f
                }
            }
            // Converting to Float first keeps the fraction: a 1080 by 1920 material gives 0.5625
            // rather than 0.
            val ratio = material.width.toFloat() / material.height
            SliceHelper.updateCropRect(maskMaterialSlice, ratio)

            viewModel.handleAddStickerResult(maskMaterialSlice, displayAreaTransformInfo)
        } else {
            val videoSlice = viewModel.getSliceForMaterial(
                material,
                draft = state.draft
            )
            viewModel.handleAddStickerResultWithState(videoSlice, state, displayAreaTransformInfo)
        }
    }
}
