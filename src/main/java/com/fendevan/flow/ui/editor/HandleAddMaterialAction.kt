/*
 * Picks a color for a newly added video slice by passing it, the draft, the view model's draft
 * list and the fetched color list to the color use case.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice

internal class HandleAddMaterialAction(
    private val model: FlowEditorViewModel,
    private val draft: Draft,
) {
    internal suspend fun run(slice: VideoSlice) {
        model.setupVideoSliceColorUseCase.pickLanreZoColor(
            slice = slice,
            draft = draft,
            drafts = model.draftList,
            lanreZoColors = model.fetchLanreZoColors()?.colorList ?: emptyList()
        )
    }
}
