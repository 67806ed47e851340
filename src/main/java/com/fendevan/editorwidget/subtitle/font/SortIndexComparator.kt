/*
 * Orders subtitle font items by their font's sortIndex, delegating the actual comparison to
 * ComparisonHelper.
 */
package com.fendevan.editorwidget.subtitle.font

import comparison.ComparisonHelper

class SortIndexComparator : Comparator<SubtitleFontsItem> {
    override fun compare(o1: SubtitleFontsItem, o2: SubtitleFontsItem): Int {
        return ComparisonHelper.compare(o1.getFont().sortIndex, o2.getFont().sortIndex)
    }
}
