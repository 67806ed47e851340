/*
 * Comparator that orders font items ascending by their font's sortIndex using compareValues, where
 * a null counts as smaller.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

class SortIndexComparator : Comparator<SubtitleFontsItem> {


    override fun compare(font1: SubtitleFontsItem, font2: SubtitleFontsItem) =
        compareValues(font1.font.sortIndex, font2.font.sortIndex)


}
