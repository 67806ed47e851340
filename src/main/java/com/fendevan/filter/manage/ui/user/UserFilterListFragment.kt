/*
 * Shows a user's online filters as a paged grid with pull-to-refresh and load-more, driven by a
 * Mavericks view model. newInstance stores the Argument under the Mavericks argument key and keeps
 * an optional callback for the total count. Refresh and load-more gestures call the view model.
 * Its state comes back through render into handleViewState, and through an onEach subscription on
 * the cached request. Both paths push the list into the Epoxy controller and report the page
 * count. Tapping a filter opens the preview route, and an OK result deletes the returned ids
 * through the view model.
 */
package com.fendevan.filter.manage.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import flow.FlowEmptyModel2
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import app.share.binding.ShareMeListBinding as UserFilterListBinding
import layout.grid.GridSpanCalculator
import com.didi.drouter.router.RouterCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import router.ServiceLocator

class UserFilterListFragment : MvRxBindingFragment<UserFilterListBinding>() {

    private val viewModel: UserFilterListViewModel by fragmentViewModel()
    private val controller = UserFilterController()
    /**
     * Set only through newInstance and possibly null, so every call is guarded with ?.invoke. It
     * receives pageInfo.count from both the render path and the cached-request subscription.
     */
    private var pageCountCallback: ((Int) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): UserFilterListBinding {
        return UserFilterListBinding.inflate(inflater)
    }

    override fun render(binding: UserFilterListBinding) {
        withState(viewModel) { handleViewState(binding, it) }
    }

    override fun bindViews(binding: UserFilterListBinding, savedInstanceState: Bundle?) {
        requireBinding().recyclerView.run {
            // The layout manager and the controller's span count come from the same calculator, so
            // full-width items such as the empty view fill exactly one row.
            layoutManager = GridSpanCalculator.createLayoutManager(requireContext())
            controller.spanCount = GridSpanCalculator.getSpanCount(requireContext())

            adapter = controller.adapter
            setController(controller)
        }

        requireBinding().refreshLayout.setOnRefreshListener(::onRefreshRequested)
        requireBinding().refreshLayout.setOnLoadMoreListener(::onLoadMoreRequested)

        // When the view is bound and the user's list was not fetched yet, a refresh (page 1)
        // starts straight away instead of waiting for a pull.
        withState(viewModel) {
            if (viewModel.canLoadMore(it)) {
                requireBinding().refreshLayout.autoRefresh()
            }
        }

        val recyclerView = requireBinding().recyclerView
        // Runs once, just before the first draw, when the refresh layout has already been
        // measured. Before layout its height would still be zero.
        OneShotPreDrawListener.add(recyclerView) {
            // Sync the height of the list with the refresh layout
            recyclerView.layoutParams.height = requireBinding().refreshLayout.height
        }

        // uniqueOnly delivers each distinct request value once, so the same cached result is not
        // applied again when the view is recreated with unchanged state.
        viewModel.onEach(UserFilterListViewState::cacheUserFilterListRequest, deliveryMode = uniqueOnly()) {
            if (it is Success) {
                it().pageInfo?.let { pageInfo ->
                    requireBinding().refreshLayout.setNoMoreData(pageInfo.is_last_page)
                    pageCountCallback?.invoke(pageInfo.count)
                }
                // A non-empty cached page replaces the controller's list. An empty one switches to
                // the empty view instead.
                if (it().list.isNotEmpty()) {
                    controller.onlineFilterList = it().list
                    controller.showContent(true)
                } else {
                    controller.showEmpty(true)
                }
            }
        }
    }

    /**
     * Called from render for every state change. It settles the refresh indicators first, then
     * picks the content, empty or error view from the request result.
     */
    private fun handleViewState(binding: UserFilterListBinding, state: UserFilterListViewState) {
        // While the request is Uninitialized or Loading nothing has finished yet, so the refresh and
        // load-more indicators are left running.
        if (state.userFilterListRequest !is Uninitialized && state.userFilterListRequest !is Loading) {
            binding.refreshLayout.finishRefresh()
            // isLastPage decides between closing the footer for good and just ending this load.
            // The onEach branch sets the same flag from pageInfo.is_last_page.
            if (state.isLastPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
        when (val request = state.userFilterListRequest) {
            is Success -> {
                // If pageInfo is absent the callback is skipped. With pageInfo.count 25, the host
                // receives 25.
                request.invoke().pageInfo?.let { pageInfo ->
                    pageCountCallback?.invoke(pageInfo.count)
                }
                binding.refreshLayout.finishRefresh()
                // Content is taken from state.userFilterList rather than from the request payload,
                // and an empty list shows the empty view.
                if (state.userFilterList.isEmpty()) {
                    controller.showEmpty()
                } else {
                    controller.onlineFilterList = state.userFilterList
                    controller.showContent(true)
                }
            }
            is Fail -> {
                binding.refreshLayout.finishRefresh()
                controller.showError()
            }
            else -> Unit
        }
    }

    /**
     * The event parameter is unused. The signature only matches the listener type, so the method
     * can be passed as a function reference.
     */
    private fun onRefreshRequested(event: RefreshEvent) {
        viewModel.reloadFilters()
    }

    private fun onLoadMoreRequested(event: RefreshEvent) {
        viewModel.loadMoreFilters()
    }

    /**
     * Supplies the content and empty models for MultiStatusController. The fragment replaces
     * onlineFilterList before calling showContent.
     */
    inner class UserFilterController : MultiStatusController() {
        var onlineFilterList: List<OnlineFilter> = emptyList()
        /**
         * The reference is taken once, when the controller is created. Every later build reuses
         * this object instead of asking FilterManager again.
         */
        private val customBitmapInfo = FilterManager.instance.currentCustomBitmapInfo

        override fun buildContentModels() {
            onlineFilterList.forEachIndexed { index, filter ->
                add(
                    UserFilterModel()
                        .setId(filter.uniqueId)
                        .setOnlineFilter(filter)
                        .setPro(filter.isProFilter())
                        .setFilterName(filter.title)
                        .setCustomBitmap(customBitmapInfo.customBitmap)
                        .setCustomBitmapMD5(customBitmapInfo.customBitmapMD5)
                        .setCoverUrl(filter.afterFilterThumbnailUrl)
                        .setListener {
                            // Passes the whole current list plus the tapped position under the
                            // Mavericks argument key. For the third filter, index is 2.
                            ServiceLocator.route("/filter/preview")
                                .putExtra(
                                    "mavericks:arg",
                                    OnlineFilterPreviewArguments(
                                        false,
                                        onlineFilterList,
                                        index
                                    )
                                )
                                .start(requireContext(), object : RouterCallback.ActivityCallback() {
                                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                                        // The preview returns the ids of deleted filters. A
                                        // cancelled result, missing data or a missing extra leaves
                                        // the list unchanged, and distinct drops duplicate ids.
                                        if (resultCode == Activity.RESULT_OK && data != null) {
                                            data.getStringArrayListExtra("Filter_EXTRA_DELETE_ONLINE_FILTER_IDS")?.let {
                                                viewModel.deleteOnlineFilters(it.distinct())
                                            }
                                        }
                                    }
                                })
                        }
                )
            }
        }

        override fun buildEmptyView() {
            val emptyView = FlowEmptyModel2()
            emptyView.id("TemplatesEmpty")
            emptyView.setIconRes(R.drawable.ic_video_filter_empty)
            emptyView.setTitleRes(R.string.filter_empty)
            // Returns the full spanCount, so the empty view spans a whole row. With 3 columns it
            // takes all 3.
            emptyView.setSpanSizeOverride { _, _, _ -> spanCount }
            add(emptyView)
        }
    }

    companion object {
        /**
         * A fragment is recreated through its no-argument constructor, so the Argument goes into
         * the bundle. The callback lives only in the field and is null again after the system
         * recreates the fragment.
         */
        fun newInstance(argument: Argument, dataLoadSuccessCallback: ((Int) -> Unit)?): UserFilterListFragment {
            return UserFilterListFragment().apply {
                arguments = bundleOf(Mavericks.KEY_ARG to argument)
                pageCountCallback = dataLoadSuccessCallback
            }
        }
    }
}
