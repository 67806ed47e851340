/*
 * Shows a project's pip and main track footage in a three-column grid, where the user toggles
 * single items or a whole track. Controller callbacks forward clicks to the view model.
 * renderBinding copies each new state into the controller, whose setters rebuild the list, and
 * writes the file size label. Confirm returns the draft from the current state, and back just
 * finishes.
 */
package com.fendevan.common.ui.project.share.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.withState
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.ui.binding.ProjectShareSelectFootageBinding

class SelectProjectFootageActivity : BaseMvRxViewBindingActivity<ProjectShareSelectFootageBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ProjectShareSelectFootageBinding {
        return ProjectShareSelectFootageBinding.inflate(inflater)
    }

    /**
     * Relies on controller already being assigned in onCreate, since reading the lateinit property
     * earlier throws. Each of the four controller assignments requests a model build.
     */
    override fun renderBinding(binding: ProjectShareSelectFootageBinding) {
        withState(viewModel) { state: SelectProjectFootageState ->
            controller.pipTracks = state.pipTracks
            controller.mainTracks = state.mainTracks
            controller.isMainAllSelected = state.isMainAllSelected
            controller.isPipAllSelected = state.isPipAllSelected
            binding.tvFileSize.text = state.fileSize
        }
    }

    private lateinit var controller: SelectProjectFootageController

    private val viewModel: SelectProjectFootageViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        controller = SelectProjectFootageController()

        // Three spans per row: headers take all three and footage items take one each, so each
        // header sits on its own line above rows of three items.
        val gridLayoutManager = GridLayoutManager(this, 3)
        // Without the controller's lookup, the per-model span overrides would be ignored.
        gridLayoutManager.spanSizeLookup = controller.spanSizeLookup
        binding.rvList.layoutManager = gridLayoutManager
        binding.rvList.adapter = controller.adapter

        controller.callback = object : SelectProjectFootageController.Callback {
            // The flag comes from the header that was tapped: false for pip, true for main.
            override fun onSelectAllToggled(b: Boolean) {
                viewModel.onSelectAllClicked(b)
            }

            override fun onFootageSelected(entity: Footage) {
                viewModel.onFootageClicked(entity)
            }

        }

        binding.tvBtnDone.setOnClickListener(this::onConfirmClicked)
        binding.ivBack.setOnClickListener(this::onCloseClicked)
    }

    override fun onDestroy() {
        controller.clear()
        super.onDestroy()
    }

    private fun onConfirmClicked(view: View) = withState(viewModel) { state ->
        val resultIntent = Intent()
        // The caller reads the selected draft from this key when the result is RESULT_OK.
        resultIntent.putExtra("extra_draft", state.draft)
        setResultWithIntent(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * No result is set here, so the caller sees RESULT_CANCELED.
     */
    private fun onCloseClicked(view: View) = finish()

    companion object

}
