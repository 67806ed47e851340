/*
 * Shows the generated result image and a horizontal strip of replaceable images, both read from
 * the activity-scoped AITemplateViewModel state. bindViews loads the first result once and wires
 * up the list, its spacing and the icon clicks, while render pushes the image paths into
 * MediaController on each state change so that it rebuilds its Epoxy models. Tapping an unselected
 * thumbnail only selects it, but tapping the already selected one runs selectImage. selectImage
 * records the page, may show a tip dialog, requests storage permission and then opens the media
 * picker. The picker's result comes back through pickerLauncher to onImagePicked, which hands the
 * first slice's path to the view model.
 */
package com.fendevan.ai.ui.template

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.GenerateTemplateBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.preview.AIImagePreviewActivity
import com.fendevan.ai.utils.ImageLoader
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import app.ext.dpToPixels
import app.ext.dpToPixelsInt
import app.permission.PermissionUtils
import matisse.Matisse
import u3.TipSettings
import kotlin.properties.Delegates

class AITemplateGenerateSuccessFragment : MvRxBindingFragment<GenerateTemplateBinding>() {

    private val viewModel: AITemplateViewModel by activityViewModel()

    private val mediaController = MediaController()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires; every picker result goes to onImagePicked.
     */
    private val pickerLauncher =
        registerForActivityResult(MatisseContract()) {
            onImagePicked(it)
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): GenerateTemplateBinding {
        return GenerateTemplateBinding.inflate(inflater, container, false)
    }

    override fun render(binding: GenerateTemplateBinding) {
        withState(viewModel) {
            bindMedias(it)
        }
    }

    // 绑定图片
    private fun bindMedias(state: AITemplateViewState) {
        // Assigning fires MediaController's observable delegate, so every render requests a model
        // build, even when the list is equal to the previous one.
        mediaController.medias = state.replaceableImages
    }

    override fun bindViews(binding: GenerateTemplateBinding, savedInstanceState: Bundle?) {

        withState(viewModel) {
            // The result image is loaded only here, once per view creation, so later changes to
            // the result list in state do not reload it.
            bindResultImage(binding, it)
        }

        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        requireBinding().mediaList.layoutManager = layoutManager
        requireBinding().mediaList.setController(mediaController)
        // With no item animator, the rebuilds caused by selection changes update items without
        // change animations.
        requireBinding().mediaList.itemAnimator = null

        val nCharge = 10f.dpToPixels()
        val nCount = 10.dpToPixelsInt()
        // 设置间距,边上10，图片之间10
        requireBinding().mediaList.addItemDecoration(
            ImageSpacingDecoration(nCharge, nCount)
        )

        requireBinding().fullScreenIcon.setOnClickListener { onPreviewClicked(it) }
        requireBinding().exportIcon.setOnClickListener { onRegenerateClicked(it) }
    }

    // 绑定生成图
    private fun bindResultImage(
        binding: GenerateTemplateBinding,
        state: AITemplateViewState,
    ) {
        // Only the first result is shown; an empty list leaves resultImage untouched.
        val url = state.generateImageResultInfoList.firstOrNull()?.localSavePath ?: return

        ImageLoader.loadImage(url, binding.resultImage)
    }

    // 点击预览
    private fun onPreviewClicked(view: View) {
        withState(viewModel) {
            openPreview(it)
        }
    }

    // 跳转预览Activity
    private fun openPreview(state: AITemplateViewState) {
        // The paths of all results are passed in order, and the preview opens at index 0, the same
        // image that resultImage shows.
        val arrayList =
            ArrayList(state.generateImageResultInfoList.map { it.localSavePath })
        AIImagePreviewActivity.openImages(requireContext(), arrayList, 0)
    }

    private fun onRegenerateClicked(view: View) {
        viewModel.exportClicked()
    }

    private fun onImagePicked(result: MatisseResult?) {
        // Any other result, including null, is ignored and the view model is not touched.
        if (result !is MatisseResult.Multiple) {
            return
        }
        // Only the first slice is used, which matches maxSelectable(1); with no slices nothing is
        // updated.
        val slice = result.videoSlices?.firstOrNull() ?: return
        viewModel.updateSelectImagePath(slice.imagePath)
    }

    private fun launchImagePicker(
        size: Size?,
        argument: AIAppConfigArgument,
        result: Boolean,
    ) {
        // result is the permission outcome passed in by requestStoragePermissions; when it is
        // false the picker is not opened.
        if (result) {
            // The size limit is the kit's: the upload fits the photo to it (the view model's photo cache).
            Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1)
            pickerLauncher.launch(Intent(requireContext(), MatisseActivity::class.java))
        }
    }

    private fun launchPickerWithLimit() {
        // Without an app config the tap does nothing.
        val argument = viewModel.appConfigFlow.value ?: return
        val isStrict = argument.currentAIAppModel?.imageInfo?.source?.limit?.isStrict
        // Size is non-null only when the limit is strict and both bounds are positive; for
        // example, isStrict true, maxWidth 1024 and maxHeight 0 gives null.
        val size =
            if (isStrict == true) {
                val maxWidth = argument.currentAIAppModel?.imageInfo?.source?.limit?.maxWidth ?: 0
                val maxHeight = argument.currentAIAppModel?.imageInfo?.source?.limit?.maxHeight ?: 0
                if ((maxWidth > 0) && (maxHeight > 0)) Size(
                    maxWidth,
                    maxHeight
                ) else null
            } else null

        PermissionUtils.requestStoragePermissions(requireActivity()) { launchImagePicker(size, argument, it) }
    }

    private fun selectImage(index: Int) {
        // The page is recorded before the dialog, so it stays selected even if the dialog is never
        // confirmed.
        viewModel.selectPage(index)
        if (!TipSettings.instance.isReplaceImageTipDismissed()) {
            // A missing costCredit is shown in the dialog as 0.
            val content = viewModel.costCredit.value?.toInt() ?: 0
            ReplaceImageTipDialog(
                object : ReplaceImageTipDialog.Callback {
                    override fun onConfirm() {
                        launchPickerWithLimit()
                    }
                },
                content,
            ).show(childFragmentManager, "ReplaceImageTipDialog")
        } else {
            launchPickerWithLimit()
        }
    }

    inner class MediaController : EpoxyController() {

        /**
         * Every assignment, even of an equal list, requests a new model build.
         */
        var medias: List<String> by Delegates.observable(
            emptyList()
        ) { _, _, _ ->
            requestModelBuild()
        }

        var currentIndex: Int by Delegates.observable(0) { _, _, _ ->
            requestModelBuild()
        }

        override fun buildModels() {
            medias.forEachIndexed { index, path ->
                AITemplateMediaModel2().apply {
                    // The position is used as the model id, so model identity follows the index
                    // rather than the path.
                    id(index)
                    setPath(path)
                    setSelected(index == currentIndex)
                    // The label is one-based, so the first image shows 1.
                    setIndex(index + 1)
                    onClick { _ ->
                        // a second tap on the selected image opens the picker to replace it
                        if (currentIndex == index) {
                            selectImage(index)
                        }
                        // Assigned after the selectImage check, so the first tap on an image only
                        // moves the selection and rebuilds the models.
                        currentIndex = index
                    }
                }.also { add(it) }
            }
        }
    }
}
