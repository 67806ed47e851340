/*
 * Provides the subtitle variant of the aggregation/search pair, with subtitle-specific fragments
 * for both the aggregation view and the search results, each built from the type argument.
 * Keywords reach SubtitleHomeFragment.searchKeyword and resets reach its clearFilter only when the
 * parent is that class; any other parent gets neither.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.search.result.subtitle.SubtitleSearchResultFragment
import com.fendevan.flowmaterial.ui.subtitle.SubtitleHomeFragment

class SubtitleAggregationSearchFragment : BaseAggregationSearchFragment() {

    companion object {
        fun newInstance(type: String): BaseAggregationSearchFragment {
            return SubtitleAggregationSearchFragment().apply {
                arguments = bundleOf("mavericks:arg" to Argument(type))
            }
        }
    }

    override fun setSearchKeyword(editShowText: String) {
        parentFragment.also {
            if (it is SubtitleHomeFragment) {
                it.searchKeyword(editShowText)
            }
        }
    }

    override fun onSearchReset() {
        parentFragment.also {
            if (it is SubtitleHomeFragment) {
                it.clearFilter()
            }
        }
    }

    override fun setupViews() {
        aggregationFragment =
            SubtitleMaterialAggregationFragment.newInstance(argument.type)
        searchResultFragment =
            SubtitleSearchResultFragment.newInstance(argument.type)
    }
}
