/*
 * Collapses fonts into one entry per family in first-seen order: each family-less font gets its
 * own copy, a family's first font is copied as the group head, and later same-family fonts join
 * that head's familyItems uncopied.
 */
package app.ixvaza

import app.permission.ParcelUtils
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

object SubtitleFontGrouper {

    /**
     * 将字体列表按 family 分组
     */
    fun groupByFamily(subtitleFontList: List<SubtitleFontsItem>): List<SubtitleFontsItem> {
        val dataList = mutableListOf<SubtitleFontsItem>()
        subtitleFontList.forEach { subtitleFontsItem ->
            subtitleFontsItem.familyItems.clear()
            val family = subtitleFontsItem.font.family
            if (family.isNullOrEmpty()) {
                ParcelUtils.copyParcelableOrNull(subtitleFontsItem)?.let { dataList.add(it)  }
            } else {
                val item = dataList.firstOrNull { it.font.family == family }
                if (item != null) {
                    item.familyItems.add(subtitleFontsItem)
                } else {
                    ParcelUtils.copyParcelableOrNull(subtitleFontsItem)?.let { dataList.add(it)  }
                }
            }
        }
        return dataList
    }
}
