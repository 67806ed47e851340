/*
 * Shows the AI tab's generation history in a pull-to-refresh flexbox list and sends each user
 * action on an item to one of two fragment-scoped view models. Taps from the list controller lead
 * to a preview, a delete confirmation or a status toast. The more-actions dialog reports through
 * HistoryItemMenuCallbacks, which forwards share, save and editor requests to the pending view
 * model. Results come back as Async state: render redraws the list, and the subscriptions turn
 * each request into a loading dialog, a toast or a ServiceLocator navigation.
 */
package com.fendevan.ai.ui.tab

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.isGreet
import com.fendevan.ai.component.dao.data.isSingleResult
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.ui.base.AIBasePendingViewModel
import com.fendevan.ai.ui.base.AIBasePendingViewState
import com.fendevan.ai.ui.santacall.SantaCallPlayActivity
import com.fendevan.ai.ui.tab.controller.AITabHistoryController
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.common.utils.ShareUtils
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import app.ext.dpToPixelsInt
import app.dialog2.ResultToast
import app.ai.history.AiTabHistoryMoreActionDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import router.ServiceLocator
import app.permission.ToastHelper
import ui.binding.FragmentListBinding

/**
 * Hosts the history list and reacts to state from both view models; the list itself is drawn by
 * the controller.
 */
class AITabHistoryFragment :
    MvRxBindingFragment<FragmentListBinding>() {
    /**
     * Created with the fragment, so its callbacks and list are set here rather than in the view
     * model.
     */
    private val controller: AITabHistoryController = AITabHistoryController()

    /**
     * Owns the history list, deletion, preview and UI-effect requests.
     */
    private val viewModel: AITabHistoryViewModel by fragmentViewModel()
    /**
     * Owns share, save-to-album and open-in-editor requests, shared by the menu callbacks below.
     */
    private val basePendingViewModel: AIBasePendingViewModel by fragmentViewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentListBinding {
        return FragmentListBinding.inflate(inflater)
    }

    override fun render(binding: FragmentListBinding) {
        withState(viewModel) { state: AITabHistoryViewState ->
            val request: Async<List<HistoryItem>> = state.aiHistoryListRequest
            // Loading only swaps the controller to its loading view; the refresh header is left
            // running until a result arrives.
            if (request is Loading) {
                controller.showLoading()
            } else if (request is Success) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // An empty successful result shows the empty view instead of handing an empty list
                // to the controller.
                if (state.aiHistoryList.isEmpty()) {
                    controller.showEmpty(true)
                } else {
                    controller.list = state.aiHistoryList
                    controller.showContent(true)
                }
            } else {
                // On failure or before any request, only the refresh and load-more indicators are
                // stopped, so the last shown content stays on screen.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Wires the controller callbacks before the adapter is attached, then registers the view-model
     * subscriptions.
     */
    override fun bindViews(binding: FragmentListBinding, savedInstanceState: Bundle?) {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        controller.moreClickCallback = this::onMoreClick
        controller.clickCallback = this::onItemClick
        controller.generatingClickCallback = this::onGeneratingClick
        controller.deleteClickCallback = this::onDeleteClick

        val layoutManager: FlexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
        // 0 is FlexboxLayoutManager's row direction, so items flow left to right and wrap onto new
        // lines.
        layoutManager.flexDirection = 0
        val dividerItemDecoration = FlexboxItemDecoration(requireContext())
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ai_tab_history_list_divider))

        binding.rvList.run {
            setLayoutManager(layoutManager)
            setAdapter(controller.getAdapter())
            addItemDecoration(dividerItemDecoration)
            // Adds 20dp at the sides and bottom and none at the top.
            setPadding(20.dpToPixelsInt(), 0, 20.dpToPixelsInt(), 20.dpToPixelsInt())
        }

        subscribeToViewModels()
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.refresh()
    }

    /**
     * Passes two flags to the dialog: whether the item's savePath is non-blank and whether its
     * history is not a greet entry.
     */
    private fun onMoreClick(historyItem: HistoryItem) {
        AiTabHistoryMoreActionDialog.show(
            childFragmentManager,
            !historyItem.savePath.isBlankString(),
            !historyItem.aiHistory.isGreet(),
            HistoryItemMenuCallbacks(this, historyItem)
        )
    }

    private fun onItemClick(historyItem: HistoryItem) {
        viewModel.toPreview(historyItem = historyItem)
    }

    /**
     * A failed item only shows the retry hint and a running item the generating message; neither
     * starts any work here.
     */
    private fun onGeneratingClick(historyItem: HistoryItem) {
        if (historyItem.isFailed) {
            ToastHelper.from(requireContext()).showToast(R.string.ai_tap_to_retry)
        } else {
            ToastHelper.from(requireContext()).showToast(R.string.ai_generating_task_title)
        }
    }

    /**
     * Deletion from the list always asks for confirmation first.
     */
    private fun onDeleteClick(historyItem: HistoryItem) {
        showCustomConfirm(R.string.ai_history_delete_title, getString(R.string.ai_history_delete_prompt), {
            deleteItem(historyItem)
        }, R.string.common_delete, R.string.frv_common_cancel)
    }

    private fun deleteItem(item: HistoryItem) {
        viewModel.deleteHistory(historyItem = item)
    }

    private fun subscribeToViewModels() {
        // uniqueOnly delivers each value once, so a recreated view does not repeat a loading
        // dialog, toast or navigation. The share request is handled by handleDownloadResult, which
        // opens the share sheet.
        basePendingViewModel.selectSubscribe(
            AIBasePendingViewState::shareGenerateResultRequest,
            deliveryMode = uniqueOnly()) { handleDownloadResult(it) }

        // The download request is handled by handleShareDownloadResult, which shows the
        // save-success toast.
        basePendingViewModel.selectSubscribe(
            AIBasePendingViewState::downloadGenerateResultRequest,
            deliveryMode = uniqueOnly()) { handleShareDownloadResult(it) }

        basePendingViewModel.selectSubscribe(
            AIBasePendingViewState::gotoVNEditorRequest,
            deliveryMode = uniqueOnly()) { handleGotoVNEditor(it) }

        basePendingViewModel.selectSubscribe(
            AIBasePendingViewState::gotoFlowEditorRequest,
            deliveryMode = uniqueOnly()) { handleGotoFlowEditor(it) }

        viewModel.selectSubscribe(
            AITabHistoryViewState::deleteRequest,
            deliveryMode = uniqueOnly()) { handleDeleteResult(it) }

        viewModel.selectSubscribe(
            AITabHistoryViewState::aiHistoryPreviewRequest,
            deliveryMode = uniqueOnly()) { handleAiHistoryPreview(it) }

        // Only successful UI effects are handled; failures are ignored.
        viewModel.onAsync(AITabHistoryViewState::uiEffectRequest,
            deliveryMode = uniqueOnly()) { uiEffect ->
            when (uiEffect) {
                is AITabHistoryViewState.UiEffect.ShowPhotoHistoryList -> {
                    AIHistoryPreviewActivity.start(
                        requireContext(),
                        uiEffect.list,
                        uiEffect.index
                    )
                }
                is AITabHistoryViewState.UiEffect.ShowVideoCall -> {
                    SantaCallPlayActivity.start(requireActivity(), uiEffect.historyItem.aiHistory)
                }
            }
        }
    }

    /**
     * The draft returned on success is passed to the flow editor route under
     * KEY_PARAM_DRAFT_BRIEF, and the loading dialog is closed after navigation starts.
     */
    private fun handleGotoFlowEditor(it: Async<Parcelable?>) {
        if (it is Loading) {
            showDefaultLoading()
        } else if (it is Success) {
            ServiceLocator.build("/flow/editor")
                .putExtra("KEY_PARAM_DRAFT_BRIEF", it.invoke())
                .start(requireContext())
            dismissLoadingDialog()
        } else if (it is Fail) {
            ToastHelper.from(requireContext()).showToast(com.fendevan.flowmaterial.R.string.common_jump_failed)
            dismissLoadingDialog()
        }
    }

    /**
     * A Loading state shows the dialog, and both Success and Fail close it before showing the
     * result toast.
     */
    private fun handleDeleteResult(it: Async<Unit>) {
        if (it is Loading) {
            showDefaultLoading()
        } else if (it is Success) {
            dismissLoadingDialog()
            ResultToast(requireContext()).showResult(getString(R.string.ai_deleted))
        } else if (it is Fail) {
            dismissLoadingDialog()
            ResultToast(requireContext()).showResult(getString(R.string.ai_deleted_fail))
        }
    }

    /**
     * Opens the vendor app's own screen in preview mode for the chosen history entry.
     */
    private fun handleAiHistoryPreview(it: Async<Pair<AIAppConfigArgument?, HistoryItem?>?>) {
        // Returns without doing anything unless the result holds both a config argument and a
        // history item.
        val aiAppConfigArgument = it()?.first ?: return
        val historyItem = it()?.second ?: return
        // When no vendor app is found, appUrl is null and the route is built from an empty string.
        val aiVendorApp: AIVendorApp? = aiAppConfigArgument.vendor.getAiVendorApp(aiAppConfigArgument.dallaTorId)
        val appUrl: String? = aiVendorApp?.let { with(AIKitHelper) { it.appRoute } }
        // Set before the argument is passed on, so the opened screen is told not to load its last
        // edit cache.
        aiAppConfigArgument.needGetLastEditCache = false
        ServiceLocator.build(appUrl.orEmpty())
                .putExtra("mavericks:arg", aiAppConfigArgument)
                .putExtra("EXTRA_PREVIEW_AI_HISTORY", historyItem.aiHistory)
                .start(context)
    }

    /**
     * Any non-Loading, non-Success state, including Uninitialized, just closes the loading dialog.
     */
    private fun handleDownloadResult(it: Async<List<String>>) {
        if (it is Loading) {
            showDefaultLoading()
        } else if (it is Success) {
            dismissLoadingDialog()
            // Shares every path in the returned list together.
            ShareUtils.shareFileList(it.invoke(), requireActivity())
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Failures close the dialog without any toast.
     */
    private fun handleShareDownloadResult(it: Async<Boolean>) {
        if (it is Loading) {
            showDefaultLoading()
        } else if (it is Success) {
            dismissLoadingDialog()
            ResultToast(requireContext())
                    .showResult(getString(R.string.ai_text_to_photo_share_download_success))
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Only Success is handled, so no loading dialog is shown while the editor data is prepared.
     */
    private fun handleGotoVNEditor(it: Async<List<Any?>>) {
        if (it is Success) {
            // Copies the result into a mutable ArrayList before wrapping it with toMemoryBigData
            // for the intent extra.
            val list: MutableList<Any?> = ArrayList()
            list.addAll(it.invoke())
            ServiceLocator.build("/vn/editor")
                    .putExtra("extra_result_video_slices", list.toMemoryBigData())
                    .start(requireContext())
        }
    }

    /**
     * A nested class that holds the fragment and item explicitly; being nested, it can still reach
     * the fragment's private view models.
     */
    class HistoryItemMenuCallbacks(private val fragment: AITabHistoryFragment, private val item: HistoryItem) : AiTabHistoryMoreActionDialog.ActionCallback {
        override fun onDelete() {
            // A single-result history is deleted at once without confirmation; any other history
            // asks first.
            if (item.aiHistory.isSingleResult()) {
                fragment.viewModel.deleteHistory(item)
                return
            }
            fragment.showCustomConfirm(R.string.ai_history_delete_title, fragment.getString(R.string.ai_history_delete_prompt),
                {
                    deleteItemFromMenu(fragment, item)
                }, R.string.common_delete,
                R.string.frv_common_cancel)
        }

        override fun onShare() {
            // Each menu action wraps the one item as a single-element UI-model list, the form the
            // pending view model takes.
            fragment.basePendingViewModel.shareGenerateResult(listOf(item.toUiModel()))
        }

        override fun onSaveToAlbum() {
            fragment.basePendingViewModel.downloadGenerateResult(fragment.requireContext(), listOf(item.toUiModel()))
        }

        override fun onAddToEditor() {
            fragment.basePendingViewModel.goToEditor(listOf(item.toUiModel()))
        }

        /**
         * Goes through the same view-model delete as the direct path, so the fragment's delete
         * subscription shows the result toast.
         */
        private fun deleteItemFromMenu(fragment: AITabHistoryFragment, item: HistoryItem) {
            fragment.viewModel.deleteHistory(item)
        }
    }
}
