/*
 * State reducer that returns a copy of the editor state with draftPages replaced by the captured
 * list and every other field unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage
import kotlin.jvm.internal.Lambda

internal class CreateNewPageToFitTextSetStateLambda(
	private val draftPages: List<DraftPage>
) : Lambda<FlowEditorState>(1),
	Function1<FlowEditorState, FlowEditorState> {
	public override operator fun invoke(state: FlowEditorState): FlowEditorState {
		return state.copy(draftPages = draftPages)
	}
}
