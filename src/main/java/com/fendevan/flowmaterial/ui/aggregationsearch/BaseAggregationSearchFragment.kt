/*
 * Hosts two child fragments in one container and switches between an aggregation view and a
 * search-results view, both supplied by subclasses in setupViews. A shared SearchResultViewModel
 * drives the switch: whenever its first-page search request turns Loading, the results are shown.
 * resetSearch clears the filters and goes back to the aggregation. When the binding is created,
 * search parameters held by an ElementHomeFragment parent are applied again so the results come
 * back.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Loading
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseAggregationFragment
import com.fendevan.flowmaterial.ui.element.ElementHomeFragment
import com.fendevan.flowmaterial.ui.search.result.SearchResultState
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import material.search.SearchFilterListener
import viewbinding.AggregationSearchBinding

abstract class BaseAggregationSearchFragment : ViewBindingActivity<AggregationSearchBinding>() {


    protected val argument: Argument by args()

    protected val viewModel: SearchResultViewModel by fragmentViewModel()


    /**
     * The fragment currently shown in R.id.flContent, or null before the first switch.
     */
    private var currentFragment: Fragment? = null


    abstract fun onSearchReset()

    abstract fun setSearchKeyword(keyword: String)

    protected lateinit var searchResultFragment: Fragment

    protected lateinit var aggregationFragment: BaseAggregationFragment

    /**
     * Hides the current child and shows or adds the target, so children stay alive instead of
     * being replaced. Allowing state loss lets the switch commit even after state has been saved.
     */
    private fun switchContentFragment(to: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        if (currentFragment != null && currentFragment != to) {
            if (!to.isAdded) {
                transaction.hide(currentFragment!!).add(R.id.flContent, to)
                    .commitAllowingStateLoss()
            } else {
                transaction.hide(currentFragment!!).show(to).commitAllowingStateLoss()
            }
        } else if (to.isAdded) {
            transaction.show(to).commitAllowingStateLoss()
        } else {
            transaction.add(R.id.flContent, to).commitAllowingStateLoss()
        }
        currentFragment = to
    }

    fun resetSearch() {
        viewModel.clearFilters()
        switchContentFragment(aggregationFragment)
    }

    abstract fun setupViews()

    override fun onBindingCreated(binding: AggregationSearchBinding, savedInstanceState: Bundle?) {
        // This runs first because the switches below read the lateinit fragment fields that
        // setupViews must assign.
        setupViews()
        viewModel.onEach(
            SearchResultState::firstPageSearchRequest,
            uniqueOnly()
        ) {
            // Only a Loading result of the first-page request switches to the results. uniqueOnly
            // skips repeated deliveries of the same value.
            if (it is Loading<*>) {
                switchContentFragment(searchResultFragment)
            }
        }

        // If the parent already holds search parameters, the results are shown and the search runs
        // again instead of the aggregation appearing.
        val parent = parentFragment
        if (parent is ElementHomeFragment) {
            val searchParam = parent.getSearchParam()
            if (searchParam != null) {
                switchContentFragment(searchResultFragment)
                applySearch(
                    searchParam.currentInputText,
                    searchParam.currentColorFilter,
                    searchParam.currentOrientationFilter,
                    searchParam.currentAuthor
                )
                return
            }
        }
        switchContentFragment(aggregationFragment)
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AggregationSearchBinding {
        return AggregationSearchBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(viewBinding: AggregationSearchBinding) {
    }

    /**
     * Captures the view model's current keyword, colour, orientation and author, so they can later
     * be passed back to applySearch.
     */
    fun createSearchParam(): SearchParam {
        return SearchParam(
            viewModel.keyword,
            viewModel.hexColor,
            viewModel.orientation,
            viewModel.author
        )
    }

    fun refreshAggregation() {
        aggregationFragment.refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing the bundle before calling super means super receives an empty bundle instead of
        // the saved state.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
    }

    fun applySearch(
        keyword: String?,
        hexColor: String?,
        orientation: Int?,
        author: String?
    ) {
        // Nothing happens if the results fragment does not implement SearchFilterListener.
        val searchHandler = searchResultFragment as? SearchFilterListener
        searchHandler?.onSearchParams(
            viewModel, keyword, hexColor, orientation, author
        )
    }

}
