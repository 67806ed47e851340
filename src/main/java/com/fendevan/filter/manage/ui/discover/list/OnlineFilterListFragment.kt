/*
 * Shows one category of online filters in a refreshable, paged grid. The fragment-scoped view
 * model owns the state, and render mirrors that state onto the refresh indicators, the list
 * controller and the title. Pull-to-refresh and load-more are forwarded to the view model. Taps
 * either apply a filter directly or open a preview screen, depending on select mode. Effects
 * queued in the state are handled one by one and then reported back to the view model.
 */
package com.fendevan.filter.manage.ui.discover.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import org.greenrobot.eventbus.EventBus
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.collection.OnlineFilterController
import com.fendevan.filter.manage.ui.discover.AddFilterEffect
import com.fendevan.filter.manage.ui.discover.EmptyUiEffect
import com.fendevan.filter.manage.ui.discover.ErrorEffect
import com.fendevan.filter.manage.ui.discover.FilterDiscoverUiEffect
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import databinding.FragmentShaderFilter
import event.ClearSearchEvent
import event.FilterGroupSelectedEvent
import layout.grid.GridSpanCalculator
import com.didi.drouter.router.RouterCallback
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import router.ServiceLocator

@StabilityInferred(parameters = 0)
class OnlineFilterListFragment: MvRxBindingFragment<FragmentShaderFilter>() {

    /**
     * The initial state is built from the Argument in the fragment arguments, through the state's
     * Argument constructor.
     */
    private val viewModel: OnlineFilterListViewModel by fragmentViewModel()

    private val filterController = OnlineFilterController()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentShaderFilter.inflate(inflater)

    override fun render(binding: FragmentShaderFilter) {
        withState(viewModel) { state ->
            if (state.categoryDetailRequest !is Loading<*>) {
                binding.refreshLayout.finishRefresh()
                if (state.isLastPage) {
                    requireBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
            // Only a successful request pushes the list into the controller, so a failed request
            // leaves the previously shown items in place.
            if (state.categoryDetailRequest is Success) {
                filterController.onlineFilterList = state.onlineFilterList
                filterController.showContent(true)
            }

            binding.titleText.text = state.categoryTitle
        }
    }

    override fun bindViews(binding: FragmentShaderFilter, savedInstanceState: Bundle?) {
        setupViews()

        // Tells the controller which server filter is currently chosen, taken from the hosting
        // activity's intent. The value is the empty string when the extra is absent.
        filterController.selectedOnlineFilterUUID = (
            requireActivity().intent.getStringExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID") ?: ""
        )

        // uniqueOnly stops the same effect list from being handled a second time when the
        // subscription is delivered again.
        viewModel.onEach(OnlineFilterListViewState::pendingUiEffect, uniqueOnly()) {
            handleUiEffects(it)
        }
    }

    private fun setupViews() {
        requireBinding().backButton.setOnClickListener { onCloseClicked(it) }
        requireBinding().refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        requireBinding().refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it) }
        val layoutManager = GridSpanCalculator.createLayoutManager(requireContext())
        // The grid and the controller share a span count, so items can size themselves against the
        // grid's column count.
        layoutManager.setSpanSizeLookup(filterController.spanSizeLookup)
        filterController.spanCount = GridSpanCalculator.getSpanCount(requireContext())
        filterController.callback = object : OnlineFilterController.Callback {
            override fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int) {
                // In select mode the tapped filter is applied right away. Otherwise the preview
                // receives the whole list and the tapped index, and any ids the preview returns
                // with RESULT_OK are deleted through the view model.
                withState(viewModel) { state ->
                    if (state.isSelectMode) {
                        viewModel.applyOnlineAndFilter(onlineFilterList[index])
                    } else {
                        ServiceLocator.getRouteBuilder("/filter/preview")
                            .putExtra(Mavericks.KEY_ARG, OnlineFilterPreviewArguments(
                                state.isSelectMode,
                                onlineFilterList,
                                index
                            ))
                            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                                override fun onActivityResult(code: Int, data: Intent?) {
                                    if (code == Activity.RESULT_OK && data != null) {
                                        val uuid = data.getStringArrayListExtra("Filter_EXTRA_DELETE_ONLINE_FILTER_IDS")
                                        if (uuid != null) {
                                            viewModel.deleteFilters(uuid.toList())
                                        }
                                    }
                                }
                            })
                    }
                }

            }
        }

        requireBinding().recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = filterController.adapter
            setController(filterController)
        }
    }

    private fun onCloseClicked(view: View) {
        requireActivity().finish()
    }

    private fun onRefreshRequested(e: RefreshLayout) {
        viewModel.loadFilters(false)
    }

    private fun onLoadMoreRequested(e: RefreshLayout) {
        viewModel.loadNextPage()
    }

    /**
     * AddFilterEffect closes the loading dialog, announces the filter's UUID and a search clear on
     * the EventBus, and finishes the activity. ErrorEffect closes the dialog and logs the error.
     * EmptyUiEffect shows the default loading. Other effects are only reported back.
     */
    private fun handleUiEffects(effects: List<FilterDiscoverUiEffect>) {
        effects.forEach { e ->
            when (e) {
                is EmptyUiEffect -> showDefaultLoading()
                is AddFilterEffect -> {
                    dismissLoadingDialog()
                    EventBus.getDefault().post(FilterGroupSelectedEvent(e.filter.filterUUID))
                    EventBus.getDefault().post(ClearSearchEvent())
                    requireActivity().finish()
                }
                is ErrorEffect -> {
                    dismissLoadingDialog()
                    Logger.e(e.error, e.error.message.orEmpty())
                }
                else -> {}
            }

            // Report the handled effect back to the view model
            viewModel.sendUiEffect(e)
        }
    }
}
