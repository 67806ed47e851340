/*
 * Sorts Template items newest first because the arguments to compareValues are swapped: times 9
 * and 5 order as 9, 5, and null times go last.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.model.Template

class TemplateLastModifiedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as Template).lastModifiedTime, (o1 as Template).lastModifiedTime
        )
    }
}
