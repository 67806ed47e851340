/*
 * Copies the rotation, mirror, flip and crop rectangle of a source video slice onto the activated
 * component and then saves. Nothing happens when that component is absent or is not a VideoSlice.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice
import kotlin.jvm.internal.Lambda

internal class CropLambda(
	private val videoSlice: VideoSlice,
	private val viewModel: FlowEditorViewModel
) : Lambda<Unit>(1),
	Function1<FlowEditorState, Unit> {
	public override operator fun invoke(state: FlowEditorState) {
		val activatedComponent = state.activatedEditComponent ?: return
		if (activatedComponent is VideoSlice) {
			val videoSlice = activatedComponent
			videoSlice.rotation = this.videoSlice.rotation
			videoSlice.isMirror = this.videoSlice.isMirror
			activatedComponent.isFlip = this.videoSlice.isFlip
			activatedComponent.cropRectF = this.videoSlice.cropRectF
			viewModel.saveWithDefaults()
		}
	}
}
