/*
 * Runs the photo-edit screen: the user picks a photo, draws a mask on it in CustomBrushActivity,
 * types a prompt and starts generation through the activity-scoped ImageToImageViewModel. A picker
 * result or a ToCreateMask effect opens the brush screen. Its result goes back to the view model.
 * Each render then shows the image, mask preview, loading dialog and button states from that
 * state. launchCustomBrush sets pendingImagePath and finishWhenMaskUnExist, and
 * onCustomBrushResult reads them, so a launch must come before its result.
 */
package com.fendevan.ai.ui.photoedit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.request.model.MaskMode
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.ui.photoedit.brush.CustomBrushActivity
import com.fendevan.ai.ui.photoedit.brush.CustomBrushArgument
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import ui.binding.EditPhotoBinding
import app.ext.dpToPixelsInt
import com.fendevan.vlog.base.BaseActivity
import app.permission.KeyboardUtils
import guide.GuideManager
import java.io.File
import java.util.UUID

class ImageToImageFragment :
    BaseAIPromptFragment<EditPhotoBinding>() {
    /**
     * Scoped to the host activity, so this fragment and the activity share one view model and its
     * state.
     */
    private val viewModel: ImageToImageViewModel by activityViewModel()

    /**
     * Set on every launchCustomBrush call. When true, a cancelled brush screen, or a returned path
     * whose file is missing, closes the host activity.
     */
    private var finishWhenMaskUnExist = false
    /**
     * captureUri, pictureDir and capturePicturePath are filled in by initCapturePaths during
     * bindViews. Until then they are null or empty.
     */
    private var captureUri: Uri? = null
    private var pictureDir: File? = null
    private var capturePicturePath: String = ""

    /**
     * Launchers are registered as field initializers so registration happens before the fragment
     * is created, as the Activity Result API requires.
     */
    private val matisseLauncher =
        registerForActivityResult(MatisseContract()) { onMatisseResult(it) }

    private val customBrushLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCustomBrushResult(result)
        }

    /**
     * Image path the brush screen was last opened with. It is passed to updateSelectImage with the
     * returned path, so the result is tied to the image it was drawn on, not to whatever the state
     * holds later.
     */
    private var pendingImagePath = ""

    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun render(binding: EditPhotoBinding) {
        withState(viewModel) { state ->
            if (state.selectImageSaveRequest is Loading) {
                (requireActivity() as BaseActivity).showLoading()
            } else {
                (requireActivity() as BaseActivity).dismissLoading()
            }

            val sourceView = binding.menu
            // Only an exact match with the Deny mode hides the brush button. A null model, image
            // info or mask makes the comparison false, so the button stays visible.
            val isLimit = state.aiAppConfigArgument.currentAIAppModel?.imageInfo?.mask?.mode == MaskMode.Deny.mode
            sourceView.flCustomBrush.isVisible = !isLimit

            // A photo counts as selected when the saved path is non-empty. Previews load only
            // then, but refreshUi runs on every render.
            val isSelected = state.selectImageSavePath.isNotEmpty()
            updateSelectionUi(isSelected)
            if (isSelected) {
                loadPreviewImages(state)
            }
            refreshUi()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): EditPhotoBinding {
        return EditPhotoBinding.inflate(inflater)
    }

    override fun bindViews(binding: EditPhotoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        // With uniqueOnly the block runs only when the effect list differs from the last one
        // delivered. ToCreateMask opens the brush on the current state image as a next step and
        // closes the screen if no mask comes back. Every effect, ToCreateMask included, is then
        // handed to dispatchUiEffect.
        viewModel.onEach(ImageToImageViewState::pendingEffect, uniqueOnly()) { pendingEffects ->
            for (effect in pendingEffects) {
                when (effect) {
                    is ToCreateMask -> launchCustomBrush(true, "", true)
                }
                viewModel.dispatchUiEffect(effect)
            }
        }
        setupClickListeners()
        binding.menu.promptEditText.isVisible = true
        binding.menu.btnGenerate.text = getString(R.string.ai_kit_generate)
        val menu = binding.menu
        val appTitle = binding.titleBar
        bindMenu(menu, appTitle)
        // Needs the activity and context, so it runs here rather than in a field initializer.
        initCapturePaths()
        initPlaceholder()
    }

    private fun initPlaceholder() {
    }

    private fun initCapturePaths() {
        // If externalCacheDir is null, the parent is null and File resolves to a relative
        // "picture" path. The return value of mkdirs is ignored, so an existing directory is fine.
        pictureDir = File(requireActivity().externalCacheDir?.path, "picture").also { file ->
            file.mkdirs()
        }
        // FileProvider throws IllegalArgumentException if this file is outside the paths
        // configured for the authority.
        captureUri = FileProvider.getUriForFile(
            requireContext(),
            StoragePathUtils.getFileProviderAuthority(),
            File((pictureDir), "capture_picture")
        )
        capturePicturePath = StoragePathUtils.getCacheChildPath(requireContext(), "picture") +
                File.separator + "capture_picture"
    }

    /**
     * 初始化Mask预览位置
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun positionMaskPreview(targetView: View) {
        // Places the arrow under the brush button. The bubble is treated as 300dp wide and
        // centred. Example at density 3 on a 1080px screen: previewLeft = (1080 - 900) / 2 = 90. A
        // button at x = 600 that is 120px wide has centre 660, so the left margin is 660 - 90 - 18
        // = 552.
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        val targetLeft = location[0]
        val targetRight = targetView.width + targetLeft
        val previewLeft =
            (requireContext().resources.displayMetrics.widthPixels - 300.dpToPixelsInt()) / 2
        val buttonCenter = (targetLeft + targetRight) / 2

        // Any touch on the bubble hides it. Returning false lets the touch continue to other
        // handlers.
        requireBinding().bubble.root.setOnTouchListener { _, _ ->
            requireBinding().bubble.root.isVisible = false
            false
        }

        // 应用偏移
        val arrowView = requireBinding().bubble.ivMask
        val maskLayoutParams = arrowView.layoutParams as ConstraintLayout.LayoutParams
        maskLayoutParams.setMargins(buttonCenter - previewLeft - 6.dpToPixelsInt(), 0, 0, 0)
        arrowView.layoutParams = maskLayoutParams

        requireBinding().bubble.root.isVisible = true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        requireBinding().menu.btnSelectPhoto.isVisible = true
        requireBinding().menu.btnSelectPhoto.setOnClickListener { launchMatisse() }
        requireBinding().historyIcon.setOnClickListener {
            // History opens only when the host is ImageToImageActivity. Under any other host the
            // tap does nothing.
            if (requireActivity() is ImageToImageActivity) {
                (requireActivity() as ImageToImageActivity).showHistory()
            }
        }
        requireBinding().menu.flCustomBrush.setOnClickListener {
            // Edits the current state image with its existing mask. The screen stays open whatever
            // the brush screen returns.
            launchCustomBrush(false, "", false)
        }
        requireBinding().menu.flSelectMask.setOnClickListener { showGenerateConfigDialog(null) }
        requireBinding().menu.btnGenerate.setOnClickListener {
            // The prompt is saved before generate so generation reads the text currently in the
            // field.
            viewModel.saveParam(AIParamName.Prompt.paramName, requireBinding().menu.promptEditText.text.toString())
            viewModel.generate()
        }
        requireBinding().selectPhotoPanel.setOnClickListener { launchMatisse() }

        // Show the mask guide once, after the brush button has been laid out
        if (!GuideManager.getInstance().isMaskGuideShown()) {
            // Marked as shown before it is displayed. If the fragment goes away before the delay
            // ends, the guide is still not offered again.
            GuideManager.getInstance().markMaskGuideShown()
            requireBinding().menu.flCustomBrush.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The 500ms delay runs after a layout pass, so the button's window position
                    // and width are measured. The listener is removed on the first layout pass.
                    val brush = requireBinding().menu.flCustomBrush
                    brush.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    brush.postDelayed({
                        // Skips positioning once the fragment's view is gone, since requireBinding
                        // would fail after the view is destroyed.
                        if (view != null) {
                            positionMaskPreview(requireBinding().menu.flCustomBrush)
                        }
                    }, 500L)
                }
            })
        }
    }

    private fun launchMatisse() {
        openMediaSelector(matisseLauncher)
    }

    private fun onMatisseResult(matisseImageResult: MatisseResult?) {
        // Only a Multiple result is handled, and only its first slice. A null or empty slice list
        // does nothing. The new path goes in as pending, so the brush opens with no mask.
        if (matisseImageResult is MatisseResult.Multiple) {
            matisseImageResult.videoSlices?.firstOrNull()?.also { slice ->
                launchCustomBrush(true, slice.imagePath, false)
            }
        }
    }

    /**
     * RESULT_OK with an existing file updates the view model. RESULT_OK with null data or without
     * the extra just returns. An extra whose file is missing, or any other result code, closes the
     * activity only if finishWhenMaskUnExist is set.
     */
    private fun onCustomBrushResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val imageUri =
                    it.getStringExtra("EXTRA_CUSTOM_BRUSH_IMAGE_SAVE_PATH")
                        ?: return
                if (StoragePathUtils.fileExists(imageUri)) {
                    viewModel.updateSelectImage(pendingImagePath, imageUri)
                    return
                }

                if (finishWhenMaskUnExist) {
                    requireActivity().finish()
                }
            }
            return
        }

        if (finishWhenMaskUnExist) {
            requireActivity().finish()
        }
    }

    private fun launchCustomBrush(
        isNextStep: Boolean,
        pendingSelectImagePath: String,
        finishWhenMaskUnExist: Boolean
    ) {
        // A non-empty pending path means a freshly picked image: it replaces the state image and
        // starts with an empty mask path. Otherwise the state's image and mask are reused. For
        // example, "/p/a.jpg" yields image "/p/a.jpg" and mask "". A new random mask name is made
        // on each launch.
        withState(viewModel) { state ->
            pendingImagePath = pendingSelectImagePath.ifEmpty { state.selectImageSavePath }

            this.finishWhenMaskUnExist = finishWhenMaskUnExist

            val selectImagePath = pendingSelectImagePath.ifEmpty { state.selectImageSavePath }
            val selectImageMaskPath =
                if (pendingSelectImagePath.isNotEmpty()) "" else state.selectImageMaskSavePath

            val maskName = UUID.randomUUID().toString()
            customBrushLauncher.launch(
                Intent(requireContext(), CustomBrushActivity::class.java).putExtra(
                    "mavericks:arg",
                    CustomBrushArgument(selectImagePath, selectImageMaskPath, maskName, isNextStep, true)
                )
            )
            // Called right after launch so the switch to the brush screen has no transition
            // animation.
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    /**
     * 更新选择界面的可见性和透明度
     */
    private fun updateSelectionUi(isSelected: Boolean) {
        // Without a photo, the brush and mask-config buttons are dimmed to 0.3 and cannot be
        // tapped.
        val alpha = if (isSelected) 1.0f else 0.3f

        requireBinding().selectPhotoPanel.isVisible = !isSelected
        requireBinding().showPhotoPanel.isVisible = isSelected

        val menu = requireBinding().menu
        menu.flCustomBrush.alpha = alpha
        menu.flCustomBrush.isClickable = isSelected
        menu.flCustomBrush.isEnabled = isSelected

        menu.flSelectMask.alpha = alpha
        menu.flSelectMask.isClickable = isSelected
        menu.flSelectMask.isEnabled = isSelected
    }

    private fun loadPreviewImages(state: ImageToImageViewState) {
        // The view tag holds path plus modification time. For example, "/p/a.jpg" modified at
        // 12345 gives "/p/a.jpg12345". Rendering the same file again skips the reload. Because
        // Glide caching is off, rewriting the file at the same path still loads the new content.
        val imageModifiedTime =
            state.selectImageSavePath + File(state.selectImageSavePath).lastModified()
        if (requireBinding().selectPhotoIcon.tag == null || requireBinding().selectPhotoIcon.tag != imageModifiedTime) {
            Glide.with(this)
                .load(state.selectImageSavePath)
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(requireBinding().selectPhotoIcon)
            requireBinding().selectPhotoIcon.tag = imageModifiedTime
        }

        val maskFile = File(state.selectImageMaskSavePath)
        // If the mask file is absent, its preview is hidden. A matching tag returns early, which
        // is safe only because nothing follows this block.
        if (maskFile.exists()) {
            val maskModifiedTime =
                state.selectImageMaskSavePath + maskFile.lastModified()
            requireBinding().selectPhotoMask.isVisible = true
            if (requireBinding().selectPhotoMask.tag != null && requireBinding().selectPhotoMask.tag == maskModifiedTime) {
                return
            }

            Glide.with(this)
                .load(state.selectImageMaskSavePath)
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(requireBinding().selectPhotoMask)
            requireBinding().selectPhotoMask.tag = maskModifiedTime
        } else {
            requireBinding().selectPhotoMask.isVisible = false
        }
    }

    override fun onPause() {
        // The keyboard is hidden before the base class pauses, while the prompt field is still
        // attached.
        KeyboardUtils.hideKeyboard(requireContext(), requireBinding().menu.promptEditText)
        super.onPause()
    }

    /**
     * Generate is enabled only when canGenerate passes and the selected image file exists.
     * withState runs its block at once, so enabled is final before the button is updated.
     */
    override fun refreshUi() {
        // 使用可变变量存储判断结果
        var enabled = true

        // Generate is enabled only when both checks pass. The file check runs only when the first
        // passes.
        if (!canGenerate()) {
            enabled = false
        } else {
            withState(viewModel) { state ->
                if (!StoragePathUtils.fileExists(state.selectImageSavePath)) {
                    enabled = false
                }
            }
        }

        // 根据判断结果设置透明度和可点击状态
        if (!enabled) {
            requireBinding().menu.btnGenerate.alpha = 0.3f
            requireBinding().menu.btnGenerate.isEnabled = false
        } else {
            requireBinding().menu.btnGenerate.alpha = 1.0f
            requireBinding().menu.btnGenerate.isEnabled = true
        }
    }
}
