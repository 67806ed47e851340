/*
 * On the IO dispatcher, turns a material into a video slice for a draft. The material's file is
 * copied into the draft folder, a slice is built from it and filled with the material's data, and
 * a font color is picked from the draft's background and the last color used in earlier drafts.
 * The picked color is written back to the draft.
 */
package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.DraftHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import subtitle.lanrezo.toParamMap
import app.media2.BitmapUtils
import app.media2.SliceHelper

class CreateVideoSliceByMaterial(
    val setupVideoSliceColorUseCase: LanreZoColorPicker
) {
    suspend fun createVideoSlice(
        material: Material,
        draftSaveDir: String,
        draft: Draft?,
        drafts: List<Draft>,
        defaultLanreZoColors: List<Int>
    ): VideoSlice =
        withContext(Dispatchers.IO) {
            // If the copy returns null, the slice points at the material's own file.
            val newFilePath =
                DraftHelper.copyFileToDraft(draftSaveDir, material.getFilePath(), "Asset")
                    ?: material.getFilePath()

            // A flowswitch suffix makes a slice of type 2001. Other materials become image slices,
            // which use the material's width and height when both are non-zero and otherwise
            // measure the file.
            val create = when {
                material.suffix == "flowswitch"  -> {
                    SliceHelper.createSlice(
                        newFilePath,
                        2001,
                        BitmapUtils.getImageSize(newFilePath, material.toParamMap())
                    )
                }
                material.width != 0 && material.height != 0 -> {
                    SliceHelper.createImageSlice(
                        newFilePath,
                        BitmapUtils.ImageSize(material.width, material.height)
                    )
                }
                else -> {
                    SliceHelper.createImageSlice(
                        newFilePath,
                        BitmapUtils.getImageSize(newFilePath, material.toParamMap())
                    )
                }
            }

            create.itemId = material.uniqueId
            create.packId = material.categoryId
            create.itemMd5 = material.fileMd5
            create.fileCreationDateMs = material.createdAtMs
            create.resourceLibraryType = 2003
            create.builtingSubType = BuiltingSubType.NONE.value

            material.resizeOptions()?.let {
                create.setResizeProperty(it.resizeProperty)
            }

            create.price = material.price

            // The background color comes from the draft's first slice, and only when that
            // background's type is 0; otherwise it is 0.
            val lastSliceBg = draft?.videoSlices?.firstOrNull()?.background
            val color = if (lastSliceBg == null || lastSliceBg.type != 0) {
                0
            } else {
                lastSliceBg.color
            }

            var lanreZo = 0
            val lastDraftIndex = drafts.indexOf(draft)
            Logger.instance.info("draftIndex ${lastDraftIndex}")
            // Walks back from the draft's own position to the first draft with a non-zero last
            // color. For drafts with colors [5, 0, 0] and the third draft, it checks 0, then 0,
            // then takes 5. A draft missing from the list uses its own color, and a null draft
            // leaves 0.
            if (lastDraftIndex >= 0) {
                var index = lastDraftIndex
                while (index >= 0) {
                    val element = drafts.getOrNull(index)?.lastElementColor
                    if (element != null && element != 0) {
                        lanreZo = element
                        break
                    } else {
                        index--
                    }
                }
            } else {
                if (draft != null) {
                    lanreZo = draft.lastElementColor
                }
            }
            // 选择一个颜色
            val fontColor = setupVideoSliceColorUseCase.pickContrastColor(
                create,
                color,
                lanreZo,
                defaultLanreZoColors
            )
            // A null pick leaves the draft's stored color as it was.
            if (fontColor != null) {
                draft?.lastElementColor = fontColor
            }
            return@withContext create
        }
}
