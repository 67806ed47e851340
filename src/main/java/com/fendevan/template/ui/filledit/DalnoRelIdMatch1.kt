package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

/**
 * Predicate that matches slices by sliceId equality, not by object identity.
 */
internal class DalnoRelIdMatch1(private val dalnoRel: DalnoRel) : Function1<DalnoRel, Boolean> {

    override fun invoke(slice: DalnoRel): Boolean {
        return slice.sliceId == dalnoRel.sliceId
    }
}
