/*
 * Hosts a font search screen. A search header reports queries through SearchCallback, and this
 * layout runs them on a main-thread coroutine scope. The results go into the inner Controller,
 * which builds Epoxy models for the recycler. With a blank key the controller lists recent
 * searches and fixed suggestions; otherwise it lists font groups, or an empty view when every
 * group is empty. Search history is loaded on inflate, trimmed on each recorded search and
 * persisted through SubtitleFontManager.
 */
package com.fendevan.editorwidget.subtitle.font

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fendevan.editorwidget.R
import editor.binding.SubtitleFontSearchBinding
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.fendevan.editorwidget.subtitle.search.EditSearchHeaderLayout
import com.fendevan.editorwidget.subtitle.search.SearchInputContentModel
import com.fendevan.editorwidget.subtitle.search.SearchInputTitleModel
import com.fendevan.vlog.base.extensions.toArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.subtitle.model.SearchResultEmptyModel

class SubtitleFontSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EditSearchHeaderLayout.SearchCallback {

    private val viewBinding = SubtitleFontSearchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * SupervisorJob stops one failed launch from cancelling the others. Main.immediate runs
     * launches from the main thread without re-dispatching, so controller updates stay on the UI
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Holds only the latest search, so a new query can cancel the previous one before its results
     * land.
     */
    private var searchJob: Job? = null

    interface SearchCallback {
        fun onSearchDismissed()
        fun onEmptyRetry()
        fun onFontLongPressed(fontItem: SubtitleFontsItem)
        fun onFontSelected3(fontItem: SubtitleFontsItem)
    }

    val controller = Controller()
    private val historyLimit = 2


    var callback: SearchCallback? = null

    inner class Controller : FontController(context) {

        /**
         * Only assigning a new map fires FontMapsObserver2, which calls showContent(true).
         * Mutating the current map in place triggers no rebuild.
         */
        var fontMaps: LinkedHashMap<Int, List<SubtitleFontsItem>> by FontMapsObserver2(LinkedHashMap(), this)
        /**
         * A null or blank key makes buildContentModels show history and suggestions. It starts as
         * "", so the first build takes that branch.
         */
        var searchKey: String? = ""
        var searchHistories = listOf<String>()

        private val suggestedKeys = arrayOf("Bold", "Medium", "Regular")

        private fun showFontsView() {
            addFontMaps(fontMaps)
        }


        private fun showHistoryViewAndSuggested() {
            if (searchHistories.isNotEmpty()) {
                SearchInputTitleModel().also {
                    it.setIdText("title_recent")
                    it.setTitle(context.getString(R.string.editor_subtitle_style_recent))
                    it.setOnClearListener { clearSearchHistory() }
                }.addTo(this)
            }
            // Indexes 0 through historyLimit pass this check, so with historyLimit 2 up to three
            // loaded keywords appear.
            searchHistories.forEachIndexed { index, s ->
                if (index <= historyLimit) {
                    SearchInputContentModel().also {
                        // Indexed ids give each row a distinct Epoxy model id.
                        it.setIdText("history_$index")
                        it.setKeyword(s)
                        it.setIcon(R.drawable.edit_font_search_history_recent)
                        // The row's clear listener acts as its tap action and hands the keyword to
                        // the search header.
                        it.setOnClearListener { searchFromKey2(s) }
                    }.addTo(this)
                }
            }
            SearchInputTitleModel().also {
                it.setIdText("title_suggested")
                it.setTitle(context.getString(R.string.editor_subtitle_style_suggested))
                it.hideDelete(true)
            }.addTo(this)
            suggestedKeys.forEachIndexed { index, s ->
                SearchInputContentModel().also {
                    it.setIdText("suggested_$index")
                    it.setKeyword(s)
                    it.setIcon(R.drawable.edit_font_search_suggest)
                    it.setOnClearListener { searchFromKey2(s) }
                }.addTo(this)
            }
        }

        override fun buildContentModels() {
            if (searchKey.isNullOrBlank()) {
                showHistoryViewAndSuggested()
            } else {
                showFontsView()
            }
        }

        /**
         * Shows the key that found nothing. Tapping it forwards to onEmptyRetry on the outer
         * callback.
         */
        override fun buildEmptyView() {
            SearchResultEmptyModel().also {
                it.setKeys(2)
                it.setKey(searchKey ?: "")
                it.setOnClickAction {
                    callback?.onEmptyRetry()
                }
            }.addTo(this)
        }

        override fun onFontSelected(fontItem: SubtitleFontsItem) {
            callback?.onFontSelected3(fontItem)
        }

        /**
         * The keyboard is hidden before the long press is forwarded.
         */
        override fun onLongClicked(fontItem: SubtitleFontsItem) {
            hideSoftInput()
            callback?.onFontLongPressed(fontItem)
        }

        private inner class FontMapsObserver2(
            value: LinkedHashMap<Int, List<SubtitleFontsItem>>,
            private val controller: Controller
        ) : ObservableProperty<LinkedHashMap<Int, List<SubtitleFontsItem>>>(value) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: LinkedHashMap<Int, List<SubtitleFontsItem>>,
                newValue: LinkedHashMap<Int, List<SubtitleFontsItem>>
            ) {
                controller.showContent(true)
            }
        }
    }

    /**
     * Clears the in-memory list and rebuilds at once. The stored keywords are cleared
     * asynchronously afterwards.
     */
    private fun clearSearchHistory() {
        controller.searchHistories = emptyList()
        controller.requestModelBuild()
        scope.launch { SubtitleFontManager.clearSearchKeywords(context) }
    }

    private fun hideSoftInput() {
        viewBinding.searchHeader.searchHeader.hintSoftInput()
    }

    /**
     * Runs after showLoading is queued in onFinishInflate. Its showContent(true) replaces the
     * loading state once the keywords arrive.
     */
    private fun initData() {
        scope.launch{
            val list = SubtitleFontManager.loadSearchKeywords(context)
            controller.searchHistories = list
            controller.showContent(true)
        }
    }

    private fun setupViews() {
        viewBinding.searchHeader.searchHeader.config(this@SubtitleFontSearchLayout)

        viewBinding.recyclerView.layoutManager = StickyHeaderLinearLayoutManager(context)
        viewBinding.recyclerView.setController(controller)
    }

    /**
     * Moves the keyword to the front and trims the list. With history [a, b], keyword b gives [b,
     * a], and keyword c gives [c, a, b], trimmed to [c, a]. This does not rebuild models itself.
     */
    private fun refreshSearchKey(keyword: String) {
        if (keyword.isBlank()) return
        scope.launch {
            var list = controller.searchHistories.toArrayList().toMutableList().apply {
                remove(keyword)
                add(0, keyword)
            }
            if (list.size > historyLimit) {
                list = list.take(historyLimit).toMutableList()
            }
            controller.searchHistories = list
            SubtitleFontManager.saveSearchKeywords(context, list)
        }

    }

    private fun searchFromKey2(keyword: String) {
        viewBinding.searchHeader.searchHeader.searchFromKey(keyword)
    }


    /*** SearchCallback ***/

    override fun onExit() {
        hideSoftInput()
        callback?.onSearchDismissed()
    }

    /**
     * keySelected only decides whether the keyword is recorded. Every call cancels the previous
     * job. The isActive check after the suspending search keeps a cancelled job from overwriting
     * newer results.
     */
    override fun onSearch(keyword: String, keySelected: Boolean) {
        if (keySelected) {
            refreshSearchKey(keyword)
        }
        searchJob?.cancel()
        searchJob = scope.launch {
            val fontMaps = SubtitleFontManager.searchFontByKey(keyword)
            if (!isActive) return@launch
            controller.searchKey = keyword
            // A blank keyword always takes this branch, and because searchKey is then blank, the
            // rebuild shows history instead of fonts.
            if (keyword.isBlank() || fontMaps.values.any { it.isNotEmpty() }) {
                controller.fontMaps = fontMaps
            } else {
                controller.showEmpty(true)
            }
        }
    }

    /**
     * Drops the callback and cancels pending launches before releasing the controller, so no
     * coroutine reaches a released controller.
     */
    override fun onDetachedFromWindow() {
        callback = null
        scope.cancel()
        controller.release()
        super.onDetachedFromWindow()
    }

    /**
     * The controller is attached to the recycler before data loading starts.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupViews()
        initData()
        controller.showLoading()
    }

    fun showInput() {
        viewBinding.searchHeader.searchHeader.showSoftInput()
    }

    /**
     * Stores the selected font name and rebuilds so the models pick it up.
     */
    fun setSelection(s: String?) {
        controller.selectedFontName = s
        controller.showContent(true)
    }
}
