/*
 * Builds the mix-image prompt screen, where users pick several gallery images, see them in a
 * Compose grid, and start generation. Picked paths go from the gallery result into the view model.
 * The grid reads them back through collected state, so that list feeds both the picker and the
 * grid. Each render recomputes whether the generate button is enabled.
 */
package com.fendevan.ai.ui.miximage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import ui.binding.MixImageBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.withState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.ui.base.compose.MultiImageGridCompose
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import theme.ThemeProvider

class MixImageFragment : BaseAIPromptFragment<MixImageBinding>() {

    private val viewModel: MixImageViewModel by activityViewModel()

    /**
     * Only multi-selection results are applied. Each slice gives its imagePath, and a null slice
     * list is passed on as null.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(MatisseContract()) { result: MatisseResult? ->
            if (result is MatisseResult.Multiple) {
                viewModel.applySavePaths(result.videoSlices?.map { it.imagePath })
            }
        }

    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MixImageBinding.inflate(inflater)

    override fun render(binding: MixImageBinding) {
        // The state value is unused here, so each state update only re-evaluates whether the
        // button is enabled.
        withState(viewModel) {
            refreshUi()
        }
    }

    private fun setupComposeView() {
        requireBinding().composeMultiImageGrid.apply {
            // The composition is tied to the view tree lifecycle, so it is disposed when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The grid recomposes from the view model state on its own, so additions and
                // removals show without going through render.
                val state by viewModel.collectAsState()
                ThemeProvider.ProvideTheme(true) {
                    MultiImageGridCompose(
                        selectedImages = state.selectImageSavePathList,
                        maxCount = state.maxSelectImageNum,
                        onAddClick = { observeSelection() },
                        onItemClick = { index -> viewModel.removeImageAt(index) }
                    )
                }
            }
        }
    }

    private fun observeSelection() {
        // The current selection is copied into a new ArrayList, which gives the picker its own
        // list of already chosen paths.
        withState(viewModel) { state ->
            launchGalleryPicker(
                resultLauncher,
                ArrayList(state.selectImageSavePathList)
            )
        }
    }

    override fun bindViews(binding: MixImageBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)

        bindClicks()

        // 底部Compose图片宫格
        setupComposeView()

        bindMenu(binding.clMenu, binding.appTitle)
    }

    private fun bindClicks() {
        requireBinding().apply {
            // Hide select photo button
            clMenu.btnSelectPhoto.visibility = View.GONE

            ivHistory.setOnClickListener {
                // History opens only when the host is MixImageActivity. In any other host the
                // click does nothing.
                if (requireActivity() is MixImageActivity) {
                    (requireActivity() as MixImageActivity).showHistory()
                }
            }

            clMenu.btnGenerateConfig.setOnClickListener {
                withState(viewModel) {
                    showGenerateConfigDialog(null)
                }
            }

            clMenu.btnGenerate.setOnClickListener {
                viewModel.generate()
            }
        }
    }

    override fun refreshUi() {
        // For example, if canGenerate() is true but no images are picked, enable ends up false,
        // the button drops to 0.3 alpha and ignores taps.
        var enable = true

        // 检查是否可以生成
        if (!canGenerate()) {
            enable = false
        } else {
            // withState runs this block synchronously, so enable is settled before the check
            // below.
            withState(viewModel) { state ->
                if (state.selectImageSavePathList.isEmpty()) {
                    enable = false
                }
            }
        }

        if (!enable) {
            requireBinding().clMenu.btnGenerate.alpha = .3f
            requireBinding().clMenu.btnGenerate.isEnabled = false
        } else {
            requireBinding().clMenu.btnGenerate.alpha = 1f
            requireBinding().clMenu.btnGenerate.isEnabled = true
        }
    }
}
