/*
 * Shows showcase items in a staggered grid driven by the status in the activity-scoped
 * AIShowcaseViewModel. Each change of status calls handleStatus, which reads the whole state. For
 * Success or Loading it sizes the items, attaches the layout manager and Epoxy controller once,
 * then rebuilds the models from the loaded list or the loading list. Loading items show only a
 * prompt, while loaded items add a cover that opens the detail view. Every click is routed to
 * AIShowcaseActivity.
 */
package com.fendevan.ai.ui.photo.showcase

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ext.dpToPixelsInt
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.ui.showcase.AIShowcaseActivity
import com.fendevan.ai.ui.showcase.AIShowcaseViewModel
import com.fendevan.ai.ui.showcase.AIShowcaseViewState
import com.fendevan.ai.ui.showcase.ShowcaseStatus
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import texttophoto.TextToPhotoCoverItemModel
import texttophoto.TextToPhotoItemModel
import ui.binding.ShowcaseListBinding

class TextToPhotoShowcaseListFragment : MvRxBindingFragment<ShowcaseListBinding>() {
    private val viewModel: AIShowcaseViewModel by activityViewModel()
    /**
     * Makes sure the layout manager and adapter are attached only on the first bind.
     */
    private var isAdapterSet = false

    private val caseController = TextToPhotoCaseController()

    private var spanCount = 2

    /**
     * Writes each item's pixel width and height in place. Below the two-column threshold the grid
     * keeps two columns of (container - spacing) / 2. Otherwise it fits as many 179dp columns as
     * possible and shares out the leftover space. For a 760dp container, that is (760+16)/(179+16)
     * = 3 columns, each 179 + (760 - 537 - 32)/3 = 242dp.
     */
    private fun updateItemSizes(caseList: List<ShowcaseItem>) {
        var containerWidth = resources.displayMetrics.widthPixels - 40.dpToPixelsInt()
        val spacing = 16.dpToPixelsInt()
        val minItemWidth = 179.dpToPixelsInt()
        var width = (containerWidth - spacing) / 2
        if (minItemWidth <= width) {
            spanCount = (containerWidth + spacing) / (minItemWidth + spacing)
            width = minItemWidth + (containerWidth - minItemWidth * spanCount - spacing * (spanCount - 1)) / spanCount
        }
        caseList.forEach { item ->
            item.width = width
            // The height is the width divided by the item's ratio, truncated. A width of 242 with
            // a ratio of 0.75 gives a height of 322.
            item.height = (width.toFloat() / item.ratio).toInt()
        }
    }

    private fun bindShowcaseList(showcaseItemList: List<ShowcaseItem>) {
        updateItemSizes(showcaseItemList)
        // The manager takes spanCount from the first sizing only. Later calls update the item
        // sizes but never the column count.
        if (!isAdapterSet) {
            //瀑布流布局
            val manager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            val recyclerView = requireBinding().rvList
            recyclerView.layoutManager = manager
            recyclerView.adapter = caseController.adapter
            recyclerView.setController(caseController)
            isAdapterSet = true
        }
    }

    /**
     * Statuses other than Success and Loading leave the list as it is.
     */
    private fun handleState(status: ShowcaseStatus, state: AIShowcaseViewState) {
        when (status) {
            ShowcaseStatus.Success -> {
                bindShowcaseList(state.showcaseList)
                caseController.isLoading = false
                caseController.showcaseList = state.showcaseList
                caseController.requestModelBuild()
            }
            ShowcaseStatus.Loading -> {
                bindShowcaseList(state.showcaseLoadingList)
                caseController.isLoading = true
                caseController.showcaseList = state.showcaseLoadingList
                caseController.requestModelBuild()
            }
            else -> {}
        }
    }

    /**
     * Declared inner so its click handlers can reach the fragment's requireActivity.
     */
    inner class TextToPhotoCaseController : BaseEpoxyController() {
        var isLoading: Boolean = true
        var showcaseList: List<ShowcaseItem> = listOf()
        override fun buildModels() {
            if (isLoading) {
                showcaseList.forEachIndexed { index, item ->
                    add(TextToPhotoItemModel().apply {
                        // Ids are list positions, so a loading model and a loaded model at the
                        // same index share an id.
                        id(index)
                        width(item.width)
                        height(item.height)
                        prompt(item.prompt)
                        onClick {
                            val act = requireActivity() as AIShowcaseActivity
                            act.finishWithResult(item)
                        }
                    })
                }
            } else {
                showcaseList.forEachIndexed { index, item ->
                    add(TextToPhotoCoverItemModel().apply {
                        id(index)
                        width(item.width)
                        height(item.height)
                        prompt(item.prompt)
                        coverPath(item.coverPath)
                        onSelectPhotoClick {
                            val act = requireActivity() as AIShowcaseActivity
                            act.showShowcaseDetail(item)
                        }
                        onClick {
                            val act = requireActivity() as AIShowcaseActivity
                            act.finishWithResult(item)
                        }
                    })
                }
            }
        }

        override fun onClear() {}
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ShowcaseListBinding {
        return ShowcaseListBinding.inflate(inflater)
    }

    fun onDestroyBinding(binding: ShowcaseListBinding) {
    }

    override fun render(binding: ShowcaseListBinding) {}

    @SuppressLint("WrongConstant")
    override fun bindViews(binding: ShowcaseListBinding, savedInstanceState: Bundle?) {
        // uniqueOnly fires only when status changes. A list update under an unchanged status does
        // not rebuild the grid.
        viewModel.onEach(AIShowcaseViewState::status, uniqueOnly()) {
            handleStatus(it)
        }
    }

    private fun handleStatus(status: ShowcaseStatus) {
        // withState reads the current state snapshot, so the lists used match that moment.
        withState(viewModel) {
            handleState(status, it)
        }
    }
}
