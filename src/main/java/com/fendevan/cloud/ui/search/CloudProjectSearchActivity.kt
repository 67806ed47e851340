/*
 * Runs a search screen for cloud projects. Each edit to the search field is trimmed and passed to
 * the search view model, and renderBinding turns that model's request state into a loading row, a
 * result list or an empty-result prompt. An empty query shows the search history list instead of
 * results. Taps on project items go to the list view model or to dialogs, and the list model's
 * pending UI effects are handled and then removed in subscribeUiEffects. Some of those effects
 * refetch through the search model or rebuild the result list.
 */
package com.fendevan.cloud.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.cloud.R
import com.fendevan.cloud.ui.CloudProjectController
import com.fendevan.cloud.ui.list.CloudListViewModel
import com.fendevan.cloud.ui.list.CloudListViewState
import com.fendevan.cloud.ui.list.DismissLoadingUiEffect
import com.fendevan.cloud.ui.list.ExitUiEffect
import com.fendevan.cloud.ui.list.GetCloudProjectList
import com.fendevan.cloud.ui.list.ClearSearchUiEffect
import com.fendevan.cloud.ui.list.RefreshUiEffect
import com.fendevan.cloud.ui.list.RefreshUiEffect2
import com.fendevan.cloud.ui.list.CloudUploadSuccess
import com.fendevan.cloud.ui.list.DownloadSuccessUiEffect
import com.fendevan.cloud.ui.share.ShareLinkFragment
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.folder.R as FolderR
import com.fendevan.folder.ui.dialog.RenameFolderFragment
import com.fendevan.folder.ui.search.SearchHistoryController
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import folder.binding.ActivityDraftSearchBinding
import app.cloud.CloudMoreActionDialog
import app.cloud.EditCloudProjectDialog
import app.cloud.di.ViewModelComponentProvider
import app.permission.KeyboardUtils

@Router(
    path = "/cloud/calbetor/search"
)
class CloudProjectSearchActivity :
    BaseMvRxViewBindingActivity<ActivityDraftSearchBinding>() {

    /**
     * Both view models are activity-scoped, so the search state and the project actions share this
     * activity's lifetime.
     */
    private val searchViewModel: CloudProjectSearchViewModel by activityViewModel()
    private val listViewModel: CloudListViewModel by activityViewModel()

    private val historyController: SearchHistoryController = SearchHistoryController()
    /**
     * Must be assigned before onCreate reaches the RecyclerView setup, or reading this lateinit
     * property throws.
     */
    lateinit var controller: CloudProjectSearchController

    override fun inflateBinding(inflater: LayoutInflater): ActivityDraftSearchBinding {
        return ActivityDraftSearchBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ActivityDraftSearchBinding) {
        // Only the Loading and Success request states change the result views; any other state
        // leaves them as they were, and the history list is refreshed on every render either way.
        withState(searchViewModel) { state ->
            val request = state.cloudProjectsRequest
            if (request is Loading) {
                // A search started for an empty query shows no loading row, so the history list
                // stays uncovered while the text is cleared.
                if (!binding.etSearch.text.isNullOrEmpty()) {
                    requireBinding().rvList.visibility = View.VISIBLE
                    controller.showLoading()
                }
            } else if (request is Success) {
                // Empty results with a query of "trip" hide the list and show the empty prompt
                // formatted with "trip"; a blank query never shows the prompt.
                if (state.searchCloudProjects.isEmpty() && !binding.etSearch.text.isNullOrEmpty()) {
                    requireBinding().rvList.visibility = View.GONE
                    requireBinding().tvSearchEmptyPrompt.visibility = View.VISIBLE
                    requireBinding().ivSearchEmptyPrompt.visibility = View.VISIBLE
                    requireBinding().tvSearchEmptyPrompt.text = String.format(
                        getString(FolderR.string.draft_design_search_empty),
                        binding.etSearch.text.toString().trim()
                    )
                } else {
                    requireBinding().rvList.visibility = View.VISIBLE
                    requireBinding().tvSearchEmptyPrompt.visibility = View.GONE
                    requireBinding().ivSearchEmptyPrompt.visibility = View.GONE
                    // The results are handed to the controller before showContent so that the
                    // rebuilt rows use the new list.
                    controller.cloudProjectList = state.searchCloudProjects
                    controller.showContent(true)
                }
            }
            // The set is turned into a list because the history controller takes an ordered list.
            historyController.searchHistories = state.searchHistorySet.toList()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewModelComponentProvider.injectActivity(this)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireBinding().rvList.apply {
            layoutManager = LinearLayoutManager(this@CloudProjectSearchActivity)
            adapter = controller.adapter
            setController(controller)
        }
        // The keyboard opens immediately so the user can type without first tapping the field.
        KeyboardUtils.showKeyboard(this, requireBinding().etSearch)
        requireBinding().etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // The close icon and the history list always show opposite visibility: one appears
            // only with text, the other only without it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireBinding().ivClose.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                requireBinding().rvHistoryList.visibility = if (s.isEmpty()) View.VISIBLE else View.GONE
            }
            override fun afterTextChanged(s: Editable?) {
                // Every change starts a search, including the empty string left after clearing.
                searchViewModel.search(s.toString().trim())
            }
        })
        requireBinding().etSearch.setOnKeyListener { view: View, keyCode: Int, keyEvent: KeyEvent ->
            onImeSearchKey(view, keyCode, keyEvent)
        }
        // Clearing the field goes through the text watcher above, so it also runs an empty search
        // and shows the history again.
        requireBinding().ivClose.setOnClickListener(::onClearClick)
        requireBinding().ivBack.setOnClickListener(::onBackClick)

        setupHistoryList()
        setupCloudCallback()
        subscribeUiEffects()
    }

    private fun setupCloudCallback() {
        controller.cloudCallback = object : CloudProjectController.CloudCallback {
            override fun onProjectClick(projectId: String) {
                // Opening a project and the Download action both call fetchProjectDetail; the list
                // model's effects then drive the follow-up.
                listViewModel.fetchProjectDetail(projectId)
            }

            override fun onProjectMoreClick(cloudProjectDetail: CloudProjectDetail) {
                CloudMoreActionDialog.show(
                    supportFragmentManager, object : CloudMoreActionDialog.Callback {
                        override fun onDelete() {
                            listViewModel.deleteCloudProject(cloudProjectDetail.unique_id)
                        }

                        override fun onDownload() {
                            listViewModel.fetchProjectDetail(cloudProjectDetail.unique_id)
                        }

                        override fun onShareLink(projectId: String) {
                            ShareLinkFragment.show(supportFragmentManager, projectId)
                        }

                        override fun onRename() {
                            RenameFolderFragment.show(
                                supportFragmentManager, object : RenameFolderFragment.RenameCallback {
                                    override fun onSubmit(folderName: String) {
                                        listViewModel.modifyCloudProjectName(
                                            cloudProjectDetail.unique_id, folderName
                                        )
                                    }
                                }, cloudProjectDetail.title
                            )
                        }
                    }, cloudProjectDetail, CloudMoreActionDialog.MoreActionArgument(
                        showRename = true,
                        showShareLink = true,
                        showDownload = cloudProjectDetail.canUpdate,
                        showDelete = true,
                    )
                )
            }

            override fun onProjectActionClick(projectId: String) {
                EditCloudProjectDialog.show(supportFragmentManager, projectId)
            }
        }

    }

    private fun setupHistoryList() {
        historyController.callback = (object : SearchHistoryController.Callback {
            override fun onHistorySelected(history: String) {
                // setText fires the text watcher, so choosing a history entry runs a search for
                // it.
                requireBinding().etSearch.setText(history)
                // Moves the cursor to the end of the inserted text.
                requireBinding().etSearch.setSelection(requireBinding().etSearch.text.length)
            }

            override fun onClearHistory() {
                searchViewModel.removeAllHistory()
            }
        })
        requireBinding().rvHistoryList.setController(historyController)
    }

    /**
     * Only the Enter key saves the trimmed query to history, after hiding the keyboard and
     * dropping focus.
     */
    private fun onImeSearchKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideKeyboard(this, requireBinding().etSearch)
            requireBinding().etSearch.clearFocus()
            searchViewModel.addSearchHistory(requireBinding().etSearch.text.toString().trim())
        }
        // Returning false leaves the key event unconsumed, so the field's default handling still
        // runs.
        return false
    }

    private fun onClearClick(v: View) {
        requireBinding().etSearch.setText("")
        // Puts the cursor back at the start of the now-empty field.
        requireBinding().etSearch.setSelection(0)
    }

    private fun onBackClick(v: View) {
        // The keyboard is hidden before leaving so that it does not stay open over the previous
        // screen.
        KeyboardUtils.hideKeyboard(this, requireBinding().etSearch)
        onBackPressed()
    }

    private fun subscribeUiEffects() {
        // Effects are read from the list model's state, and uniqueOnly keeps an already-seen
        // effect list from being handled again.
        listViewModel.onEach(CloudListViewState::pendingUiEffect, uniqueOnly()) { uiEffects ->
            uiEffects.forEach { uiEffect ->
                when (uiEffect) {
                    DismissLoadingUiEffect -> {
                        Toast.makeText(
                            this,
                            getString(R.string.cloud_downloading_prompt),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    ExitUiEffect -> {
                        showLoading2()
                    }

                    RefreshUiEffect -> {
                        // Rebuilds the result rows from the data the controller already holds,
                        // without a new search.
                        controller.requestModelBuild()
                    }

                    RefreshUiEffect2 -> {}

                    ClearSearchUiEffect -> {
                        dismissLoading()
                    }

                    is GetCloudProjectList -> {
                        // Refetches through the search model, whose next Success state updates the
                        // list in renderBinding.
                        searchViewModel.getCloudAllProject()
                    }

                    is CloudUploadSuccess -> {
                    }
                    is DownloadSuccessUiEffect -> {
                        // Flips the can-update flag for the downloaded project, so its row and its
                        // menu's Download option reflect the new value.
                        controller.toggleProjectCanUpdate(uiEffect.projectId)
                    }
                    else -> Unit
                }
                // Each handled effect is consumed so it is not delivered again
                listViewModel.removePendingUiEffect(uiEffect)
            }
        }
    }
}
