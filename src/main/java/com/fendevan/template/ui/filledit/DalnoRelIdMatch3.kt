package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

/**
 * True for slices sharing the captured sliceId, even if they are different objects.
 */
internal class DalnoRelIdMatch3(private val dalnoRel: DalnoRel) : Function1<DalnoRel, Boolean> {

    override fun invoke(slice: DalnoRel): Boolean {
        return slice.sliceId == dalnoRel.sliceId
    }
}
