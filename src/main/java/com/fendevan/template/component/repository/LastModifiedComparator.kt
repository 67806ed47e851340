/*
 * Delegates comparison of two Template objects to ComparisonHelper.compareValues.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.model.Template
import comparison.ComparisonHelper

/**
 * 按最后修改时间倒序排列模板的 Comparator
 */
private class LastModifiedComparator<T> : Comparator<Template> {
    override fun compare(o: Template, o1: Template): Int {
        // Arguments go in as (o1, o), reversing the helper's ordering.
        return ComparisonHelper.compareValues(o1.lastModifiedTime, o.lastModifiedTime)
    }
}
