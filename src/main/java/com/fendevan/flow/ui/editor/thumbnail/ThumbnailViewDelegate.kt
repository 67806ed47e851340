/*
 * Manages the editor's horizontal strip of draft-page thumbnails: it renders the pages through an
 * Epoxy controller, follows the selected page, reorders pages by drag, and queues thumbnail
 * generation with the visible pages first. `onBind` picks the path. When the multi-page view mode
 * is 1 and the editor is not loading, it shows the strip and runs `initialize` once, which
 * registers with EventBus, builds the list, installs the touch hook and subscribes to MvRx state.
 * Otherwise the strip is hidden and only missing thumbnails are queued from model data.
 * `submitThumbnails` is the single place that hands keys to the view model's generator.
 */
package com.fendevan.flow.ui.editor.thumbnail

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.ResetEditor
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.toArrayList
import app.databinding.EditorPanelBinding
import draft.PremiumFlag
import media.FileUtils
import java.io.File
import kotlin.math.max
import app.filter5.FilterItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import premium.PremiumService
import app.settings.VideoEditorPrefs
import app.splash.SplashAdvertisementStore
import app.thumbnail.ThumbnailKey

class ThumbnailViewDelegate(
    mvrxViewId: String,
    private val context: Context,
    private val flowEditorViewModel: FlowEditorViewModel,
    private val binding: EditorPanelBinding,
    private val editorPreferences: VideoEditorPrefs,
    private val launchAppManager: SplashAdvertisementStore,
    private val premiumService: PremiumService,
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Both stay null until `initRV` runs, so every later use goes through `?.`.
     */
    private var controller: DraftPageThumbnailViewController? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Whether the strip is in highlighted mode. It changes only through `applyHighlight`, and the
     * touch hook uses it to widen the area that keeps the highlight.
     */
    private var highlighted = false
    /**
     * Set last in `initialize`; `refresh` uses it to choose between the controller's keys and the
     * cached model keys.
     */
    private var initialized = false
    /**
     * Mirrors `isFullScreen`; `DragCallback` reads it to turn dragging off.
     */
    private var hideAdd = false
    /**
     * Null until the first `startGenerateThumbnailIfNeedByModelData`. After that it holds only the
     * keys whose thumbnail file was still missing on the last pass.
     */
    private var thumbnailModels: MutableList<ThumbnailKey>? = null

    private fun initListener() {
        binding.clRoot.dispatchTouchEventCallback = {
            when (it.actionMasked) {
                MotionEvent.ACTION_UP -> {
                    // Once highlighted, any release below the strip's top counts, including the
                    // area beneath it. Otherwise the release must fall between top and bottom.
                    // Example: with top=800, bottom=1000 and y=1100, a highlighted strip stays
                    // highlighted, but an unhighlighted one stays off. Both cases require the
                    // strip to be laid out (top > 0) and the grid view not visible.
                    var isInArea = if (highlighted) {
                        binding.llThumbnailView.top > 0 &&
                                it.y > binding.llThumbnailView.top &&
                                binding.flGridView.visibility != View.VISIBLE
                    } else {
                        binding.llThumbnailView.top > 0 &&
                                binding.llThumbnailView.bottom > 0 &&
                                it.y > binding.llThumbnailView.top &&
                                it.y < binding.llThumbnailView.bottom &&
                                binding.flGridView.visibility != View.VISIBLE
                    }
                    // Runs on every release, so a release outside the area clears the highlight.
                    applyHighlight(isInArea)
                }
                else -> {
                }
            }
        }
    }

    private fun initRV() {
        val controller = DraftPageThumbnailViewController()
        // The draft brief is copied once here and is not updated by the later subscriptions.
        withState(flowEditorViewModel) {
            controller.draftBrief = it.draftBrief
        }
        controller.callback = object : DraftPageThumbnailViewController.DraftPageCallback {
            override fun onPageClick(draftPage: DraftPage) {
                flowEditorViewModel.selectDraftPage(draftPage)
            }

            override fun onStartGenerateThumbnail() {
                updateThumbnails()
            }

            override fun onAddClick() {
                flowEditorViewModel.updateDraftPagesFromModel(true, true)
            }
        }
        this.controller = controller
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvThumbnailList.layoutManager = layoutManager
        binding.rvThumbnailList.setController(controller)
        // Turns off item animations so that rebuilt models do not animate.
        binding.rvThumbnailList.itemAnimator = null
        binding.rvThumbnailList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Generation is refreshed only when scrolling stops, so the pages passed over
                // during a fling are not queued.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动到此时才去更新，防止中间页面都去更新
                    updateThumbnails()
                }
            }
        })

        // Pages can be reordered by dragging their thumbnails
        EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(binding.rvThumbnailList)
            .forHorizontalList()
            .withTarget(FilterItemModel::class.java)
            .andCallbacks(
                DragCallback(
                    controller = controller,
                    delegate = this@ThumbnailViewDelegate,
                )
            )
    }

    private fun selectSubscribe() {
        // Refresh pages
        flowEditorViewModel.onEach(
            FlowEditorState::draftPages,
            FlowEditorState::draftPage,
            uniqueOnly("ThumbnailViewDelegate")
        ) { draftPages, currentPage ->
            controller?.draftPageList = draftPages
            // An empty id means no page is selected.
            controller?.selectedPage = currentPage?.localID ?: ""
            // The pro badge shows for non-premium users once the page count reaches the limit.
            // Example: with a limit of 5, five pages give `true` and four give `false`.
            controller?.showProLogoInAdd =
                !premiumService.isPremium() && draftPages.size >= launchAppManager.getAdvertisement().pageCountLimit
            controller?.requestModelBuild()
        }

        flowEditorViewModel.onEach(FlowEditorState::draftPage, uniqueOnly("ThumbnailViewDelegate")) {
            // Posted so that the position lookup runs after the list has taken the new models.
            binding.rvThumbnailList.post {
                val controller = controller ?: return@post
                val page = controller.draftPageList
                // The index is -1 when there is no current page or its id is not in the
                // controller's list; the next line then stops.
                val id = page.map { it.localID }.indexOf(it?.localID)
                if (id < 0) return@post
                val manager = layoutManager ?: return@post
                val firstCompletelyVisible = manager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition()

                // If no item is fully visible, for example before layout, the code jumps straight
                // to the page.
                if (firstCompletelyVisible == RecyclerView.NO_POSITION ||
                    lastCompletelyVisible == RecyclerView.NO_POSITION
                ) {
                    manager.scrollToPosition(id)
                } else {
                    // Keeps one neighbour of the selection in view. Example: with items 3–6 fully
                    // visible, selecting 3 scrolls to 2 and selecting 6 scrolls to 7. Selecting 4
                    // or 5 leaves the list where it is.
                    if (firstCompletelyVisible != RecyclerView.NO_POSITION &&
                        id - 1 < firstCompletelyVisible
                    ) {
                        manager.scrollToPosition(id - 1)
                    } else if (lastCompletelyVisible != RecyclerView.NO_POSITION &&
                        id + 1 > lastCompletelyVisible
                    ) {
                        manager.scrollToPosition(id + 1)
                    }
                }
            }
        }

        flowEditorViewModel.onEach(FlowEditorState::uiEffect, uniqueOnly("ThumbnailViewDelegate")) {
            when (it) {
                is ResetEditor -> {
                    // Reset editor, reset models
                    controller?.requestModelBuild()
                }
                else -> {
                }
            }
        }

        flowEditorViewModel.onEach(FlowEditorState::isFullScreen, uniqueOnly("ThumbnailViewDelegate")) {
            // Only a real change is forwarded to the controller.
            if (hideAdd != it) {
                hideAdd = it
                controller?.hideAdd = it
            }
        }
    }

    private fun updateThumbnails() {
        // If the controller is null, the list is null and `submitThumbnails` returns at once.
        submitThumbnails(flowEditorViewModel, layoutManager, controller?.generateThumbnailKeys)
    }

    private fun startGenerateThumbnailIfNeedByModelData() {
        withState(flowEditorViewModel) { state ->
            val keys = arrayListOf<ThumbnailKey>()
            // On the first pass, a key is made for each page whose thumbnail path is empty, with
            // `order` set to the page's index. Example: among four pages, if pages 1 and 3 lack
            // thumbnails, the keys have orders 1 and 3. `savePath` is empty when the page has no
            // meta.
            if (thumbnailModels == null) {
                thumbnailModels = arrayListOf()
                state.draftPages.forEachIndexed { i, page ->
                    if (page.getThumbnailPath(state.draftBrief.saveDirPath).isEmpty()) {
                        thumbnailModels!!.add(
                            ThumbnailKey(
                                stepPath = "${state.draftBrief.saveDirPath}${File.separator}${page.step}",
                                savePath = state.draftBrief.loadDraftMeta(page)?.thumbnailPath ?: "",
                                order = i
                            )
                        )
                    }
                }
                keys.addAll(thumbnailModels!!)
            } else {
                // On later passes, keys whose file now exists are dropped, and the cache shrinks
                // to what is still pending.
                thumbnailModels!!.forEach {
                    if (!FileUtils.fileExists(it.savePath)) {
                        keys.add(it)
                    }
                }
                thumbnailModels = keys.toArrayList()
            }
            submitThumbnails(flowEditorViewModel, layoutManager, keys)
        }
    }

    private fun applyHighlight(highlight: Boolean) {
        // A change of state updates both the controller and the view model's bottom-menu flag.
        if (highlighted != highlight) {
            highlighted = highlight
            controller?.selectHighlight = highlight
            flowEditorViewModel.updateShowThumbnailBottomMenu(highlight)
        } else {
            // If the highlight is unchanged but true while the menu is hidden, the request to show
            // the menu is sent again.
            if (binding.hsvThumbnailMenu.root.visibility != View.VISIBLE && highlight) {
                flowEditorViewModel.updateShowThumbnailBottomMenu(true)
            }
        }
    }

    fun refresh() {
        if (initialized) {
            updateThumbnails()
        } else {
            startGenerateThumbnailIfNeedByModelData()
        }
    }

    fun initialize() {
        // Guards against double registration and duplicate subscriptions. `initRV` runs before
        // `selectSubscribe` so that the subscriptions find a controller and layout manager.
        if (initialized) return
        EventBus.getDefault().register(this)
        initRV()
        initListener()
        selectSubscribe()
        initialized = true
    }

    /**
     * Recomputes the pro badge with the same rule as the pages subscription when the premium state
     * changes. It is registered only from `initialize`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumSubscriptionChangedEvent(event: PremiumFlag) {
        controller?.showProLogoInAdd =
            !premiumService.isPremium() && controller!!.draftPageList.size >= launchAppManager.getAdvertisement().pageCountLimit
        controller?.requestModelBuild()
    }

    override fun onBind() {
        super.onBind()
        // Even when the strip is hidden, missing thumbnails are still queued from model data.
        if (editorPreferences.getMultiPageViewMode() == 1 &&
            !flowEditorViewModel.isLoading
        ) {
            binding.llThumbnailView.isVisible = true
            initialize()
        } else {
            binding.llThumbnailView.isVisible = false
            startGenerateThumbnailIfNeedByModelData()
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        // Checked because registration happens only on the `initialize` path.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        fun submitThumbnails(
            flowEditorViewModel: FlowEditorViewModel,
            manager: LinearLayoutManager?,
            list: List<ThumbnailKey>?
        ) {
            // Returns when the list is null or empty.
            if (list?.isEmpty() != false) return
            // 更新当前可视范围内的缩略图
            val firstVisible = max(manager?.findFirstVisibleItemPosition() ?: 0, 0)
            val visibleBound = arrayListOf<ThumbnailKey>()
            val unVisibleBound = arrayListOf<ThumbnailKey>()
            list.forEach {
                if (FileUtils.fileExists(it.savePath)) {
                    // already generated
                } else if (it.order >= firstVisible) {
                    visibleBound.add(it)
                } else {
                    unVisibleBound.add(it)
                }
            }
            // Keys at or after the first visible item come first, then the earlier ones; keys
            // whose file exists are skipped. Example: with firstVisible=4 and orders 1,5,7,2 all
            // missing, the queue is 5,7,1,2.
            visibleBound.addAll(unVisibleBound)

            // The generator's keys are replaced, not added to, before it starts.
            flowEditorViewModel.thumbnailGenerator.clearKeys()
            flowEditorViewModel.thumbnailGenerator.addKeys(visibleBound)
            flowEditorViewModel.thumbnailGenerator.start()
        }
    }

    /**
     * Keeps the page order from the start of the drag plus the dragged page. Each move rebuilds
     * the list from that snapshot, and the final order goes to the view model only on release, and
     * only if a move happened.
     */
    private class DragCallback(
        private val controller: DraftPageThumbnailViewController,
        private val delegate: ThumbnailViewDelegate
    ) : EpoxyTouchHelper.DragCallbacks<FilterItemModel>() {
        private var dragging = false
        private var pageSnapshot: List<DraftPage> = emptyList()
        private var draggedPage: DraftPage? = null

        override fun isDragEnabledForModel(model: FilterItemModel?): Boolean {
            // Dragging is off while the editor is full screen.
            return if (delegate.hideAdd) {
                false
            } else {
                super.isDragEnabledForModel(model)
            }
        }

        override fun onDragReleased(model: FilterItemModel, itemView: View) {
            super.onDragReleased(model, itemView)
            // The snapshot and dragged page are cleared, but the list the last move produced stays
            // in the controller.
            pageSnapshot = emptyList()
            draggedPage = null
            val list = controller.draftPageList
            if (dragging && list.isNotEmpty()) {
                delegate.flowEditorViewModel.reorderDraftPages(list)
            }
        }

        override fun onDragStarted(
            model: FilterItemModel,
            itemView: View,
            adapterPosition: Int
        ) {
            super.onDragStarted(model, itemView, adapterPosition)
            pageSnapshot = controller.draftPageList
            // The adapter position is used as a page index. A position past the end gives null,
            // and moves are then ignored.
            draggedPage = controller.draftPageList.getOrNull(adapterPosition)
            dragging = false
        }

        override fun onModelMoved(
            fromPosition: Int,
            toPosition: Int,
            modelBeingMoved: FilterItemModel?,
            itemView: View
        ) {
            val draggedPage = draggedPage ?: return
            // Removes the dragged page by equality and reinserts it at `toPosition`. Example: from
            // [A,B,C,D], dragging B to 3 gives [A,C,D] and then [A,C,D,B].
            if (fromPosition != toPosition) {
                dragging = true
                val list = arrayListOf<DraftPage>()
                pageSnapshot.forEach {
                    if (it == draggedPage) return@forEach
                    list.add(it)
                }
                list.add(toPosition, draggedPage)
                controller.draftPageList = list
                controller.requestModelBuild()
            }
        }
    }
}
