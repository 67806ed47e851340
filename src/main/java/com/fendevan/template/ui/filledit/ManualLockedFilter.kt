package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

internal object ManualLockedFilter : Function1<DalnoRel, Boolean> {
    override fun invoke(it: DalnoRel): Boolean {
        // Component slices are excluded even when manually locked.
        return it.isManualLocked && !it.isComponent
    }
}
