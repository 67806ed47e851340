/*
 * Shows element categories as tabs over a ViewPager2 and routes a shared search header's queries
 * to the page that is showing. onBindingCreated wires the header, an adapter that builds one
 * aggregation search page per category, and a TabLayoutMediator. It then waits for a successful
 * tabsRequest, which replaces the categories list and updates the pager, the tab visibility and
 * the initial selection. The chain argument stored through setChainArgument decides which tab is
 * selected, whether a matching child list page is opened and whether a search key is entered. The
 * last search is kept in searchParam so that pages selected later get the same query, and onExit
 * clears it and resets each live page.
 */
package com.fendevan.flowmaterial.ui.element

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.data.bean.material.MaterialCategory
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.ui.aggregation.defaultScaleType
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.aggregationsearch.ElementAggregationSearchFragment
import com.fendevan.flowmaterial.ui.aggregationsearch.SearchParam
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.list.MaterialListArgument
import com.fendevan.flowmaterial.ui.list.MaterialListFragment
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputArgument
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.materials.di.MaterialInjector
import elements.ElementsFragment
import navigation.navigateSafely
import app.navigation.popFragment
import viewbinding.ElementHomeBinding

/**
 * Implements SearchHeaderLayout.Callback so that the header's search, exit, finish and type
 * lookups come back to this fragment.
 */
internal class ElementHomeFragment :
    ViewBindingActivity<ElementHomeBinding>(),
    SearchHeaderLayout.Callback {

    private val viewModel: ElementHomeViewModel by fragmentViewModel()
    /**
     * Shared with the parent fragment and handed to the search header in config.
     */
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

    /**
     * Assigned in onBindingCreated, and the page tags built in onSearch, onExit and the page
     * callback come from its getItemId, so these run only after binding creation.
     */
    private lateinit var fragmentStateAdapter: FragmentStateAdapter
    /**
     * Holds the last query from onSearch and is null before any search or after onExit.
     */
    private var searchParam: SearchParam? = null

    /**
     * Set from outside through setChainArgument, and selectInitialTab and navigateToMatchingChild
     * return early while it is null.
     */
    private var chainArgument: MaterialChainArgument? = null

    /**
     * Read at call time by the adapter, the tabs and type. It is empty until the first successful
     * load, so the pager starts with zero pages.
     */
    private var categories: List<MaterialCategory> = emptyList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): ElementHomeBinding {
        return ElementHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Nothing is rendered from state here, because the UI is updated by the onEach subscription
     * instead.
     */
    override fun renderBinding(viewBinding: ElementHomeBinding) = Unit

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    private fun getShowMaterialArgument(): ShowMaterialArgument? {
        val parentArgs = parentFragment?.arguments
        // Reads the parent's Mavericks argument bundle and yields null if there is no parent, no
        // arguments or no value under that key.
        return parentArgs?.getParcelable<ShowMaterialArgument>("mavericks:arg")
    }

    private fun getInitialTabIndex(parentArg: ShowMaterialArgument?): Int {
        // Falls back to 1 when the argument or its flag is null, so a missing argument requests
        // tab index 1.
        return parentArg?.elementShowFlag ?: 1
    }

    override fun onBindingCreated(binding: ElementHomeBinding, savedInstanceState: Bundle?) {
        viewModel.getTabs(getInitialTabIndex(getShowMaterialArgument()))

        binding.searchHeader.searchHeader.config(this, true, requestResultViewModel, this::uniqueOnly, subscriptionLifecycleOwner)
        requireBinding().viewPager.apply {
            // Keeps one neighbour page alive. Swiping is off, so pages change only through tab
            // selection or code.
            offscreenPageLimit = 1
            isUserInputEnabled = false
        }
        fragmentStateAdapter = object : FragmentStateAdapter(this) {
            override fun containsItem(itemId: Long): Boolean {
                // Must agree with getItemId so that, after the list changes, FragmentStateAdapter
                // keeps fragments whose category is still present and removes the others.
                return categories.map { it.uniqueId.hashCode().toLong() }.contains(itemId)
            }

            override fun createFragment(position: Int): Fragment {

                // Positions come from the adapter, which asks only below getItemCount, so indexing
                // stays in range.
                val category = categories[position]
                return ElementAggregationSearchFragment.newInstance(
                    category.type,
                    category.uniqueId
                )
            }

            override fun getItemCount() = categories.size

            override fun getItemId(position: Int): Long {
                // The id is the category uniqueId hash widened to Long, and a position outside the
                // list gives 0.
                return categories.getOrNull(position)?.uniqueId?.hashCode()?.toLong() ?: 0
            }
        }
        requireBinding().viewPager.adapter = fragmentStateAdapter
        // autoRefresh true rebuilds the tabs whenever the adapter is notified, and smoothScroll
        // false jumps straight to the selected page.
        TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager, true, false) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Reruns when either tabsRequest or forceRefreshFlag changes, so a forced refresh repeats
        // the setup even if the request value is equal.
        viewModel.onEach(ElementHomeState::tabsRequest, ElementHomeState::forceRefreshFlag, uniqueOnly()) { tabs, force ->
            if (tabs is Success) {
                // Loading or failed requests leave the previous list and UI in place.
                categories = tabs()
                requireBinding().viewPager.adapter?.notifyDataSetChanged()
                // The tab strip and divider appear only for two or more categories, so a single
                // category hides both.
                requireBinding().tabLayout.isVisible = categories.size > 1
                requireBinding().division.isVisible = categories.size > 1
                // Runs after notifyDataSetChanged has let the mediator rebuild the tabs, so
                // getTabAt can find the new positions.
                selectInitialTab(categories)
                requireBinding().clHeader.isVisible = true
            }
        }

        requireBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                categories.getOrNull(position)?.let {
                    // Layout and grid categories turn off the header's search navigation, and
                    // every other type turns it on.
                    requireBinding().searchHeader.searchHeader.disableSearchNavigate =
                        it.type == MaterialElementType.LAYOUTS.type || it.type == MaterialElementType.GRID.type
                }
                requireBinding().searchHeader.searchHeader.refreshFilterUi()
                // FragmentStateAdapter tags its pages "f" plus the item id, so this finds the live
                // page or gets null if it has not been created.
                val currentFragment = childFragmentManager.findFragmentByTag("f${fragmentStateAdapter.getItemId(position)}") as? BaseAggregationSearchFragment
                val searchParam = getSearchParam()
                if (currentFragment != null && requireBinding().searchHeader.searchHeader.isSearchMode() && searchParam != null) {
                    // The stored search is reapplied only when the page's own parameters differ,
                    // so a page already showing that query is not searched again.
                    if (currentFragment.createSearchParam() != searchParam) {
                        currentFragment.applySearch(
                            searchParam.currentInputText,
                            searchParam.currentColorFilter,
                            searchParam.currentOrientationFilter,
                            searchParam.currentAuthor
                        )
                    }
                }
            }
        })
    }

    private fun selectInitialTab(categories: List<MaterialCategory>) {
        // chainArgument is not cleared here, so every later successful load repeats the selection,
        // navigation and search.
        val chainArgument = chainArgument ?: return
        // Matches the tab by type and falls back to the first category. For example, a chain type
        // found in no category selects tab 0.
        val index = categories.find { it.type == chainArgument.type } ?: categories.firstOrNull()
        index?.let { requireBinding().tabLayout.getTabAt(categories.indexOf(it))?.select() }
        // The result is ignored, so the search key below is applied whether or not a child page
        // was opened.
        navigateToMatchingChild(categories)
        chainArgument.searchKey?.takeIf { it.isNotEmpty() }?.let { searchWithText(it) }
    }

    /**
     * Returns true at the first child whose id or client local identifier equals the chain
     * argument's non-blank value, and the non-blank checks stop null-to-null matches.
     */
    private fun navigateToMatchingChild(categories: List<MaterialCategory>): Boolean {
        val chainArgument = chainArgument ?: return false
        if (!chainArgument.hasChildren) return false
        for (category in categories) {
            for (child in category.children) {
                if ((!chainArgument.childrenCategoryId.isNullOrBlank() && chainArgument.childrenCategoryId == child.uniqueId) ||
                    (!chainArgument.childrenCategoryClientLocalIdentifier.isNullOrBlank() && chainArgument.childrenCategoryClientLocalIdentifier == child.clientLocalIdentifier)
                ) {
                    // Opens the list page for the matched child, keyed by the parent category's
                    // type and uniqueId.
                    findNavController().navigateSafely(
                        R.id.material_action_material_materialhomefragment_to_material_materiallistfragment,
                        MaterialListFragment.createArguments(
                            requestKey = ElementsFragment.getFragmentTag(category.type, category.uniqueId),
                            isMaterialCategorySquare = child.isSquareLayout,
                            normalImageScaleType = defaultScaleType,
                            largeMargin = true,
                            materialCategoryChildren = child,
                            isRecentlyUsed = false,
                            topCategory = category.type
                        )
                    )
                    return true
                }
            }
        }
        return false
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // We use custom tab.
        tab.setCustomView(R.layout.material_tab_element)
        val category = categories[position]
        tab.customView?.findViewById<TextView>(R.id.ivTabName)?.apply {
            text = if (category.type == MaterialElementType.MASK.type) {
                getString(R.string.material_home_tab_name_element_frames)
            } else {
                category.name
            }
        }
    }

    /**
     * Rereads the parent argument, may pop the top page on a forced refresh, and then reloads the
     * tabs for the resolved index.
     */
    fun refreshWithArgument(forceRefresh: Boolean) {
        val argument = getShowMaterialArgument()
        val chainArgument = argument?.materialChainArgument
        val index = getInitialTabIndex(argument)
        // Holds when the target tab is already the current one and the chain argument asks for a
        // child page of it.
        val isDirectInitialChild = index == viewModel.getCurrentIndex() &&
            chainArgument?.hasChildren == true   // 一级目录请求

        // pop the top page before reloading
        if (forceRefresh && (index != viewModel.getCurrentIndex() || isDirectInitialChild)) {
            val navController = findNavController()
            // More than two back stack entries is taken to mean that a page is stacked above this
            // one.
            if (navController.currentBackStack.value.size > 2) {
                // Hidden embedded child page exists
                if (isDirectInitialChild) {
                    val listChildArgument =
                        navController.currentBackStack.value.last().arguments?.get("mavericks:arg") as? MaterialListArgument
                    if (listChildArgument?.materialCategoryChildren != null) {
                        // 当前已经在进入目标一级页面。
                        val isChildLocalIdentifierMatched =
                            !chainArgument?.childrenCategoryClientLocalIdentifier.isNullOrBlank() &&
                                chainArgument?.childrenCategoryClientLocalIdentifier == listChildArgument.materialCategoryChildren.clientLocalIdentifier
                        val isChildUniqueIdMatched =
                            !chainArgument?.childrenCategoryId.isNullOrBlank() &&
                                chainArgument?.childrenCategoryId == listChildArgument.materialCategoryChildren.uniqueId
                        // When the top page already shows the requested child, this returns before
                        // both the pop and refreshTabs.
                        if (isChildLocalIdentifierMatched || isChildUniqueIdMatched) {
                            return
                        }
                    }
                }
                navController.popBackStack()
            }
        }

        // Gives the chain argument to the view model, while this fragment's own chainArgument
        // field stays as it was.
        viewModel.refreshTabs(index, chainArgument) // load tab
    }

    /**
     * To affect the initial selection, this must be set before the tabs request succeeds.
     */
    fun setChainArgument(argument: MaterialChainArgument?) {
        chainArgument = argument
    }

    fun searchWithText(inputText: String) {
        // Uses the type of the current tab, so the header is set up for the category being shown.
        val argument = MaterialSearchInputArgument(type = type, currentInputText = inputText)
        requireBinding().searchHeader.searchHeader.setupUI(argument)
        requireBinding().searchHeader.searchHeader.search()
    }

    /**
     * Read by the page callback to reapply the last query on a newly selected page.
     */
    fun getSearchParam() = searchParam

    override fun onSearch(
        keyword: String?,
        hexColor: String?,
        orientation: Int?,
        author: String?,
    ) {
        // always save the search param
        searchParam = SearchParam(
            currentInputText = keyword,
            currentColorFilter = hexColor,
            currentOrientationFilter = orientation,
            currentAuthor = author
        )
        val position = requireBinding().viewPager.currentItem
        // Guards against a search arriving before categories load, with the query already saved
        // for later pages.
        if (position >= categories.size) return // no category at the current position
        // If the page has not been created yet, nothing is applied now, and the page callback
        // applies searchParam when the page is selected.
        val currentFragment = childFragmentManager.findFragmentByTag("f${fragmentStateAdapter.getItemId(position)}") as? BaseAggregationSearchFragment
        currentFragment?.applySearch(
            keyword,
            hexColor,
            orientation,
            author
        )
    }

    override fun onExit() {
        searchParam = null
        // Resets only pages that currently exist, because missing tags fail the safe cast and are
        // skipped.
        for (i in 0 until categories.size) {
            (childFragmentManager.findFragmentByTag("f${fragmentStateAdapter.getItemId(i)}") as? BaseAggregationSearchFragment)?.resetSearch()
        }
    }

    override fun finish() {
        popFragment()
    }

    override val type: String
        get() {
            // Gives the current category type, or an empty string when no category covers the
            // position.
            val position = requireBinding().viewPager.currentItem
            if (position < 0 || position >= categories.size) {
                return ""
            }
            return categories[position].type
        }

    fun clearSearchFilter() {
        requireBinding().searchHeader.searchHeader.clearFilter()
    }

    companion object {
        /**
         * Chain arguments are passed separately through setChainArgument.
         */
        fun createInstance(): ElementHomeFragment {
            return ElementHomeFragment()
        }
    }
}
