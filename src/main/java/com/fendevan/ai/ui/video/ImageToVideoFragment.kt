/*
 * Lets the user pick one image, preview it and generate a video from it with a typed prompt. The
 * picker result goes to the activity-scoped view model through updateSelectImage, and the view
 * then redraws from the state it holds. onStateChanged shows or hides a loading overlay, swaps the
 * empty and preview layouts, loads the preview and then calls refreshUi to enable or disable
 * Generate. Pressing Generate stores the prompt text in the view model before calling generate.
 * prepareCaptureFile sets captureDir, captureUri and captureImagePath when the views are bound.
 */
package com.fendevan.ai.ui.video

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import ui.binding.ImageToVideoBinding
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import app.ext.dpToPixelsInt
import app.permission.KeyboardUtils
import java.io.File

class ImageToVideoFragment : BaseAIPromptFragment<ImageToVideoBinding>() {
    private val viewModel: ImageToVideoViewModel by activityViewModel()
    private var captureImagePath: String = ""
    private var captureUri: Uri? = null
    private var captureDir: File? = null

    /**
     * Only a Multiple result is handled, and only its first slice is used; a null or empty slice
     * list leaves the selection unchanged.
     */
    private val pickImageLauncher = registerForActivityResult(MatisseContract()) { result ->
        if (result is MatisseResult.Multiple) {
            result.videoSlices?.firstOrNull()?.let { slice ->
                viewModel.updateSelectImage(slice.imagePath)
            }
        }
    }

    /**
     * Builds two forms of the same target file, picture/capture_picture under the external cache:
     * a FileProvider content Uri that can be handed to other apps, and a plain path string.
     */
    private fun prepareCaptureFile() {
        captureDir = File(requireActivity().externalCacheDir?.path, "picture")
        captureDir?.mkdirs()
        captureUri =
            FileProvider.getUriForFile(
                requireContext(),
                StoragePathUtils.getFileProviderAuthority(),
                File(captureDir, "capture_picture"),
            )
        captureImagePath =
            StoragePathUtils.getExternalCacheRoot(requireContext()) + File.separator + "picture" + File.separator + "capture_picture"
    }

    private fun bindPreviewImage(state: ImageToVideoViewState) {
        // Path plus modification time, so the image is reloaded only when the file changed
        val tag = state.selectImageSavePath + File(state.selectImageSavePath).lastModified()
        // Both Glide caches are skipped, so a new file written to the same path is read from disk
        // again rather than served from a cached bitmap.
        if (requireBinding().selectPhotoIcon.tag == null || requireBinding().selectPhotoIcon.tag != tag) {
            Glide.with(this)
                .load(state.selectImageSavePath)
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(requireBinding().selectPhotoIcon)
            // The tag is stored once the load is started, so a later state update with the same
            // path and modification time skips the reload.
            requireBinding().selectPhotoIcon.tag = tag
        }
    }
    /**
     * Hands the base class the view model shared with the activity, so both see the same
     * generation state.
     */
    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageToVideoBinding {
        return ImageToVideoBinding.inflate(inflater)
    }

    override fun onPause() {
        // Hides the keyboard before calling super.onPause, while the binding and the edit text are
        // still reachable.
        KeyboardUtils.hideKeyboard(requireContext(), requireBinding().menu.promptEditText)
        super.onPause()
    }

    override fun render(binding: ImageToVideoBinding) {
        // withState reads the current state once and passes it to onStateChanged.
        withState(viewModel, ::onStateChanged)
    }

    override fun bindViews(binding: ImageToVideoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        bindClickListeners()
        binding.menu.promptEditText.visibility = View.VISIBLE
        binding.menu.btnGenerate.text = getString(R.string.ai_kit_generate)
        bindMenu(binding.menu, binding.titleBar)
        prepareCaptureFile()
        setupViews()
    }

    private fun setupViews() {
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        requireBinding().menu.btnSelectPhoto.visibility = View.VISIBLE
        requireBinding().menu.btnSelectPhoto.setOnClickListener { launchImagePicker() }
        requireBinding().menu.flCustomBrush.visibility = View.GONE
        requireBinding().historyIcon.setOnClickListener {
            // The history list can only be shown when the host is an ImageToVideoActivity; under
            // any other host this click does nothing.
            if (requireActivity() is ImageToVideoActivity) {
                (requireActivity() as ImageToVideoActivity).showHistory()
            }
        }
        requireBinding().menu.btnGenerateConfig.setOnClickListener {
            showGenerateConfigDialog(null)
        }
        requireBinding().menu.btnGenerate.setOnClickListener {
            // The prompt is saved before generate so the request uses the text as it is when the
            // button is pressed.
            viewModel.saveParam(AIParamName.Prompt.paramName, requireBinding().menu.promptEditText.text.toString())
            viewModel.generate()
        }
        requireBinding().selectPhotoLayout.setOnClickListener {
            launchImagePicker()
        }
    }

    private fun launchImagePicker() {
        openMediaSelector(pickImageLauncher)
    }

    private fun onStateChanged(state: ImageToVideoViewState) {
        // The host activity must be a BaseActivity for these casts; the loading overlay stays up
        // only while the save request is Loading.
        if (state.selectImageSaveRequest is Loading) {
            (requireActivity() as BaseActivity).showLoading()
        } else {
            (requireActivity() as BaseActivity).dismissLoading()
        }

        val hasSelectedImage = state.selectImageSavePath.isNotEmpty()
        updateSelectionViews(hasSelectedImage)
        if (hasSelectedImage) {
            bindPreviewImage(state)
        }
        refreshUi()
    }

    private fun updateSelectionViews(isImageSelected: Boolean) {
        // Without an image, the config button is dimmed to 0.3 alpha and turned off, and the pick
        // layout is shown instead of the preview.
        val alpha = if (isImageSelected) 1f else 0.3f
        requireBinding().selectPhotoLayout.visibility =
            if (isImageSelected) View.GONE else View.VISIBLE
        requireBinding().showPhotoLayout.visibility =
            if (isImageSelected) View.VISIBLE else View.GONE
        requireBinding().menu.btnGenerateConfig.alpha = alpha
        requireBinding().menu.btnGenerateConfig.isClickable = isImageSelected
        requireBinding().menu.btnGenerateConfig.isEnabled = isImageSelected
    }

    /**
     * Generate is enabled only when the base canGenerate check passes and the selected image file
     * exists. For example, a file that was deleted after it was picked leaves the button at 0.3
     * alpha and disabled.
     */
    override fun refreshUi() {
        var canGen = true
        if (!canGenerate()) {
            canGen = false
        } else {
            // withState runs this block before the next line, so canGen is already final when the
            // button is updated.
            withState(viewModel) { state ->
                if (!StoragePathUtils.fileExists(state.selectImageSavePath)) {
                    canGen = false
                }
            }
        }
        if (!canGen) {
            requireBinding().menu.btnGenerate.alpha = 0.3f
            requireBinding().menu.btnGenerate.isEnabled = false
        } else {
            requireBinding().menu.btnGenerate.alpha = 1.0f
            requireBinding().menu.btnGenerate.isEnabled = true
        }
    }
}
