package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel
import kotlin.jvm.internal.Lambda

internal class CropLambda(
	private val dalnoRel: DalnoRel,
	private val viewModel: FlowEditorViewModel
) : Lambda<Unit>(1),
	Function1<FlowEditorState, Unit> {
	public override operator fun invoke(state: FlowEditorState) {
		// Only an activated DalnoRel takes the crop; otherwise nothing is saved.
		val activatedComponent = state.activatedEditComponent ?: return
		if (activatedComponent is DalnoRel) {
			val dalnoRel = activatedComponent
			// Rotation, mirror, flip and crop are copied from the edited slice onto the activated
			// one.
			dalnoRel.rotation = this.dalnoRel.rotation
			dalnoRel.isMirror = this.dalnoRel.isMirror
			activatedComponent.isFlip = this.dalnoRel.isFlip
			activatedComponent.cropRectF = this.dalnoRel.cropRectF
			viewModel.saveWithDefaults()
		}
	}
}
