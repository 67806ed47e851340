package com.fendevan.ai.ui.restyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.withState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.ui.base.compose.MultiImageGridCompose
import com.fendevan.ai.ui.base.compose.SingleImageSelectLayout
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import ui.binding.RestylePhotoBinding
import theme.ProvideTheme

class RestylePhotoFragment : BaseAIPromptFragment<RestylePhotoBinding>() {
    private val viewModel: RestylePhotoViewModel by activityViewModel()

    /**
     * Only multiple-selection results are used; any other result is ignored. A null videoSlices
     * forwards null to addImagePaths.
     */
    private val photoPickerLauncher = registerForActivityResult(MatisseContract()) {
        when (it) {
            is MatisseResult.Multiple -> {
                refreshSelectImages(it.videoSlices?.map { slices -> slices.imagePath })
            }
            else -> Unit
        }
    }

    override fun getBaseViewModel(): AIBaseViewModel<*> = viewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = RestylePhotoBinding.inflate(inflater)

    override fun bindViews(binding: RestylePhotoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)

        initView()
        bindMenu(binding.clMenu, binding.appTitle)
    }

    override fun refreshUi() {
        withState(viewModel) {
            // Generate stays dimmed and disabled until the base check passes and at least one
            // image is selected.
            if (!canGenerate() || it.selectImageSavePathList.isEmpty()) {
                requireBinding().clMenu.tvGenerate.alpha = 0.3f
                requireBinding().clMenu.tvGenerate.isEnabled = false
            } else {
                requireBinding().clMenu.tvGenerate.alpha = 1f
                requireBinding().clMenu.tvGenerate.isEnabled = true
            }
        }
    }

    override fun render(binding: RestylePhotoBinding) {
        withState(viewModel) {
            // The select-photo frame exists only in single-image mode; the grid opens the picker
            // itself through onSelectChanged.
            binding.clMenu.flSelectPhoto.isVisible = it.maxSelectImageNum == 1
        }
        // Runs after every state render so the button tracks selection changes.
        refreshUi()
    }

    private fun initView() {
        requireBinding().ivClose.setOnClickListener {
            onCloseClicked(requireActivity())
        }
        requireBinding().clMenu.flSelectPhoto.setOnClickListener {
            onSelectPhotoClicked()
        }
        requireBinding().clMenu.flPrompt.setOnClickListener {
            onNextClicked()
        }
        // The handler name aside, this click starts generation. refreshUi keeps it disabled when
        // generating isn't allowed.
        requireBinding().clMenu.tvGenerate.setOnClickListener {
            onRetryClicked()
        }
        requireBinding().composeView.setContent {
            // Recomposes on every state change, so a change in maxSelectImageNum switches between
            // the single and grid layouts.
            val state by viewModel.collectAsState()
            val selectedImagePathList = state.selectImageSavePathList
            val maxImageNum = state.maxSelectImageNum

            ProvideTheme(true) {
                if (maxImageNum == 1) {
                    SingleImageSelectLayout(imagePathList = selectedImagePathList.toList())
                } else {
                    MultiImageGridCompose(
                        maxCount = maxImageNum,
                        imagePathList = selectedImagePathList,
                        onSelectChanged = {
                            onSelectPhotoClicked()
                        },
                        onDelete = {
                            viewModel.removeImage(it)
                        }
                    )
                }
            }
        }
    }

    private fun onCloseClicked(activity: FragmentActivity) {
        (activity as? RestylePhotoActivity)?.closePage()
    }

    private fun onSelectPhotoClicked() {
        withState(viewModel) {
            // A limit of one opens the camera. Any other limit opens the gallery with the current
            // selection copied into an ArrayList.
            when (it.maxSelectImageNum) {
                1 -> launchCameraPicker(photoPickerLauncher)
                else -> launchGalleryPicker(photoPickerLauncher, ArrayList(it.selectImageSavePathList))
            }
        }
    }

    private fun onNextClicked() {
        showPromptPanel(null)
    }

    private fun onRetryClicked() {
        viewModel.generate()
    }

    private fun refreshSelectImages(images: List<String>?) {
        viewModel.addImagePaths(images)
    }

}
