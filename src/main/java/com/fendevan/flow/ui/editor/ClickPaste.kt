/*
 * Handles a paste by trying three sources in order: a copied component draft, then a clipboard
 * image asset, then clipboard text made into a new left-aligned template subtitle. The first
 * source that applies ends the call, and each one shows the same snackbar.
 */
package com.fendevan.flow.ui.editor

import android.text.Layout
import com.fendevan.flow.R
import app.media2.SliceHelper
import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import display.transform.DisplayAreaTransformInfo

internal fun  FlowEditorViewModel.runClickPaste(
	draft: Draft,
	state: FlowEditorState,
	transformInfo: DisplayAreaTransformInfo?
) {
	// A pasted component draft is saved at once, and the image and text sources are never checked.
	if (editorComponentPasteCase.pasteComponentDraft(draft)) {
		postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_all))
		saveWithDefaults()
		return
	}
	val clipboardSliceJsonPath = editorComponentPasteCase.pasteImageAsset(state.draftBrief.saveDirPath)

	if (clipboardSliceJsonPath != null) {
		// If the slice file cannot be read, the call ends silently with no snackbar.
		val slice = SliceHelper.sliceFromPath(clipboardSliceJsonPath) ?: return
		handleMaterialPhotoResult(slice, false, transformInfo)
		postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_all))
	} else {
		// paste text as a new subtitle
		val videoSubtitleDrawable: TemplateSubtitle
		val clipboardText = editorComponentPasteCase.getClipboardText()
		if (!clipboardText.isNullOrBlank()) {
			// Shorter text gets a higher template index: 10 characters gives 2, 20 gives 1 and 40
			// gives 0.
			if (clipboardText.length < 15) {
				videoSubtitleDrawable = createSubtitleUseCase.createTemplateSubtitle(2)
			} else if (clipboardText.length < 30) {
				videoSubtitleDrawable = createSubtitleUseCase.createTemplateSubtitle(1)
			} else {
				videoSubtitleDrawable = createSubtitleUseCase.createTemplateSubtitle(0)
			}
			videoSubtitleDrawable.handleTextInputResult(arrayListOf(clipboardText))
			videoSubtitleDrawable.setAlignment(Layout.Alignment.ALIGN_NORMAL)
			onSubtitleUpdated(videoSubtitleDrawable, true, transformInfo)
			postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_all))
		}
	}
}
