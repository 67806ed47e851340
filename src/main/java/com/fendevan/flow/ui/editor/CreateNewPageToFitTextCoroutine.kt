/*
 * Spreads subtitle text that does not fit across newly created draft pages. It then queues one
 * thumbnail key for each returned page, in place of any earlier keys, restarts the thumbnail
 * generator and stores the page list in state. A missing draft, page or meta ends the call before
 * any page is created.
 */
package com.fendevan.flow.ui.editor

import app.thumbnail.ThumbnailKey
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import java.io.File

internal suspend fun  FlowEditorViewModel.runCreateNewPageToFitText(
	state: FlowEditorState,
	textList: List<CharSequence>,
	subtitle: TemplateSubtitle
) {
	val draft = state.draft ?: return
	val materialPhoto = state.draftPage ?: return

	val list = createNewPageToFitTextUseCase.createPagesToFitText(
		textList,
		subtitle,
		state.draftBrief,
		draft,
		state.draftMeta ?: return,
		materialPhoto,
		state.draftPages
	)
	val thumbList = ArrayList<ThumbnailKey>()
	list.forEach {
		val steps = state.draftBrief.saveDirPath + File.separator + it.step
		val draftMeta = state.draftBrief.loadDraftMeta(it)
		// A page whose meta cannot be loaded gets an empty thumbnail path.
		val path = draftMeta?.let { draftMeta.thumbnailPath } ?: ""
		thumbList.add(ThumbnailKey(steps, path, 0, true))
	}
	thumbnailGenerator.clearKeys()
	thumbnailGenerator.addKeys(thumbList)
	thumbnailGenerator.start()
	reduceStateFromModel(CreateNewPageToFitTextSetStateLambda(list))
}
