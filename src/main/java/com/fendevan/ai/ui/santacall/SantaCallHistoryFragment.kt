/*
 * Shows the Santa Call generation history as a list screen built on BaseHistoryFragment. It reads
 * the activity-scoped AIHistoryListViewModel: render maps the request state to loading, empty,
 * content or error on the controller, and getItems returns the current history list. The inner
 * controller keeps the list passed to setData. For each entry that converts to a video call
 * output, it builds a SantaCallHistoryModel, and a click on that model opens
 * SantaCallPlayActivity. A window insets listener moves the history title below the system bars.
 */
package com.fendevan.ai.ui.santacall

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import ui.binding.PhotoHistoryListBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.toVideoCallOutput
import com.fendevan.ai.ui.history.GenerateHistoryMultiStatusController
import com.fendevan.ai.ui.history.list.AIHistoryListViewModel
import com.fendevan.ai.ui.history.list.AIHistoryListViewState
import com.fendevan.ai.ui.history.list.Argument
import app.ui.history.BaseHistoryFragment
import app.aihistory.SantaCallHistoryModel

/**
 * Santa Call 历史记录 Fragment
 */
class SantaCallHistoryFragment : BaseHistoryFragment<AIHistory>() {
    companion object {
        /**
         * The Argument is stored under the "mavericks:arg" key, which Mavericks reads as the view
         * model's arguments.
         */
        fun newInstance(dallaTorId: String): SantaCallHistoryFragment = SantaCallHistoryFragment().apply {
            arguments = bundleOf("mavericks:arg" to Argument(dallaTorId))
        }
    }

    /**
     * activityViewModel gives every fragment of the host activity the same view model instance.
     */
    private val historyViewModel: AIHistoryListViewModel by activityViewModel()

    override fun createController(): GenerateHistoryMultiStatusController<AIHistory> = SantaCallHistoryController()

    override fun getItems(): List<AIHistory> {
        // withState reads the current state synchronously, so the list is a snapshot taken at the
        // moment of the call.
        return withState(historyViewModel) { selectHistories(it) }
    }

    override fun bindViews(binding: PhotoHistoryListBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.tvHistory) { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    private fun applyWindowInsets(view: android.view.View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        // updateLayoutParams requires the view's layout params to be MarginLayoutParams.
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarInsets.top
        }
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }

    override fun render(binding: PhotoHistoryListBinding) {
        withState(historyViewModel) {
            renderState(this@SantaCallHistoryFragment, it)
        }
    }

    private fun selectHistories(state: AIHistoryListViewState): List<AIHistory> {
        return state.generateHistoryList
    }

    private fun renderState(
        fragment: SantaCallHistoryFragment,
        state: AIHistoryListViewState,
    ) {
        // Any state other than Loading, Success or Fail leaves the controller unchanged.
        when (state.generateHistoryListRequest) {
            is com.airbnb.mvrx.Loading -> {
                fragment.controller.showLoading()
            }

            is com.airbnb.mvrx.Success -> {
                // An empty result shows the empty state without calling setData, so the controller
                // keeps whatever list it held before.
                if (state.generateHistoryList.isEmpty()) {
                    fragment.controller.showEmpty(true)
                } else {
                    // The data is set before showContent so that the content is built from the new
                    // list.
                    fragment.controller.setData(state.generateHistoryList)
                    fragment.controller.showContent(true)
                }
            }

            is com.airbnb.mvrx.Fail -> {
                fragment.controller.showError()
            }

            else -> Unit
        }
    }

    inner class SantaCallHistoryController : GenerateHistoryMultiStatusController<AIHistory>() {
        private var generateHistoryList: List<AIHistory> = emptyList()

        /**
         * data returns the last list passed to setData, or an empty list before the first call.
         */
        override val data: List<AIHistory> get() = generateHistoryList

        override fun setData(data: List<AIHistory>) {
            generateHistoryList = data
        }

        override fun buildContentModels() {
            generateHistoryList.forEach {
                // Entries that do not convert to a video call output produce no row.
                val videoCallOutput = it.toVideoCallOutput() ?: return@forEach
                val recipient = videoCallOutput.recipientName
                val caller = videoCallOutput.callerName
                val topic = videoCallOutput.topic.takeIf { t -> t.isNotEmpty() }?.let { t -> "($t)" }

                // With recipient "Amy" and an empty caller, the title is "Santa call for Amy".
                // With both empty, it is "Santa Call". With topic "Xmas", " (Xmas)" is added to
                // the end.
                val showWho = if (recipient.isNotEmpty()) {
                    val callerName = caller.ifEmpty { "Santa" }
                    "$callerName call for $recipient"
                } else {
                    caller.ifEmpty { "Santa Call" }
                }

                val videoUrl = videoCallOutput.videoPath
                // The model id comes from timeUs, so two entries with the same timeUs get the same
                // id.
                SantaCallHistoryModel()
                    .id("santa_history_${it.timeUs}")
                    .timeUs(it.timeUs)
                    .title(if (topic != null) "$showWho $topic" else showWho)
                    .thumbnailPath(videoUrl)
                    .costCredits(it.costCredits)
                    .redeemSource(it.redeemSource)
                    .clickListener {
                        // requireActivity throws if the fragment is no longer attached when the
                        // click arrives.
                        SantaCallPlayActivity.start(
                            this@SantaCallHistoryFragment.requireActivity(),
                            it
                        )
                    }.addTo(this)
            }
        }
    }

}
