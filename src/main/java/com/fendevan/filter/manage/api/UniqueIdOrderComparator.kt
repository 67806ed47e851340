package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilter

// Orders filters by the position of their unique id in the given list.
class UniqueIdOrderComparator(private val list: List<String>) : Comparator<OnlineFilter> {

    /**
     * Ids missing from the list get index -1 and sort before every listed id. A duplicated id
     * counts at its first position.
     */
    override fun compare(o1: OnlineFilter, o2: OnlineFilter): Int {
        return list.indexOf(o1.uniqueId).compareTo(list.indexOf(o2.uniqueId))
    }
}
