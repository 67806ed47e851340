/*
 * Returns a copy of the editor state whose draftUpdateTime is read from the shared long holder
 * when the lambda runs, not when it is built.
 */
package com.fendevan.flow.ui.editor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ChangeSubtitleTypeSetStateLambda(
	private val draftUpdateTime: Ref.LongRef
) : Lambda<FlowEditorState>(1),
	Function1<FlowEditorState, FlowEditorState> {
	public override operator fun invoke(state: FlowEditorState): FlowEditorState {
		val time = draftUpdateTime.element
		return state.copy(draftUpdateTime = time)
	}
}
