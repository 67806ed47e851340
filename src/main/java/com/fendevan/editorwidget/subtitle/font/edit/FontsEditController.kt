/*
 * Builds the font editing list from toShowFonts. Each font gets one row, and an expanded family
 * also gets rows for its members. Each row's flags come from whether its postScriptName2 is in
 * fontsFavorite, fontShowList or fontSelects. Row events go to callback, except the expand toggle,
 * which edits expandSubtitleFamilyFontList and rebuilds by itself. The fields are plain vars, so
 * changing them shows nothing until a model build is requested.
 */
package com.fendevan.editorwidget.subtitle.font.edit

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.subtitle.model.SubtitleFamilyFontEditModel_
import app.subtitle.model.SubtitleFontEditModel2

class FontsEditController : MultiStatusController() {
    var callback: Callback? = null
    var toShowFonts: List<SubtitleFontsItem>? = null
    var fontShowList = emptySet<String>()
    var fontsFavorite = listOf<String>()
    var fontSelects = listOf<String>()
    /**
     * Holds row keys, not family names: a family row's key is "fontFamily_" plus the family, for
     * example "fontFamily_Roboto".
     */
    var expandSubtitleFamilyFontList = mutableSetOf<String>()

    /**
     * Adds one row inside an expanded family. isTop and isBottom mark the group's first and last
     * row.
     */
    private fun buildFamilyIemFont(
        isTop: Boolean,
        isBottom: Boolean,
        item: SubtitleFontsItem
    ) {
        val key = item.postScriptName2
        val isFavorite = item.postScriptName2 in fontsFavorite
        val showChecked = item.postScriptName2 in fontShowList
        val canShow = item.postScriptName2 in fontSelects
        add(
            SubtitleFamilyFontEditModel_()
                .setKey(key)
                .top(isTop)
                .bottom(isBottom)
                .setSubtitleFontsItem(item)
                .favorite(isFavorite)
                .checked(canShow)
                .canShow(showChecked)
                .setOnFavoriteChange { isChecked ->
                    callback?.onCheckChanged(item, isChecked)
                }
                .setOnCheckedChange { isChecked ->
                    callback?.onSelectChanged(item, isChecked)
                }
                .setOnLongClick {
                    // isFavorite is captured at build time, so it reflects the state when the rows
                    // were last built.
                    callback?.onFavoriteClick(item, isFavorite)
                }
        )
    }

    private fun buildSingleOrFamily(
        position: Int,
        item: SubtitleFontsItem
    ) {
        // A font that has any family members gets an expandable row keyed by its family. Any other
        // font is keyed by its postScriptName2.
        val isFontFamily = item.familyItems.isNotEmpty()
        val key = if (isFontFamily) {
            "fontFamily_" + item.font.family
        } else {
            item.postScriptName2
        }
        val familyName = item.font.family
        // A null family never counts as expanded, even if the key is in the set.
        val isExpandFont = familyName?.let {
            expandSubtitleFamilyFontList.contains(key)
        } ?: false
        val isFavorite = item.postScriptName2 in fontsFavorite
        val showChecked = item.postScriptName2 in fontShowList
        val canShow = item.postScriptName2 in fontSelects
        add(
            SubtitleFontEditModel2()
                .keyword(key)
                .setSubtitleFontsItem(item)
                .setExpandFamily(isFontFamily)
                .setFamilyName(familyName ?: "")
                .setFamilyFont(isExpandFont)
                .setOnExpandClick {
                    // isExpandFont is captured at build time, but each rebuild creates new
                    // lambdas, so the toggle flips the state shown by the current rows.
                    if (isExpandFont) {
                        expandSubtitleFamilyFontList.remove(key)
                    } else {
                        expandSubtitleFamilyFontList.add(key)
                    }
                    requestModelBuild()
                }
                .setFavorite(isFavorite)
                .setCanShow(canShow)
                .setChecked(showChecked)
                .setOnCheckedChange { isChecked ->
                    callback?.onCheckChanged(item, isChecked)
                }
                .setOnFavoriteChange { isSelected ->
                    callback?.onSelectChanged(item, isSelected)
                }
                .setOnDeleteClick {
                    callback?.onFavoriteClick(item, isFavorite)
                }
                .setOnFamilyClick {
                    // position is the index in toShowFonts, not the adapter position, which shifts
                    // when families above this row are expanded.
                    callback?.onItemClick(position)
                }
        )

        // For an expanded family of 3 members, the rows are the parent again as the top row, then
        // members 0 and 1, then member 2 flagged as bottom.
        if (isExpandFont) {
            buildFamilyIemFont(true, false, item)
            item.familyItems.forEachIndexed { index, singleFont ->
                buildFamilyIemFont(
                    false,
                    index == item.familyItems.lastIndex,
                    singleFont
                )
            }
        }
    }

    override fun buildContentModels() {
        // When toShowFonts is null, no content rows are added.
        toShowFonts?.forEachIndexed { index, subtitleFontsItem ->
            buildSingleOrFamily(index, subtitleFontsItem)
        }
    }

    override fun onClear() {
        // Drops the caller's reference before the base clear runs.
        callback = null
        super.onClear()
    }

    interface Callback {
        // 选择与取消
        fun onSelectChanged(item: SubtitleFontsItem, isChecked: Boolean)

        fun onFavoriteClick(item: SubtitleFontsItem, isFavorite: Boolean)

        // 字体家族点击
        fun onItemClick(index: Int)

        fun onCheckChanged(item: SubtitleFontsItem, isChecked: Boolean)
    }
}
