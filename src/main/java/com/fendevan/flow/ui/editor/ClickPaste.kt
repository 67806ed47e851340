package com.fendevan.flow.ui.editor

import android.text.Layout
import app.media2.SliceHelper
import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import display.transform.DisplayAreaTransformInfo

internal fun  FlowEditorViewModel.runClickPaste(
	draft: Draft,
	state: FlowEditorState,
	transformInfo: DisplayAreaTransformInfo
) {
	// A skipped paste still shows the snackbar and saves the draft.
	if (editorComponentPasteCase.shouldSkipPaste(draft)) {
		postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_all))
		saveWithDefaults()
		return
	}
	val clipboardSliceJsonPath = editorComponentPasteCase.readPastedSlicePath(state.draftBrief.saveDirPath)

	if (clipboardSliceJsonPath != null) {
		// A slice that fails to load ends the paste with no snackbar.
		val slice = SliceHelper.loadSlice(clipboardSliceJsonPath) ?: return
		handleMaterialPhotoResult(slice, false, transformInfo)
		postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_all))
	} else {
		// paste text as a new subtitle
		val videoSubtitleDrawable: VideoSubtitleDrawable?
		val clipboardText = editorComponentPasteCase.readPastedText()
		// Null or blank clipboard text adds nothing.
		if (!clipboardText.isNullOrBlank()) {
			// Shorter text picks a higher argument: under 15 chars gives 2, 15 to 29 gives 1, and
			// 30 or more gives 0.
			if (clipboardText.length < 15) {
				videoSubtitleDrawable = createSubtitleUseCase.createSubtitle(2)
			} else if (clipboardText.length < 30) {
				videoSubtitleDrawable = createSubtitleUseCase.createSubtitle(1)
			} else {
				videoSubtitleDrawable = createSubtitleUseCase.createSubtitle(0)
			}
			videoSubtitleDrawable.applyTextInputResult(clipboardText)
			videoSubtitleDrawable.setAlignment(Layout.Alignment.ALIGN_NORMAL)
			addSubtitleToDraft(videoSubtitleDrawable, true, transformInfo)
			postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_all))
		}
	}
}
