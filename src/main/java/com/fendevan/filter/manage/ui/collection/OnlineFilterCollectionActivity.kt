package com.fendevan.filter.manage.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.p0_2
import com.airbnb.mvrx.q
import com.airbnb.mvrx.r
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.discover.AddFilterEffect
import com.fendevan.filter.manage.ui.discover.EmptyUiEffect
import com.fendevan.filter.manage.ui.discover.ErrorEffect
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.google.android.material.appbar.AppBarLayout
import app.filter.binding.ActivityFilterCollectionBinding
import event.CloseFilterEvent
import event.FilterAppliedEvent
import layout.grid.GridSpanCalculator
import logging.Logger
import kotlin.math.abs

@Router(path = "/filter/collection")
class OnlineFilterCollectionActivity :
    ViewBindingActivity<ActivityFilterCollectionBinding>() {
    private val viewModel: OnlineFilterCollectionViewModel by activityViewModel()

    private val controller = OnlineFilterController()

    override fun inflateBinding(inflater: LayoutInflater): ActivityFilterCollectionBinding {
        return ActivityFilterCollectionBinding.inflate(inflater)
    }

    override fun bindContent(binding: ActivityFilterCollectionBinding) {
        withState(viewModel) {
            // For any request state other than q, the refresh layout is updated. The last page
            // takes a different call from the other pages.
            if (it.onlineFilterListRequest !is q) {
                binding.smartRefreshLayout.v()
                if (it.isLastPage) {
                    this.binding.smartRefreshLayout.u()
                } else {
                    binding.smartRefreshLayout.q()
                }
            }
            // The list reaches the controller only in the p0_2 state. The r state shows loading
            // only when showLoading is set.
            if (it.onlineFilterListRequest is p0_2) {
                controller.onlineFilterList = it.onlineFilterList
                controller.showContent(true)
            } else if (it.onlineFilterListRequest is r && it.showLoading) {
                controller.showLoading()
            }
            // Both titles get the same text because the app bar listener cross-fades between them.
            binding.tvTopCollectionTitle.setText(it.collectionTitle)
            binding.tvCollectionTitle.setText(it.collectionTitle)
            binding.tvCollectionDescription.setText(it.collectionDescription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.applyThemeToActivity("dark", this)
        // Falls back to an empty string, so the controller never holds a null UUID when no extra
        // is passed.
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

        binding.smartRefreshLayout.N { viewModel.refresh(false, false) }

        binding.smartRefreshLayout.M { viewModel.loadNextPage() }

        // Cross-fade the collapsed title and the expanded header while the app bar scrolls
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // Guards against dividing by zero when the app bar has nothing to collapse.
            if (scrollRange != 0) {
                // For example, an offset of -120 with a range of 240 gives 0.5, so both views are
                // half visible.
                val progress =
                    (abs(verticalOffset) / scrollRange.toFloat()).coerceAtLeast(0f).coerceAtMost(1f)
                binding.tvTopCollectionTitle.alpha = progress
                binding.llCollapsing.alpha = 1 - progress
            }
        })

        val recyclerViewLayoutManager = GridSpanCalculator.createLayoutManager(this)
        recyclerViewLayoutManager.spanSizeLookup = controller.spanSizeLookup
        // Must equal the layout manager's span count, or the span sizes from the controller will
        // not fill whole rows.
        controller.spanCount = GridSpanCalculator.getSpanCount(this)
        controller.callback = object : OnlineFilterController.Callback {
            override fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int) {
                withState(viewModel) {
                    // In select mode the tapped filter is applied at once. Otherwise the preview
                    // opens with the full list and the tapped index.
                    if (it.isSelectMode) {
                        viewModel.applyOnlineFilter(
                            onlineFilterList[index]
                        )
                    } else {
                        N0.a_2
                            .a("/filter/preview")
                            .i(
                                Mavericks.KEY_ARG, OnlineFilterPreviewArguments(
                                    it.isSelectMode, onlineFilterList, index
                                )
                            )
                            .u()
                    }
                }

            }
        }

        binding.rvList.layoutManager = recyclerViewLayoutManager
        binding.rvList.adapter = controller.adapter
        binding.rvList.setController(controller)

        // Only fires when the pending list changes.
        subscribe2(
            viewModel,
            OnlineFilterCollectionViewState::pendingUiEffect,
            uniqueOnly()
        ) { list ->
            for (effect in list) {
                when (effect) {
                    is EmptyUiEffect -> {
                        showDefaultLoading()
                    }
                    is AddFilterEffect -> {
                        dismissLoadingDialog()
                        // The applied event is posted before the close event, and both go out
                        // before the screen finishes.
                        Ph.c_2.c().l(FilterAppliedEvent(effect.effect.filterUUID))
                        Ph.c_2.c().l(CloseFilterEvent())
                        finish()
                    }
                    is ErrorEffect -> {
                        dismissLoadingDialog()
                        Logger.log(effect.effect)
                    }
                }
                // Every effect is reported back after it is handled, whatever its type.
                viewModel.onUiEffect(effect)
            }
        }
    }
}
