/*
 * Picks which aggregation and search-result child fragments to host from the type in its argument:
 * grid-specific ones for the grid type, generic element ones otherwise. It forwards search text
 * and exit events to a parent ElementHomeFragment when it has one.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.element.grid.GridMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.element.ElementHomeFragment
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragment
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment
import element.ElementAggregationFragment

class GridAggregationSearchFragment : BaseAggregationSearchFragment() {

    /**
     * True only when the argument's type string equals the grid type's string; any other value
     * takes the non-grid branch.
     */
    private fun isGridType(): Boolean =
        MaterialElementType.GRID.type == argument.type

    /**
     * When the parent is not an ElementHomeFragment, nothing happens and the entered text is
     * dropped.
     */
    override fun showEditText(editShowText: String) {
        val parentFragment = parentFragment
        if (parentFragment is ElementHomeFragment) {
            parentFragment.performSearch(editShowText)
        }
    }

    override fun onExit() {
        val parentFragment = parentFragment
        if (parentFragment is ElementHomeFragment) {
            parentFragment.clearFilters()
        }
    }

    override fun setupFragments() {
        if (isGridType()) {
            aggregationFragment = GridMaterialAggregationFragment.newInstance(argument.type)
            searchResultFragment = GridSearchResultFragment.newInstance(argument.type)
        } else {
            // Only the non-grid path updates the view model's replace state, and it does so before
            // the child fragments are created.
            viewModel.updateReplaceState()
            // A null uniqueId is passed on as an empty string.
            aggregationFragment = ElementAggregationFragment.newInstance(
                argument.type,argument.uniqueId ?: ""
            )
            searchResultFragment = SearchResultFragment.newInstance(argument.type, "Elements", true)
        }
    }


    companion object Factory {
        fun newInstance(type: String, uniqueId: String): GridAggregationSearchFragment {
            val fragment = GridAggregationSearchFragment()
            // Stores type and uniqueId in one Argument under the key Mavericks uses for fragment
            // arguments.
            fragment.arguments = bundleOf("mavericks:arg" to Argument(type, uniqueId))
            return fragment
        }
    }
}
