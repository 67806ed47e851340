/*
 * Builds the font search list for an Epoxy-based multi-status screen. When there are search
 * histories but no results, a history block comes first. Each result font then gets one row, keyed
 * by postScriptName2, with duplicates skipped. Download states are cached across builds. Favorite
 * toggles go to FontClickHelper, which gets requestModelBuild so it can trigger a rebuild. The
 * other row events are forwarded to the Callback.
 */
package com.fendevan.editorwidget.subtitle.font.search

import com.fendevan.editorwidget.subtitle.font.FontClickHelper
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.download.state.DownloadState
import app.subtitle.model.ManageSearchEmptyModel
import app.subtitle.model.SearchHistoryModel2
import app.subtitle.model.SubtitleFontListManageModel

class FontsSearchController : MultiStatusController() {
    var callback: Callback? = null

    var toShowFonts: List<SubtitleFontsItem> = emptyList()

    var searchHistories: List<String> = emptyList()
    var fontsFavorite: List<String> = emptyList()

    /**
     * Cleared and refilled on every build, so it holds the row ids of the last build in order.
     */
    val idList = ArrayList<String>()
    /**
     * Keyed by postScriptName2. Entries are created once and never removed, so the same
     * DownloadState object reaches the rows and the click helper on every rebuild.
     */
    private val downloadStateMap: MutableMap<String, DownloadState> = mutableMapOf()

    private val fontClickHelper: FontClickHelper by lazy { FontClickHelper() }

    private fun onClicked(item: SubtitleFontsItem, checked: Boolean, state: DownloadState) {
        fontClickHelper.onClicked(item, checked, state, ::requestModelBuild, intArrayOf(0)) {}
    }

    override fun buildContentModels() {
        // Example: with histories ["A"] and no results, only the history block is added; once
        // results exist, the history block is left out.
        if (!searchHistories.isNullOrEmpty() && toShowFonts.isNullOrEmpty()) {
            val historyModel = SearchHistoryModel2()
            historyModel.id("history model")
            historyModel.setFontNames(searchHistories)
            historyModel.setOnRetryClick { callback?.onHistoryCleared() }
            historyModel.setOnFontSelected { fontName ->
                callback?.onSearchHistoryClicked(fontName)
            }
            add(historyModel)
        }
        idList.clear()
        toShowFonts.forEach { fonts ->
            val isFavorite = fontsFavorite.contains(fonts.postScriptName2)
            val downloadState = downloadStateMap.getOrPut(fonts.postScriptName2) {
                // A null downloadStatus starts as 0, and progress starts as 0.
                DownloadState(fonts.font.downloadStatus ?: 0, 0)
            }
            val model = SubtitleFontListManageModel()
            val id = fonts.postScriptName2
            // Epoxy ids must be unique. Example: for fonts named X, Y, X, the rows are X and Y,
            // and the second X is skipped.
            val containsId = idList.contains(id)
            if (!containsId) {
                idList.add(id)
            } else {
                return@forEach
            }
            model.id(id)
            model.setSubtitleFontsItem(fonts)
            model.setSelectMode(isFavorite)
            model.setDownloadProgress(downloadState.getProgress())
            model.setDownloadState(downloadState.getState())
            model.setOnFavoriteChange { checked ->
                onClicked(fonts, checked, downloadState)
            }
            model.setOnDeleteClick {
                callback?.onFontClicked(fonts)
            }
            model.setOnSelectedChange { checked ->
                callback?.onDownloadVisibilityChanged(fonts, checked)
            }
            model.setOnDownloadClick {
                // isFavorite is captured at build time, so it stays as it was until the next
                // build.
                callback?.onFavoriteClicked(fonts, isFavorite)
            }
            model.setOnItemClick {
                val serverId = fonts.font.uniqueServerId
                // Item clicks are ignored for fonts without a server id.
                if (serverId != null) {
                    callback?.onServerIdClicked(serverId)
                }
            }
            add(model)
        }
    }

    override fun buildEmptyView() {
        val viewModel = ManageSearchEmptyModel()
        viewModel.setValues(2)
        add(viewModel)
    }

    override fun onClear() {
        // The callback is dropped before the base clear, so no row event reaches it after
        // clearing.
        callback = null
        super.onClear()
    }

    interface Callback {
        fun onDownloadVisibilityChanged(item: SubtitleFontsItem, checked: Boolean)
        fun onServerIdClicked(serverId: String)
        fun onFontClicked(item: SubtitleFontsItem)
        fun onFavoriteClicked(item: SubtitleFontsItem, isFavorite: Boolean)
        fun onSearchHistoryClicked(fontName: String)
        fun onHistoryCleared()
    }
}
