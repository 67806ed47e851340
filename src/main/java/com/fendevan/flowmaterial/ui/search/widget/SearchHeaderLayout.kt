/*
 * A custom header view with a search field, a clear button, a cancel label, a filter icon and a
 * filter-count badge, which turns user input into search requests for a host Callback. The color
 * and orientation filters live in one lazily created SearchFilterDialog, and the count of active
 * filters is mirrored as text in the badge. In read-only mode (disableInput true), tapping the
 * field opens a separate input screen. That screen's result comes back through a
 * RequestResultViewModel subscription matched on requestKey, which then rebuilds the UI with
 * setupUI and runs search. In editable mode the user types directly. onFinishInflate must bind the
 * views before config, and config must be called before the Callback-dependent behavior works.
 */
package com.fendevan.flowmaterial.ui.search.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.home.request.RequestResultState
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.home.request.debugLabel
import com.fendevan.flowmaterial.ui.search.filter.SearchFilterDialog
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputArgument
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputFragment
import com.fendevan.vlog.base.mvrx.selectSubscribe
import app.lanrezo.MaterialDebugPrefs
import app.materials.di.MaterialInjector
import app.permission.KeyboardUtils
import logging.Logger
import subtitle.lanrezo.MaterialTypeFilter
import navigation.navigateSafely
import viewbinding.SearchHeaderBinding

@Keep
class SearchHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in onFinishInflate, so any method that touches views, config included, throws
     * UninitializedPropertyAccessException if it is called before inflation completes.
     */
    private lateinit var viewBinding: SearchHeaderBinding
    /**
     * True makes the field a tappable, non-focusable entry point to the input screen, and false
     * allows typing here; it stays true until config changes it.
     */
    private var disableInput = true
    private var callback: Callback? = null

    // Identifies results from the search input screen that belong to this header
    val requestKey = debugLabel

    /**
     * Holds the only copy of the filter state, read by hasFilter, search and the getters below;
     * applying filters refreshes the badge and then reruns the search.
     */
    private val searchFilterDialog: SearchFilterDialog by lazy {
        SearchFilterDialog(context,
            object : SearchFilterDialog.FilterCallback {
                override fun onFilterApplied(colorFilter: String?, orientationFilter: Int?) {
                    setupFilterCount(colorFilter, orientationFilter)
                    search()
                }
            }
        )
    }

    val colorFilter
        get() = searchFilterDialog.colorFilter
    val orientationFilter
        get() = searchFilterDialog.orientationFilter

    /**
     * type decides whether filtering is supported and shown; onSearch gets a null keyword whenever
     * a non-blank author query was extracted.
     */
    interface Callback {
        val type: String?
        fun onSearch(
            keyword: String?,
            hexColor: String?,
            orientation: Int?,
            author: String?
        )

        fun onExit()

        fun finish()
    }

    private val materialDebugPreference: MaterialDebugPrefs by lazy {
        MaterialInjector.obtainComponent(context).lanreZoCache
    }

    /**
     * When true, tapping the read-only field does nothing instead of navigating.
     */
    var disableSearchNavigate = false

    private fun initListener() {
        viewBinding.ivSearchFilter.setOnClickListener {
            // Types without filter support still show the icon, dimmed, but the tap is ignored.
            if (isSearchNeedFilter()) {
                KeyboardUtils.hideKeyboard(context, viewBinding.etSearch)
                searchFilterDialog.show()
            }
        }

        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val showClose = (s?.length ?: 0) >= 1
                viewBinding.icSearchClear.visibility = if (showClose) View.VISIBLE else View.GONE

                // In read-only mode the cancel label shows only while there is text or an active
                // filter; in editable mode it stays visible, as set in disableInput.
                if (disableInput) {
                    viewBinding.tvSearchCancel.visibility =
                        if (!showClose && !hasFilter()) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        viewBinding.icSearchClear.setOnClickListener {
            // With no filter active, searching on empty text exits search mode; otherwise it
            // reruns with filters only, and read-only mode then reopens the input screen.
            viewBinding.etSearch.setText("")
            search()
            if (disableInput) {
                viewBinding.etSearch.performClick()
            }
        }

        viewBinding.tvSearchCancel.setOnClickListener {
            // Read-only mode resets the text and then the filters, with clearFilter confirming the
            // reset through the dialog; editable mode closes the screen instead.
            if (disableInput) {
                viewBinding.etSearch.setText("")
                clearFilter()
            } else {
                finish()
            }
        }

        viewBinding.etSearch.setOnClickListener {
            // Failures while looking up the nav controller or navigating are logged instead of
            // escaping the click handler.
            try {
                // The current text and filters are passed so the input screen starts from this
                // state; requestKey lets its result be matched back by the subscription made in
                // config.
                if (disableInput && !disableSearchNavigate) {
                    findNavController().navigateSafely(
                        R.id.material_action_material_materialhomefragment_to_material_materialsearchinputfragment,
                        MaterialSearchInputFragment.createArguments(
                            requestKey,
                            callback?.type ?: "",
                            viewBinding.etSearch.text?.toString(),
                            searchFilterDialog.colorFilter,
                            searchFilterDialog.orientationFilter
                        )
                    )
                }
            } catch (e: Exception) {
                Logger.e(e, "error while navigate")
            }
        }
    }

    private fun isSearchNeedFilter(): Boolean {
        return MaterialTypeFilter.isSupportedType(callback?.type)
    }

    private fun isSearchShowFilter(): Boolean {
        return MaterialTypeFilter.isNotSubtitleType(callback?.type) && materialDebugPreference.getShowSearchFilter()
    }

    internal fun setupFilterCount(colorFilter: String?, orientationFilter: Int?) {
        val searchNeedFilter = isSearchNeedFilter()
        // Counts how many of the two filters are set: both null gives 0, both set gives 2, and
        // exactly one set gives 1.
        val filterCount = if (colorFilter == null && orientationFilter == null) {
            0
        } else if (colorFilter != null && orientationFilter != null) {
            2
        } else {
            1
        }
        if (filterCount >= 1 && searchNeedFilter) {
            viewBinding.tvSearchCancel.visibility = View.VISIBLE
            viewBinding.tvFilterCount.visibility = View.VISIBLE
        } else {
            viewBinding.tvFilterCount.visibility = View.GONE
        }
        // The text is written even when the badge is hidden, because refreshFilterUi parses it
        // later to decide visibility.
        viewBinding.tvFilterCount.text = filterCount.toString()
    }

    fun clearFilter() {
        searchFilterDialog.resetColor()
        searchFilterDialog.clearOrientation()
        searchFilterDialog.performConfirmClick()
    }

    /**
     * Must run after inflation. In read-only mode it reacts to requestKey changes in the shared
     * view model, and when the emitted key equals this header's key it applies the latest result
     * code and bundle.
     */
    fun config(
        callback: Callback,
        disableInput: Boolean,
        requestResultViewModel: RequestResultViewModel,
        uniqueOnly: (String) -> UniqueOnly,
        subscriptionLifecycleOwner: LifecycleOwner
    ) {
        this.callback = callback
        disableInput(disableInput)
        if (disableInput) {
            requestResultViewModel.selectSubscribe(
                subscriptionLifecycleOwner, RequestResultState::requestKey, uniqueOnly(requestKey)
            ) {
                if (this.requestKey == it) {
                    withState(requestResultViewModel) { state ->
                        onInputResult(
                            state.resultCode,
                            state.resultBundle
                        )
                    }
                }
            }
        }
        refreshFilterUi()
    }

    private fun disableInput(disableInput: Boolean) {
        this.disableInput = disableInput
        if (disableInput) {
            // Not focusable, so a tap reaches the click listener that navigates rather than
            // raising the keyboard.
            viewBinding.etSearch.isFocusable = disableInput.not()
            viewBinding.etSearch.isClickable = true
        } else {
            viewBinding.tvSearchCancel.visibility = View.VISIBLE
            KeyboardUtils.showKeyboard(context, viewBinding.etSearch)
        }
    }

    /**
     * Text counts for any type, but filters count only when the type supports filtering.
     */
    fun isSearchMode(): Boolean {
        if (hasSearchKey()) {
            return true
        } else if (isSearchNeedFilter()) {
            return hasFilter()
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = SearchHeaderBinding.bind(this)
        initListener()
    }

    fun onInputResult(resultCode: Int, resultBundle: Bundle) {
        // Only an OK result whose bundle carries a MaterialSearchInputArgument under
        // "mavericks:arg" updates the UI and searches; anything else is ignored.
        if (resultCode != Activity.RESULT_OK) return
        setupUI(resultBundle.getParcelable("mavericks:arg") ?: return)
        search()
    }

    fun refreshFilterUi() {
        val isSearchShowFilter = isSearchShowFilter()
        val isSearchNeedFilter = isSearchNeedFilter()
        viewBinding.ivSearchFilter.visibility = if (isSearchShowFilter) View.VISIBLE else View.GONE
        viewBinding.ivSearchFilter.isClickable = isSearchNeedFilter
        viewBinding.ivSearchFilter.alpha = if (isSearchNeedFilter) 1f else 0.5f
        try {
            // The badge text is the only stored filter count; a blank value means setupFilterCount
            // has not set it yet.
            val text = viewBinding.tvFilterCount.text.toString()
            if (text.isBlank()) {
                viewBinding.tvFilterCount.visibility = View.GONE
                return
            }
            val count = text.toInt()
            viewBinding.tvFilterCount.visibility =
                if (count > 0 && isSearchNeedFilter && isSearchShowFilter) View.VISIBLE else View.GONE
            viewBinding.tvSearchCancel.visibility =
                if ((count > 0 && isSearchNeedFilter) || hasSearchKey()) View.VISIBLE else View.GONE
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    fun search() {
        // With neither text nor a filter, the header resets and tells the callback to leave search
        // mode.
        if (hasFilter().not() && hasSearchKey().not()) {
            exitSearch()
            return
        }
        val searchInput = viewBinding.etSearch.text?.toString() ?: ""
        // A query containing "author:" searches by author instead of by keyword
        val authorQuery = if (searchInput.contains("author:")) {
            // Every occurrence of the marker is removed: "author:Ann" gives author "Ann" and a
            // null keyword, while "author:" alone gives a blank author, so the keyword stays the
            // raw "author:".
            searchInput.replace("author:", "")
        } else null
        // post defers the callback to a later main-thread pass, after the current click or filter
        // event has finished.
        post {
            callback?.onSearch(
                if (authorQuery.isNullOrBlank()) searchInput else null,
                searchFilterDialog.colorFilter,
                searchFilterDialog.orientationFilter,
                authorQuery
            )
        }
    }

    private fun exitSearch() {
        // A null argument clears the text, the badge and the dialog filters together.
        setupUI(null)
        callback?.onExit()
    }

    private fun finish() {
        KeyboardUtils.hideKeyboard(context, viewBinding.etSearch)
        callback?.finish()
    }

    private fun hasSearchKey(): Boolean {
        return viewBinding.etSearch.text?.toString()?.isNotBlank() == true
    }

    private fun hasFilter(): Boolean {
        return searchFilterDialog.colorFilter != null || searchFilterDialog.orientationFilter != null
    }

    fun setupUI(argument: MaterialSearchInputArgument?) {
        val input = argument?.currentInputText ?: ""
        viewBinding.etSearch.setText(input)
        // Places the cursor at the end of the restored text.
        viewBinding.etSearch.setSelection(input.length)
        setupFilterCount(argument?.currentColorFilter, argument?.currentOrientationFilter)
        // The dialog is updated to the same values as the badge, keeping hasFilter consistent with
        // the count shown.
        searchFilterDialog.setFilters(argument?.currentColorFilter, argument?.currentOrientationFilter)
    }
}
