/*
 * Fragment that lets the user pick a photo to enhance and start generation. A media-selector
 * result writes the photo path into the shared EnhancePhotoViewModel. render reads that path to
 * show or hide a rounded thumbnail, then calls refreshUi to gate the generate button. The config
 * button opens the base dialog, passing a decoded bitmap only for the upscale kit.
 */
package com.fendevan.ai.ui.enhance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.AIKitHelper.getKitId
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import app.ext.dpToPixelsInt
import ui.binding.EnhancePhotoBinding

class EnhancePhotoFragment : BaseAIPromptFragment<EnhancePhotoBinding>() {

    private val viewModel: EnhancePhotoViewModel by activityViewModel()

    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment starts.
     */
    private val mediaPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(MatisseContract()) { result ->
            handleMatisseResult(result)
        }

    private fun launchMediaPicker() {
        openMediaSelector(mediaPickerLauncher)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = EnhancePhotoBinding.inflate(inflater)

    override fun render(binding: EnhancePhotoBinding) {
        withState(viewModel) {
            // If the saved path does not point to an existing file, the thumbnail is hidden rather
            // than left showing an old image.
            if (StoragePathUtils.fileExists(it.selectImageSavePath)) {
                requireBinding().selectPhotoIcon.visibility = View.VISIBLE
                Glide.with(this)
                    .load(it.selectImageSavePath)
                    .transform(RoundedCorners(8.dpToPixelsInt()))
                    .into(requireBinding().selectPhotoIcon)
            } else {
                requireBinding().selectPhotoIcon.visibility = View.GONE
            }
        }
        refreshUi()
    }

    override fun bindViews(binding: EnhancePhotoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        // The safe cast means the tap does nothing if another activity hosts this fragment.
        requireBinding().historyIcon.setOnClickListener { (requireActivity() as? EnhancePhotoActivity)?.showHistory() }
        requireBinding().menu.btnSelectPhoto.setOnClickListener {

            launchMediaPicker()
        }
        requireBinding().menu.btnGenerateConfig.setOnClickListener {
            withState(viewModel) {
                // Only the upscale kit gets a bitmap decoded from the selected photo, while every
                // other kit opens the dialog without one.
                if (it.dallaTorId == AIKitHelper.AIKit.UpscaleImage.getKitId()) {
                    showGenerateConfigDialog(
                        promptTipList = null,
                        bitmap = BitmapUtils.decodeBitmap(it.selectImageSavePath, null)
                    )
                } else {
                    showGenerateConfigDialog(promptTipList = null)
                }
            }
        }
        requireBinding().menu.btnGenerate.setOnClickListener {
            viewModel.generate()
        }
        bindMenu(binding.menu, binding.titleBar)
    }

    private fun handleMatisseResult(result: MatisseResult?) {
        if (result is MatisseResult.Multiple) {
            // Only the first picked item's path is kept, and results that are null or not Multiple
            // change nothing.
            result.videoSlices?.firstOrNull()?.let {
                viewModel.updateSavePath(it.imagePath)
            }
        }
    }

    // The generate button is enabled only when generation is allowed and the selected photo exists.
    override fun refreshUi() {
        var canGenerate = true
        // The file check runs only when canGenerate() passes, so a failing base check disables the
        // button at once.
        if (canGenerate().not()) {
            canGenerate = false
        } else {
            withState(viewModel) {
                if (StoragePathUtils.fileExists(it.selectImageSavePath).not()) {
                    canGenerate = false
                }
            }
        }
        if (canGenerate) {
            requireBinding().menu.btnGenerate.alpha = 1f
            requireBinding().menu.btnGenerate.isEnabled = true
        } else {

            // A disabled button is shown at 30% opacity.
            requireBinding().menu.btnGenerate.alpha = 0.3f
            requireBinding().menu.btnGenerate.isEnabled = false
        }
    }
}
