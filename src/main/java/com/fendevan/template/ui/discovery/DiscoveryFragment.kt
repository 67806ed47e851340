/*
 * Screen that shows the template discovery feed, built on ViewBindingActivity, in a RecyclerView
 * driven by an injected Epoxy controller. The refresh layout's pull and load-more gestures call
 * the view model, and renderBinding copies each state snapshot into the controller. The category
 * request picks the empty, error, loading or content view, while successful advert and collection
 * requests push state again. Advert success also installs a banner callback that paints the two
 * header colour views. The controller is lateinit and is injected in onAttached, so that must run
 * before onBindingCreated uses it.
 */
package com.fendevan.template.ui.discovery

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import advertising.AdvertisingBannerModel
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.common.component.command.CommandHandlerFactory
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.ui.imported.ImportedTemplateListActivity
import com.fendevan.template.ui.list.TemplateListActivity
import com.fendevan.template.ui.manage.TemplateManageActivity
import com.fendevan.template.ui.manage.TemplateTag
import com.fendevan.vlog.base.extensions.dpToPx
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.template.binding.TemplateDiscoveryBinding
import app.di3.ComponentFactory
import javax.inject.Inject
import app.ui.item.IconItem
import router.Router2
import com.fendevan.vlog.base.BaseActivity
import android.view.View
import router.Router

/**
 * Also acts as an IconItem whose icon is the bottom-menu add drawable.
 */
class DiscoveryFragment :
    ViewBindingActivity<TemplateDiscoveryBinding>(), IconItem {
    override fun getIconRes(): Int {
        return R.drawable.common_ic_bottom_menu_add
    }

    private val viewModel: DiscoveryViewModel by fragmentViewModel()
    /**
     * Read from the "mavericks:arg" bundle entry that newInstance writes; its creationType is
     * forwarded to the template list and search screens.
     */
    private val argument: Argument by args()

    /**
     * Created in onBindingCreated; the scroll listener reads it to find the first visible
     * position.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * True while the search bar's bottom margin is 0dp. It lets updateBottomMargin(false) skip
     * repeated layout-param updates during a scroll.
     */
    private var bottomMarginVisible = true

    @Inject
    lateinit var controller: DiscoveryController

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = TemplateDiscoveryBinding.inflate(inflater, container, false)

    override fun onBindingCreated(
        binding: TemplateDiscoveryBinding,
        savedInstanceState: Bundle?
    ) {
        // Static Epoxy setting, so it applies to every Carousel created afterwards, not only the
        // ones on this screen.
        Carousel.setDefaultGlobalSnapHelperFactory(CarouselSnapHelperFactory())
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.run {
            layoutManager = linearLayoutManager
            setController(controller)
            // With no item animator, model rebuilds from the controller update rows without change
            // animations.
            itemAnimator = null
        }

        binding.smartRefreshLayout.run {
            setOnRefreshListener {
                viewModel.refresh()
            }
            setOnLoadMoreListener {
                viewModel.fetchNextPage()
            }
            // Starts the refresh gesture in code, which fires the refresh listener above and so
            // performs the first viewModel.refresh().
            autoRefresh()
        }

        try {
            // showFlowGuide is set true when the lookup returns null or the package is not found;
            // on any other exception the controller keeps whatever value it already had.
            controller.showFlowGuide = requireContext().packageManager.getPackageInfo(
                "com.fendevan.flow", 0
            ) == null
        } catch (e: PackageManager.NameNotFoundException) {
            controller.showFlowGuide = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        controller.run {
            // Routes item clicks from the controller's models to other screens.
            callback = object : DiscoveryController.Callback {
                override fun onTagClick(
                    index: Int,
                    tag: TemplateTag
                ) {
                    TemplateManageActivity.start(requireActivity(), index, tag)
                }

                override fun onTemplateClicked(
                    templates: List<Template>,
                    template: Template,
                    index: Int
                ) {

                    // The whole list plus the tapped index is passed under "mavericks:arg", the
                    // key the preview screen's args() reads.
                    Router.build("/template/preview")
                        .putExtra(
                            "mavericks:arg",
                            TemplatePreviewArguments(templates, index)
                        )
                        .start(requireActivity())
                }

                override fun onSeeMoreClicked(templateCategoryChild: TemplateCategoryChild) {
                    // The event is logged with the category's id and name before the category's
                    // full list is opened.
                    component.logEventWithParams(
                        "Template",
                        "ListViewMore",
                        hashMapOf(
                            "id_Android" to templateCategoryChild.unique_id,
                            "Name_Android" to templateCategoryChild.name
                        )
                    )
                    TemplateListActivity.start(
                        requireActivity(),
                        templateCategoryChild.unique_id,
                        argument.creationType,
                        templateCategoryChild.name
                    )
                }
            }
        }
        // A tapped collection opens its detail screen with only its unique id.
        controller.collectionClickCallback = object : DiscoveryCollectionController.CollectionCallback {
            override fun onCollectionClicked(uniqueId: String) {
                Router.build("/template/collection/detail")
                    .putExtra("EXTRA_COLLECTION_ID", uniqueId)
                    .start(requireContext())
            }
        }
        // The retry button calls refresh(true), whereas pull-to-refresh calls refresh() with no
        // argument.
        controller.retryClickListener = View.OnClickListener {
            viewModel.refresh(true)
        }

        // Runs once, just before the first draw. The refresh layout has been measured by then, so
        // the list's height is pinned to it.
        binding.recyclerView.doOnPreDraw {
            it.layoutParams.height = binding.smartRefreshLayout.height
        }

        binding.ivImport.setOnClickListener {
            ImportedTemplateListActivity.start(requireActivity())
        }
        binding.ivScanQrCode.setOnClickListener {
            ScanQRCodeActivity.start(requireActivity())
        }
        // The search screen opens with a null first argument and the current creationType.
        binding.llSearch.setOnClickListener {
            Router.build("/template/search")
                .putExtra(
                    "mavericks:arg",
                    TemplateSearchArgument(null, argument.creationType)
                )
                .start(requireActivity())
        }

        // set scroll listener
        setupScrollListener()
    }

    /**
     * Injection fills the lateinit controller; onBindingCreated depends on it.
     */
    override fun onAttached() {
        super.onAttached()
        ComponentFactory.injectFragment(this)
    }

    /**
     * Called with the binding on each render. withState reads a single state snapshot, so every
     * branch below sees the same values.
     */
    override fun renderBinding(binding: TemplateDiscoveryBinding) {
        withState(viewModel) { state ->
            when (state.categoriesRequest) {
                is Success<*> -> {
                    // The empty view is shown only when no category and no template list has
                    // anything; otherwise the state goes to the controller as content.
                    if (state.templateCategoryChildren.isEmpty() && state.isAllTemplatesEmpty) {
                        controller.showEmpty()
                    } else {
                        controller.state = state
                        // Every successful content render puts the search bar back to its 0dp
                        // margin.
                        updateBottomMargin(true)
                        controller.showContent(true)
                    }
                }
                is Fail<*> -> {
                    // When categories are already on screen, a failed request leaves them in
                    // place; only the refresh indicators below are finished.
                    if (state.templateCategoryChildren.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading<*> -> {
                    // A loading request shows the loading view only when the state asks for it,
                    // e.g. not during a silent reload.
                    if (state.showLoading) {
                        controller.showLoading()
                    }
                }
                // do nothing
                else -> Unit
            }

            // Once a request has started, both the load-more and refresh indicators are
            // finished; hasNextPage decides whether load-more is shut off.
            when (state.categoriesRequest) {
                is Uninitialized -> Unit
                else -> {
                    // A state without a next page closes load-more for good until the layout is
                    // reset; otherwise the current load-more indicator is just finished.
                    if (!state.hasNextPage) {
                        requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.smartRefreshLayout.finishLoadMore()
                    }
                    binding.smartRefreshLayout.finishRefresh()
                }
            }
            // Each render with a successful advert request hands the controller the state and this
            // lifecycle, and replaces the banner callback with a new object.
            if (state.advertisingListRequest is Success<*>) {
                controller.state = state
                controller.lifecycle = lifecycle
                controller.pageChangeCallback = object : AdvertisingBannerModel.BannerCallback {

                    // Sets viewHeadColor1's width as a fraction of its constraint span and its
                    // colour. The layoutParams are reassigned so the change triggers a new layout.
                    private fun applyWidthPercent(percent: Float, @ColorInt color: Int) {
                        binding.viewHeadColor1.layoutParams.let {
                            it as ConstraintLayout.LayoutParams
                            it.matchConstraintPercentWidth = percent
                            binding.viewHeadColor1.layoutParams = it
                        }
                        binding.viewHeadColor1.setBackgroundColor(color)
                    }

                    override fun onColorSelected(@ColorInt color: Int) {
                        applyWidthPercent(1f, color)
                    }

                    override fun onColorScrolled(
                        @ColorInt color: Int,
                        @ColorInt nextColor: Int,
                        percent: Float
                    ) {
                        // While the banner scrolls, the first view shrinks as percent grows: at
                        // 0.3 it covers 70% of the span in the current colour. viewHeadColor2
                        // takes the next colour, and at 1.0 the first view's width is 0.
                        applyWidthPercent(1 - percent, color)
                        binding.viewHeadColor2.setBackgroundColor(nextColor)
                    }

                    override fun onAdClick(link: String?) {
                        component.logEventWithParams(
                            "Promotion",
                            "Banner",
                            hashMapOf("Value_Android" to link)
                        )
                        // The link is handed to a command handler from the CommandHandlerFactory
                        // service. The host activity is cast to BaseActivity, so any other host
                        // throws ClassCastException.
                        Router2.getService(CommandHandlerFactory::class.java).get()
                            .createCommandHandler(requireActivity() as BaseActivity, 3, null, null, null)
                            .handleCommand(link)
                    }
                }
            }
            // Collection results only need the controller to get the new state; the visible view
            // mode is not changed here.
            if (state.templateCollectionRequest is Success<*>) {
                controller.state = state
            }
        }
    }

    /**
     * Scrolling down moves the search button's bottom margin,
     * coming to rest at the top resets it
     */
    private fun setupScrollListener() {
        // The listener is added once, from onBindingCreated, and lives as long as the
        // RecyclerView.
        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scroll callbacks can arrive after the binding is gone; requireBinding would fail
                // then, so the callback returns early.
                if (getBinding() == null) return
                // 停止滚动并且在最顶部
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    requireBinding().recyclerView.canScrollVertically(1) &&
                    !requireBinding().recyclerView.canScrollVertically(-1)
                ) {
                    updateBottomMargin(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a downward scroll (dy > 0) that has moved item 0 off the top switches to
                // the 10dp margin.
                if (dy > 0 && linearLayoutManager.findFirstVisibleItemPosition() != 0) {
                    updateBottomMargin(false)
                }
            }
        })
    }

    /**
     * visible=true always writes 0dp, even if already 0. visible=false writes 10dp only on the
     * change from true, so a run of scroll events causes at most one layout update.
     */
    fun updateBottomMargin(visible: Boolean) {
        if (visible) {
            requireBinding().llSearch.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 0f.dpToPx()
            }
            bottomMarginVisible = true
        } else {
            if (bottomMarginVisible) {
                requireBinding().llSearch.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = 10f.dpToPx()
                }
            }
            bottomMarginVisible = false
        }
    }

    /**
     * Opens the "/flow/design_size" route.
     */
    override fun reset() {
        Router.build("/flow/design_size").start()
    }

    companion object {
        /**
         * The Argument is stored under "mavericks:arg", which the args() delegate reads. It
         * carries the creationType and a RequestConfig built with two true flags.
         */
        fun newInstance(creationType: Int): DiscoveryFragment {
            return DiscoveryFragment().apply {
                arguments = bundleOf("mavericks:arg" to Argument(creationType, RequestConfig(true, true)))
            }
        }
    }
}
