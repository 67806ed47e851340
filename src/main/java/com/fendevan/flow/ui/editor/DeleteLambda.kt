/*
 * Deletes the activated component from the draft, then refreshes the draft's picture colors and
 * saves with the functional view hidden.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.videogenerator.draft.deleteComponent
import kotlin.jvm.internal.Lambda

internal class DeleteLambda(
	private val viewModel: FlowEditorViewModel
) : Lambda<Unit>(1),
	Function1<FlowEditorState, Unit> {
	public override operator fun invoke(state: FlowEditorState) {
		val parentEditComponent = state.activatedEditComponent ?: return
		val draft = state.draft ?: return

		val rootComponent = parentEditComponent.findRootComponent()
		// A component with no root, or whose root is a sticker group, is deleted on its own;
		// otherwise its whole root component is deleted.
		if (rootComponent == null
			|| rootComponent is StickerGroupComponent
		) {
			draft.deleteComponent(parentEditComponent)
		} else {
			draft.deleteComponent(rootComponent)
		}
		viewModel.updateDraftPictureColorsFromModel(draft)
		viewModel.saveWithDefaults(hideFunctionalView = true)
	}
}
