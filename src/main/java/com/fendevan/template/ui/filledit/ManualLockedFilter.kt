/*
 * A predicate that accepts only slices that are manually locked and are not components.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

internal object ManualLockedFilter : Function1<VideoSlice, Boolean> {
    override fun invoke(it: VideoSlice): Boolean {
        return it.isManualLocked && !it.isComponent
    }
}
