/*
 * Sorts filters by orderBanner ascending; through compareValues a null value sorts first.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilter

class OrderBannerComparator : Comparator<OnlineFilter> {

    override fun compare(o1: OnlineFilter, o2: OnlineFilter): Int {
        return compareValues(o1.orderBanner, o2.orderBanner)
    }

}
