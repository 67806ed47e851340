/*
 * Hosts the upload picker screen by rendering an MvRx view-model state into the chooser controller
 * and the screen's buttons. Each render may close the screen, switches the controller between
 * loading, content and empty, updates the select-all label and rebinds the upload action. User
 * input flows the other way: the select-all text, row checks and the upload button all call the
 * view model. The view model's new state then comes back through renderBinding.
 */
package com.fendevan.cloud.ui.backup

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.design.epoxy.ColorBackgroundDecoration
import databinding.UploadProjectBinding
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel

abstract class AbstractUploadProjectActivity :
    BaseMvRxViewBindingActivity<UploadProjectBinding>() {
    private val viewModel: UploadProjectViewModel by activityViewModel()
    /**
     * Created during construction through the subclass's factory, so one controller serves every
     * render of this activity.
     */
    private val chooseController = createChooseController()
    /**
     * A main-looper handler that brings the upload callbacks onto the UI thread before they show
     * or dismiss the loading dialog.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    abstract fun createChooseController(): AbstractUploadChooseController

    override fun inflateBinding(inflater: LayoutInflater): UploadProjectBinding {
        return UploadProjectBinding.inflate(inflater)
    }

    override fun renderBinding(binding: UploadProjectBinding) {
        withState(viewModel) { uiState ->
            if (uiState.finish) {
                finish()
            }
            // Request states other than Loading and Success leave the controller as it was.
            when (uiState.draftBriefRequest) {
                is Loading -> chooseController.showLoading()
                is Success -> {
                    // Both the list and the bucket map must be non-empty; if either is empty, the
                    // empty state is shown instead.
                    if (uiState.draftBriefList.isNotEmpty() && uiState.updateTimeSortMap.isNotEmpty()) {
                        chooseController.draftBriefs = uiState.draftBriefList
                        chooseController.updateTimeSortMap = uiState.updateTimeSortMap
                        chooseController.selectDrafts = uiState.selectedDraftSet
                        chooseController.showContent(true)
                    } else {
                        chooseController.showEmpty(true)
                    }
                }
                else -> {}
            }

            // Equal sizes are read as everything selected, so the label offers deselection. With
            // no drafts at all, 0 equals 0, so the deselect label shows as well.
            if (uiState.draftBriefList.size == uiState.selectedDraftSet.size) {
                binding.selectAllText.text = getString(R.string.draft_trash_deselect_all)
            } else {
                binding.selectAllText.text = getString(R.string.draft_trash_select_all)
            }

            // The upload action can only start while at least one draft is selected.
            binding.selectAllButton.isEnabled = uiState.selectedDraftSet.isNotEmpty()
            // The listener is replaced on every render, so it always calls the current view model
            // with fresh callbacks.
            binding.selectAllButton.setOnClickListener {
                viewModel.uploadProjects(supportFragmentManager,
                    checkCallback = {
                        handler.post {
                            showLoading2()
                        }
                    }, checkSuccessCallback = {
                        handler.post {
                            dismissLoading()
                        }
                    }
                )
            }
        }
    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.selectAllText.setOnClickListener {
            // The current label decides the direction: true selects every draft and false clears
            // the selection.
            viewModel.toggleAllDraft(binding.selectAllText.text == getString(R.string.draft_trash_select_all))
        }
        // Row checks from the controller go straight to the view model, and the resulting state
        // returns through renderBinding.
        chooseController.callback = object : AbstractUploadChooseController.SelectionCallback {
            override fun onDraftChecked(checked: Boolean, draftBrief: DraftBrief) {
                viewModel.selectDraft(checked, draftBrief)
            }
        }
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.recyclerView.addItemDecoration(ColorBackgroundDecoration())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        // With no item animator, rows do not animate when selection changes rebuild them.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setController(chooseController)
        binding.selectAllText.setOnClickListener {
            viewModel.toggleAllDraft(binding.selectAllText.text == getString(R.string.draft_trash_select_all))
        }
    }
}
