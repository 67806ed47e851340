/*
 * A screen that lists trashed drafts and lets the user select them, then restore or delete them.
 * User actions go to DraftTrashViewModel. renderBinding reads its state to set the header, the
 * bottom actions and the epoxy controller's data. Delete and restore results come back through
 * onEach subscriptions, which show or dismiss a loading indicator and close the screen once the
 * reported count is 0.
 */
package com.fendevan.brasanor.ui.trash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.brasanor.binding.DraftActivityTrashBinding
import app.design.epoxy.ColorBackgroundDecoration
import app.di2.ViewModelComponentProvider
import app.base3.MustardAlertDialog

/**
 * Draft trash activity gives user an option to delete or restore draft
 */
@Router(path = "/draft/trash")
class DraftTrashActivity : BaseMvRxViewBindingActivity<DraftActivityTrashBinding>() {

    /**
     * Scoped to the activity, so state lasts as long as this activity.
     */
    private val viewModel: DraftTrashViewModel by activityViewModel()

    /**
     * Must be assigned before onCreate calls setUpRecycler, and before the first render, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var controller: DraftTrashController

    private var deleteDialog: MustardAlertDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): DraftActivityTrashBinding {
        return DraftActivityTrashBinding.inflate(inflater)
    }

    override fun renderBinding(binding: DraftActivityTrashBinding) {
        // Selection is pushed to the controller first, because assigning draftBriefs below starts
        // a rebuild that reads selectedDraft.
        withState(viewModel) { state ->
            controller.selectedDraft = state.selectedDrafts
            when (state.draftsRequest) {
                is Loading -> controller.showLoading()
                is Success -> {
                    val drafts = state.draftsRequest()
                    // A null or empty result hides the header, select-all and bottom actions, and
                    // shows the controller's empty view.
                    if (drafts.isNullOrEmpty()) {
                        requireBinding().headerDivision.isVisible = false
                        requireBinding().tvSelectAll.isVisible = false
                        requireBinding().groupBottomAction.isVisible = false
                        controller.showEmpty()
                    } else {
                        requireBinding().headerDivision.isVisible = true
                        requireBinding().tvSelectAll.isVisible = true
                        requireBinding().groupBottomAction.isVisible = true
                        // With nothing selected, restore and delete are dimmed to 30% alpha and
                        // made unclickable, so neither action can run on an empty selection.
                        if (state.selectedDrafts.isNullOrEmpty()) {
                            requireBinding().llRestore.alpha = 0.3f
                            requireBinding().llDelete.alpha = 0.3f
                            requireBinding().llRestore.isClickable = false
                            requireBinding().llDelete.isClickable = false
                        } else {
                            requireBinding().llRestore.alpha = 1.0f
                            requireBinding().llDelete.alpha = 1.0f
                            requireBinding().llRestore.isClickable = true
                            requireBinding().llDelete.isClickable = true
                        }
                        // The label compares only counts. For example, with 3 of 3 drafts selected
                        // it offers "deselect all", and with 2 of 3 it offers "select all".
                        if (state.selectedDrafts.size == drafts.size) {
                            requireBinding().tvSelectAll.setText(R.string.draft_trash_deselect_all)
                        } else {
                            requireBinding().tvSelectAll.setText(R.string.draft_trash_select_all)
                        }
                        // Assigning this list, even an equal one, triggers the controller's
                        // rebuild through its observable delegate.
                        controller.draftBriefs = drafts
                    }
                }
                else -> {
                    // donothing
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewModelComponentProvider.injectActivity(this)
    }

    override fun isFullscreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpRecycler()
        bindClickListeners()
        // uniqueOnly makes the handler run only when the request value changes, not again for the
        // same Async value.
        viewModel.onEach(DraftTrashState::deleteRequest, uniqueOnly()) { handleAsyncResult(it) }
        viewModel.onEach(DraftTrashState::restoreRequest, uniqueOnly()) { handleAsyncResult(it) }
    }

    private fun bindClickListeners() {
        requireBinding().ivBack.setOnClickListener(::onBackClick)
        requireBinding().tvSelectAll.setOnClickListener(::onSelectAllClick)
        requireBinding().llRestore.setOnClickListener(::onRestoreClick)
        requireBinding().llDelete.setOnClickListener(::onDeleteClick)
    }

    private fun setUpRecycler() {
        // Two spans, matching the span count given to the controller so its full-width empty view
        // and grid models line up.
        requireBinding().recyclerView.layoutManager = GridLayoutManager(this, 2)
        controller.setSpanCount(2)
        requireBinding().recyclerView.setController(controller)

        // Tapping a draft only toggles its selection in the view model; the new state then comes
        // back through renderBinding.
        controller.callback = object : DraftTrashController.DraftTrashCallback {
            override fun onDraftClicked(draftBrief: DraftBrief) {
                viewModel.handleSelectDraft(draftBrief)
            }
        }

        requireBinding().recyclerView.addItemDecoration(ColorBackgroundDecoration())
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSelectAllClick(view: View) {
        viewModel.selectAll()
    }

    private fun onRestoreClick(view: View) {
        viewModel.restore()
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        // The dialog is built on first use and reused afterwards; only its OK action triggers
        // deletion.
        if (null == deleteDialog) {
            deleteDialog = MustardAlertDialog(this).apply {
                setContent(
                    getString(R.string.frv_delete_draft_title),
                    getString(R.string.frv_delete_drafts_content),
                    getString(android.R.string.ok),
                    { onDeleteConfirmed() },
                    getString(android.R.string.cancel),
                    null
                )
            }
        }

        deleteDialog!!.show()
    }

    private fun onDeleteConfirmed() {
        viewModel.delete()
    }

    /**
     * Loading shows the indicator, and both Fail and Success dismiss it. Any other Async value,
     * such as Uninitialized, changes nothing.
     */
    private fun handleAsyncResult(asyncResult: Async<Int>) {
        if (asyncResult is Loading) {
            showLoading()
        }

        if (asyncResult is Fail) {
            dismissLoading()
        }

        if (asyncResult is Success) {
            dismissLoading()
            // Nothing left in the trash after the operation
            if (asyncResult() == 0) {
                finish()
            }
        }
    }
}
