/*
 * Hosts the background-material search screen: a search header on top and a child aggregation
 * fragment in R.id.flContent, found by one shared tag. When the view model's tabsRequest succeeds,
 * the child is added once and refreshed on later successes, then any preset searchKey from
 * materialChainArgument is run through the header. Header callbacks (onSearch, onExit) reach the
 * child only through a tag lookup, so they do nothing until the first Success has added it.
 */
package com.fendevan.flowmaterial.ui.background

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregationsearch.BackgroundAggregationSearchFragment
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputArgument
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.navigation.popFragment
import viewbinding.HomeBackgroundBinding

class BackgroundHomeFragment : ViewBindingActivity<HomeBackgroundBinding>(), SearchHeaderLayout.Callback {
    companion object {
        fun newInstance(): BackgroundHomeFragment {
            return BackgroundHomeFragment()
        }
    }

    /**
     * Scoped to this fragment; only its tabsRequest state is observed here.
     */
    private val viewModel by fragmentViewModel(BackgroundHomeViewModel::class)
    /**
     * Shared with the parent fragment and handed to the search header in config.
     */
    private val requestResultViewModel by parentFragmentViewModel(RequestResultViewModel::class)
    override val type = MaterialType.BACKGROUND.type
    /**
     * Read only inside the tabsRequest Success handler, so it must be set before that success
     * arrives for its searchKey to run.
     */
    var materialChainArgument: MaterialChainArgument? = null

    /**
     * Clears the child's search state; if the child has not been added yet, nothing happens.
     */
    override fun onExit() {
        val f = childFragmentManager.findFragmentByTag("BACKGROUND_HOME_FRAGMENT_TGG")
        if (f != null && f is BaseAggregationSearchFragment) {
            f.resetSearch()
        }
    }

    fun clearSearchFilter() {
        requireBinding().searchHeader.searchHeader.clearFilter()
    }

    override fun finish() {
        popFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): HomeBackgroundBinding {
        return HomeBackgroundBinding.inflate(inflater, container, false)
    }

    /**
     * Left empty; UI updates come from the onEach subscription in onBindingCreated.
     */
    override fun renderBinding(binding: HomeBackgroundBinding) {

    }

    override fun onBindingCreated(binding: HomeBackgroundBinding, savedInstanceState: Bundle?) {
        // Passes this fragment as the header's callback, which is what routes onSearch and onExit
        // here.
        binding.searchHeader.searchHeader.config(this, true,
            requestResultViewModel,
            ::uniqueOnly,
            subscriptionLifecycleOwner
        )

        // Once the tabs have loaded, show (or refresh) the aggregation results and apply any preset search
        viewModel.onEach(MaterialHomeViewState::tabsRequest, deliveryMode = uniqueOnly()) {
            if (it is Success<*>) {
                val fragment = childFragmentManager.findFragmentByTag("BACKGROUND_HOME_FRAGMENT_TGG")
                if (fragment != null && fragment is BackgroundAggregationSearchFragment) {
                    fragment.refreshAggregation()
                } else {
                    // commitNowAllowingStateLoss lets the add go through even if this callback fires
                    // after state is saved; the transaction can then be lost on restore, and the
                    // next Success adds it again. The tag must match the one the lookups in
                    // resetSearch and onSearch use.
                    childFragmentManager.beginTransaction().add(R.id.flContent, BackgroundAggregationSearchFragment.newInstance(type), "BACKGROUND_HOME_FRAGMENT_TGG").commitNowAllowingStateLoss()
                }

                // Runs on every uniquely delivered Success, so the preset search can repeat after
                // a tabs reload; a null or empty searchKey such as "" is skipped.
                materialChainArgument?.let { arg ->
                    arg.searchKey?.let {
                        if (!TextUtils.isEmpty(it)) {
                            searchWithText(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * setupUI loads the text into the header before search(), so the search uses inputText rather
     * than the previous input.
     */
    fun searchWithText(inputText: String) {
        val arg = MaterialSearchInputArgument(type, currentInputText = inputText)
        requireBinding().searchHeader.searchHeader.setupUI(arg)
        requireBinding().searchHeader.searchHeader.search()
    }

    override fun onSearch(
        keyword: String?,
        hexColor: String?,
        orientation: Int?,
        author: String?
    ) {
        // If the child fragment is missing or not a BaseAggregationSearchFragment, the search
        // parameters are dropped.
        childFragmentManager.findFragmentByTag("BACKGROUND_HOME_FRAGMENT_TGG")?.let {
            if (it is BaseAggregationSearchFragment) {
                it.applySearch(keyword, hexColor, orientation, author)
            }
        }
    }
}
