package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel
import kotlin.jvm.internal.Ref

internal class CurrentSliceRecorder(
    private val currentEditingDalnoRel: Ref.ObjectRef<DalnoRel>
) : (TemplateFillEditViewState) -> Unit {
    override fun invoke(state: TemplateFillEditViewState) {
        // Overwrites the shared reference, including with null when no slice is current.
        this.currentEditingDalnoRel.element = state.currentDalnoRel
    }
}
