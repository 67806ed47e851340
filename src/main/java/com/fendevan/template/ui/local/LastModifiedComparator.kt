/*
 * Orders local templates newest first by last-modified time.
 */
package com.fendevan.template.ui.local

import com.fendevan.template.component.model.LocalTemplate

class LastModifiedComparator : Comparator<LocalTemplate> {
    override fun compare(o1: LocalTemplate, o2: LocalTemplate): Int {
        // Swapped arguments reverse the order: o1=5, o2=9 gives a positive result, so 9 sorts
        // first.
        return compareValues(o2.lastModifiedTime, o1.lastModifiedTime)
    }
}
