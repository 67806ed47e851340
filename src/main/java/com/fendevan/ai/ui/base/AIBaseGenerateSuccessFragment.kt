package com.fendevan.ai.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.fendevan.ai.component.dao.data.toImageOutput
import com.fendevan.ai.component.dao.data.toVideoOutput
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import ui.binding.GenerateSuccessBinding

/**
 * A kit's success page: the results of the generation it shows (the kit view model's current
 * history), to save to the album, share or open in the editor (the pending-results view model),
 * and, where the kit allows, to change the settings or generate again.
 */
abstract class AIBaseGenerateSuccessFragment : MvRxBindingFragment<GenerateSuccessBinding>() {

    abstract fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig>

    abstract fun getPendingViewModel(): AIBasePendingViewModel

    /** Generates again with the same settings. */
    abstract fun regenerate()

    /** Whether the page offers to generate again. */
    open fun isRetryEnabled(): Boolean = true

    /** Whether the page offers to go back to the settings. */
    open fun isBackEnabled(): Boolean = true

    /** Back to the settings (the pending-results view model tells the screen to show them). */
    open fun refreshPending() {
        getPendingViewModel().clearMedia()
    }

    /** The shown history's result files (photos, or the video). */
    protected fun resultPaths(): List<String> {
        val history = getBaseViewModel().currentHistory() ?: return emptyList()
        history.toVideoOutput()?.let { return listOf(it.videoPath) }
        return history.toImageOutput()?.results.orEmpty().map { it.localSavePath }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        GenerateSuccessBinding.inflate(inflater)

    override fun render(binding: GenerateSuccessBinding) {}

    override fun bindViews(binding: GenerateSuccessBinding, savedInstanceState: Bundle?) {
        val paths = resultPaths()
        paths.forEach { path ->
            val image = ImageView(requireContext()).apply {
                adjustViewBounds = true
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = 8.dpToPixelsInt() }
            }
            binding.llResults.addView(image)
            Glide.with(this).load(path).into(image)
        }
        val items = paths.map { AIMediaItem(it) }
        binding.btnSave.setOnClickListener { getPendingViewModel().downloadGenerateResult(requireContext(), items) }
        binding.btnShare.setOnClickListener { getPendingViewModel().shareGenerateResult(items) }
        binding.btnAddToEditor.setOnClickListener { getPendingViewModel().goToEditor(items) }
        binding.btnModify.isVisible = isBackEnabled()
        binding.btnModify.setOnClickListener { refreshPending() }
        binding.btnRegenerate.isVisible = isRetryEnabled()
        binding.btnRegenerate.setOnClickListener { regenerate() }
    }
}
