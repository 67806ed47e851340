/*
 * Shows a swipeable full-screen preview of AI history entries passed in through the launching
 * intent, opening at a chosen index. onCreate reads the list and index from the extras, finishes
 * if they cannot be used, then builds the pager, wires the close and more buttons and subscribes
 * to view model request states. The more-actions dialog sends delete to the history view model and
 * sends share, save and editor actions to the pending view model, each acting on the page shown
 * when the button was tapped. Each request state drives the loading dialog, toasts and navigation,
 * and a successful delete closes the screen.
 */
package com.fendevan.ai.ui.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import binding.AIHistoryPreviewBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.isMediaOutput
import com.fendevan.ai.component.dao.data.isSingleResult
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBasePendingViewState
import com.fendevan.ai.ui.preview.PreviewItem
import com.fendevan.common.utils.ShareUtils
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.dialog2.ResultToast
import app.ai.history.AiTabHistoryMoreActionDialog
import app.preview.ui.PreviewPagerAdapter
import router.ServiceLocator
import app.permission.ToastHelper

@StabilityInferred(parameters = 0)
class AIHistoryPreviewActivity : BaseMvRxViewBindingActivity<AIHistoryPreviewBinding>() {

    private val historyViewModel: AITabHistoryViewModel by activityViewModel()
    private val pendingViewModel: AIBasePendingViewModel by activityViewModel()

    /**
     * The more button looks up the pager's current position in this list, so pager positions are
     * treated as indexes into it.
     */
    private var historyItems: List<HistoryItem> = emptyList()
    private var pagerAdapter: PreviewPagerAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater): AIHistoryPreviewBinding {
        return AIHistoryPreviewBinding.inflate(inflater)
    }

    /**
     * Nothing is drawn from state here; the screen reacts only through the subscriptions set up in
     * subscribeToViewModels.
     */
    override fun renderBinding(binding: AIHistoryPreviewBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The untyped overload of getParcelableArrayListExtra is deprecated on newer platform
        // levels, hence the suppression; a missing extra becomes an empty list.
        @Suppress("DEPRECATION")
        historyItems = intent.getParcelableArrayListExtra(EXTRA_HISTORY_LIST) ?: emptyList()
        val currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)

        // An empty list or an index at or past the end closes the screen at once, for example
        // three items with index 3. The return keeps the pager and listeners from being set up on
        // a finishing activity.
        if (historyItems.isEmpty() || currentIndex >= historyItems.size) {
            finish()
            return
        }

        setupPager(currentIndex)
        setupCloseButton()
        setupMoreButton()
        subscribeToViewModels()
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean = false

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    private fun setupMoreButton() {
        binding.moreButton.setOnClickListener {
            val currentPosition = binding.viewPager.currentItem
            // The position is read at click time, so the actions apply to the page visible then; a
            // position with no matching item makes the tap do nothing.
            val currentItem = historyItems.getOrNull(currentPosition) ?: return@setOnClickListener
            // Save to album is offered only when the item has a non-blank save path, and entries
            // whose output is not media get only the delete action.
            AiTabHistoryMoreActionDialog.show(
                supportFragmentManager,
                showSaveToAlbum = !currentItem.savePath.isBlankString(),
                onlyShowDelete = !currentItem.aiHistory.isMediaOutput(),
                object : AiTabHistoryMoreActionDialog.ActionCallback {

                    override fun onDelete() {
                        // Single-result entries are deleted without asking for confirmation
                        if (currentItem.aiHistory.isSingleResult()) {
                            historyViewModel.deleteHistory(currentItem)
                        } else {
                            // For other entries, deletion runs only if the user confirms in this
                            // dialog.
                            showCustomConfirm(
                                R.string.ai_history_delete_title,
                                getString(R.string.ai_history_delete_prompt),
                                { historyViewModel.deleteHistory(currentItem) },
                                R.string.common_delete,
                                R.string.frv_common_cancel,
                            )
                        }
                    }

                    override fun onShare() {
                        pendingViewModel.shareGenerateResult(listOf(currentItem.toUiModel()))
                    }

                    override fun onSaveToAlbum() {
                        pendingViewModel.downloadGenerateResult(this@AIHistoryPreviewActivity, listOf(currentItem.toUiModel()))
                    }

                    override fun onAddToEditor() {
                        pendingViewModel.goToEditor(listOf(currentItem.toUiModel()))
                    }
                }
            )
        }
    }

    private fun setupPager(currentIndex: Int) {
        val previewItems = PreviewItem.fromHistoryItems(historyItems)
        pagerAdapter = PreviewPagerAdapter(this, previewItems)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Passing false jumps straight to the requested page without a scroll animation.
            setCurrentItem(currentIndex, false)
        }
    }

    private fun subscribeToViewModels() {
        // Download shows the loading dialog while running and a success toast when done; every
        // other state, failure included, just dismisses the loader.
        pendingViewModel.selectSubscribe(AIBasePendingViewState::downloadGenerateResultRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showDefaultLoading()
                is Success -> {
                    dismissLoadingDialog()
                    ResultToast(this).showResult(getString(R.string.ai_text_to_photo_share_download_success))
                }
                else -> dismissLoadingDialog()
            }
        }
        pendingViewModel.selectSubscribe(AIBasePendingViewState::gotoVNEditorRequest, uniqueOnly()) {
            when (it) {
                is Success -> {
                    // The result is copied into an ArrayList and wrapped with toMemoryBigData
                    // before being handed to the editor route as an extra. No loading dialog is
                    // shown for this request.
                    val multiSliceResult = ArrayList(it())
                    ServiceLocator.route("/vn/editor")
                        .putExtra(
                            "extra_result_video_slices",
                            multiSliceResult.toMemoryBigData()
                        ).start(this)
                }
                else -> { }
            }
        }
        pendingViewModel.selectSubscribe(AIBasePendingViewState::gotoFlowEditorRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showDefaultLoading()
                is Success -> {
                    ServiceLocator.route("/flow/editor")
                        .putExtra(
                            "KEY_PARAM_DRAFT_BRIEF",
                            it()
                        )
                        .start(this)
                    // The loader is dismissed only after the flow editor route has been started
                    // with the draft brief.
                    dismissLoadingDialog()
                }
                is Fail -> {
                    // A failed jump shows a toast before the loader is dismissed.
                    ToastHelper.from(this).showToast(com.fendevan.flowmaterial.R.string.common_jump_failed)
                    dismissLoadingDialog()
                }
                else -> { }
            }
        }
        historyViewModel.selectSubscribe(AITabHistoryViewState::deleteRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showDefaultLoading()
                is Success -> {
                    dismissLoadingDialog()
                    ResultToast(this).showResult(getString(R.string.ai_deleted))
                    // After a successful delete the preview closes instead of moving to another
                    // page.
                    finish()
                }
                is Fail -> {
                    dismissLoadingDialog()
                    // On failure the screen stays open on the same item so the user can try again.
                    ResultToast(this).showResult(getString(R.string.ai_deleted_fail))
                }
                else -> { }
            }
        }
        pendingViewModel.selectSubscribe(AIBasePendingViewState::shareGenerateResultRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showDefaultLoading()
                is Success -> {
                    dismissLoadingDialog()
                    // The successful share result is passed straight to ShareUtils as the list of
                    // files to share.
                    ShareUtils.shareFileList(it(), this)
                }
                else -> dismissLoadingDialog()
            }
        }
    }

    companion object Launcher {
        private const val EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST"
        private const val EXTRA_CURRENT_INDEX = "EXTRA_CURRENT_INDEX"

        /**
         * The index is not checked here; onCreate finishes the activity if it is at or past the
         * end of the list or if the list is empty.
         */
        fun start(context: Context, historyList: ArrayList<HistoryItem>, currentIndex: Int) {
            Intent(context, AIHistoryPreviewActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_HISTORY_LIST, historyList)
                putExtra(EXTRA_CURRENT_INDEX, currentIndex)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
