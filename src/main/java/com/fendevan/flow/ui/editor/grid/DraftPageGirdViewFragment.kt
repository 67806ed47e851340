/*
 * Shows the pages of the draft being edited as a grid, alongside a horizontal bottom menu that
 * acts on the selected pages or on the current page. Page data flows in from FlowEditorViewModel
 * state into DraftPageGridViewController, which builds the grid models. Taps, drags, select-mode
 * changes and menu clicks flow back out as view-model calls or layout effects. The companion
 * functions rewrite entries in the bottom controller's defaultMenuItemMap so that the lock and
 * hide items, and the item keyed 2, follow the selection. Their result is only shown after a model
 * rebuild.
 */
package com.fendevan.flow.ui.editor.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.DraftPage
import com.fendevan.editorwidget.menu.BottomMenuController
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.LayoutStatus
import com.fendevan.flow.ui.editor.LayoutStatusChanged
import com.fendevan.flow.ui.editor.ResetEditor
import com.fendevan.flow.ui.editor.thumbnail.ThumbnailViewDelegate
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import dagger.android.support.AndroidSupportInjection
import app.databinding.ListPanelBinding
import draft.PremiumFlag
import app.menu.ColorPair
import app.vlog.grid.MediaItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.touch.RecyclerItemClickListener

/**
 * Hosts two Epoxy lists on one binding: secondaryListView for the page grid and listView for the
 * bottom menu, each driven by its own controller.
 */
class DraftPageGirdViewFragment : ViewBindingActivity<ListPanelBinding>() {
    /**
     * Scoped to the activity, so the grid reads and writes the same editor state as the rest of
     * the editor screen.
     */
    private val viewModel: FlowEditorViewModel by activityViewModel()

    /**
     * Set when a page is added and the current page count is odd. It is consumed and cleared the
     * next time the current draftPage changes, after the grid has posted a layout pass.
     */
    private var pendingScroll = false

    /**
     * Assigned in setupDraftPageList. refreshThumbnails casts it to GridLayoutManager, so
     * thumbnails can only be refreshed after that setup has run.
     */
    private var layoutManager: LinearLayoutManager? = null
    private val draftPageController: DraftPageGridViewController = DraftPageGridViewController()
    private val bottomMenuController: GridViewBottomMenuController = GridViewBottomMenuController()

    override fun renderBinding(binding: ListPanelBinding) = Unit //不需要

    override fun onBindingCreated(
        binding: ListPanelBinding,
        savedInstanceState: Bundle?
    ) {
        // The isRegistered check keeps a rebuilt binding from registering this subscriber with
        // EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The grid is set up first so secondaryListView already has its layout manager and
        // controller when the drag helper attaches to it.
        setupDraftPageList(binding)
        setupDragReorder()
        setupBottomMenu(binding)
        setupBackButton(binding)
    }

    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Dropping both callbacks stops the controllers from calling into this view's binding
        // after it is destroyed.
        bottomMenuController.callback = null
        draftPageController.callback = null
    }

    private fun onHideGridClicked(view: View) {
        viewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.HIDE_GRID_VIEW))
    }

    /**
     * Each drag works from a snapshot of the list taken at drag start. Every move rebuilds the
     * visible order from that snapshot, and the view model is told the final order only once, on
     * release.
     */
    private fun setupDragReorder() {
        EpoxyTouchHelper.initDragging(draftPageController)
            .withRecyclerView(requireBinding().secondaryListView)
            .forGrid()
            .withTarget(MediaItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<MediaItemModel>() {
                // Becomes true only when a move actually changes position, so a pick-up and drop
                // in place sends no reorder.
                private var dragged = false

                private var pagesBeforeDrag: List<DraftPage> = emptyList()

                private var draggedPage: DraftPage? = null

                override fun onDragReleased(
                    model: MediaItemModel?,
                    itemView: View?
                ) {
                    super.onDragReleased(model, itemView)
                    // The snapshot and dragged page are cleared first. The rebuilt order stays in
                    // draftPageController.draftPageList, and that list is what gets sent.
                    pagesBeforeDrag = emptyList()
                    draggedPage = null

                    val currentList = draftPageController.draftPageList
                    if (dragged) {
                        // An empty list is never sent as a reorder.
                        if (currentList.isNotEmpty()) {
                            viewModel.reorderDraftPages(currentList)
                        }
                    }
                }

                override fun onDragStarted(
                    model: MediaItemModel?,
                    itemView: View?,
                    adapterPosition: Int
                ) {
                    super.onDragStarted(model, itemView, adapterPosition)
                    pagesBeforeDrag = draftPageController.draftPageList
                    // getOrNull leaves draggedPage null for an out-of-range position. onModelMoved
                    // then ignores every move for that drag.
                    draggedPage = draftPageController.draftPageList.getOrNull(adapterPosition)
                    dragged = false
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: MediaItemModel?,
                    itemView: View?
                ) {
                    val currentWorkingPage = draggedPage ?: return
                    if (fromPosition == toPosition) return
                    dragged = true
                    // The order is rebuilt from the snapshot on each move, so moves do not stack
                    // up. For example, with [A,B,C,D], dragging B to position 3 first drops B to
                    // get [A,C,D] and then inserts it at index 3, giving [A,C,D,B]. Any page equal
                    // to the dragged one is skipped as well.
                    draftPageController.draftPageList = mutableListOf<DraftPage>().apply {
                        for (item in pagesBeforeDrag) {
                            if (item == currentWorkingPage) continue
                            add(item)
                        }
                        add(toPosition, currentWorkingPage)
                    }
                    draftPageController.requestModelBuild()
                }
            })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ListPanelBinding {
        // Inflated without a parent, so the root takes no layout params from a container.
        return ListPanelBinding.inflate(inflater)
    }

    private fun setupBottomMenu(binding: ListPanelBinding) {
        binding.listView.apply {
            // The menu is a single horizontal row. Its animator is removed so that menu items
            // rewritten in place do not animate on rebuild.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setController(bottomMenuController)
            itemAnimator = null
        }

        bottomMenuController.requestModelBuild()

        bottomMenuController.callback = object : BottomMenuController.Callback {
            override fun onColorSelected(svgColor: ColorPair) = Unit

            // Item 3 duplicates and item 2 deletes the affected pages. Items 13 and 58 flip state
            // according to the menu item's current label, as handled in onDraftPageMenuClicked.
            // Item 50 switches select mode on or off.
            override fun onCommonItemClicked(commonItemType: Int) {
                when (commonItemType) {
                    // The item types map as follows: 2 deletes, 3 duplicates, 13 toggles lock and
                    // 58 toggles hide on the selected pages (BottomMenuController's TYPE_LOCK, TYPE_HIDE).
                    2, 3, 13, 58 -> onDraftPageMenuClicked(
                        viewModel,
                        commonItemType,
                        selectIDSet = buildSet {
                            // The selected IDs are copied into a new set before select mode is
                            // switched off, so the action gets the selection as it stood when the
                            // item was tapped.
                            addAll(draftPageController.selectIDSet)
                            if (draftPageController.selectMode) {
                                draftPageController.selectMode = false
                            }
                        },
                        bottomMenuController = bottomMenuController
                    )

                    50 -> {
                        draftPageController.selectMode = !draftPageController.selectMode
                    }
                }
            }

            override fun onCommonItemAction(commonItemType: Int) = Unit
        }
    }

    private fun setupDraftPageList(binding: ListPanelBinding) {
        // 通过获取当前视频展示容器拿到长宽比,初始化封面图片的尺寸
        (requireActivity() as FlowEditorActivity).draftPageEditorFragment()?.getVideoView()?.playerSize?.let { playerSize ->
            if (playerSize.width != 0 && playerSize.height != 0) {
                draftPageController.coverWidth = playerSize.width
                draftPageController.coverHeight = playerSize.height
            }
        }

        // The column count is whatever number of 179dp-wide items GridSpanUtils fits across the
        // screen.
        val columns = GridSpanUtils.getColumnCountForItemWidth(requireContext(), 179.dpToPxInt())
        val layoutManager = GridLayoutManager(requireContext(), columns).also {
            this.layoutManager = it
        }

        binding.secondaryListView.apply {
            setLayoutManager(layoutManager)
            addOnItemTouchListener(RecyclerItemClickListener(this, object : RecyclerItemClickListener.SimpleOnItemClickListener() {
                // A double tap opens the page in the editor by selecting it and hiding the grid.
                // In select mode it is ignored, so taps only toggle selection there.
                override fun onItemDoubleClick(view: View?, position: Int, e: MotionEvent?) {
                    super.onItemDoubleClick(view, position, e)

                    if (draftPageController.selectMode) {
                        return
                    }

                    // A position outside the page list, such as a non-page item, is ignored.
                    viewModel.selectDraftPage(draftPageController.draftPageList.getOrNull(position) ?: return)
                    viewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.HIDE_GRID_VIEW))
                }

            }, true, false))
            adapter = draftPageController.adapter
            setController(draftPageController)
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Thumbnails are requested only when scrolling settles, so the range read from
                    // the layout manager is the one left on screen.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshThumbnails()
                    }
                }
            })
        }

        draftPageController.requestModelBuild()

        draftPageController.callback = object : DraftPageGridViewController.Callback {
            override fun onPageClick(draftPage: DraftPage) {
                viewModel.selectDraftPage(draftPage)
            }

            // A long press acts like a double tap: it selects the page and closes the grid.
            override fun onPageLongClick(draftPage: DraftPage) {
                viewModel.selectDraftPage(draftPage)
                viewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.HIDE_GRID_VIEW))
            }

            override fun onSelectModeChanged(selected: Boolean) {
                binding.tvSelectCount.isVisible = selected

                if (!selected) {
                    bottomMenuController.setEnableExcludeSelect(true)
                }
            }

            // A count of zero uses the plain string. Other counts use the plural resource and fall
            // back to the plain string if that lookup throws.
            override fun onSelectCountChanged(selectCount: Int) {
                if (selectCount == 0) {
                    binding.tvSelectCount.text = getString(2131952827, selectCount)
                } else {
                    try {
                        binding.tvSelectCount.text = requireContext().resources.getQuantityString(
                            2131820549,
                            selectCount,
                            selectCount
                        )
                    } catch (e: Exception) {
                        binding.tvSelectCount.text = getString(2131952827, selectCount)
                    }
                }

                // Any selection enables the menu items that need one, and a count of zero disables
                // them.
                bottomMenuController.setEnableExcludeSelect(selectCount > 0)
            }

            override fun onSelectedPagesChanged(selectPages: List<DraftPage>) {
                if (selectPages.isEmpty()) return
                val enableLock = selectPages.any { it.lock != true }
                val enableUnlock = selectPages.any { it.lock == true }

                val enableHide = selectPages.any { it.hide != true }
                // True when some page that is not hidden lies outside the selection. With visible
                // pages A, B and C, selecting A and B gives true, while selecting all three gives
                // false.
                val enableUnHide = draftPageController.draftPageList.any {
                    val item = it.takeIf { it.hide != true } ?: return@any false
                    if (item !in selectPages) return@any true
                    false
                }

                // The flags are passed positionally. updateMenuItems' first pair, which drives
                // item 13, receives the lock flags, and its second pair, which drives item 58,
                // receives the hide flags.
                updateMenuItems(
                    bottomMenuController,
                    enableLock,
                    enableUnlock,
                    enableHide,
                    enableUnHide,
                    true
                )
            }

            override fun onGenerateThumbnails() {
                refreshThumbnails()
            }

            override fun onAddPageClick() {
                // The page is added at the end and the user action is marked finished.
                viewModel.addDraftPage(userFinished = true, atEnd = true)

                if (!draftPageController.showProLogoInAdd) {
                    // The check reads the size before the new page reaches state. With 3 pages,
                    // pendingScroll becomes true. With the pro logo shown, no scroll is scheduled.
                    pendingScroll = draftPageController.draftPageList.size % 2 != 0
                }
            }
        }

        // Rebuilds the grid each time the page list changes. The add button shows the pro logo for
        // non-premium users once the page count reaches the advertisement's pageCountLimit. With a
        // limit of 5, a non-premium user with 5 pages sees it.
        viewModel.onEach(FlowEditorState::draftPages, uniqueOnly()) {
            withState(viewModel) { state ->
                draftPageController.apply {
                    draftPageList = state.draftPages
                    draftBrief = state.draftBrief

                    showProLogoInAdd =
                        !viewModel.membership.isPremium() &&
                            draftPageList.size >= viewModel.splashAdvertisementStore.getAdvertisement().pageCountLimit
                }

                draftPageController.requestModelBuild()
            }
        }

        viewModel.onEach(FlowEditorState::draftPage, uniqueOnly()) {
            withState(viewModel) { state ->
                // 当前页没有ID时选中第一页
                var localID = state.draftPage?.localID.orEmpty()
                // With no ID on the current page, the first page is highlighted instead. An empty
                // list leaves the highlight blank.
                if (localID.isBlank() && state.draftPages.isNotEmpty()) {
                    localID = state.draftPages[0].localID.orEmpty()
                }
                draftPageController.selectedPage = localID

                // Posting defers the scroll until after the rebuild has been laid out. Position
                // equals the page count, which is the slot after the last page.
                requireBinding().secondaryListView.post {
                    if (pendingScroll) {
                        requireBinding().secondaryListView.scrollToPosition(draftPageController.draftPageList.size)
                        pendingScroll = false
                    }
                }
            }
        }

        viewModel.onEach(FlowEditorState::uiEffect, uniqueOnly()) { uiEffect ->
            when (uiEffect) {
                is ResetEditor -> {
                    // A ResetEditor effect rebuilds the grid from the controller's current data.
                    // Every other effect is ignored here.
                    draftPageController.requestModelBuild()
                }
                else -> Unit
            }
        }
    }

    private fun refreshThumbnails() {
        // Passes the grid's layout manager and the controller's thumbnail keys to
        // ThumbnailViewDelegate, which receives the view model to submit work through.
        ThumbnailViewDelegate.submitThumbnails(
            flowEditorViewModel = viewModel,
            manager = layoutManager as GridLayoutManager,
            list = draftPageController.generateThumbnailKeys
        )
    }

    private fun setupBackButton(binding: ListPanelBinding) {
        binding.iconView.setOnClickListener(::onHideGridClicked)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumSubscriptionChangedEvent(event: PremiumFlag) {
        draftPageController.apply {
            showProLogoInAdd = !viewModel.membership.isPremium() &&
                draftPageList.size >= viewModel.splashAdvertisementStore.getAdvertisement().pageCountLimit
        }

        draftPageController.requestModelBuild()
    }

    companion object {
        /**
         * Both item updates run without rebuilding, and a single rebuild follows when notifyChange
         * is set. The first flag pair drives item 13 and the second drives item 58.
         */
        fun updateMenuItems(
            bottomController: BottomMenuController,
            enableHide: Boolean,
            enableUnHide: Boolean,
            enableLock: Boolean,
            enableUnLock: Boolean,
            notifyChange: Boolean
        ) {
            updateHideMenuItem(bottomController, enableHide, enableUnHide, false)

            updateLockMenuItem(bottomController, enableLock, enableUnLock, false)

            if (notifyChange) {
                bottomController.requestModelBuild()
            }
        }

        fun updateHideMenuItem(
            bottomController: BottomMenuController,
            enableHide: Boolean,
            enableUnHide: Boolean,
            notifyChange: Boolean
        ) {
            val hideItemKey = 13

            // Each branch swaps only the icon and name resources of item 13 and copies the rest.
            // If the map has no entry for the key, nothing changes.
            if (enableHide) {
                bottomController.defaultMenuItemMap[hideItemKey]?.apply {
                    bottomController.defaultMenuItemMap[hideItemKey] = copy(
                        iconRes = 2131232011,
                        nameRes = 2131952290
                    )
                }
            } else {
                bottomController.defaultMenuItemMap[hideItemKey]?.apply {
                    bottomController.defaultMenuItemMap[hideItemKey] = copy(
                        iconRes = 2131231979,
                        nameRes = 2131952343
                    )
                }
            }

            // Item 2 is disabled whenever enableUnHide is true and enabled otherwise.
            bottomController.defaultMenuItemMap[2]?.apply {
                bottomController.defaultMenuItemMap[2] = copy(
                    isEnabled = !enableUnHide
                )
            }

            if (notifyChange) {
                bottomController.requestModelBuild()
            }
        }

        fun updateLockMenuItem(
            bottomController: BottomMenuController,
            enableLock: Boolean,
            enableUnLock: Boolean,
            notifyChange: Boolean
        ) {
            val lockItemKey = 58

            // In the enableLock branch, item 58's enabled state follows enableUnLock. In the other
            // branch, it is always enabled.
            if (enableLock) {
                bottomController.defaultMenuItemMap[lockItemKey]?.apply {
                    bottomController.defaultMenuItemMap[lockItemKey] = copy(
                        iconRes = 2131232010,
                        nameRes = 2131952286,
                        isEnabled = enableUnLock
                    )
                }
            } else {
                bottomController.defaultMenuItemMap[lockItemKey]?.apply {
                    bottomController.defaultMenuItemMap[lockItemKey] = copy(
                        iconRes = 2131231975,
                        nameRes = 2131952342,
                        isEnabled = true
                    )
                }
            }

            if (notifyChange) {
                bottomController.requestModelBuild()
            }
        }

        /**
         * A null selectIDSet falls back to the current page's ID alone. If there is no current
         * page either, nothing runs.
         */
        fun onDraftPageMenuClicked(
            viewModel: FlowEditorViewModel,
            type: Int,
            selectIDSet: Set<String>?,
            bottomMenuController: BottomMenuController
        ) {
            withState(viewModel) { state ->
                val currentSelectIDSet = selectIDSet ?: setOf(state.draftPage?.localID ?: return@withState)
                when (type) {
                    58 -> {
                        val lockItem = bottomMenuController.defaultMenuItemMap[type]
                        // 根据当前按钮文字决定执行的操作，然后切换按钮状态
                        val lockOperate = lockItem?.nameRes == 2131952286
                        viewModel.updateHideDraftPages(lockOperate, currentSelectIDSet)
                        updateLockMenuItem(bottomMenuController, !lockOperate, true, true)
                    }

                    13 -> {
                        val hideItem = bottomMenuController.defaultMenuItemMap[type]
                        // 根据当前按钮文字决定执行的操作，然后切换按钮状态
                        val hideOperate = hideItem?.nameRes == 2131952290
                        viewModel.updateLockDraftPages(hideOperate, currentSelectIDSet)
                        updateHideMenuItem(bottomMenuController, !hideOperate, hideOperate, true)
                    }

                    3 -> {
                        viewModel.duplicateDraftPages(currentSelectIDSet)
                    }

                    2 -> {
                        viewModel.deleteDraftPages(currentSelectIDSet)
                    }
                }
            }
        }
    }
}
