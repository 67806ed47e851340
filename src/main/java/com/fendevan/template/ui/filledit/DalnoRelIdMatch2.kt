package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

/**
 * Matches any slice whose sliceId equals the captured slice's sliceId.
 */
internal class DalnoRelIdMatch2(private val dalnoRel: DalnoRel) : Function1<DalnoRel, Boolean> {

    override fun invoke(slice: DalnoRel): Boolean {
        return slice.sliceId == dalnoRel.sliceId
    }
}
