/*
 * Reducer that swaps in a new draft brief and file type together, keeping every other view-state
 * field; UpdateFormatAction posts it after starting the save.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.DraftBrief

internal class UpdateFormatStateUpdate(private val draftBrief: DraftBrief, private val fileType: Int) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            draftBrief = draftBrief,
            fileType = fileType
        )
    }
}
