/*
 * Shows search results from the activity-scoped search view model in a grid and handles
 * pull-to-refresh, load-more and taps on a result. The refresh layout's listeners call search with
 * the state's keyword or call loadMore, and render turns each state into refresh-indicator updates
 * and the controller's loading, content, empty or error view. A tapped filter is applied through
 * the view model when the controller holds a custom bitmap, or else opened in the preview route.
 * Each pending UI effect is handled and then passed back to handleUiEffect.
 */
package com.fendevan.filter.manage.ui.discover.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.collection.OnlineFilterController
import com.fendevan.filter.manage.ui.discover.AddFilterEffect
import com.fendevan.filter.manage.ui.discover.EmptyUiEffect
import com.fendevan.filter.manage.ui.discover.ErrorEffect
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import event.ClearSearchEvent
import event.FilterGroupSelectedEvent
import layout.grid.GridSpanCalculator
import logging.Logger
import org.greenrobot.eventbus.EventBus
import router.ServiceLocator
import databinding.FragmentOnlineFilterSearchResultBinding

class OnlineFilterSearchResultFragment : MvRxBindingFragment<FragmentOnlineFilterSearchResultBinding>() {
    /**
     * activityViewModel gives every fragment of the same activity that asks for this type one
     * shared instance, so the suggestion fragment's searches show up here.
     */
    private val viewModel: OnlineFilterSearchViewModel by activityViewModel()
    private val controller = OnlineFilterController()

    private fun renderState(
        binding: FragmentOnlineFilterSearchResultBinding,
        state: OnlineFilterSearchViewState,
    ) {
        // Before the first search, and while a request is still loading, the indicators are left
        // alone.
        if (state.searchRequest !is Uninitialized && state.searchRequest !is Loading) {
            // Any settled request ends the pull-to-refresh indicator.
            binding.refreshLayout.finishRefresh()
            when {
                // When isLastPage is true, load-more is ended and marked as having no more data,
                // while otherwise it is only ended so the next page can still be requested.
                state.isLastPage -> requireBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                else -> binding.refreshLayout.finishLoadMore()
            }
        }

        // Any request state other than Loading or Success, including Uninitialized, leads to the
        // error view.
        when (state.searchRequest) {
            is Loading -> controller.showLoading()
            is Success -> when (state.onlineFilters.isNotEmpty()) {
                true -> {
                    // The list is set before showContent, so the content view is built from the
                    // new results.
                    controller.onlineFilterList = state.onlineFilters
                    controller.showContent(true)
                }
                else -> controller.showEmpty(true)
            }
            else -> controller.showError()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentOnlineFilterSearchResultBinding {
        return FragmentOnlineFilterSearchResultBinding.inflate(inflater)
    }

    override fun bindViews(binding: FragmentOnlineFilterSearchResultBinding, savedInstanceState: Bundle?) {
        // orEmpty keeps this field non-null when the launching intent has no such extra.
        controller.selectedOnlineFilterUUID =
            requireActivity().intent.getStringExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID")
                .orEmpty()

        requireBinding().refreshLayout.apply {
            // withState reads the keyword at the moment of the pull, so refresh repeats the
            // current search.
            setOnRefreshListener {
                // search again with the current key
                withState(viewModel) { state ->
                    viewModel.search(state.searchKeyword)
                }
            }
            setOnLoadMoreListener {
                // The view model keeps track of which page comes next.
                viewModel.loadMore()
            }
        }

        val spanHelper = GridSpanCalculator
        val gridLayoutManager = spanHelper.createLayoutManager(requireContext()).apply {
            // The controller's span lookup lets single items take a different number of columns.
            spanSizeLookup = controller.spanSizeLookup
        }
        // The span count comes from the same calculator as the layout manager, so the controller
        // and the grid agree on the column count.
        controller.spanCount = spanHelper.getSpanCount(requireContext())

        controller.callback = object : OnlineFilterController.Callback {
            override fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int) {
                if (controller.customBitmapInfo.customBitmap != null) {
                    // With a custom bitmap present, the tapped filter is applied instead of
                    // previewed.
                    viewModel.onApplyOnlineAndFilter(onlineFilterList[index])
                } else {
                    // preview
                    ServiceLocator.build("/filter/preview")
                        .putExtra(
                            "mavericks:arg",
                            OnlineFilterPreviewArguments(
                                isSelectMode = false,
                                onlineFilterList = onlineFilterList,
                                index = index,
                            )
                        )
                        .start(requireContext())
                }
            }
        }
        requireBinding().recyclerView.apply {
            layoutManager = gridLayoutManager
            // The adapter comes from the controller, so the controller alone decides which items
            // the list shows.
            adapter = controller.adapter
            setController(controller)
        }

        // uniqueOnly keeps an effect list that was already delivered from firing again, for
        // example after the view is recreated.
        viewModel.onEach(
            OnlineFilterSearchViewState::pendingUiEffect,
            uniqueOnly(),
        ) { pendingUiEffects ->
            pendingUiEffects.forEach { uiEffect ->
                when (uiEffect) {
                    is EmptyUiEffect -> showDefaultLoading()
                    is AddFilterEffect -> {
                        // Order matters: the dialog is closed and both events are posted before
                        // the activity finishes.
                        dismissLoadingDialog()
                        EventBus.getDefault().post(FilterGroupSelectedEvent(uiEffect.filter.filterUUID))
                        EventBus.getDefault().post(ClearSearchEvent())
                        requireActivity().finish()
                    }
                    is ErrorEffect -> {
                        dismissLoadingDialog()
                        Logger.e(uiEffect.error, uiEffect.error.message.orEmpty())
                    }
                }
                // Each effect is reported back after handling, so the view model can drop it from
                // the pending list.
                viewModel.handleUiEffect(uiEffect)
            }
        }
    }

    override fun render(binding: FragmentOnlineFilterSearchResultBinding) {
        withState(viewModel) { state ->
            renderState(binding, state)
        }
    }
}
