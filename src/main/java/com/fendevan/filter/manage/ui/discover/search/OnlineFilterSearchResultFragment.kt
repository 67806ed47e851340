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
import event.FilterAddedEvent
import event.RefreshEvent
import eventbus.EventDispatcher
import grid.GridLayoutManagerHelper
import log.Logger
import router.ServiceLocator
import viewbinding.CustomBrushState

class OnlineFilterSearchResultFragment : MvRxBindingFragment<CustomBrushState>() {
    /**
     * Both search fragments get this view model from the activity, so they share one instance and
     * one search state.
     */
    private val viewModel: OnlineFilterSearchViewModel by activityViewModel()
    private val controller = OnlineFilterController()

    private fun renderState(
        binding: CustomBrushState,
        state: OnlineFilterSearchViewState,
    ) {
        // Before the first search there is no refresh or load-more in progress, so the indicators
        // are left alone.
        if (state.searchRequest !is Uninitialized) {
            binding.c.finishRefresh()
            when {
                state.isLastPage -> requireBinding().c.showNoMore()
                else -> binding.c.hideLoadMore()
            }
        }

        // Any request state other than Loading or Success, including failure, shows the error
        // view.
        when (state.searchRequest) {
            is Loading -> controller.showLoading()
            is Success -> when (state.onlineFilters.isNotEmpty()) {
                true -> {
                    // The list is assigned before showContent so the content is built from the new
                    // results.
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
    ): CustomBrushState {
        return CustomBrushState.inflate(inflater)
    }

    override fun initView(binding: CustomBrushState, savedInstanceState: Bundle?) {
        // A missing extra is stored as an empty string rather than null.
        controller.selectedOnlineFilterUUID =
            requireActivity().intent.getStringExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID")
                .orEmpty()

        requireBinding().c.apply {
            onRefresh {
                // search again with the current key
                withState(viewModel) { state ->
                    viewModel.search(state.searchKey)
                }
            }
            onLoadMore {
                viewModel.loadMore()
            }
        }

        val spanHelper = GridLayoutManagerHelper
        val gridLayoutManager = spanHelper.createLayoutManager(requireContext()).apply {
            spanSizeLookup = controller.getSpanSizeLookup()
        }
        // The span total comes from the same helper that builds the grid, so the controller's span
        // sizes match the layout's column count.
        controller.spanCount = spanHelper.getSpanCount(requireContext())

        controller.callback = object : OnlineFilterController.Callback {
            override fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int) {
                // With a custom bitmap the filter is applied in place. Otherwise the preview gets
                // the whole list and the tapped index.
                if (controller.getCustomBitmapInfo().bitmap != null) {
                    viewModel.applyOnlineFilter(onlineFilterList[index])
                } else {
                    // preview
                    ServiceLocator.build("/filter/preview")
                        .param(
                            "mavericks:arg",
                            OnlineFilterPreviewArguments(
                                isCacheFilter = false,
                                onlineFilterList = onlineFilterList,
                                selectedIndex = index,
                            )
                        )
                        .navigate()
                }
            }
        }
        requireBinding().b.apply {
            layoutManager = gridLayoutManager
            adapter = controller.adapter
            setController(controller)
        }

        // With uniqueOnly, the same effect list is not delivered again when the subscription
        // restarts.
        viewModel.subscribe(
            prop1 = OnlineFilterSearchViewState::pendingUiEffect,
            deliveryMode = uniqueOnly(),
        ) { pendingUiEffects ->
            pendingUiEffects.forEach { uiEffect ->
                when (uiEffect) {
                    is EmptyUiEffect -> showDefaultLoading()
                    is AddFilterEffect -> {
                        dismissLoadingDialog()
                        // The events are posted before finishing so listeners refresh while this
                        // screen closes.
                        EventDispatcher.getDefault().post(RefreshEvent(uiEffect.filter().filterUUID))
                        EventDispatcher.getDefault().post(FilterAddedEvent())
                        requireActivity().finish()
                    }
                    is ErrorEffect -> {
                        dismissLoadingDialog()
                        Logger.e(uiEffect.error())
                    }
                }
                // Every effect is passed back to the view model after it is handled, whatever its
                // type.
                viewModel.handleUiEffect(uiEffect)
            }
        }
    }

    override fun observeState(binding: CustomBrushState) {
        withState(viewModel) { state ->
            renderState(binding, state)
        }
    }
}
