/*
 * Lets the user pick a photo, open the generation config dialog, start a generation and open
 * history. The selected photo's path lives in the activity-scoped IDPhotoViewModel. The picker
 * result writes that path into the model. Each render then reads the state to show a rounded
 * thumbnail, and refreshUi enables the generate button only when the base class allows generating
 * and the file at that path exists. Because both checks test the file on disk, a path whose file
 * has since been removed counts as no selection.
 */
package com.fendevan.ai.ui.idphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import app.ext.dpToPixelsInt
import ui.binding.IdPhotoBinding

class IDPhotoFragment : BaseAIPromptFragment<IdPhotoBinding>() {

    override fun createBinding(
        layoutInflate: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): IdPhotoBinding {
        return IdPhotoBinding.inflate(layoutInflate)
    }

    /**
     * Same delegate kind as the host's lookup, so the picker's path and the generate call go
     * through the activity's model instance.
     */
    private val viewModel: IDPhotoViewModel by activityViewModel()

    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    override fun bindViews(binding: IdPhotoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        setupClickListeners()
        // Hooks the shared menu and title bar into the base prompt fragment after this fragment's
        // own listeners are set.
        bindMenu(binding.menu, binding.titleBar)
    }

    override fun render(binding: IdPhotoBinding) {
        withState(viewModel) {
            updateSelectPhotoView(requireBinding(), it)
        }
        refreshUi()
    }

    private fun setupClickListeners() {
        val binding = requireBinding()
        binding.historyIcon.setOnClickListener {
            // History opens only when the host is IDPhotoActivity; under any other host the tap
            // does nothing.
            if (requireActivity() is IDPhotoActivity) {
                (requireActivity() as IDPhotoActivity).showHistory()
            }
        }
        binding.menu.btnSelectPhoto.setOnClickListener {
            launchPicker()
        }
        binding.menu.btnGenerateConfig.setOnClickListener {
            showGenerateConfigDialog(null)
        }
        binding.menu.btnGenerate.setOnClickListener {
            // The button is disabled by refreshUi when there is no usable photo, so this is only
            // reached with a selection present.
            viewModel.generate()
        }
    }

    // The generate button is enabled only when generating is allowed and a photo has been selected.
    override fun refreshUi() {
        val binding = requireBinding()
        // The base canGenerate() gate is checked first; the file test runs only if it passes.
        val canGenerate = if (canGenerate()) {
            var hasPhoto = true
            withState(viewModel) {
                // hasPhoto starts true and flips only on a missing file. For example, a path
                // picked earlier whose file was deleted disables the button.
                if (!StoragePathUtils.fileExists(it.selectImageSavePath)) {
                    hasPhoto = false
                }
            }
            hasPhoto
        } else {
            false
        }
        if (canGenerate) {
            binding.menu.btnGenerate.alpha = 1f
            binding.menu.btnGenerate.isEnabled = true
        } else {
            // The button is dimmed to 30% opacity and disabled together, so its look always
            // matches its enabled state.
            binding.menu.btnGenerate.alpha = 0.3f
            binding.menu.btnGenerate.isEnabled = false
        }
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val pickImageLauncher = registerForActivityResult(
        MatisseContract(),
    ) {
        // Only Multiple results are used, and only the first slice's image path is kept. A null or
        // empty list leaves the previous selection unchanged.
        if (it is MatisseResult.Multiple) {
            it.videoSlices?.firstOrNull()?.let { select ->
                viewModel.setSelectImageSavePath(select.imagePath)
            }
        }
    }

    private fun launchPicker() {
        openMediaSelector(pickImageLauncher)
    }

    private fun updateSelectPhotoView(binding: IdPhotoBinding, state: IDPhotoViewState) {
        if (StoragePathUtils.fileExists(state.selectImageSavePath)) {
            binding.selectPhotoIcon.isVisible = true
            Glide.with(this).load(state.selectImageSavePath)
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .into(binding.selectPhotoIcon)
        } else {
            // GONE rather than invisible, so the empty thumbnail takes no layout space.
            binding.selectPhotoIcon.isGone = true
        }
    }
}
