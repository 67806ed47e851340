package com.fendevan.ai.ui.base

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.fendevan.ai.ui.aimodel.ToggleAIModelArgument
import com.fendevan.ai.ui.aimodel.ToggleAIModelFragment
import com.fendevan.ai.ui.dialog.GenerateConfigDialog
import com.fendevan.ai.ui.guide.AIGuideFragment
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import kotlinx.coroutines.launch
import matisse.Matisse
import ui.binding.AppTitleBinding
import ui.binding.MenuBinding

/**
 * A kit's config page: the photo it starts from (the media picker), its settings (the settings
 * sheet) and the generate button, which the kit enables ([refreshUi]) once [canGenerate].
 */
abstract class BaseAIPromptFragment<B : ViewBinding> : MvRxBindingFragment<B>() {

    abstract fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig>

    /** The page follows the kit's configuration, which loads in the background. */
    override fun bindViews(binding: B, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel5().appConfigFlow.collect { refreshUi() }
        }
    }

    /** Updates the generate button (and what else depends on the page's input). */
    open fun refreshUi() {}

    /** The kit's configuration is loaded and no generation of this screen runs. */
    fun canGenerate(): Boolean = getViewModel5().appConfigFlow.value != null && !getViewModel5().isGenerating()

    /**
     * Opens the media picker for one photo; the result comes to [launcher]. The picker reads its
     * shared configuration (MediaSelectionConfig), which Matisse fills.
     */
    fun openMediaSelector(launcher: ActivityResultLauncher<Intent>) {
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1)
        launcher.launch(Intent(requireContext(), MatisseActivity::class.java))
    }

    /** Opens the media picker for the photos the kit may still take beside the [selected] ones. */
    fun launchGalleryPicker(launcher: ActivityResultLauncher<Intent>, selected: ArrayList<String>) {
        val max = getViewModel5().appConfigFlow.value?.currentAIAppModel?.imageInfo?.source?.maxImageNum ?: 1
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable((max - selected.size).coerceAtLeast(1))
        launcher.launch(Intent(requireContext(), MatisseActivity::class.java))
    }

    /** Opens the kit's settings sheet; the values it confirms are the kit's parameters. */
    fun showGenerateConfigDialog(promptTipList: List<String>?, bitmap: Bitmap? = null) {
        val viewModel = getViewModel5()
        val config = viewModel.appConfigFlow.value ?: return
        @Suppress("UNCHECKED_CAST")
        GenerateConfigDialog.newInstance(
            config.currentAIAppModel,
            config.getShowAIAppModelSettings().orEmpty(),
            config.disableSettings,
            HashMap(viewModel.paramValues() as Map<String, Any>),
            bitmap?.let { Size(it.width, it.height) }
        ) { values -> values.forEach { (name, value) -> viewModel.saveParam(name, value) } }
            .show(childFragmentManager, "GenerateConfigDialog")
    }

    /** The kit's model list sheet; the vendor and model picked there run the kit from then on. */
    fun showModelDialog() {
        val viewModel = getViewModel5()
        val config = viewModel.appConfigFlow.value ?: return
        ToggleAIModelFragment.newInstance(
            ToggleAIModelArgument(config.dallaTorId, config.vendor, config.currentAIAppModel?.model.orEmpty())
        ) { vendor, modelId -> viewModel.switchModel(vendor, modelId) }
            .show(childFragmentManager, "ToggleAIModelFragment")
    }

    /** The kit's guide sheet: what the kit does, with its example cases. */
    fun showHelpDialog() {
        AIGuideFragment.show(childFragmentManager, getViewModel5().dallaTorId, null, null, true)
    }

    /** The page's title (the vendor and model the kit runs on) and the credits a generation costs. */
    fun bindMenu(menu: MenuBinding, appTitle: AppTitleBinding) {
        val viewModel = getViewModel5()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appConfigFlow.collect { config ->
                appTitle.tvTitle.text = config?.buildVendorNameAndModelShowTitle(requireContext()).orEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.costCredit.collect { cost ->
                menu.tvCostCredit.text = cost?.takeIf { it >= 0 }?.let { formatCreditCost(it.toFloat(), requireContext(), false) }.orEmpty()
            }
        }
    }
}
