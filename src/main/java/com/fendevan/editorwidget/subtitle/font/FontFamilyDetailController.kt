/*
 * Lists the fonts of one family as epoxy rows built from fontList, with each row's download state
 * taken from the shared FontDownloadManager. Taps start a download through the manager. The
 * manager's listener rebuilds the models on refresh and records a clicked font as selected, which
 * marks its row on a later build. Delete taps go to the content-layout callback. The listener
 * stays registered from init until release.
 */
package com.fendevan.editorwidget.subtitle.font

import com.fendevan.editorwidget.subtitle.font.manage.FontDownloadManager
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import app.download.state.DownloadState
import app.subtitle.model.SubtitleFontModel2

class FontFamilyDetailController : BaseEpoxyController() {
    var callback: SubtitleFontContentLayout.Callback? = null
    var fontList: List<SubtitleFontsItem> = listOf()
    var selectedFontName: String? = null

    private var fontDownloadManager: FontDownloadManager = FontDownloadManager.getInstance()
    private var refreshCallback = object : FontDownloadManager.DownloadListener {
        override fun onRefresh() {
            requestModelBuild()
        }

        override fun onFontClick(fontItem: SubtitleFontsItem) {
            // Only the name is stored here, without a rebuild, so the highlight appears on the
            // next model build.
            selectedFontName = fontItem.postScriptName2
        }
    }

    init {
        fontDownloadManager.addListener(refreshCallback)
    }

    private fun onClicked(fontItem: SubtitleFontsItem, isLongClicked: Boolean) {
        fontDownloadManager.download(fontItem, isLongClicked)
    }

    override fun buildModels() {
        fontList.forEachIndexed { index, fontItem ->
            val isSelectFont = selectedFontName == fontItem.postScriptName2
            // As in FontController, a live manager status wins; otherwise the stored status is
            // used with progress 0.
            val status = fontDownloadManager.getDownloadStatuses()[fontItem.postScriptName2]
                ?: DownloadState(fontItem.font.downloadStatus ?: 0, 0)
            add(SubtitleFontModel2().apply {
                id("$index ${fontItem.postScriptName2}")
                setShowMoreOption(isSelectFont)
                setSubtitleFontsItem(fontItem)
                setShowFamilyArrow(false)
                setDownloadProgress(status.getProgress())
                setDownloadState(status.getState())
                setOnSelectChange { downloadStateViewVisible ->
                    onClicked(
                        fontItem,
                        downloadStateViewVisible
                    )
                }
                setOnDeleteClick {
                    callback?.onFontLongClicked(fontItem)
                }
            })
        }
    }

    override fun onClear() {
    }

    fun release() {
        // Required to stop the singleton manager from holding this controller and triggering
        // rebuilds.
        fontDownloadManager.removeListener(refreshCallback)
    }

}
