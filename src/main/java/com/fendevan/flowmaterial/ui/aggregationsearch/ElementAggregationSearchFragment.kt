/*
 * Hosts the element variant of the aggregation/search pair and picks its child fragments by
 * element type. When the type argument equals MaterialElementType.GRID's type, grid aggregation
 * and grid search-result fragments are used. Otherwise the division size is updated first, and an
 * ElementsFragment plus a SearchResultFragment labelled "Elements" are created. Keyword and reset
 * events reach the parent only when it is an ElementHomeFragment.
 */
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
        fun newInstance(type: String, uniqueId: String): ElementAggregationSearchFragment {
            return ElementAggregationSearchFragment().apply {
                // Unlike the other variants, the argument also carries uniqueId, which only the
                // non-grid branch reads.
                arguments = bundleOf("mavericks:arg" to Argument(type, uniqueId))
            }
        }
    }

    private fun isGridElement(): Boolean {
        return MaterialElementType.GRID.type == argument.type
    }

    override fun setSearchKeyword(editShowText: String) {
        parentFragment.also {
            if (it is ElementHomeFragment) {
                it.searchWithText(editShowText)
            }
        }
    }

    override fun onSearchReset() {
        parentFragment.also {
            if (it is ElementHomeFragment) {
                it.clearSearchFilter()
            }
        }
    }

    override fun setupViews() {
        // The type comparison is exact, so any type string other than the grid one falls into the
        // non-grid branch.
        if (isGridElement()) {
            aggregationFragment =
                GridMaterialAggregationFragment.newInstance(argument.type)
            searchResultFragment =
                GridSearchResultFragment.createInstance(argument.type)
        } else {
            // The element results use the large item margin, so the row layout takes the large
            // division before the non-grid aggregation fragment is attached.
            viewModel.updateDivisionSize()
            aggregationFragment =
                ElementsFragment.newInstance(argument.type, argument.uniqueId ?: "")
            searchResultFragment =
                SearchResultFragment.newInstance(
                    argument.type, "Elements", true
            )
        }
    }
}
