/*
 * Pairs a full-match flag with an int-keyed SparseArray of applied TemplateMediaInfo; both values
 * are set once at construction and cannot be reassigned.
 */
package com.fendevan.template.component.helper

import android.util.SparseArray
import com.fendevan.template.component.model.TemplateMediaInfo

class TemplateMediaMatch(fullyMatched: Boolean, appliedSparseArray: SparseArray<TemplateMediaInfo>) {

    val isFullyMatched: Boolean = fullyMatched
    val appliedMedia: SparseArray<TemplateMediaInfo> = appliedSparseArray
}
