/*
 * Drives a filter search screen. Pressing Enter in the search field saves a non-blank query to
 * history through the view model and asks it to load matching filters. `renderBinding` copies the
 * view model's state into two Epoxy controllers, one for search history and one for results, and
 * rebuilds both. In the results, selecting a filter posts events on the default EventBus and
 * closes the screen. Toggling a favourite shows a toast and forwards the change to the view model.
 * `onCreate` must set the controller callback and read the intent extras before the lists are
 * wired, because the models read these values when they are built.
 */
package com.fendevan.filter.manage.ui.search

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import app.filter.binding.FilterSearchBinding
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.ui.group.FilterGroupController
import com.fendevan.filter.manage.ui.group.FilterModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import event.ClearSearchEvent
import event.FilterGroupSelectedEvent
import app.favorite.FavoriteToast
import org.greenrobot.eventbus.EventBus
import java.io.File
import app.filter.inject.FilterComponentProvider
import app.layout.GridLayoutFactory

@Router(path = "/filter/search")
class FilterSearchActivity : BaseMvRxViewBindingActivity<FilterSearchBinding>() {

    /**
     * Activity-scoped view model whose state feeds both controllers in `renderBinding`.
     */
    private val viewModel: FilterSearchViewModel by activityViewModel()
    /**
     * Both controllers are built with the activity, but their `lateinit` data fields are filled
     * only in `renderBinding`, before each model build is requested.
     */
    private var historyController: HistoryController = HistoryController()
    private var filterController: FilterController = FilterController()

    // region binding click

    private fun bindListeners() {
        // A tap on the field shows the clear icon and the cursor, which the clear and Enter
        // handlers hide again.
        requireBinding().etSearch.setOnClickListener {
            onSearchClick(it)
        }
        requireBinding().etSearch.setOnKeyListener { v, keyCode, event ->
            onSearchKey(v, keyCode, event)
        }
        requireBinding().ivClear.setOnClickListener {
            onClearClick(it)
        }
        requireBinding().tvClean.setOnClickListener {
            onRetryClick(it)
        }
        requireBinding().tvCancel.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Despite its name, the `tvClean` button calls this, and it only asks the view model to clear
     * the saved search history.
     */
    private fun onRetryClick(v: View) {
        viewModel.cleanSearchRecord()
    }

    /**
     * Empties the field, hides the clear icon, drops focus and the cursor, and hides the keyboard.
     * It does not switch the result list back to the history panel.
     */
    private fun onClearClick(v: View) {
        requireBinding().ivClear.isVisible = false
        requireBinding().etSearch.setText("")
        requireBinding().etSearch.clearFocus()
        requireBinding().etSearch.isCursorVisible = false
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
            imm.hideSoftInputFromWindow(requireBinding().etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun onSearchKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Reacts only to the Enter key-down, so the matching key-up does nothing here. The method
        // always returns false, so the event is never marked as consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            val content = requireBinding().etSearch.text.toString().trim()
            // The text is trimmed first, so a blank entry such as "  " becomes "" and is not
            // saved, but the search below still runs with the empty string.
            if (!TextUtils.isEmpty(content)) {
                viewModel.saveSearchRecord(content)
            }
            requireBinding().ivClear.isVisible = false
            requireBinding().etSearch.clearFocus()
            requireBinding().etSearch.isCursorVisible = false
            showSearchResults(content)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null && imm.isActive) {
                imm.hideSoftInputFromWindow(requireBinding().etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return false
    }

    private fun onSearchClick(v: View) {
        requireBinding().ivClear.isVisible = true
        requireBinding().etSearch.isCursorVisible = true
    }

    // endregion

    private fun showSearchResults(content: String) {
        // Swaps the history panel for the results list before the load starts.
        requireBinding().clHistory.isVisible = false
        requireBinding().rvList.isVisible = true
        viewModel.loadFilter(content)
    }

    override fun inflateBinding(inflater: LayoutInflater) = FilterSearchBinding.inflate(inflater)

    override fun renderBinding(binding: FilterSearchBinding) {
        // `withState` reads the current state snapshot; every render reassigns the data and
        // requests a full rebuild of both controllers.
        withState(viewModel) {
            historyController.historySet = it.historySet
            historyController.showContent()
            historyController.requestModelBuild()

            filterController.searchFilters = it.filterList
            filterController.filterFavoriteUUIDList = it.filterFavoriteUUIDList
            filterController.showContent()
            filterController.requestModelBuild()
        }
    }

    fun showFavoriteToast(favorite: Boolean) {
        FavoriteToast.show(favorite, this)
    }

    inner class HistoryController : MultiStatusController() {

        /**
         * Must be set before the first model build, because reading a `lateinit` field while unset
         * throws.
         */
        lateinit var historySet: Set<HistoryBean>

        override fun buildContentModels() {
            historySet.forEach {
                add(SearchHistoryModel_().apply {
                    // The id comes from the bean's `hashCode`, so history entries that compare
                    // equal share an id.
                    id(it.hashCode())
                    title(it.key)
                    // Tapping a history entry puts its text in the field with the cursor at the
                    // end and runs the search, without saving the record again.
                    clickListener { _ ->
                        requireBinding().etSearch.setText(it.key)
                        requireBinding().etSearch.setSelection(it.key.length)
                        showSearchResults(it.key)
                    }
                })
            }
        }
    }

    inner class FilterController : MultiStatusController() {

        lateinit var searchFilters: List<Filter>
        lateinit var filterFavoriteUUIDList: List<String>

        /**
         * The default is replaced in `onCreate` when the intent carries a selected filter UUID.
         * Each model marks itself selected when its filter's UUID equals this value.
         */
        var selectedFilterUUID: String = ""
        /**
         * Becomes true only when the intent supplies a bitmap. It is passed to every result model.
         */
        var selectedMode = false
        var mCallback: FilterGroupController.Callback? = null

        var customBitmap: Bitmap? = null
        var customBitmapMD5: String? = null

        override fun buildContentModels() {
            // An empty result yields one empty-state model. Its span override returns the full
            // `spanCount`, so it fills the whole grid row.
            if (searchFilters.isEmpty()) {
                add(
                    SearchEmptyModel_().id("searchEmpty")
                        .spanSizeOverride { _, _, _ -> spanCount }
                )
            } else {
                searchFilters.forEach {
                    add(FilterModel().apply {
                        // Result ids come from each filter's `hashCode`, so filters that compare
                        // equal share an id.
                        id(it.hashCode())
                        context(this@FilterSearchActivity)
                        name(it.name)
                        filterInfo(it)
                        selectedMode(this@FilterController.selectedMode)
                        hasSelected(it.filterUUID == this@FilterController.selectedFilterUUID)
                        // A filter is shown as a favourite when its UUID appears in the favourite
                        // UUID list from the view model state.
                        hasFavorite(this@FilterController.filterFavoriteUUIDList.contains(it.filterUUID))
                        callback(this@FilterController.mCallback)
                        customBitmap(this@FilterController.customBitmap)
                        customBitmapMd5(this@FilterController.customBitmapMD5)
                    })
                }
            }
        }
    }

    override fun isTransparentStatusBar() = true

    override fun isFullscreen() = false

    override fun onViewReady() {
        super.onViewReady()
        // Injection runs after the base class has prepared the view.
        FilterComponentProvider.injectActivity(this)
    }

    /**
     * Every exit, whether from the cancel button or after a selection, reports `RESULT_OK` to the
     * caller.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(inState: Bundle?) {
        // The soft-input mode is set before `super.onCreate`, so the keyboard stays hidden on
        // entry and the window pans instead of resizing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(inState)

        // The callback is assigned before the lists are wired because each result model receives
        // `mCallback` when it is built.
        filterController.mCallback = object : FilterGroupController.Callback {

            // Posts the selected UUID, then a clear-search event, and then closes the screen
            // through the overridden `finish`.
            override fun onFilterSelected(filterUUId: String) {
                EventBus.getDefault().post(FilterGroupSelectedEvent(filterUUId))
                EventBus.getDefault().post(ClearSearchEvent())
                this@FilterSearchActivity.finish()
            }

            // Shows the toast for the new state first, then asks the view model to toggle the
            // favourite.
            override fun onFilterManage(filter: Filter, selected: Boolean) {
                this@FilterSearchActivity.showFavoriteToast(selected)
                viewModel.onToggleFilterFavorite(filter, selected)
            }

            override fun onScrollToPosition(position: Int?) {
            }
        }

        // Reading the extras is wrapped so that any exception is only printed and the controller
        // keeps its defaults.
        try {
            var gifBitmap: Bitmap? = null
            var gifBitmapMD5: String? = null
            intent?.let {
                gifBitmap = it.getParcelableExtra<Bitmap>("Filter_EXTRA_BITMAP")
            }
            intent?.let {
                gifBitmapMD5 = it.getStringExtra("Filter_EXTRA_BITMAP_MD5")
            }
            intent?.getStringExtra("Filter_EXTRA_SELECTEED_FILTER_UUID")?.let {
                filterController.selectedFilterUUID = it
            }
            // Only when a bitmap was passed: it makes sure the `filterBitmap` external directory
            // exists, hands the bitmap and MD5 to the controller, and turns on selected mode.
            gifBitmap?.let {
                val fileDir = File(media.FileUtils.getExternalChildPath(this, "filterBitmap"))
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                filterController.customBitmap = it
                filterController.customBitmapMD5 = gifBitmapMD5

                filterController.selectedMode = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireBinding().rvList.run {
            // The same span count goes to the controller as spanCount, so full-width models
            // such as the empty state cover the whole row.
            this.layoutManager = GridLayoutFactory.createLayoutManager(this@FilterSearchActivity).also { it.spanSizeLookup = this@FilterSearchActivity.filterController.spanSizeLookup }
            this@FilterSearchActivity.filterController.spanCount = GridLayoutFactory.getSpanCount(this@FilterSearchActivity)
            this.adapter = this@FilterSearchActivity.filterController.adapter
            // The adapter and controller come from the same `filterController`, so
            // `requestModelBuild` updates this list.
            this.setController(this@FilterSearchActivity.filterController)
        }

        requireBinding().rvHistory.run {
            // The history list is wired the same way, with its own grid, span lookup and span
            // count from `historyController`.
            this.layoutManager = GridLayoutFactory.createLayoutManager(this@FilterSearchActivity).also { it.spanSizeLookup = this@FilterSearchActivity.historyController.spanSizeLookup }
            this@FilterSearchActivity.historyController.spanCount = GridLayoutFactory.getSpanCount(this@FilterSearchActivity)
            this.adapter = this@FilterSearchActivity.historyController.adapter
            this.setController(this@FilterSearchActivity.historyController)
        }

        // Listeners are bound last, after both lists and the controller settings are in place.
        bindListeners()
    }
}
