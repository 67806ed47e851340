/*
 * Hosts the subtitle material search screen, made of a search header and one child
 * aggregation-search fragment placed in flContent under a fixed tag. When the binding is created,
 * the replace flag is copied from the parent's arguments into the view model, the header is set up
 * with this class as its callback, and the child is added once. Header searches reach the child
 * through onSearch, and onExit resets it. A chain argument set before binding creation triggers an
 * initial search with its key.
 */
package com.fendevan.flowmaterial.ui.subtitle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.navigation.popFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.aggregationsearch.SubtitleAggregationSearchFragment
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputArgument
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity

class SubtitleHomeFragment :
    ViewBindingActivity<SubtitleHomeFragmentBinding>(),
    SearchHeaderLayout.Callback {
    private val viewModel: SubtitleHomeViewModel by fragmentViewModel()

    /**
     * Scoped to the parent fragment, so the header shares request results with it.
     */
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

    /**
     * Read only in onBindingCreated, so setChainArgument has to be called before the binding is
     * created to start a search.
     */
    private var chainArgument: MaterialChainArgument? = null

    /**
     * Does nothing when no child is found under the tag or the child is not a
     * BaseAggregationSearchFragment.
     */
    override fun onExit() {
        val fragment = childFragmentManager.findFragmentByTag(TEXT_HOME_FRAGMENT_TAG)
        if (fragment is BaseAggregationSearchFragment) {
            fragment.resetSearch()
        }
    }

    override fun finish() {
        popFragment()
    }

    fun clearFilter() {
        requireBinding().layoutHeader.searchHeader.clearFilter()
    }

    /**
     * Passed both to the child fragment's factory and to every search input argument.
     */
    override val type = MaterialType.SUBTITLE.type

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SubtitleHomeFragmentBinding = SubtitleHomeFragmentBinding.inflate(inflater, container, false)

    override fun renderBinding(viewBinding: SubtitleHomeFragmentBinding) = Unit

    /**
     * The header is configured before any search runs, because searchKeyword works through the
     * header.
     */
    override fun onBindingCreated(binding: SubtitleHomeFragmentBinding, savedInstanceState: Bundle?) {
        applyShowMaterialArgument()
        binding.layoutHeader.searchHeader.config(
            this,
            true,
            requestResultViewModel,
            ::uniqueOnly,
            subscriptionLifecycleOwner
        )

        // After recreation the fragment manager can restore the child itself, and checking the tag
        // keeps a second copy from being added.
        if (childFragmentManager.findFragmentByTag(TEXT_HOME_FRAGMENT_TAG) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.flContent,
                    SubtitleAggregationSearchFragment.newInstance(type),
                    TEXT_HOME_FRAGMENT_TAG
                )
                .commitAllowingStateLoss()
        }

        chainArgument?.let {
            // TextUtils.isEmpty treats both null and "" as empty, so neither one starts a search.
            if (TextUtils.isEmpty(it.searchKey).not()) {
                searchKeyword(it.searchKey)
            }
        }
    }

    // The replace flag comes from the parent fragment's Mavericks argument.
    fun applyShowMaterialArgument() {
        // A missing parent, missing arguments or a missing parcelable give null, which falls back
        // to false.
        val showMaterialArgument = parentFragment?.arguments?.getParcelable<ShowMaterialArgument>("mavericks:arg")
        viewModel.setIsReplace(showMaterialArgument?.isReplace ?: false)
    }

    fun setChainArgument(chainArgument: MaterialChainArgument?) {
        this.chainArgument = chainArgument
    }

    fun searchKeyword(inputText: String) {
        val argument = MaterialSearchInputArgument(
            type = type,
            currentInputText = inputText
        )
        // The header gets the input text before search() is called, so the search uses that
        // keyword.
        requireBinding().layoutHeader.searchHeader.setupUI(argument)
        requireBinding().layoutHeader.searchHeader.search()
    }

    override fun onSearch(keyword: String?, hexColor: String?, orientation: Int?, author: String?) {
        // All four filter values are passed to the child unchanged, and nothing happens when the
        // child is missing.
        val fragment = childFragmentManager.findFragmentByTag(TEXT_HOME_FRAGMENT_TAG)
        if (fragment is BaseAggregationSearchFragment) {
            fragment.applySearch(keyword, hexColor, orientation, author)
        }
    }

    companion object {
        /**
         * The same tag is used to add the child and to find it in onExit and onSearch.
         */
        private const val TEXT_HOME_FRAGMENT_TAG = "TEXT_HOME_FRAGMENT_TGG"
        fun create(): SubtitleHomeFragment {
            return SubtitleHomeFragment()
        }
    }
}
