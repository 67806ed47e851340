/*
 * Builds the Epoxy rows of a swipeable subtitle font list from toShowFonts: one row per single
 * font or font family, a manage header first in the import category, and an empty view when there
 * is nothing to show. buildContentModels clears idList and hands each item to
 * buildSingleOrFamilyFont. That method drops duplicate identifiers and, for an expanded family,
 * adds a title row and one row per member through buildFamilyIemFont. Row state is read at build
 * time from the public flags, the favorite and hide lists, and FontDownloadManager's status map,
 * so callers set those fields before a rebuild. Clicks go to callback or to the download manager.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import app.download.state.DownloadState
import app.subtitle.model.FontEmptyModel
import app.subtitle.model.SubtitleFamilyItemFontModel
import app.subtitle.model.SubtitleFontListManageModel
import app.subtitle.model.SubtitleFontManageModel
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.MultiStatusSwipeController
import com.fendevan.vlog.base.extensions.dpToPxInt
import logging.Logger

/**
 * type is the prefix of every row identifier, so rows built for different types never share an id.
 */
class FontsController(private var type: Int) : MultiStatusSwipeController() {
    var callback: Callback? = null

    //供外部标识
    var isFavoriteCategory = false
    var isImportCategory = false
    var selectMode = false
    /**
     * Holds postScript names. In the favorite category, single fonts listed here are skipped; in
     * the import category, their rows are built with the bottom background off.
     */
    var myFontHideList = emptySet<String>()
    var fontsFavorite = emptyList<String>()
    var toShowFonts: List<SubtitleFontsItem>? = null
    var selectFontItem: SubtitleFontsItem? = null
    /**
     * Identifiers already added during the current build. Each buildContentModels call clears it,
     * and any identifier found here is not added a second time.
     */
    val idList = ArrayList<String>()
    var fontDownloadManager = FontDownloadManager.getInstance()
    /**
     * Family identifiers of the form type_fontFamily_family whose members are shown. The set is
     * kept across rebuilds and changed only by the more-click handler.
     */
    var expandSubtitleFamilyFontList: MutableSet<String> = mutableSetOf()

    interface Callback {
        fun onFavoriteChanged(fontsItem: SubtitleFontsItem, selectMode: Boolean)
        fun onItemClick(fontsItem: SubtitleFontsItem)
        fun onAddClick()
        fun onPositionClick(position: Int)
        fun onManageClick()
        fun onItemAction(single: Boolean, fontsItem: SubtitleFontsItem, selected: Boolean)
        fun onDownloadClick(fontsItem: SubtitleFontsItem)
        fun onDeleteClick(fontsItem: SubtitleFontsItem)
    }

    /**
     * position is the item's index in toShowFonts and is used only by the sort click.
     */
    private fun buildSingleOrFamilyFont(position: Int, fontsItem: SubtitleFontsItem) {
        var identifier = "${type}_${fontsItem.postScriptName2}"
        var idExist = false
        val isFamilyFont = fontsItem.familyItems.isNotEmpty()
        if (isFamilyFont) {
            // Family rows are keyed by family name, so with type 2 two items of family Sans both
            // map to 2_fontFamily_Sans, and the second is dropped by the idList check below.
            identifier = "${type}_fontFamily_${fontsItem.font.family}"
        }

        // Only single fonts are hidden here; a family row is built even if its postScript name is
        // in the hide list.
        if (!isFamilyFont && myFontHideList.contains(fontsItem.postScriptName2) && isFavoriteCategory) {
            return
        }

        if (idList.contains(identifier)) {
            idExist = true
        }
        if (idExist) {
            return
        }
        idList.add(identifier)

        val isSelected = fontsFavorite.contains(fontsItem.postScriptName2)
        // The manager's live status is preferred. Without one, the font's stored downloadStatus is
        // used with progress 0, and a null status becomes 0.
        val state =
            fontDownloadManager.getDownloadStatuses()[fontsItem.postScriptName2]
                ?: DownloadState(
                    fontsItem.font.downloadStatus ?: 0,
                    0,
                )
        // This is false only when the category is import and the font is in the hide list.
        val bottomBgVisible = !isImportCategory || !myFontHideList.contains(fontsItem.postScriptName2)
        val family = fontsItem.font.family
        var isFamilyOpen = false
        // A font with a null family is never expanded, even if its identifier is in the set.
        if (family != null && expandSubtitleFamilyFontList.contains(identifier)) {
            isFamilyOpen = true
        }

        add(SubtitleFontListManageModel()
        .apply {
            setIdentifier(identifier)
            setFamilyName(family ?: "")
            setShowSort(isFamilyFont)
            setSelected(isFamilyOpen)
            setOnMoreClick {
                // isFamilyOpen was captured when the row was built, so each click flips the stored
                // state, and the rebuild reads the set again.
                if (isFamilyOpen) {
                    expandSubtitleFamilyFontList.remove(identifier)
                } else {
                    expandSubtitleFamilyFontList.add(identifier)
                }
                requestModelBuild()
            }

            setSubtitleFontsItem(fontsItem)
            setSelectMode(isSelected)

            setDownloadProgress(state.getProgress())
            setDownloadState(state.getState())
            setShowFavoriteIcon(isFavoriteCategory || isImportCategory)
            setTop(!isFavoriteCategory)
            setExpandFamily(isFavoriteCategory || isImportCategory)
            setShowSlideMenu(this@FontsController.selectMode)
            setFavorite(selectFontItem?.postScriptName2 == fontsItem.postScriptName2)
            setBottom(bottomBgVisible)

            setItemManager(mItemManger)

            setOnDeleteClick {
                callback?.onItemClick(fontsItem)
            }
            setOnFavoriteChange { onClicked(fontsItem, it) }
            setOnItemClick { callback?.onDownloadClick(fontsItem) }
            setOnSelectedChange { callback?.onFavoriteChanged(fontsItem, it) }
            setOnDownloadClick {
                if (!isImportCategory) {
                    callback?.onItemAction(true, fontsItem, isSelected)
                }
            }
            setOnSortClick {
                // In the import category the position is shifted by one, because there the manage
                // header is added ahead of the font rows.
                callback?.onPositionClick(if (isImportCategory) position + 1 else position)
            }
            setOnSlideMenuClick {
                when {
                    isFavoriteCategory -> callback?.onFavoriteChanged(fontsItem, false)
                    isImportCategory -> {
                        callback?.onDeleteClick(fontsItem)

                    }
                }
            }
        })

        // The title row is the family item itself, keyed by type and its postScript name rather
        // than the family id. Only the last member gets isFamilyBottom true.
        if (isFamilyOpen) {
            buildFamilyIemFont(true, false, fontsItem)

            fontsItem.familyItems.forEachIndexed { familyIndex, familyFontItem ->
                buildFamilyIemFont(
                    false,
                    familyIndex == fontsItem.familyItems.lastIndex,
                    familyFontItem
                )
            }
        }


    }

    private fun buildFamilyIemFont(
        isFamilyTitle: Boolean,
        isFamilyBottom: Boolean,
        fontsItem: SubtitleFontsItem
    ) {
        // Member rows are keyed only by postScript name. A member already added as a single row,
        // or in another family during this build, is skipped.
        var identifier = "${type}_${fontsItem.postScriptName2}"
        var idExist = false
        if (myFontHideList.contains(fontsItem.postScriptName2) && isFavoriteCategory) {
            return
        }
        if (idList.contains(identifier)) {
            idExist = true
        }
        if (idExist) {
            return
        }
        idList.add(identifier)

        val isSelected = fontsFavorite.contains(fontsItem.postScriptName2)
        val state =
            fontDownloadManager.getDownloadStatuses()[fontsItem.postScriptName2]
                ?: DownloadState(
                    fontsItem.font.downloadStatus ?: 0,
                    0
                )
        val bottomBgVisible = !isImportCategory || !myFontHideList.contains(fontsItem.postScriptName2)
        add(
            SubtitleFamilyItemFontModel()
                .apply {
                    setIdentifier(identifier)
                    setShowFavoriteIcon(isFamilyTitle)
                    setShowSlideMenu(isFamilyBottom)


                    setSubtitleFontsItem(fontsItem)
                    setSelectMode(isSelected)
                    setDownloadProgress(state.getProgress())
                    setDownloadState(state.getState())
                    setSelected(!isFavoriteCategory)
                    setExpandFamily(isFavoriteCategory || isImportCategory)
                    setTop(this@FontsController.selectMode)
                    setBottom(selectFontItem?.postScriptName2 == fontsItem.postScriptName2)
                    setFavorite(bottomBgVisible)
                    setItemManager(mItemManger)
                    setOnDeleteClick { callback?.onItemClick(fontsItem) }
                    setOnFavoriteChange { onClicked(fontsItem, it) }
                    setOnItemClick { callback?.onDownloadClick(fontsItem) }
                    setOnSelectedChange { callback?.onFavoriteChanged(fontsItem, it) }
                    setOnDownloadClick {
                        if (!isImportCategory) {
                            callback?.onItemAction(false, fontsItem, isSelected)
                        }
                    }
                    setOnSlideMenuClick {
                        when {
                            isFavoriteCategory -> callback?.onFavoriteChanged(fontsItem, false)
                            isImportCategory -> {
                                callback?.onDeleteClick(fontsItem)
                            }
                        }
                    }
                }
        )
    }

    /**
     * The boolean from the row is passed to FontDownloadManager.download unchanged.
     */
    private fun onClicked(fontsItem: SubtitleFontsItem, selectMode: Boolean) {
        fontDownloadManager.download(fontsItem, selectMode)
    }


    override fun buildContentModels() {
        Logger.log("buildContentModels")
        // The header is added before idList is cleared, and its keyword is never recorded there.
        if (isImportCategory) {
            add(
                SubtitleFontManageModel()
                    .apply {
                        keyword("${type}_font manage")
                        setHeight(40.dpToPxInt())
                        // The header can be edited only when toShowFonts is non-null and
                        // non-empty.
                        setEditAble(!this@FontsController.toShowFonts.isNullOrEmpty())
                        setOnDeleteClick { callback?.onAddClick() }
                        setOnEditClick { callback?.onManageClick() }
                    }
            )
        }
        // This must run before the loop; otherwise identifiers from the previous build would
        // suppress every row.
        idList.clear()
        toShowFonts?.forEachIndexed { index, fontsItem ->
            buildSingleOrFamilyFont(index, fontsItem)
        }
    }

    override fun buildEmptyView() {
        add(
            FontEmptyModel().apply {
                // A fixed id is safe because only one empty view is ever added.
                setIdentifier("FONTS EMPTY")
                setFavoritePage(isFavoriteCategory)
                setOnClickAction { callback?.onAddClick() }
            }
        )
    }

    /**
     * Every row returns the same swipe layout id, whatever id it is given.
     */
    override fun getSwipeLayoutResourceId(id: Long): Int {
        return R.id.swipeMenuLayout
    }

    override fun onClear() {
        // Every click lambda calls callback through a safe call, so after this line any late click
        // does nothing.
        callback = null
        super.onClear()
    }
}
