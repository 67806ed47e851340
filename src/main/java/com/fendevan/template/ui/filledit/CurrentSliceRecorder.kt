/*
 * Stores the state's current slice, possibly null, in a shared reference that the creator reads
 * after the callback runs.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice
import kotlin.jvm.internal.Ref

internal class CurrentSliceRecorder(
    private val currentEditingVideoSlice: Ref.ObjectRef<VideoSlice>
) : (TemplateFillEditViewState) -> Unit {
    override fun invoke(state: TemplateFillEditViewState) {
        this.currentEditingVideoSlice.element = state.currentVideoSlice
    }
}
