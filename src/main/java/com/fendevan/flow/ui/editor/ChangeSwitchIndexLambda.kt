package com.fendevan.flow.ui.editor

import app.dalnorel.util.writeComponentJson
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.DalnoRel
import com.fendevan.videogenerator.util.svg.flow.FlowSwitchJson
import kotlin.jvm.internal.Lambda

internal class ChangeSwitchIndexLambda(
	private val index: Int
) : Lambda<Unit>(1),
	Function1<EditorComponent, Unit> {
	public override operator fun invoke(editorComponent: EditorComponent) {
		// The cast throws if the component is not a DalnoRel, so callers must pass one.
		(editorComponent as DalnoRel).writeComponentJson(FlowSwitchJson(index))
	}
}
