/*
 * Builds the picture variant of the aggregation/search pair: a PictureMaterialsFragment for
 * browsing and a SearchResultFragment labelled "Picture", both for the given type. Typed keywords
 * go to PictureHomeFragment.search and resets go to its clearFilter, but only when the parent
 * fragment is that class; otherwise the events are dropped.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.picture.PictureHomeFragment
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment
import app.materials.picture.PictureMaterialsFragment

class PictureAggregationSearchFragment : BaseAggregationSearchFragment() {

    companion object {
        fun newInstance(type: String): PictureAggregationSearchFragment {
            return PictureAggregationSearchFragment().apply {
                arguments = bundleOf("mavericks:arg" to Argument(type))
            }
        }
    }

    override fun setSearchKeyword(editShowText: String) {
        // If this fragment is not nested, parentFragment is null, so the is-check fails and
        // nothing happens.
        parentFragment.also {
            if (it is PictureHomeFragment) {
                it.search(editShowText)
            }
        }
    }

    override fun onSearchReset() {
        parentFragment.also {
            if (it is PictureHomeFragment) {
                it.clearFilter()
            }
        }
    }

    override fun setupViews() {
        aggregationFragment =
            PictureMaterialsFragment.newInstance(argument.type)
        searchResultFragment =
            SearchResultFragment.newInstance(
                argument.type, "Picture", false
        )
    }
}
