/*
 * Opens the background-removal screen for the active video slice and writes its result back to
 * that slice. The draft, the slice, the save directory and a highlight colour travel as extras.
 * When the screen returns RESULT_OK with an intent, work moves to an IO coroutine in the view
 * model's scope. There the returned image, mask and cutout stroke are set on the slice, then the
 * player is refreshed and the draft saved.
 */
package com.fendevan.flow.ui.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.didi.drouter.router.RouterCallback
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.VideoSlice
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.Router
import app.ixvaza.StrokeStyles

internal class ToRemoveBgHandler(
    private val context: Context,
    private val model: FlowEditorViewModel
) : (FlowEditorState) -> Unit {
    override fun invoke(state: FlowEditorState) {
        // Only a VideoSlice is routed; a null or other active component does nothing.
        if (state.activatedEditComponent is VideoSlice) {
            Router.build("/editor/bg_remove")
                .putExtra("KEY_PARAM_DRAFT", state.draft)
                .putExtra("EXTRA_CURRENT_EDIT_COMPONENT_VIDEO_SLICE", (state.activatedEditComponent as Parcelable))
                .putExtra("EXTRA_CURRENT_DRAFT_SAVE_PATH", state.draftBrief.saveDirPath)
                .putExtra("EXTRA_STYLE_COLOR", StrokeStyles.highlightColor)
                .start(context, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, intent: Intent?) {
                        if (resultCode == Activity.RESULT_OK && intent != null) {
                            // State is captured at invoke time, so the slice updated is the one
                            // active when the screen opened, even if the selection changed
                            // meanwhile.
                            model.viewModelScope.launch(Dispatchers.IO) {
                                // A missing extra becomes an empty path, which then fails the
                                // existence check below.
                                val imagePath = intent.getStringExtra("EXTRA_REMOVE_BG_IMAGE_PATH") ?: ""
                                val maskPath = intent.getStringExtra("EXTRA_REMOVE_BG_MASK_PATH") ?: ""
                                val cutoutStroke = intent.getParcelableExtra<CutoutStroke>("EXTRA_REMOVE_CUTOUT_STROKE")
                                // A missing image clears both the image path and the cutout
                                // stroke, so a stroke is not kept without its image.
                                if (File(imagePath).exists()) {
                                    (state.activatedEditComponent as VideoSlice).setImageRemoveBgPath(imagePath)
                                    (state.activatedEditComponent as VideoSlice).setCutoutStroke(cutoutStroke)
                                } else {
                                    (state.activatedEditComponent as VideoSlice).setImageRemoveBgPath("")
                                    (state.activatedEditComponent as VideoSlice).setCutoutStroke(null)
                                }
                                // The mask is checked on its own, so a slice can keep an image
                                // with an empty mask path.
                                if (File(maskPath).exists()) {
                                    (state.activatedEditComponent as VideoSlice).setImageRemoveBgMaskPath(maskPath)
                                } else {
                                    (state.activatedEditComponent as VideoSlice).setImageRemoveBgMaskPath("")
                                }
                                // Refresh and save run only after every setter above has finished.
                                model.refreshEditorPlayer()
                                model.saveWithDefaults()
                            }
                        }
                    }
                })
        }
    }
}
