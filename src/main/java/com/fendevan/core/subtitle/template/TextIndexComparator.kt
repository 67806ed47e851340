package com.fendevan.core.subtitle.template

import com.fendevan.videogenerator.subtitle.template.SubtitleTemplateTextElement
import comparison.ComparisonHelper

class TextIndexComparator : Comparator<SubtitleTemplateTextElement> {
    /**
     * Ascending order by each text element's `index`.
     */
    override fun compare(o1: SubtitleTemplateTextElement, o2: SubtitleTemplateTextElement): Int {
        return ComparisonHelper.compareInt(o1.index, o2.index)
    }
}
