/*
 * Shows grid search results inside a parent search screen, drawing them in a flexbox RecyclerView
 * through GridSearchResultController. A search enters through onSearchParams, which logs an
 * analytics event and asks SearchResultViewModel for the grid page. The fragment then watches the
 * first-page request and switches the controller between content, error and empty views.
 * Pull-to-refresh and the retry button both re-run the first-page search. Both view models come
 * from the parent fragment, so their state is shared with it.
 */
package com.fendevan.flowmaterial.ui.search.result.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.GridContainer
import com.fendevan.flowmaterial.MaterialElementGridArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.search.result.SearchResultState
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.MaterialFlexboxLayoutManager
import material.search.SearchFilterListener
import viewbinding.SearchResultFragmentBinding
import app.materials.di.MaterialInjector

class GridSearchResultFragment :
    ViewBindingActivity<SearchResultFragmentBinding>(),
    SearchFilterListener {

    /**
     * Scoped to the parent fragment, so this screen and its parent see the same search state.
     */
    private val viewModel: SearchResultViewModel by parentFragmentViewModel()
    /**
     * Read in bindListeners, so it must be assigned before onBindingCreated runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: GridSearchResultController
    private val actViewModel: MaterialHomeViewModel by parentFragmentViewModel()
    /**
     * Read from the bundle entry that createInstance writes; its type is sent with every search
     * and analytics event.
     */
    private val argument: Argument by args()

    override fun renderBinding(viewBinding: SearchResultFragmentBinding) {
    }

    override fun onBindingCreated(binding: SearchResultFragmentBinding, savedInstanceState: Bundle?) {
        bindListeners(binding)
        subscribeToSearchState()
    }

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    /**
     * The viewModel parameter hides the field; when it is null the event is still logged but no
     * search starts.
     */
    override fun onSearchParams(viewModel: SearchResultViewModel?, keyword: String?, hexColor: String?, orientation: Int?, author: String?) {
        getComponent().logEventWithParams(
            "Material",
            "Search",
            HashMap<String, String?>().apply {
                put("Type_Android", argument.type)
                put("Value_Android", keyword)
            }
        )
        viewModel?.searchGridPage(argument.type, keyword)
    }

    private fun subscribeToSearchState() {
        // uniqueOnly() skips repeated equal values, so one request state is rendered once.
        viewModel.onEach(SearchResultState::firstPageSearchRequest, uniqueOnly()) {
            val binding = requireBinding()
            when (it) {
                is Loading<*> -> {
                    // While a first page loads, paging is marked finished and any open header or
                    // footer is closed, but earlier results stay visible.
                    binding.refreshLayout.setNoMoreData(true)
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.closeHeaderOrFooter()
                    controller.showContent()
                }
                is Fail<*> -> {
                    controller.showError()
                    binding.refreshLayout.finishRefresh()
                }
                is Success<*> -> {
                    // Success data is read again through withState instead of from the async
                    // value, so the controller gets the current container list.
                    binding.refreshLayout.setNoMoreData(false)
                    binding.refreshLayout.finishRefresh()
                    withState(viewModel) {
                        if (it.searchGridContainers.isEmpty()) {
                            // Clearing the list keeps results from an earlier search from showing
                            // behind the empty view.
                            controller.gridContainers = emptyList()
                            controller.showEmpty()
                        } else {
                            controller.gridContainers = it.searchGridContainers
                            controller.showContent(true)
                            // A new result set starts at its first item rather than at the old
                            // scroll offset.
                            binding.rvList.scrollToPosition(0)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun onRetryClicked(binding: SearchResultFragmentBinding, view: View) {
        // Starting the refresh calls the refresh listener set in bindListeners, so retry runs the
        // same reSearchFirstPageNormal path as a pull.
        binding.refreshLayout.autoRefresh()
    }

    private fun setupRecyclerView(binding: SearchResultFragmentBinding) {
        binding.rvList.run {
            val layoutManager = MaterialFlexboxLayoutManager(requireContext())
            layoutManager.flexDirection = FlexDirection.ROW
            setLayoutManager(layoutManager)
            val itemDecoration = FlexboxItemDecoration(requireContext())
            itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.material_category_list_divider))
            binding.rvList.addItemDecoration(itemDecoration)
            // Adds 20dp of padding on every side of the list.
            binding.rvList.setPadding(20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt())
            setController(controller)
        }
    }

    private fun bindListeners(binding: SearchResultFragmentBinding) {
        setupRecyclerView(binding)
        binding.refreshLayout.run {
            // Inside run, this is the refresh layout, so the label selects the fragment's
            // viewModel field.
            setOnRefreshListener { this@GridSearchResultFragment.viewModel.reSearchFirstPageNormal() }
            // Only the first page is ever requested here; load-more stays off.
            setEnableLoadMore(false)
        }
        controller.retryClickListener = View.OnClickListener {
            onRetryClicked(binding, it)
        }
        controller.gridCallback = object : GridSearchResultController.GridCallback {
            override fun onContainerClick(gridContainer: GridContainer) {
                actViewModel.onMaterialChose(MaterialElementGridArgument(gridContainer), "Elements")
            }

            override fun onEmptyClick() {
                parentFragment?.let {
                    // Reset happens only under a BaseAggregationSearchFragment parent; under any
                    // other parent the tap does nothing.
                    if (it is BaseAggregationSearchFragment)
                        it.onSearchReset()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SearchResultFragmentBinding {
        // The view is not attached here; the fragment manager adds it to the container.
        return SearchResultFragmentBinding.inflate(inflater, container, false)
    }

    companion object {
        fun createInstance(
            type: String
        ): GridSearchResultFragment {
            // "mavericks:arg" is the bundle key that args() reads, so the Argument reaches the
            // argument field above.
            return GridSearchResultFragment().apply { arguments = bundleOf("mavericks:arg" to Argument(type)) }
        }
    }
}
