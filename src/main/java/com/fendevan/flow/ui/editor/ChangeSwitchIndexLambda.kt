/*
 * Callback for each component that stores the captured index as a FlowSwitchJson on a video slice.
 */
package com.fendevan.flow.ui.editor

import app.videoslice.util.writeComponentJson
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.util.svg.flow.FlowSwitchJson
import kotlin.jvm.internal.Lambda

internal class ChangeSwitchIndexLambda(
	private val index: Int
) : Lambda<Unit>(1),
	Function1<EditorComponent, Unit> {
	/**
	 * Callers must pass only VideoSlice components, because the cast throws ClassCastException for
	 * any other type.
	 */
	public override operator fun invoke(editorComponent: EditorComponent) {
		(editorComponent as VideoSlice).writeComponentJson(FlowSwitchJson(index))
	}
}
