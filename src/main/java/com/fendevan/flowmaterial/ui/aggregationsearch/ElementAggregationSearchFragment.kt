package com.fendevan.flowmaterial.ui.aggregationsearch

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.element.grid.GridMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.element.ElementHomeFragment
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragment
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment
import elements.ElementsFragment

class ElementAggregationSearchFragment: BaseAggregationSearchFragment() {

    companion object {
        /**
         * Unlike the other variants, uniqueId is stored too; ElementsFragment needs it.
         */
        fun newInstance(type: String, uniqueId: String): ElementAggregationSearchFragment {
            return ElementAggregationSearchFragment().apply {
                arguments = bundleOf("mavericks:arg" to Argument(type, uniqueId))
            }
        }
    }

    private fun isGridElement(): Boolean {
        // Grid elements are detected only by an exact match of the type string.
        return MaterialElementType.GRID.type == argument.type
    }

    override fun setSearchKeyword(editShowText: String) {
        // Only an ElementHomeFragment parent handles the search; under any other parent the
        // keyword is dropped.
        parentFragment.also {
            if (it is ElementHomeFragment) {
                it.searchWithText(editShowText)
            }
        }
    }

    override fun onSearchReset() {
        // Filters are cleared only when hosted in ElementHomeFragment; otherwise nothing happens.
        parentFragment.also {
            if (it is ElementHomeFragment) {
                it.clearSearchFilter()
            }
        }
    }

    override fun setupViews() {
        // Grid types get grid-specific fragments for both the aggregation and the search result
        // views.
        if (isGridElement()) {
            setAggregationFragment(
                GridMaterialAggregationFragment.newInstance(argument.type)
            )
            setSearchResultFragment(
                GridSearchResultFragment.newInstance(argument.type)
            )
        } else {
            // Graph data is cleared before the non-grid aggregation fragment is attached.
            viewModel.clearGraphData()
            setAggregationFragment(
                ElementsFragment.newInstance(argument.type, argument.uniqueId ?: "")
            )
            setSearchResultFragment(
                SearchResultFragment.newInstance(
                    argument.type, "Elements", true
                )
            )
        }
    }
}
