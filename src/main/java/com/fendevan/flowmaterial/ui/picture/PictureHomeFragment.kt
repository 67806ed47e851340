/*
 * Hosts the picture material home screen, with a search header on top and a child aggregation
 * search fragment in flContent. When the view model's tabsRequest becomes Success, the child is
 * added under AGGREGATION_FRAGMENT_TAG the first time and refreshed on later successes. Header
 * callbacks (onSearch, onExit) reach that child only through a lookup by tag, so before the first
 * successful load they find nothing and do nothing. search and clearFilter let outside code drive
 * the header through the current binding.
 */
package com.fendevan.flowmaterial.ui.picture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.aggregationsearch.PictureAggregationSearchFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputArgument
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.navigation.popFragment
import viewbinding.PictureHomeFragmentBinding

class PictureHomeFragment : ViewBindingActivity<PictureHomeFragmentBinding>(), SearchHeaderLayout.Callback {
    private val materialType: String = MaterialType.PICTURE.type
    override val type: String
        get() = materialType
    private val viewModel: PictureHomeViewModel by fragmentViewModel()
    /**
     * Shared with the parent fragment and handed to the search header in onBindingCreated.
     */
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = PictureHomeFragmentBinding.inflate(inflater, container, false)

    override fun renderBinding(viewBinding: PictureHomeFragmentBinding) {
    }

    override fun onBindingCreated(binding: PictureHomeFragmentBinding, savedInstanceState: Bundle?) {
        // Registers this fragment as the header callback and passes uniqueOnly by reference plus
        // subscriptionLifecycleOwner, so the header's own subscriptions follow the same delivery
        // mode and lifecycle.
        binding.searchHeader.searchHeader.config(
            this,
            true,
            requestResultViewModel,
            this::uniqueOnly,
            subscriptionLifecycleOwner
        )
        viewModel.onEach(MaterialHomeViewState::tabsRequest, uniqueOnly()) { request ->
            if (request is Success) {
                // Refresh the existing aggregation fragment, or add it on first successful load
                val fragment = childFragmentManager.findFragmentByTag(AGGREGATION_FRAGMENT_TAG)
                // Because every later Success finds the tagged child, the fragment is added at
                // most once through this path.
                if (fragment is PictureAggregationSearchFragment)
                    fragment.refreshAggregation()
                else
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.flContent,
                            PictureAggregationSearchFragment.newInstance(materialType),
                            AGGREGATION_FRAGMENT_TAG
                        )
                        .commitAllowingStateLoss()
            }
        }
    }

    override fun onSearch(keyword: String?, hexColor: String?, orientation: Int?, author: String?) {
        // Before the child exists the lookup yields null, the is check fails, and the search is
        // dropped.
        childFragmentManager
            .findFragmentByTag(AGGREGATION_FRAGMENT_TAG)
            .let {
                if (it is BaseAggregationSearchFragment) {
                    it.applySearch(keyword, hexColor, orientation, author)
                }
            }
    }

    /**
     * setupUI runs first so that search() works on the header state built from inputText and the
     * picture type.
     */
    fun search(inputText: String) {
        val argument = MaterialSearchInputArgument(
            type = type,
            currentInputText = inputText
        )
        requireBinding().searchHeader.searchHeader.setupUI(argument)
        requireBinding().searchHeader.searchHeader.search()
    }

    fun clearFilter() {
        requireBinding().searchHeader.searchHeader.clearFilter()
    }

    override fun finish() {
        popFragment()
    }

    /**
     * The as? cast skips any tagged fragment that is not an aggregation search fragment.
     */
    override fun onExit() {
        childFragmentManager.findFragmentByTag(AGGREGATION_FRAGMENT_TAG)?.let {
            (it as? BaseAggregationSearchFragment)?.resetSearch()
        }
    }

    companion object {
        /**
         * Used for both the add and every lookup, so all of them must use the same value.
         */
        const val AGGREGATION_FRAGMENT_TAG = "PICTURE_HOME_FRAGMENT_TGG"
    }
}
