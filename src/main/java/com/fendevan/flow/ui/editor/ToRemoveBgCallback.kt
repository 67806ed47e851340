/*
 * Handles the result of the background-removal screen. On success, it copies the returned image
 * path, mask path and cutout stroke onto the activated VideoSlice, then refreshes and saves. The
 * image and the mask are checked against the file system separately, so either one can be cleared
 * while the other is kept.
 */
package com.fendevan.flow.ui.editor

import android.app.Activity
import android.content.Intent
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.VideoSlice
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher

internal class ToRemoveBgCallback(
    private val model: FlowEditorViewModel,
    private val state: FlowEditorState
) : ActivityLauncher.ResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // File checks and component updates run on the Default dispatcher.
            model.viewModelScope.launch(Dispatchers.Default) {
                // User has removed background from the activated component.
                val editedImagePath = data.getStringExtra("EXTRA_REMOVE_BG_IMAGE_PATH").orEmpty()
                val editedMaskPath = data.getStringExtra("EXTRA_REMOVE_BG_MASK_PATH").orEmpty()
                val cutoutStroke =
                    data.getParcelableExtra<CutoutStroke>("EXTRA_REMOVE_CUTOUT_STROKE")

                // only apply change when edited is valid.
                var valid = File(editedImagePath).exists()
                // The image path and the cutout stroke go together: both are set when the image
                // file exists, and both are cleared otherwise.
                if (valid) {
                    (state.activatedEditComponent as VideoSlice).imageRemoveBgPath =
                        editedImagePath
                    (state.activatedEditComponent as VideoSlice).cutoutStroke = cutoutStroke
                } else {
                    (state.activatedEditComponent as VideoSlice).imageRemoveBgPath = ""
                    (state.activatedEditComponent as VideoSlice).cutoutStroke = null
                }

                // The mask path is checked on its own, apart from the image.
                valid = File(editedMaskPath).exists()
                if (valid) {
                    (state.activatedEditComponent as VideoSlice).imageRemoveBgMaskPath =
                        editedMaskPath
                } else {
                    (state.activatedEditComponent as VideoSlice).imageRemoveBgMaskPath = ""
                }
                // The editor refreshes and then saves, after both paths are settled.
                model.refreshEditorState()
                model.saveWithDefaults()
            }
        }
    }
}
