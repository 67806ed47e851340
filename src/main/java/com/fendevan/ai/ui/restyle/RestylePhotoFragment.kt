/*
 * Lets the user pick source images for a restyle and start generation, with the activity-scoped
 * RestylePhotoViewModel holding the selected paths and the image limit. Picker results go into
 * addImagePaths, and tapping a grid item calls removeImage. The Compose preview collects view
 * model state and recomposes on its own. refreshUi enables the generate button only when
 * canGenerate() holds and at least one image is selected.
 */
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
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.compose.MultiImageGridCompose
import com.fendevan.ai.ui.base.compose.SingleImageSelectLayout
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import ui.binding.RestylePhotoBinding
import theme.ThemeProvider.ProvideTheme

class RestylePhotoFragment : BaseAIPromptFragment<RestylePhotoBinding>() {
    private val viewModel: RestylePhotoViewModel by activityViewModel()

    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which the Activity Result API requires; only a Multiple result is handled, and any other
     * result is ignored.
     */
    private val photoPickerLauncher = registerForActivityResult(MatisseContract()) {
        when (it) {
            is MatisseResult.Multiple -> {
                // Maps each slice to its imagePath; a null slice list is passed on as null.
                refreshSelectImages(it.videoSlices?.map { slices -> slices.imagePath })
            }
            else -> Unit
        }
    }

    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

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
            // Example: when canGenerate() is true but no image is selected, the button is dimmed
            // to 0.3 alpha and disabled.
            if (!canGenerate() || it.selectImageSavePathList.isEmpty()) {
                requireBinding().clMenu.btnGenerate.alpha = 0.3f
                requireBinding().clMenu.btnGenerate.isEnabled = false
            } else {
                requireBinding().clMenu.btnGenerate.alpha = 1f
                requireBinding().clMenu.btnGenerate.isEnabled = true
            }
        }
    }

    override fun render(binding: RestylePhotoBinding) {
        withState(viewModel) {
            // The separate select-photo button shows only in single-image mode; multi-image mode
            // adds photos through the grid's add callback instead.
            binding.clMenu.btnSelectPhoto.isVisible = it.maxSelectImageNum == 1
        }
        // Re-checks the generate button on every render so it follows state changes.
        refreshUi()
    }

    private fun initView() {
        requireBinding().ivHistory.setOnClickListener {
            onCloseClicked(requireActivity())
        }
        requireBinding().clMenu.btnSelectPhoto.setOnClickListener {
            onSelectPhotoClicked()
        }
        requireBinding().clMenu.btnGenerateConfig.setOnClickListener {
            onNextClicked()
        }
        requireBinding().clMenu.btnGenerate.setOnClickListener {
            // The generate button calls viewModel.generate() directly, despite the handler's name.
            onRetryClicked()
        }
        requireBinding().composeSelectPhoto.setContent {
            // collectAsState makes this content recompose whenever view model state changes, apart
            // from render.
            val state by viewModel.collectAsState()
            val selectedImagePathList = state.selectImageSavePathList
            val maxImageNum = state.maxSelectImageNum

            ProvideTheme(true) {
                if (maxImageNum == 1) {
                    SingleImageSelectLayout(imageUrl = selectedImagePathList.firstOrNull())
                } else {
                    MultiImageGridCompose(
                        maxCount = maxImageNum,
                        selectedImages = selectedImagePathList,
                        onAddClick = {
                            onSelectPhotoClicked()
                        },
                        onItemClick = {
                            viewModel.removeImage(it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Because the cast is safe, the click does nothing in any other host activity.
     */
    private fun onCloseClicked(activity: FragmentActivity) {
        (activity as? RestylePhotoActivity)?.showHistory()
    }

    private fun onSelectPhotoClicked() {
        withState(viewModel) {
            // A limit of 1 opens the plain media selector; any other limit opens the gallery
            // picker with an ArrayList copy of the currently selected paths.
            when (it.maxSelectImageNum) {
                1 -> openMediaSelector(photoPickerLauncher)
                else -> launchGalleryPicker(photoPickerLauncher, ArrayList(it.selectImageSavePathList))
            }
        }
    }

    private fun onNextClicked() {
        showGenerateConfigDialog(null)
    }

    private fun onRetryClicked() {
        viewModel.generate()
    }

    private fun refreshSelectImages(images: List<String>?) {
        viewModel.addImagePaths(images)
    }

}
