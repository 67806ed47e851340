/*
 * Orders subtitle template text elements by ascending index, so any Comparator-based sort puts
 * them in index order.
 */
package com.fendevan.core.subtitle.template

import com.fendevan.videogenerator.subtitle.template.SubtitleTemplateTextElement

class TextIndexComparator : Comparator<SubtitleTemplateTextElement> {
    override fun compare(o1: SubtitleTemplateTextElement, o2: SubtitleTemplateTextElement): Int {
        // compareValues places a null index before any non-null one; equal indexes return zero, so
        // a stable sort keeps their order.
        return compareValues(o1.getIndex(), o2.getIndex())
    }
}
