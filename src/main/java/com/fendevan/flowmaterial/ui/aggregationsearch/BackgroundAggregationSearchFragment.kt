/*
 * Supplies the background variant of the aggregation/search pair: setupViews assigns a
 * BackgroundMaterialsFragment for browsing and a SearchResultFragment labelled "Background", both
 * built from the type argument. Keyword and reset events from the base class are forwarded only
 * when the parent fragment is a BackgroundHomeFragment, and any other parent ignores them.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.background.BackgroundMaterialsFragment
import com.fendevan.flowmaterial.ui.background.BackgroundHomeFragment
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment

class BackgroundAggregationSearchFragment : BaseAggregationSearchFragment() {

    companion object {
        fun newInstance(type: String): BaseAggregationSearchFragment {
            return BackgroundAggregationSearchFragment().apply {
                // The argument is stored under the key Mavericks reads for fragment arguments.
                arguments = bundleOf("mavericks:arg" to Argument(type))
            }
        }
    }

    override fun setSearchKeyword(editShowText: String) {
        parentFragment.also {
            if (it is BackgroundHomeFragment) {
                it.searchWithText(editShowText)
            }
        }
    }

    override fun onSearchReset() {
        parentFragment.also {
            if (it is BackgroundHomeFragment) {
                it.clearSearchFilter()
            }
        }
    }

    override fun setupViews() {
        aggregationFragment =
            BackgroundMaterialsFragment.newInstance(argument.type)
        // Passes false as the third flag, where the element variant passes true.
        searchResultFragment =
            SearchResultFragment.newInstance(
                argument.type, "Background", false
        )
    }
}
