/*
 * Orders template sections by their length field, shortest first, using compareValues.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.WorkParamSection

class SectionLengthComparator : Comparator<WorkParamSection> {
    override fun compare(
        o1: WorkParamSection,
        o2: WorkParamSection
    ): Int {
        return compareValues(o1.length, o2.length)
    }

}
