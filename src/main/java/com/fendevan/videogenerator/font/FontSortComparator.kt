/*
 * Orders fonts with null before non-null at each level. A null font sorts first, then a null
 * sortIndex, then a null updateTimestampMs.
 */
package com.fendevan.videogenerator.font

import java.util.Comparator

/**
 * 字体 排序规则:
 * 1. sort_index从小到大
 * 2. 相同的sort_index 时间戳从小到大
 */
class FontSortComparator internal constructor() : Comparator<Font?> {
    override fun compare(f1: Font?, f2: Font?): Int {
        // The same reference, including both null, counts as equal.
        if (f1 === f2) {
            return 0
        }
        if (f1 == null) {
            return -1
        }
        if (f2 == null) {
            return 1
        }

        val sort1 = f1.sortIndex
        val sort2 = f2.sortIndex
        if (sort1 != sort2) {
            if (sort1 == null) {
                return -1
            }
            if (sort2 == null) {
                return 1
            }
            // Example: sortIndex 1 against 3 gives a negative result, so the font with index 1
            // comes first.
            return sort1.compareTo(sort2)
        }

        val ts1 = f1.updateTimestampMs
        val ts2 = f2.updateTimestampMs
        if (ts1 != ts2) {
            if (ts1 == null) {
                return -1
            }
            if (ts2 == null) {
                return 1
            }
            // Example: with equal sortIndex, timestamps 500 against 200 give a positive result, so
            // the 200 font comes first.
            return ts1.compareTo(ts2)
        }
        // An equal sortIndex and timestamp, including both null, give 0, so a stable sort keeps
        // the input order.
        return 0
    }
}
