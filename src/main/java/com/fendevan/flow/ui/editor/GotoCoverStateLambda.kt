/*
 * Opens the video slice cover editor for the slice in a GotoCover effect and passes its result
 * back to the editor view model. When invoked with the current state, it builds the cover
 * arguments from three values: the slice, the Asset folder under the draft's save directory, and
 * the slice's freeze time. It then starts the route with an activity callback. In that callback,
 * result code 2 leads to updateFreezeTimeUs and code 1 to resetFreezeTimeUs; any other code
 * changes nothing.
 */
package com.fendevan.flow.ui.editor

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.fendevan.common.ui.cover.VideoSliceCoverArguments
import com.fendevan.common.ui.cover.VideoSliceCoverResult
import router.Router
import java.io.File

class GotoCoverStateLambda(
    private val gotoCover: GotoCover,
    private val activity: Activity,
    private val viewModel: FlowEditorViewModel,
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {

        // The asset path joins the draft save directory, the platform separator and Asset, so a
        // save directory of /drafts/a gives /drafts/a/Asset.
        Router.build("/editor/video_slice_cover")
            .putExtra(
                "mavericks:arg",
                VideoSliceCoverArguments(
                    gotoCover.videoSlice,
                    state.draftBrief.saveDirPath + File.separator + "Asset"
                    , gotoCover.videoSlice.freezeTimeUs
                )
            )
            .start(
                activity,
                object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, intent: Intent?) {
                        // The cover editor reports 2 with a chosen cover and 1 to reset it
                        when (resultCode) {
                            2 -> {
                                // A null intent or a missing result extra ends the callback early
                                // and leaves the freeze time as it was.
                                val coverState = intent?.getParcelableExtra<VideoSliceCoverResult>(
                                    "mavericks:arg"
                                ) ?: return
                                viewModel.updateFreezeTimeUs(coverState)
                            }
                            1 -> {
                                viewModel.resetFreezeTimeUs()
                            }
                        }
                    }
                })
    }
}
