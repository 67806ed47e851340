/*
 * Runs a search screen over folders and drafts, with the results list filled by a controller that
 * a subclass supplies. Each edit to the text box calls the view model's search. Each state change
 * re-renders: the result pair goes to the results controller and the history set goes to the
 * history controller. Pressing enter saves the query as history, and empty text shows the history
 * list instead of results.
 */
package com.fendevan.folder.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.KeyboardUtils
import com.airbnb.mvrx.withState
import com.fendevan.folder.R
import com.fendevan.folder.ui.controller.AbstractFolderSearchController
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import folder.binding.ActivityDraftSearchBinding

/**
 * 文件名字搜索
 */
abstract class AbstractDraftSearchActivity : BaseMvRxViewBindingActivity<ActivityDraftSearchBinding>() {
    protected val viewModel: DraftSearchViewModel by activityViewModel()
    /**
     * Set in onCreate from createController, and renderBinding reads it, so a render before that
     * assignment would throw.
     */
    lateinit var controller: AbstractFolderSearchController

    private val historyController: SearchHistoryController = SearchHistoryController()

    override fun isFullscreen(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityDraftSearchBinding {
        return ActivityDraftSearchBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ActivityDraftSearchBinding) {
        withState(viewModel) { state ->
            val result = state.searchResult
            val projects = result.first
            val folders = result.second
            // The empty prompt appears only when both lists are empty and the box holds text. With
            // empty text the else branch runs, even with no results.
            if (projects.isEmpty() && folders.isEmpty() && !binding.etSearch.text.isNullOrEmpty()) {
                requireBinding().rvList.visibility = View.GONE
                requireBinding().tvSearchEmptyPrompt.visibility = View.VISIBLE
                requireBinding().ivSearchEmptyPrompt.visibility = View.VISIBLE
                // The message gets the trimmed text, so a query of "  abc " shows as abc.
                requireBinding().tvSearchEmptyPrompt.text = String.format(
                    getString(R.string.draft_design_search_empty),
                    binding.etSearch.text.trim(),
                )
            } else {
                requireBinding().tvSearchEmptyPrompt.visibility = View.GONE
                requireBinding().ivSearchEmptyPrompt.visibility = View.GONE
                requireBinding().rvList.visibility = View.VISIBLE
                // The first element of searchResult goes to folderList and the second to
                // draftList. allFolderList gets the full folder list from state.
                controller.allFolderList = state.folderList
                controller.folderList = projects
                controller.draftList = folders

                controller.showContent(true)
            }

            // This runs on every render, whichever branch ran above.
            historyController.searchHistories = state.searchHistorySet.toList()
        }
    }

    abstract fun createController(): AbstractFolderSearchController

    private fun setupHistoryController() {
        requireBinding().rvHistoryList.setController(historyController)
        historyController.callback = object : SearchHistoryController.Callback {
            override fun onClearHistory() {
                viewModel.removeAllHistory()
            }

            override fun onHistorySelected(history: String) {
                // setText fires the text watcher, so picking an entry searches for it and hides
                // the history list. The cursor is then moved to the end of the text.
                requireBinding().etSearch.setText(history)
                requireBinding().etSearch.setSelection(requireBinding().etSearch.text.length)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The controller must exist before the list takes its adapter.
        controller = createController()

        with(requireBinding().rvList) {
            layoutManager = LinearLayoutManager(this@AbstractDraftSearchActivity)
            adapter = controller.adapter
            setController(controller)
        }
        KeyboardUtils.showKeyboard(this, requireBinding().etSearch)

        requireBinding().etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Non-empty text shows the clear icon and hides history, and empty text does
                    // the reverse.
                    requireBinding().ivClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    requireBinding().rvHistoryList.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit searches with the trimmed text, including edits made by history
                    // selection and the clear button, so whitespace-only input searches for an
                    // empty string.
                    viewModel.search(s.toString().trim())
                }
            }
        )

        requireBinding().etSearch.setOnKeyListener { view, keyCode, event ->
            handleSearchKey(view, keyCode, event)
        }

        requireBinding().ivClose.setOnClickListener {
            onClearClick(it)
        }

        requireBinding().ivBack.setOnClickListener {
            onBackClick(it)
        }

        setupHistoryController()
    }

    private fun onBackClick(view: View) {
        KeyboardUtils.hideKeyboard(this, requireBinding().etSearch)
        onBackPressed()
    }

    private fun onClearClick(view: View) {
        // Empty text fires the watcher, which searches for "" and brings back the history list.
        requireBinding().etSearch.setText("")
        requireBinding().etSearch.setSelection(0)
    }

    /**
     * The key action is not checked, so one enter press reaches addSearchHistory on both its down
     * and up events. Returning false leaves the event unconsumed.
     */
    private fun handleSearchKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideKeyboard(this, requireBinding().etSearch)
            requireBinding().etSearch.clearFocus()
            viewModel.addSearchHistory(
                requireBinding().etSearch.text.toString().trim()
            )
        }
        return false
    }
}
