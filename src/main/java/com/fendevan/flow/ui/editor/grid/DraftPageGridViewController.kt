/*
 * Builds an Epoxy grid with one cell per draft page, plus a trailing add-page cell, and tracks
 * which pages are selected. Selection is held in selectIDSet, an observable set of page IDs. Each
 * add or remove that changes the set reports the selected count (only in select mode) and the
 * matching pages to the callback. Setting selectedPage or selectMode rewrites that set and
 * rebuilds the models. Each build collects keys for pages that lack thumbnails and asks the
 * callback to generate them, at most once per controller instance.
 */
package com.fendevan.flow.ui.editor.grid

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import java.io.File
import java.util.Observable
import kotlin.properties.Delegates
import app.vlog.grid.AddGridViewModel
import app.vlog.grid.GridViewModel
import app.thumbnail.ThumbnailKey

class DraftPageGridViewController : BaseEpoxyController() {
    interface Callback {
        fun onPageClick(page: DraftPage)
        fun onGenerateThumbnails()
        fun onAddPageClick()
        fun onSelectModeChanged(selectMode: Boolean)
        fun onSelectCountChanged(selectCount: Int)
        fun onSelectedPagesChanged(pages: List<DraftPage>)
        fun onPageLongClick(pages: DraftPage)
    }

    /**
     * Only add and remove notify observers, and only when they actually change the set; clear and
     * the other delegated members change the set silently.
     */
    class ObservableSet<T>(private val wrapped: MutableSet<T>) : Observable(), MutableSet<T> by wrapped {
        override fun add(element: T): Boolean {
            return if (wrapped.add(element)) {
                setChanged()
                notifyObservers()
                true
            } else {
                false
            }
        }

        override fun remove(element: T): Boolean {
            return if (wrapped.remove(element)) {
                setChanged()
                notifyObservers()
                true
            } else {
                false
            }
        }

        override val size: Int
            get() = wrapped.size
    }

    lateinit var draftBrief: DraftBrief
    var callback: Callback? = null
    private var isCallStartGenerateThumbnail = false
    var showProLogoInAdd = false

    var coverWidth: Int = 1
    var coverHeight: Int = 1

    /**
     * Assigning the current value is ignored, so no rebuild happens. Outside select mode, the
     * selection is replaced by this single ID; in select mode, only the field changes.
     */
    var selectedPage: String = ""
        set(value) {
            if (field == value) return
            if (!selectMode) {
                selectIDSet.clear()
                selectIDSet.add(value)
            }
            field = value
            requestModelBuild()
        }

    var draftPageList: List<DraftPage> = emptyList()

    val selectIDSet: ObservableSet<String> = ObservableSet(LinkedHashSet<String>()).apply {
        // The observer scans draftPageList in order, so the reported pages follow list order
        // rather than the order they were selected in.
        addObserver { _, _ ->
            if (selectMode) {
                callback?.onSelectCountChanged(size)
            }
            val selectPages = mutableListOf<DraftPage>()
            draftPageList.forEach {
                if (selectIDSet.contains(it.localID)) {
                    selectPages.add(it)
                }
            }
            callback?.onSelectedPagesChanged(selectPages)
        }
    }

    /**
     * The observable delegate fires on every assignment, even of the same value, so each set
     * resets the selection to just selectedPage. The clear is silent, so observers hear one
     * notification, from the add.
     */
    var selectMode: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        selectIDSet.clear()
        selectIDSet.add(selectedPage)
        callback?.onSelectModeChanged(selectMode)
        requestModelBuild()
    }

    /**
     * These keys are cleared and refilled on every build, so they reflect only the latest page
     * list.
     */
    val generateThumbnailKeys = mutableListOf<ThumbnailKey>()

    /**
     * 为每一页构建网格项，列表非空时追加“添加页”项；缩略图缺失的页记录到 [generateThumbnailKeys]，并仅通知一次回调开始生成
     */
    override fun buildModels() {
        generateThumbnailKeys.clear()
        var coverWidth = coverWidth
        var coverHeight = coverHeight
        // A cover of 3000x1000 (ratio 3 > 2.5) becomes 25:10, and 1000x4000 (ratio 4 > 3) becomes
        // 10:30. A zero height gives an infinite ratio, which maps to 25:10.
        if (coverWidth.toFloat() / coverHeight > 2.5) {
            coverWidth = 25
            coverHeight = 10
        } else if (coverHeight.toFloat() / coverWidth > 3) {
            coverHeight = 30
            coverWidth = 10
        }
        val coverRatio = "$coverWidth:$coverHeight"

        draftPageList.forEachIndexed { index, draftPage ->
            val pageIndex = index + 1
            val thumbnailPath = draftPage.getThumbnailPath(draftBrief.saveDirPath)
            // An empty path means the page has no thumbnail. Its key stores the zero-based index
            // as order, while the grid shows index + 1, and it uses an empty save path when
            // loadDraftMeta returns null.
            if (thumbnailPath.isEmpty()) {
                generateThumbnailKeys.add(
                    ThumbnailKey(
                        stepPath = draftBrief.saveDirPath + File.separator + draftPage.step,
                        savePath = draftBrief.loadDraftMeta(draftPage)?.thumbnailPath ?: "",
                        order = index
                    )
                )
            }

            // refreshSelectState toggles based on this build-time snapshot, then rebuilds, so the
            // next tap sees the updated state. A null localID is added as an empty string.
            val selected = selectIDSet.contains(draftPage.localID)
            val refreshSelectState = {
                if (selected) {
                    selectIDSet.remove(draftPage.localID)
                } else {
                    selectIDSet.add(draftPage.localID ?: "")
                }
                requestModelBuild()
            }

            val gridViewModel = GridViewModel()
                .setTitle(draftPage.localID)
                .setNumber(pageIndex)
                .setSelected(selected)
                .setLockPage(draftPage.lock ?: false)
                .setHidePage(draftPage.hide ?: false)
                .setThumbnailPath(thumbnailPath)
                .setDimensionRatio(coverRatio)
                .setEditVisible(!selectMode)
                .setOnClick {
                    // In select mode, both a tap and a long press toggle the page's selection
                    // instead of reaching the callback.
                    if (selectMode) {
                        refreshSelectState()
                    } else {
                        callback?.onPageClick(draftPage)
                    }
                }
                .setOnLongClick {
                    if (selectMode) {
                        refreshSelectState()
                    } else {
                        callback?.onPageLongClick(draftPage)
                    }
                }
            add(gridViewModel)
        }

        // The add cell appears only when at least one page exists, and its tap is ignored in
        // select mode.
        if (draftPageList.isNotEmpty()) {
            val addGridViewModel = AddGridViewModel()
                .setTitle("ADD PAGE")
                .setDimensionRatio(coverRatio)
                .setShowProLogo(showProLogoInAdd)
                .setOnClick {
                    if (!selectMode) {
                        callback?.onAddPageClick()
                    }
                }
            add(addGridViewModel)
        }

        // The flag is only ever set to true, so later builds that still find missing thumbnails do
        // not call onGenerateThumbnails again.
        if (generateThumbnailKeys.isNotEmpty() && !isCallStartGenerateThumbnail) {
            callback?.onGenerateThumbnails()
            isCallStartGenerateThumbnail = true
        }
    }

    /**
     * Removing the observers and the callback stops later selection changes from reaching a
     * callback that has been released.
     */
    override fun onClear() {
        callback = null
        selectIDSet.deleteObservers()
    }
}
