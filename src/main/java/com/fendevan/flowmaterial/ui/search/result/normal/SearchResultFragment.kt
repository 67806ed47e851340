/*
 * Shows paged material search results in a flexbox list, where a tap opens a detail dialog and a
 * long press downloads the material. The search paging state comes from a SearchResultViewModel
 * taken from the parent fragment, as does the home selection state in a MaterialHomeViewModel.
 * Downloads run in a MaterialDownloadViewModel scoped to this fragment. The refresh layout
 * gestures and the controller callbacks send requests into the search model, and observers on the
 * first-page, next-page and download requests push results back into the controller and the
 * refresh layout. A finished download is passed to the home model together with the action event
 * stored in the arguments.
 */
package com.fendevan.flowmaterial.ui.search.result.normal

import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flowmaterial.MaterialBackgroundDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialDownloadSuccess
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.detail.MaterialDetailDialog
import com.fendevan.flowmaterial.ui.download.MaterialDownloadState
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.search.result.SearchResultState
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.MaterialFlexboxLayoutManager
import javax.inject.Inject
import material.search.SearchFilterListener
import app.aggregation.AggregationDecoration
import app.materials.di.MaterialInjector
import app.permission.ToastHelper
import viewbinding.SearchResultFragmentBinding

/**
 * Implements SearchFilterListener so that a caller can start a search through onSearchParams.
 */
internal class SearchResultFragment : ViewBindingActivity<SearchResultFragmentBinding>(),
    SearchFilterListener {
    /**
     * Read from the "mavericks:arg" entry that newInstance writes. Its type picks the search type,
     * the empty-view type and the download result wrapper.
     */
    private val argument: Argument by args()

    /**
     * Lazy, so the bundle is read only on first use. The cast throws if the key is absent, because
     * a null value cannot be cast to a non-null String.
     */
    private val actionEvent by lazy { requireArguments().get("key_action_event") as String }

    /**
     * Selects between the large and the normal divider drawable in setupRecyclerView.
     */
    private val itemLargeMargin by lazy { requireArguments().get("key_item_large_margin") as Boolean }

    override fun onAttached() {
        super.onAttached()
        // Fills the @Inject controller field. setupListeners and observeViewModel read that field,
        // and reading a lateinit before it is set throws.
        MaterialInjector.injectFragment(this)
    }

    /**
     * Taken from the parent fragment, so the parent and this list share one paging state. The home
     * model below is shared the same way.
     */
    private val viewModel: SearchResultViewModel by parentFragmentViewModel()
    private val downloadViewModel: MaterialDownloadViewModel by fragmentViewModel()
    private val materialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()

    @Inject
    lateinit var controller: SearchResultController

    /**
     * Built lazily, so the dialog is created only when a material is first opened. Keyword taps
     * inside it go to the parent search fragment and are dropped if the parent is some other type.
     */
    private val materialDetailDialog by lazy {
        MaterialDetailDialog(
            requireContext(),
            childFragmentManager,
            object : MaterialDetailDialog.OnKeywordClickListener {
                override fun onKeywordClick(inputText: String) {
                    (parentFragment as? BaseAggregationSearchFragment)?.setSearchKeyword(inputText)
                }
            },
        )
    }

    /**
     * If the state reports no next page, the footer switches to no-more-data so load-more stops
     * firing.
     */
    override fun renderBinding(viewBinding: SearchResultFragmentBinding) {
        withState(viewModel) {
            if (!it.hasNextPage) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onBindingCreated(
        binding: SearchResultFragmentBinding,
        savedInstanceState: Bundle?,
    ) {
        setupListeners(binding)
        observeViewModel()
        // The search model filters its results with the home model's matchesFilter rule.
        viewModel.materialFilter = materialHomeViewModel::matchesFilter
    }

    override fun onSearchParams(
        viewModel: SearchResultViewModel?,
        keyword: String?,
        hexColor: String?,
        orientation: Int?,
        author: String?,
    ) {
        // Logs the search type and keyword before searching. The keyword may be null.
        getComponent().logEventWithParams("Material", "Search", hashMapOf("Type_Android" to argument.type, "Value_Android" to keyword))
        // Uses the model passed in, not this fragment's field. A null model means no search runs.
        viewModel?.searchFirstPageNormal(argument.type, keyword, hexColor, orientation, author)
    }

    private fun setupRecyclerView(binding: SearchResultFragmentBinding) {
        binding.rvList.run {
            // ROW direction lets items wrap onto new lines as each row fills.
            layoutManager = MaterialFlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
            }
            val itemDecoration =
                FlexboxItemDecoration(requireContext()).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (itemLargeMargin) R.drawable.material_category_list_divider_large else R.drawable.material_category_list_divider,
                        ),
                    )
                }
            // With no item animator, list replacements are applied without change animations.
            binding.rvList.itemAnimator = null
            binding.rvList.addItemDecoration(itemDecoration)
            binding.rvList.addItemDecoration(AggregationDecoration())

            // Adds 20 dp of padding on every side, converted to pixels by dpToPxInt.
            setPadding(20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt())
            setController(controller)
        }
    }

    private fun setupListeners(binding: SearchResultFragmentBinding) {
        setupRecyclerView(binding)
        // Pulling down repeats the first-page search, and pulling up requests the next page.
        binding.refreshLayout.setOnRefreshListener { viewModel.reSearchFirstPageNormal() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.searchNextPageNormal() }
        // Retry from the error view triggers the refresh programmatically. It therefore takes the
        // same path as a manual pull.
        controller.retryClickListener = View.OnClickListener {
            binding.refreshLayout.autoRefresh()
        }
        controller.callback = object : SearchResultController.Callback {
            override fun onMaterialClicked(material: Material) {
                materialDetailDialog.showMaterial(material, argument.type)
            }

            override fun onMaterialLongClicked(material: Material) {
                // Downloads straight to the home model's draft save path. The outcome arrives
                // through the downloadRequest observer below.
                downloadViewModel.download(material, requireContext(), materialHomeViewModel.draftSavePath)
            }

            override fun onLoadMoreRequested() {
                viewModel.searchNextPageNormal()
            }

            override fun onEmptyViewRetry() {
                (parentFragment as? BaseAggregationSearchFragment)?.onSearchReset()
            }
        }
    }

    private fun observeViewModel() {
        materialHomeViewModel.onEach(
            MaterialHomeViewState::selectMaterialUniqueId,
            uniqueOnly(),
        ) {
            // uniqueOnly means the controller is updated only when the selected id actually
            // changes.
            controller.selectMaterialUniqueId = it
        }
        viewModel.onEach(SearchResultState::firstPageSearchRequest, uniqueOnly()) {
            val binding = requireBinding()
            when (it) {
                is Success<*> -> {
                    // A new first page may have further pages, so no-more-data is cleared here.
                    // renderBinding sets it again when hasNextPage is false.
                    binding.refreshLayout.setNoMoreData(false)
                    binding.refreshLayout.finishRefresh()
                    withState(viewModel) {
                        if (it.materials.isEmpty()) {
                            // The search type is stored alongside the cleared list, so the empty
                            // view is shown for this type.
                            controller.materialType = argument.type
                            controller.materials = emptyList()
                            controller.showEmpty()
                        } else {
                            controller.materials = it.materials
                            controller.showContent(true)
                            // New results start from the top instead of keeping the old scroll
                            // offset.
                            binding.rvList.scrollToPosition(0)
                        }
                    }
                }
                is Loading<*> -> {
                    // While the first page loads, no-more-data is set to true so load-more cannot
                    // fire alongside it, and any open header or footer is closed.
                    binding.refreshLayout.setNoMoreData(true)
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.closeHeaderOrFooter()
                    controller.showContent()
                }
                is Fail<*> -> {
                    // Shows the error view. Its retry button goes through retryClickListener.
                    controller.showError()
                    binding.refreshLayout.finishRefresh()
                }
                else -> {}
            }
        }
        viewModel.onEach(
            SearchResultState::nextPageSearchRequest,
            uniqueOnly(),
        ) {
            val binding = requireBinding()
            when (it) {
                is Success<*> -> {
                    withState(viewModel) {
                        // Assigns the state's whole materials list rather than appending the new
                        // page, so the state is expected to hold every loaded page.
                        controller.materials = it.materials
                        controller.showContent(true)
                    }
                    binding.refreshLayout.finishLoadMore(true)
                }
                is Fail<*> -> {
                    // Reports the load-more as unsuccessful to the footer.
                    binding.refreshLayout.finishLoadMore(false)
                }
                else -> {}
            }
        }
        downloadViewModel.onEach(MaterialDownloadState::downloadRequest, uniqueOnly()) {
            when (it) {
                is Success<*> -> {
                    dismissLoadingDialog()
                    // The cast assumes the success payload is a MaterialDownloadSuccess.
                    val success = it() as MaterialDownloadSuccess
                    // For example, a type equal to MaterialType.BACKGROUND.type gives
                    // MaterialBackgroundDownloadSuccessArgument, and any other type gives
                    // MaterialDownloadSuccessArgument.
                    val successArgument: MaterialDownloadSuccess = if (argument.type == MaterialType.BACKGROUND.type) MaterialBackgroundDownloadSuccessArgument(success.material) else MaterialDownloadSuccessArgument(success.material)
                    // Hands the chosen material to the shared home model together with the action
                    // event and the material's unique id.
                    materialHomeViewModel.onMaterialChose(successArgument, actionEvent, argument.type, success.material.uniqueId)
                }

                is Fail<*> -> {
                    dismissLoadingDialog()
                    ToastHelper.from(requireContext())
                        .showToast(R.string.material_download_failed)
                }

                is Loading<*> -> {
                    // The loading dialog stays up until a Success or Fail state dismisses it.
                    showDefaultLoading()
                }
                else -> {}
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): SearchResultFragmentBinding =
        SearchResultFragmentBinding.inflate(inflater, container, false)

    companion object {
        // Builds the fragment with its type, action event and margin flag. The type is wrapped in
        // Argument under the key that args() reads.
        fun newInstance(type: String, actionEvent: String, itemLargeMargin: Boolean): SearchResultFragment {
            return SearchResultFragment().apply {
                arguments = bundleOf(
                    "mavericks:arg" to Argument(type),
                    "key_action_event" to actionEvent,
                    "key_action_event" to actionEvent,
                    "key_item_large_margin" to itemLargeMargin,
                )
            }
        }
    }
}
