/*
 * Groups fonts by family in first-appearance order. The first font of each family is deep-copied
 * as a head, and later fonts of that family join its familyItems. Fonts without a family stand
 * alone as copies.
 */
package app.editor.style

import app.anim.DraftCloner
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

object SubtitleFontGrouper {

    fun groupByFamily(subtitleFontList: List<SubtitleFontsItem>): List<SubtitleFontsItem> {
        val familyFontList = mutableListOf<SubtitleFontsItem>()

        for (subtitleFont in subtitleFontList) {
            // Clears familyItems on the input item itself, so the caller's objects are changed
            // too.
            subtitleFont.familyItems.clear()

            if (subtitleFont.font.family.isNullOrEmpty()) {
                // family为空时直接深拷贝加入列表
                val deepCopyItem = DraftCloner.deepCopy(subtitleFont)
                deepCopyItem?.also { familyFontList.add(it) }
                continue
            }
            // 找到family一样的item，将其放到familyItems中
            val foundEntry = familyFontList.find { item ->
                item.font.family == subtitleFont.font.family
            }

            if (foundEntry != null) {
                // Adds the original item, not a copy. For example, A and B with family f and C
                // with none give [copy of A holding B, copy of C].
                foundEntry.familyItems.add(subtitleFont)
            } else {
                // 深拷贝
                val deepCopyItem = DraftCloner.deepCopy(subtitleFont)
                deepCopyItem?.also { familyFontList.add(it) }
            }
        }
        return familyFontList
    }
}
