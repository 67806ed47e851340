/*
 * Holds a template media match outcome: whether matching was complete and the SparseArray of
 * applied media, both fixed at construction.
 */
package com.fendevan.template.component.helper

import android.util.SparseArray
import com.fendevan.template.component.model.TemplateMediaInfo

class TemplateMatchResult(
    private val fullyMatched: Boolean,
    private val appliedSparseArray: SparseArray<TemplateMediaInfo>
) {
    fun getAppliedSparseArray() = appliedSparseArray
    fun isFullyMatched() = fullyMatched
}
