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
import com.fendevan.ai.ui.base.AIBaseState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import dimens.dpToPx
import ui.binding.IdPhotoBinding

class IDPhotoFragment : BaseAIPromptFragment<IdPhotoBinding>() {

    override fun wingInflate(
        layoutInflate: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): IdPhotoBinding {
        return IdPhotoBinding.inflate(layoutInflate)
    }

    private val viewModel: IDPhotoViewModel by activityViewModel()

    override val viewModel3: AIBaseViewModel<out AIBaseState>
        get() = viewModel

    override fun onCreateWing(binding: IdPhotoBinding, savedInstanceState: Bundle?) {
        super.onCreateWing(binding, savedInstanceState)
        setupClickListeners()
        bindColorProgress(binding.clMenu, binding.appTitle)
    }

    /**
     * Each state render refreshes both the photo preview and the generate button.
     */
    override fun bindViewSafe(binding: IdPhotoBinding) {
        withState(viewModel) {
            updateSelectPhotoView(requireBinding(), it)
        }
        refreshUi()
    }

    private fun setupClickListeners() {
        val binding = requireBinding()
        binding.historyIcon.setOnClickListener {
            // The cast is made only when the host is IDPhotoActivity; under any other host the
            // click does nothing.
            if (requireActivity() is IDPhotoActivity) {
                (requireActivity() as IDPhotoActivity).showGenerateConfig()
            }
        }
        binding.clMenu.selectPhoto.setOnClickListener {
            launchPicker()
        }
        binding.clMenu.optionButton.setOnClickListener {
            startGenerate(null)
        }
        binding.clMenu.generate.setOnClickListener {
            viewModel.retryGenerate()
        }
    }

    // The generate button is enabled only when generating is allowed and a photo has been selected.
    override fun refreshUi() {
        val binding = requireBinding()
        val canGenerate = if (canGenerate()) {
            // withState runs its block synchronously, so hasPhoto is settled before it is
            // returned.
            var hasPhoto = true
            withState(viewModel) {
                if (!StoragePathUtils.fileExists(it.selectImageSavePath)) {
                    hasPhoto = false
                }
            }
            hasPhoto
        } else {
            false
        }
        if (canGenerate) {
            binding.clMenu.generate.alpha = 1f
            binding.clMenu.generate.isEnabled = true
        } else {
            binding.clMenu.generate.alpha = 0.3f
            binding.clMenu.generate.isEnabled = false
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to exist
     * before the fragment is created.
     */
    private val pickImageLauncher = registerForActivityResult(
        MatisseContract(),
    ) {
        // Only a Multiple result is used, and only its first slice; a null or empty list leaves
        // the current photo unchanged.
        if (it is MatisseResult.Multiple) {
            it.videoSlices?.firstOrNull()?.let { select ->
                viewModel.setPhotoPath(select.imagePath)
            }
        }
    }

    private fun launchPicker() {
        openMediaSelector(pickImageLauncher)
    }

    private fun updateSelectPhotoView(binding: IdPhotoBinding, state: IDPhotoViewState) {
        // This checks for the file on disk, not just a path, so a photo whose file has been
        // deleted hides the preview.
        if (StoragePathUtils.fileExists(state.selectImageSavePath)) {
            binding.ivSelectPhoto.isVisible = true
            Glide.with(this).load(state.selectImageSavePath)
                .transform(RoundedCorners(dpToPx(8)))
                .into(binding.ivSelectPhoto)
        } else {
            binding.ivSelectPhoto.isGone = true
        }
    }
}
