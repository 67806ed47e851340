/*
 * Shows one online filter collection as a grid driven by a Mavericks view model and an Epoxy
 * controller. onCreate applies the dark theme, hands the preselected filter UUID from the intent
 * to the controller, then initView wires refresh and paging, the app bar fade, the grid layout and
 * the item callback. renderBinding turns each state into refresh-layout completion, controller
 * content and header text. Pending UI effects are handled in list order, and each one is then
 * reported back to the view model through onUiEffect.
 */
package com.fendevan.filter.manage.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.discover.AddFilterEffect
import com.fendevan.filter.manage.ui.discover.EmptyUiEffect
import com.fendevan.filter.manage.ui.discover.ErrorEffect
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.google.android.material.appbar.AppBarLayout
import app.filter.binding.ActivityFilterCollectionBinding
import event.ClearSearchEvent
import event.FilterGroupSelectedEvent
import org.greenrobot.eventbus.EventBus
import router.ServiceLocator
import layout.grid.GridSpanCalculator
import logging.Logger
import kotlin.math.abs

@Router(path = "/filter/collection")
class OnlineFilterCollectionActivity :
    BaseMvRxViewBindingActivity<ActivityFilterCollectionBinding>() {
    private val viewModel: OnlineFilterCollectionViewModel by activityViewModel()

    private val controller = OnlineFilterController()

    override fun inflateBinding(inflater: LayoutInflater): ActivityFilterCollectionBinding {
        return ActivityFilterCollectionBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ActivityFilterCollectionBinding) {
        // Reads one snapshot of the state, so all the checks below see the same request, paging
        // and title values.
        withState(viewModel) {
            // For any request state other than Loading, the refresh layout is updated. The last page
            // takes a different call from the other pages.
            if (it.onlineFilterListRequest !is Loading) {
                binding.smartRefreshLayout.finishRefresh()
                if (it.isLastPage) {
                    this.binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
            }
            // The list reaches the controller only on Success. The Uninitialized state shows loading
            // only when showLoading is set.
            if (it.onlineFilterListRequest is Success) {
                // The list is assigned before showContent, so the controller already holds the new
                // data when it is asked to show content.
                controller.onlineFilterList = it.onlineFilterList
                controller.showContent(true)
            } else if (it.onlineFilterListRequest is Uninitialized && it.showLoading) {
                controller.showLoading()
            }
            // The header texts are set on every render, whatever the request state is.
            binding.tvTopCollectionTitle.setText(it.collectionTitle)
            binding.tvCollectionTitle.setText(it.collectionTitle)
            binding.tvCollectionDescription.setText(it.collectionDescription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.applyThemePreference("dark", this)
        // Falls back to an empty string when the intent has no such extra. It is set before
        // initView, so the controller holds it before it gets its callback or adapter.
        controller.selectedOnlineFilterUUID =
            intent.getStringExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID") ?: ""
        initView()
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        binding.smartRefreshLayout.setOnRefreshListener { viewModel.refresh(false, false) }

        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }

        // Cross-fade the collapsed title and the expanded header while the app bar scrolls
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // The guard skips the update when the app bar cannot collapse, which also avoids
            // dividing by zero. Example: an offset of -150 with a range of 300 gives a progress of
            // 0.5, so both views sit at alpha 0.5. At -300 the collapsed title is fully shown and
            // the header is hidden.
            if (scrollRange != 0) {
                val progress =
                    (abs(verticalOffset) / scrollRange.toFloat()).coerceAtLeast(0f).coerceAtMost(1f)
                binding.tvTopCollectionTitle.alpha = progress
                binding.llCollapsing.alpha = 1 - progress
            }
        })

        // The layout manager takes its span lookup from the controller, and the controller takes
        // its span count from the same calculator, so cell widths and the grid's column count come
        // from one source.
        val recyclerViewLayoutManager = GridSpanCalculator.createLayoutManager(this)
        recyclerViewLayoutManager.spanSizeLookup = controller.spanSizeLookup
        controller.spanCount = GridSpanCalculator.getSpanCount(this)
        controller.callback = object : OnlineFilterController.Callback {
            // In select mode, tapping a filter applies it through the view model. Otherwise the
            // preview screen opens with the whole list and the tapped index, so index must be a
            // valid position in onlineFilterList.
            override fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int) {
                withState(viewModel) {
                    if (it.isSelectMode) {
                        viewModel.onApplyOnlineAndFilter(
                            onlineFilterList[index]
                        )
                    } else {
                        ServiceLocator
                            .getRouteBuilder("/filter/preview")
                            .putExtra(
                                Mavericks.KEY_ARG, OnlineFilterPreviewArguments(
                                    it.isSelectMode, onlineFilterList, index
                                )
                            )
                            .start(this@OnlineFilterCollectionActivity)
                    }
                }

            }
        }

        binding.rvList.layoutManager = recyclerViewLayoutManager
        binding.rvList.adapter = controller.adapter
        binding.rvList.setController(controller)

        // uniqueOnly makes the block run only when the effect list changes to a distinct value,
        // not on every state update.
        viewModel.onEach(
            OnlineFilterCollectionViewState::pendingUiEffect,
            uniqueOnly()
        ) { list ->
            for (effect in list) {
                when (effect) {
                    is EmptyUiEffect -> {
                        showDefaultLoading()
                    }
                    is AddFilterEffect -> {
                        // The selection and clear-search events are posted before finish, so
                        // listeners receive them as this screen closes.
                        dismissLoadingDialog()
                        EventBus.getDefault().post(FilterGroupSelectedEvent(effect.filter.filterUUID))
                        EventBus.getDefault().post(ClearSearchEvent())
                        finish()
                    }
                    is ErrorEffect -> {
                        dismissLoadingDialog()
                        // An error only dismisses the dialog and logs; the screen stays open.
                        Logger.e(effect.error, effect.error.message.orEmpty())
                    }
                }
                // Every effect is passed back after it is handled, including an AddFilterEffect
                // that has already called finish.
                viewModel.onUiEffect(effect)
            }
        }
    }
}
