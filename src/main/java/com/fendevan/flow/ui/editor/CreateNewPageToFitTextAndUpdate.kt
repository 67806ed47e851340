/*
 * Lays text out across new draft pages built from the current draft, queues one thumbnail key for
 * each resulting page, and publishes the new page list to state. The pages come from the use case
 * first, thumbnails are queued next, and state is reduced last.
 */
package com.fendevan.flow.ui.editor

import app.thumbnail.ThumbnailKey
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import java.io.File

suspend fun FlowEditorViewModel.createNewPageToFitTextAndUpdate(
    state: FlowEditorState,
    textList: List<CharSequence>,
    subtitle: TemplateSubtitle
) {
    // A missing draft, current page or meta ends the call with no change.
    val draft = state.draft ?: return
    val draftPage = state.draftPage ?: return
    val draftBrief = state.draftBrief
    val draftMeta = state.draftMeta ?: return
    val draftPages = state.draftPages

    val newDraftPageList = createNewPageToFitTextUseCase.createPagesToFitText(
        textList,
        subtitle,
        draftBrief,
        draft,
        draftMeta,
        draftPage,
        draftPages
    )

    val thumbnailKeys = mutableListOf<ThumbnailKey>()

    newDraftPageList.forEach { newDraftPage ->
        val recordVideoPath = "${draftBrief.saveDirPath}${File.separator}${newDraftPage.step}"
        val newDraftMeta = draftBrief.loadDraftMeta(newDraftPage)
        // A page without loadable meta gets an empty thumbnail path.
        val thumbnailKey = ThumbnailKey(recordVideoPath, newDraftMeta?.thumbnailPath ?: "", 0, true)
        thumbnailKeys.add(thumbnailKey)
    }
    // Existing keys are cleared before the new ones are added, so the generator starts only on
    // this page list.
    thumbnailGenerator.clearKeys()
    thumbnailGenerator.addKeys(thumbnailKeys)
    thumbnailGenerator.start()

    // The fresh draftUpdateTime makes the copied state differ even if the page list compares
    // equal.
    reduceStateFromModel {
        it.copy(
            draftPages = newDraftPageList,
            draftUpdateTime = System.currentTimeMillis()
        )
    }
}
