package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.DalnoRel

class StartTimeComparator<T> : Comparator<DalnoRel> {
    /**
     * Ascending by startTimeUs; equal starts compare as 0.
     */
    override fun compare(o1: DalnoRel, o2: DalnoRel) =
        compareValues(o1.startTimeUs, o2.startTimeUs)
}
