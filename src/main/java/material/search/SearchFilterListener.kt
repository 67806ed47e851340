package material.search

import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel

interface SearchFilterListener {
    /**
     * keyword is always given. The other filters are nullable.
     */
    fun onSearchParams(viewModel: SearchResultViewModel, keyword: String, hexColor: String?, orientation: Int?, author: String?)
}
