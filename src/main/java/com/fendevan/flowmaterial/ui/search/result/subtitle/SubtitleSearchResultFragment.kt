/*
 * Shows text-template search results for one subtitle type in a grid inside a parent fragment,
 * driven by the first-page search request in a SearchResultViewModel shared through that parent.
 * On binding creation the list, pull-to-refresh and controller callbacks are wired, then a
 * subscription turns each Loading, Fail or Success into refresh-layout updates and the
 * controller's content, error or empty view. New searches arrive through onSearchParams, which
 * logs an event and asks the given view model for the first page of this fragment's type. Picking
 * a type goes to the home view model, and an empty-view retry resets the parent search.
 */
package com.fendevan.flowmaterial.ui.search.result.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.MaterialSubtitleTypeArgument
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.search.result.SearchResultState
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import decoration.GridSpacingItemDecoration
import app.materials.di.MaterialInjector
import material.search.SearchFilterListener
import viewbinding.SearchResultFragmentBinding

class SubtitleSearchResultFragment : ViewBindingActivity<SearchResultFragmentBinding>(),
    SearchFilterListener {

    companion object {
        /**
         * The Argument is stored under the "mavericks:arg" key, which is where the args() delegate
         * below reads it back from.
         */
        fun newInstance(type: String) = SubtitleSearchResultFragment().apply {
            arguments =
                bundleOf("mavericks:arg" to Argument(type))
        }
    }

    /**
     * Its type is sent both in the analytics event and in every keyword search from this page.
     */
    private val argument: Argument by args()
    /**
     * Both view models come from the parent fragment's scope, so their state is shared with the
     * parent search screen rather than owned here.
     */
    private val viewModel: SearchResultViewModel by parentFragmentViewModel()
    private val actViewModel: MaterialHomeViewModel by parentFragmentViewModel()

    override fun renderBinding(viewBinding: SearchResultFragmentBinding) {
    }

    override fun onBindingCreated(binding: SearchResultFragmentBinding, savedInstanceState: Bundle?) {
        bindCallbacks(binding)
        selectSubscribe()
    }

    /**
     * Not assigned in the shown code, so it must be set before onBindingCreated runs; any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var controller: SubtitleSearchResultController

    override fun onAttached() {
        super.onAttached()
        // Runs on attach, before the binding exists, so anything it provides is ready when the
        // callbacks are wired.
        MaterialInjector.injectFragment(this)
    }

    private fun onRetryClick(binding: SearchResultFragmentBinding, view: View) {
        // autoRefresh fires the refresh listener set in bindCallbacks, so a retry repeats the same
        // first-page search.
        binding.refreshLayout.autoRefresh()
    }

    private fun selectSubscribe() {
        // uniqueOnly keeps a value already handled from being delivered again when the view is
        // recreated.
        viewModel.onEach(
            SearchResultState::firstPageSearchRequest,
            deliveryMode = uniqueOnly()
        ) {
            when (it) {
                is Loading<*> -> {
                    // While loading, load-more is marked finished and any open header or footer is
                    // closed so no old spinner stays over the list.
                    requireBinding().refreshLayout.setNoMoreData(true)
                    requireBinding().refreshLayout.finishLoadMore()
                    requireBinding().refreshLayout.closeHeaderOrFooter()
                    controller.showContent()
                }
                is Fail<*> -> {
                    controller.showError()
                    requireBinding().refreshLayout.setNoMoreData(true)
                    requireBinding().refreshLayout.finishRefresh()
                }
                is Success<*> -> {
                    requireBinding().refreshLayout.setNoMoreData(false)
                    requireBinding().refreshLayout.finishRefresh()
                    // withState reads the full current state, since the async value alone does not
                    // carry searchSubtitles.
                    withState(viewModel) {
                        if (it.searchSubtitles.isEmpty()) {
                            controller.showEmpty()
                        } else {
                            controller.state = it
                            controller.showContent(true)
                            // A new result set starts at its first item rather than at the
                            // previous scroll offset.
                            requireBinding().rvList.scrollToPosition(0)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupRecyclerView(binding: SearchResultFragmentBinding) {
        controller.spanCount = 3
        // Two columns, with 16dp between items and 20dp padding around the whole list.
        requireBinding().rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().rvList.addItemDecoration(GridSpacingItemDecoration(2, 16.dpToPxInt(), false))
        requireBinding().rvList.setPadding(
            20.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt()
        )
        requireBinding().rvList.setController(controller)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun bindCallbacks(binding: SearchResultFragmentBinding) {
        setupRecyclerView(binding)
        // Load-more is off for text templates: pulling down searches the same keyword again.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.searchFirstPageTextTemplateByType()
        }
        controller.retryClickListener = View.OnClickListener {
            onRetryClick(binding, it)
        }
        controller.callback = object : SubtitleSearchResultController.Callback {
            override fun onSubtitleTypeSelected(subtitleType: SubtitleType) {
                // The chosen type goes to the home view model tagged "Text", so the parent screen
                // handles the selection.
                actViewModel.onMaterialChose(MaterialSubtitleTypeArgument(subtitleType), "Text")
            }

            override fun onEmptyViewRetry() {
                val parent = parentFragment
                // Only an aggregation search parent can reset; under any other parent this retry
                // does nothing.
                if (parent is BaseAggregationSearchFragment) {
                    parent.onSearchReset()
                }
            }
        }
    }

    override fun onSearchParams(
        viewModel: SearchResultViewModel?,
        keyword: String?,
        hexColor: String?,
        orientation: Int?,
        author: String?
    ) {
        // The event is logged before searching, and a null keyword is recorded as null.
        getComponent().logEventWithParams(
            "Material", "Search",
            hashMapOf<String, String?>().apply {
                put("Type_Android", argument.type)
                put("Value_Android", keyword)
            }
        )
        // Uses the view model passed in, not this fragment's own; when it is null the event is
        // still logged but no search starts.
        viewModel?.searchFirstPageTextTemplate(argument.type, keyword)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SearchResultFragmentBinding =
        SearchResultFragmentBinding.inflate(inflater, container, false)
}
