/*
 * Reducer that replaces the page list and sets the selected page from a shared object holder. The
 * holder is read when the reducer runs, so any later write to it is seen.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftPage
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class DeleteDraftPagesSetStateLambda(
	private val newDraftPages: List<DraftPage>,
	private val currentSelectDraftPage: Ref.ObjectRef<DraftPage>
) : Lambda<FlowEditorState>(1),
	Function1<FlowEditorState, FlowEditorState> {
	public override operator fun invoke(state: FlowEditorState): FlowEditorState {
		return state.copy(draftPages = newDraftPages, draftPage = currentSelectDraftPage.element)
	}
}
