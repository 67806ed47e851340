/*
 * Builds an Epoxy list of draft page thumbnails, with an optional add-page tile after them, and
 * forwards taps to a DraftPageCallback. Each build also collects a ThumbnailKey for every page
 * whose thumbnail path is empty, so the owner can generate those thumbnails. Only hideAdd and
 * selectHighlight request a rebuild, and only when their value changes; after changing the other
 * fields, callers must request a build themselves. draftBrief must be set before the first build.
 */
package com.fendevan.flow.ui.editor.thumbnail

import app.thumbnail.ThumbnailKey
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import java.io.File
import app.filter5.ThumbnailAddModel
import app.filter5.ThumbnailModel

class DraftPageThumbnailViewController : BaseEpoxyController() {
    lateinit var draftBrief: DraftBrief
    var selectedPage: String = ""
    var draftPageList: List<DraftPage> = emptyList()
    var callback: DraftPageCallback? = null
    var hideAdd: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            requestModelBuild()
        }
    var showProLogoInAdd: Boolean = false
    var selectHighlight: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            requestModelBuild()
        }

    /**
     * Once this is true it is never reset, so onStartGenerateThumbnail fires at most once per
     * controller, even if later builds find more missing thumbnails.
     */
    private var isCallStartGenerateThumbnail: Boolean = false
    val generateThumbnailKeys: MutableList<ThumbnailKey> = ArrayList()

    //线程安全吗
    override fun buildModels() {
        // Clearing the list first means it holds only the pages from the current build.
        generateThumbnailKeys.clear()
        draftPageList.forEachIndexed { index, draftPage ->
            val thumbnailWorkPath = draftPage.getThumbnailPath(draftBrief.saveDirPath)
            if (thumbnailWorkPath.isEmpty()) {
                // The key carries the page's step directory, the meta thumbnail path (empty when
                // there is no meta) and the page's list index.
                val draftDir = draftBrief.saveDirPath + File.separator + draftPage.step
                val meta = draftBrief.loadDraftMeta(draftPage)
                generateThumbnailKeys.add(
                    ThumbnailKey(
                        draftDir,
                        meta?.thumbnailPath ?: "",
                        index
                    )
                )
            }
            // The displayed number is 1-based, so the first page shows 1; a null lock or hide
            // counts as false.
            add(
                ThumbnailModel()
                    .setTitle(draftPage.localID)
                    .setNumber(index + 1)
                    .selected(selectedPage == draftPage.localID)
                    .setLockPage(draftPage.lock ?: false)
                    .setHidePage(draftPage.hide ?: false)
                    .setThumbnailPath(thumbnailWorkPath)
                    .setSelectHighlight(selectHighlight)
                    .setOnClick {
                        callback?.onPageClick(draftPage)
                    }
            )
        }
        // With no pages, the add tile is left out as well.
        if (draftPageList.isNotEmpty() && !hideAdd) {
            add(
                ThumbnailAddModel()
                    .setTitle("ADD PAGE")
                    .setShowProLogo(showProLogoInAdd)
                    .setOnClick {
                        callback?.onAddClick()
                    }
            )
        }
        if (generateThumbnailKeys.isNotEmpty() && !isCallStartGenerateThumbnail) {
            callback?.onStartGenerateThumbnail()
            isCallStartGenerateThumbnail = true
        }
    }

    override fun onClear() {
        // Once the callback is null, existing click lambdas do nothing.
        callback = null
    }

    interface DraftPageCallback {
        fun onStartGenerateThumbnail()
        fun onPageClick(draftPage: DraftPage)
        fun onAddClick()
    }
}
