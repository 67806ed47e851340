/*
 * Shows the AI generation history as an Epoxy list backed by an activity-scoped Mavericks view
 * model. On each render, the request status selects the loading, empty, content or error view on
 * the controller; before showing content, it first hands the history list to the controller. The
 * inner controller turns each history entry into at most one card. Video and greeting entries
 * become video cards, all others become photo cards, and entries whose output can't be converted
 * are skipped. Tapping a card opens the history through the host activity, except for greetings,
 * which open the video preview directly.
 */
package com.fendevan.ai.ui.history.list

import androidx.core.os.bundleOf
import app.ui.history.BaseHistoryFragment
import ui.binding.PhotoHistoryListBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.isGreet
import com.fendevan.ai.component.dao.data.isVideo
import com.fendevan.ai.component.dao.data.toGreetOutput
import com.fendevan.ai.component.dao.data.toImageOutput
import com.fendevan.ai.component.dao.data.toVideoOutput
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.history.GenerateHistoryMultiStatusController
import com.fendevan.ai.ui.history.model.PhotoHistoryModelEpoxyModel
import com.fendevan.ai.ui.history.model.VideoHistoryModelEpoxyModel
import com.fendevan.ai.ui.preview.AIImagePreviewActivity
import com.fendevan.ai.utils.AIParamUtils.getPrompt

class AIHistoryListFragment : BaseHistoryFragment<AIHistory>() {

    /**
     * Scoped to the activity, so it shares state with other fragments of that activity.
     */
    private val historyViewModel: AIHistoryListViewModel by activityViewModel()

    override fun createController(): GenerateHistoryMultiStatusController<AIHistory> {
        return PhotoHistoryController()
    }

    /**
     * Reads the list straight from view-model state rather than from the controller, so it can
     * differ from what the controller last received.
     */
    override fun getItems(): List<AIHistory> {
        return withState(historyViewModel) { state ->
            selectHistories(state)
        }
    }

    override fun render(binding: PhotoHistoryListBinding) {
        withState(historyViewModel) { state ->
            renderState(this, state)
        }
    }

    inner class PhotoHistoryController : GenerateHistoryMultiStatusController<AIHistory>() {
        /**
         * Set only from renderState when the request succeeded with a non-empty list; an empty
         * success leaves the previous list here.
         */
        var generateHistoryList: List<AIHistory> = emptyList()

        override val data: List<AIHistory>
            get() = generateHistoryList

        override fun setData(data: List<AIHistory>) {
            generateHistoryList = data
        }

        /**
         * Checks run in order: video first, then greeting, then image, so an entry matching both
         * video and greet takes the video path.
         */
        override fun buildContentModels() {
            generateHistoryList.forEach { history ->
                val generatePhotoConfigMap = history.generatePhotoConfigMap
                if (history.isVideo()) {
                    // A null conversion skips only this entry; return@forEach moves on to the next
                    // history.
                    val video = history.toVideoOutput() ?: return@forEach
                    // When no thumbnail is stored, the video file itself serves as the thumbnail.
                    val thumbnail =
                        video.thumbnailPath.ifEmpty {
                            video.videoPath
                        }
                    val videoAspectRatio = video.aspectRatio
                    add(
                        VideoHistoryModelEpoxyModel().also {
                            // Video and greeting cards share the video_history_ id prefix, while
                            // photo cards use history_; all are keyed by timeUs.
                            it.id("video_history_${history.timeUs}")
                            it.sizeRatio(videoAspectRatio)
                            it.timeUs(history.timeUs)
                            it.number(1)
                            it.prompt(generatePhotoConfigMap.getPrompt())
                            it.videoPath(video.videoPath)
                            it.thumbnailPath(thumbnail)
                            it.costCredits(history.costCredits)
                            it.redeemSource(history.redeemSource)
                            // If the activity is not an AIBaseMvRxActivityWithBinding, the as?
                            // cast yields null and the tap does nothing.
                            it.clickHandler {
                                (requireActivity() as? AIBaseMvRxActivityWithBinding<*>)?.openHistory(history)
                            }
                        },
                    )
                    return@forEach
                }
                if (history.isGreet()) {
                    val generate = history.toGreetOutput() ?: return@forEach
                    val toUrl = generate.videoPath
                    val aspectRatios = generate.aspectRatio
                    // With a recipient name N this gives "Happy New Year for N"; with an empty
                    // name it is just "Happy New Year".
                    val toName = if (generate.recipientName.isNotEmpty()) "Happy New Year" + " for " + generate.recipientName else "Happy New Year"
                    var topic = generate.topic.takeUnless { generate.topic.isEmpty() }
                    // An empty topic becomes null; otherwise it is wrapped in parentheses, e.g.
                    // topic "family" gives the prompt "Happy New Year for N (family)".
                    topic = if (topic.isNullOrEmpty()) {
                        null
                    } else {
                        "($topic)"
                    }
                    add(
                        VideoHistoryModelEpoxyModel().also {
                            it.id("video_history_${history.timeUs}")
                            it.sizeRatio(aspectRatios)
                            it.timeUs(history.timeUs)
                            it.number(1)
                            it.prompt(if (topic != null) toName + " " + topic else toName)
                            it.videoPath(generate.videoPath)
                            // The thumbnail is the video path itself, so it is the same value as
                            // videoPath.
                            it.thumbnailPath(toUrl)
                            it.costCredits(history.costCredits)
                            it.redeemSource(history.redeemSource)
                            it.clickHandler {
                                // Greeting taps bypass openHistory and open a one-item video
                                // preview starting at index 0.
                                AIImagePreviewActivity.openVideos(requireActivity(), arrayListOf(generate.videoPath), 0)
                            }
                        },
                    )
                    return@forEach
                }
                val generate = history.toImageOutput() ?: return@forEach
                // An image output with no results is skipped; the card ratio comes from the first
                // result only.
                val info = generate.results.firstOrNull() ?: return@forEach
                val firstImgAspectRatio = info.aspectRatio

                add(
                    PhotoHistoryModelEpoxyModel().also {
                        it.id("history_${history.timeUs}")
                        it.sizeRatio(firstImgAspectRatio)
                        it.timeUs(history.timeUs)
                        // The badge count is the number of results, e.g. four generated images
                        // show 4.
                        it.number(generate.results.size)
                        it.prompt(generatePhotoConfigMap.getPrompt())
                        it.imageList(generate.results.map { image -> image.localSavePath })
                        it.costCredits(history.costCredits)
                        it.redeemSource(history.redeemSource)
                        it.clickHandler {
                            (requireActivity() as? AIBaseMvRxActivityWithBinding<*>)?.openHistory(history)
                        }
                    },
                )
            }
        }
    }

    companion object {

        private fun selectHistories(state: AIHistoryListViewState): List<AIHistory> {
            return state.generateHistoryList
        }

        private fun renderState(
            fragment: AIHistoryListFragment,
            state: AIHistoryListViewState,
        ) {
            val request = state.generateHistoryListRequest
            // Any other request state, such as Uninitialized, matches no branch and leaves the
            // controller as it was.
            when {
                request is Loading -> {
                    fragment.controller.showLoading()
                }

                request is Success -> {
                    // An empty success shows the empty view without clearing the controller's
                    // earlier data.
                    if (state.generateHistoryList.isEmpty()) {
                        fragment.controller.showEmpty(true)
                    } else {
                        fragment.controller.setData(state.generateHistoryList)
                        fragment.controller.showContent(true)
                    }
                }

                request is Fail -> {
                    fragment.controller.showError()
                }
            }
        }

        /**
         * Stores an Argument wrapping the id under the key Mavericks uses for fragment arguments,
         * so the view model can read it as its initial args.
         */
        fun newInstance(dallaTorId: String): AIHistoryListFragment {
            return AIHistoryListFragment().apply {
                this.arguments = bundleOf("mavericks:arg" to Argument(dallaTorId))
            }
        }
    }
}
