/*
 * Replaces the activated subtitle with a drawable built from the chosen subtitle type in the
 * draft's save directory; any exception is logged and not rethrown.
 */
package com.fendevan.flow.ui.editor

import timber.log.Timber
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

internal suspend fun  FlowEditorViewModel.runChangeSubtitleType(
	activatedSubtitle: EditorComponent?,
	subtitleType: SubtitleType,
	state: FlowEditorState
) {
	try {
		// A null or non-subtitle component ends the call with no change.
		if (activatedSubtitle !is BaseVideoSubtitleDrawable) return
		val saveDirPath = state.draftBrief.saveDirPath
		val subtitleDrawable =subtitleType.coverToSubtitle(saveDirPath) as BaseVideoSubtitleDrawable?

		if (subtitleDrawable != null) {
			applySubtitle(subtitleDrawable)
		}
	} catch (exception: Exception) {
		Timber.e(exception, "error while change subtitle type")
	}
}
