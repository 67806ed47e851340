/*
 * Shows the online filter discovery page, where state from FilterDiscoverViewModel is rendered
 * into a FilterDiscoverController that drives the RecyclerView. bindViews builds the controller,
 * then subscribes to the async requests and UI effects; each successful load and each state render
 * pushes the whole current state back into the controller. Taps on filters, categories,
 * collections and search open other screens through Router, forwarding the selected server filter
 * UUID. Pending collection and category UUIDs set from outside are opened once their data arrives,
 * and EventBus events from other screens update the view model.
 */
package com.fendevan.filter.manage.ui.discover

import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.filter.manage.ui.collection.Argument
import com.fendevan.filter.manage.ui.discover.controller.FilterBannerModel
import com.fendevan.filter.manage.ui.discover.controller.FilterDiscoverController
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchSearchArgument
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import databinding.FilterDiscoverBinding
import event.FilterGroupSelectedEvent
import myfilterevent.FilterDeleteEvent
import myfilterevent.FilterFavoriteEvent
import myfilterevent.FilterPublishEvent
import myfilterevent.FilterUnFavoriteEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import timber.log.Timber

class FilterDiscoverFragment : MvRxBindingFragment<FilterDiscoverBinding>() {

    private val viewModel: FilterDiscoverViewModel by fragmentViewModel()
    /**
     * lateinit, so it must be assigned in bindViews before any subscription callback or render
     * reaches refreshContent, or access throws.
     */
    private lateinit var filterDiscoverController: FilterDiscoverController

    /**
     * Empty means nothing is pending; otherwise the collection screen opens for this id as soon as
     * the collection list loads.
     */
    private var pendingCollectionUuid = ""
    private var pendingCategoryUuid = ""
    /**
     * When true, tapping a filter applies it directly instead of opening the preview, and the flag
     * is passed to every collection and see-all route.
     */
    private var myMode = false

    /**
     * uniqueOnly delivery makes each callback fire only for values not already delivered to this
     * subscription, so a recreated view does not replay old results.
     */
    private fun initSubscribe() {
        viewModel.onAsync(
            FilterDiscoverViewState::filterCollectionListRequest,
            deliveryMode = uniqueOnly(),
            onFail = {
                onFilterCollectionError(it)
            },
            onSuccess = {
                onFilterCollectionLoaded(it)
            }
        )
        viewModel.onAsync(
            FilterDiscoverViewState::recentOnlineFilterListRequest,
            deliveryMode = uniqueOnly(),
            onFail = {
                onRecentListError(it)
            },
            onSuccess = {
                onRecentListLoaded(it)
            }
        )
        viewModel.onAsync(
            FilterDiscoverViewState::myFavoriteFilterListRequest,
            deliveryMode = uniqueOnly(),
            onFail = {
                onMyFavoriteError(it)
            },
            onSuccess = {
                onMyFavoriteLoaded(it)
            }
        )
        viewModel.onEach(
            FilterDiscoverViewState::pendingUiEffect,
            deliveryMode = uniqueOnly(),
            action = {
                handlePendingUiEffects(it)
            })
    }

    private fun onRecentListLoaded(it: List<OnlineFilter>) {
        refreshContent()
    }

    private fun onRecentListError(it: Throwable) {
        Timber.e(it)
    }

    private fun onMyFavoriteLoaded(it: OnlineFilterCategoryDetail) {
        refreshContent()
    }

    private fun onMyFavoriteError(it: Throwable) {
        Timber.e(it)
    }

    /**
     * Effects are handled in list order, and every effect, whatever its type, is then passed to
     * viewModel.onUiEffect.
     */
    private fun handlePendingUiEffects(effects: List<FilterDiscoverUiEffect>) {
        effects.forEach {
            when (it) {
                is EmptyUiEffect -> {
                    showDefaultLoading()
                }
                is AddFilterEffect -> {
                    dismissLoadingDialog()
                    EventBus.getDefault().post(FilterGroupSelectedEvent(it.filter.filterUUID))
                    requireActivity().finish()
                }
                is ErrorEffect -> {
                    dismissLoadingDialog()
                    Timber.e(it.error)
                }
            }

            viewModel.onUiEffect(it)
        }
    }

    private fun onFilterCollectionError(it: Throwable) {
        Timber.e(it)
    }

    /**
     * The it parameter is unused; the collection is looked up in the view model's current state
     * instead.
     */
    private fun onFilterCollectionLoaded(it: List<FilterCollection>) {
        // The pending id is cleared only when a matching collection exists, so an id not in the
        // list (say "abc" when the list holds only "xyz") stays pending and is tried again on the
        // next load.
        if (pendingCollectionUuid.isNotEmpty()) {
            withState(viewModel) { state ->
                val selectedCollection = state.filterCollectionList.firstOrNull { it.uniqueId == pendingCollectionUuid }
                selectedCollection?.let {
                    Router.build("/filter/collection")
                        .putExtra(Mavericks.KEY_ARG, Argument(myMode, it.uniqueId, it.name, it.description))
                        .start()
                    pendingCollectionUuid = ""
                }
            }
        }

        refreshContent()
    }

    /**
     * Reads the latest view model state synchronously and routes it to onPageStateChanged.
     */
    override fun render(binding: FilterDiscoverBinding) {
        withState(viewModel) {
            onPageStateChanged(it)
        }
    }

    private fun onPageStateChanged(state: FilterDiscoverViewState) {
        // Nothing to update while the categories are still loading
        if (state.filterCategoryMapRequest is Loading<*>) {
            return
        } else {
            // Only a successful category request can resolve a pending category; the id is cleared
            // only if a category key matches it, otherwise it waits for a later render.
            if (state.filterCategoryMapRequest is Success<*> && pendingCategoryUuid.isNotEmpty()) {
                val category = state.filterCategoryMap.keys.firstOrNull { it.uniqueId == pendingCategoryUuid }
                category?.let {
                    Router.build("/filter/online_list")
                        .putExtra(
                            Mavericks.KEY_ARG,
                            com.fendevan.filter.manage.ui.discover.list.Argument(
                                false,
                                pendingCategoryUuid,
                                it.name
                            )
                        )
                        .start()
                    pendingCategoryUuid = ""
                }
            }

            // Reached for any non-Loading result, including failure, so a failed refresh still
            // stops the spinner.
            requireBinding().refreshLayout.finishRefresh()
        }

        refreshContent()
    }

    override fun bindViews(binding: FilterDiscoverBinding, savedInstanceState: Bundle?) {
        // The check avoids a duplicate registration when the view is rebuilt, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Falls back to an empty string when the activity was started without this extra; the
        // value is given to the controller and to the see-all, collection and search routes, but
        // not to the preview route.
        val selectedFilterServerUuid =
            requireActivity().intent.getStringExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID") ?: ""

        filterDiscoverController = FilterDiscoverController(requireContext())
            .apply {
                lifecycle = this@FilterDiscoverFragment.lifecycle
                discoverFilterCallback = object : FilterDiscoverController.DiscoverFilterCallback {
                    // Preview receives the whole list plus the index so it can page between
                    // neighbouring filters; in my mode only the filter at index is applied.
                    override fun onFilterSelected(onlineFilterList: List<OnlineFilter>, index: Int) {
                        if (myMode) {
                            viewModel.onApplyOnlineAndFilter(onlineFilterList[index])
                        } else {
                            val args = OnlineFilterPreviewArguments(myMode, onlineFilterList, index)

                            Router.build("/filter/preview")
                                .putExtra(Mavericks.KEY_ARG, args)
                                .start()
                        }
                    }

                    override fun onCategorySeeAll(category: OnlineFilterCategory) {
                        Router.build("/filter/online_list")
                            .putExtra(
                                Mavericks.KEY_ARG,
                                com.fendevan.filter.manage.ui.discover.list.Argument(
                                    myMode,
                                    category.uniqueId,
                                    category.name
                                )
                            )
                            .putExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID", selectedFilterServerUuid)
                            .start()
                    }
                }

                pageChangeCallBack = object : FilterBannerModel.OnCollectionSelectedListener {
                    override fun onCollectionSelected(
                        uniqueId: String,
                        collectionTitle: String,
                        collectionDescription: String
                    ) {
                        Router.build("/filter/collection")
                            .putExtra(
                                Mavericks.KEY_ARG,
                                Argument(
                                    myMode,
                                    uniqueId,
                                    collectionTitle,
                                    collectionDescription
                                )
                            )
                            .putExtra(
                                "FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID",
                                selectedFilterServerUuid
                            )
                            .start()
                    }
                }
            }

        // Assigned once here; later taps read the same captured selectedFilterServerUuid string.
        filterDiscoverController.selectedOnlineFilterUUID = selectedFilterServerUuid
        requireBinding().rvList.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = filterDiscoverController.adapter
            it.setController(filterDiscoverController)
        }

        // Runs once before the first draw, giving the list the refresh layout's measured height.
        binding.rvList.doOnPreDraw {
            it.layoutParams.height = binding.refreshLayout.height
        }

        requireBinding().refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        // 搜索
        binding.btnSearch.setOnClickListener {
            openSearch(selectedFilterServerUuid, it)
        }

        // Only pull-to-refresh is supported; loading more pages at the bottom is turned off.
        requireBinding().refreshLayout.setEnableLoadMore(false)
        // Called last so the controller exists before any subscription callback can call
        // refreshContent.
        initSubscribe()
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.refresh()
    }

    /**
     * Search always starts with an empty query argument and is launched with the activity as its
     * context.
     */
    private fun openSearch(selectedFilterServerUuid: String, it: View) {
        Router.build("/filter/online/search")
            .putExtra(Mavericks.KEY_ARG, OnlineFilterSearchSearchArgument(""))
            .putExtra("FILTER_EXTRA_SELECTED_FILTER_SERVER_UUID", selectedFilterServerUuid)
            .start(
                requireActivity()
            )
    }

    /**
     * Must be called before the collection list loads to take effect on that load; a later call
     * waits for the next successful load.
     */
    fun setPendingCollectionUuid(value: String) {
        pendingCollectionUuid = value
    }

    fun setPendingCategoryUuid(value: String) {
        pendingCategoryUuid = value
    }

    /**
     * Read at tap time, so a change applies to later taps without rebuilding the controller.
     */
    fun setMyMode(isMine: Boolean) {
        myMode = isMine
    }

    /**
     * Runs on the main thread; favouriting elsewhere calls changePage(true) and unfavouriting
     * calls changePage(false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteMyOnlineFilterEvent(filterFavoriteEvent: FilterFavoriteEvent) {
        viewModel.changePage(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFavoriteMyOnlineFilterEvent(filterUnFavoriteEvent: FilterUnFavoriteEvent) {
        viewModel.changePage(false)
    }

    /**
     * Publishing calls changeCount(true) and deleting calls changeCount(false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMyFilterEvent(filterPublishEvent: FilterPublishEvent) {
        viewModel.changeCount(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteMyFilterEvent(filterDeleteEvent: FilterDeleteEvent) {
        viewModel.changeCount(false)
    }

    /**
     * Each call replaces the controller's state with a full snapshot rather than applying a
     * partial update.
     */
    private fun refreshContent() {
        withState(viewModel) {
            applyStateToController(it)
        }
    }

    private fun applyStateToController(state: FilterDiscoverViewState) {
        filterDiscoverController.state = state
        filterDiscoverController.showContent(true)
    }

    /**
     * Unregistering before super.onDestroy stops events from arriving at a destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FilterDiscoverBinding {
        // Inflated without a parent container, so layout params come from the inflated root
        // itself.
        return FilterDiscoverBinding.inflate(inflater)
    }
}
