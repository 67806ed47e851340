package com.fendevan.template.ui.aiasset

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import java.io.File

fun buildGroups(draft: Draft): List<AIAssetGroup> {
    val groups = mutableListOf<AIAssetGroup>()
    // Group ids start at 1 and are only taken by slices that yield at least one asset
    var groupId = 1
    // Video slices are numbered before sticker slices. A null list adds no groups.
    draft.videoSlices?.forEach { slice ->
        appendSliceGroups(groups, { groupId++ }, slice)
    }
    draft.stickerItems?.forEach { sticker ->
        appendSliceGroups(groups, { groupId++ }, sticker.stickerDalnoRel)
    }
    return groups
}

private fun appendSliceGroups(
    groups: MutableList<AIAssetGroup>,
    nextGroupId: () -> Int,
    slice: VideoSlice
) {
    // A slice without an AI result adds no group and uses no id.
    val result = slice.aiResultInfo ?: return
    val inputItems = result.inputFiles?.mapIndexed { index, input ->
        // A fixed input is editable only when it is the slice's sole input
        val editable = if (input.isFixed) {
            result.inputFiles?.size == 1
        } else {
            true
        }
        val identifier = input.identifier ?: File(input.filePath).name
        // Asset ids are 1-based within a group, so the third input gets assetId 3.
        AIAsset(
            assetId = index + 1,
            filePath = input.filePath,
            identifier = identifier,
            isSelected = editable,
            guideTitle = input.guideTitle,
        )
    }.orEmpty()
    // For example, slices with 2, 0 and 1 inputs give groups 1 and 2.
    if (inputItems.isNotEmpty()) {
        groups.add(
            AIAssetGroup(
                groupId = nextGroupId(),
                videoSliceUUID = slice.getUuid(),
                assets = inputItems,
            )
        )
    }
}
