/*
 * Shows a progress bar and a cover preview while export drafts are generated, reading everything
 * from the view model returned by activityViewModel. Each render picks the progress background and
 * decides between a single-page bar (at most one export draft) and a multi-page bar. The same
 * render sizes the cover to the first draft's canvas ratio. The close button finishes the host
 * activity.
 */
package com.fendevan.template.ui.export

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import app.template.binding.ImageTextExportGeneratingBinding
import app.permission.DeviceUtils
import com.fendevan.template.R
import com.fendevan.videogenerator.draft.canvasSize
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity

class ExportGeneratingFragment :
    ViewBindingActivity<ImageTextExportGeneratingBinding>() {

    private val viewModel: ImageTextTemplateExportViewModel by activityViewModel()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageTextExportGeneratingBinding {
        return ImageTextExportGeneratingBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: ImageTextExportGeneratingBinding) {
        withState(viewModel) { state ->
            val drawable: Drawable? = when {
                state.downloadFreeWaterMarkedDraft -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.template_generate_progress_bg)
                }
                state.isDraftPremium -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.template_generate_with_pro_progress_bg)
                }
                else -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.template_generate_progress_bg)
                }
            }
            // Single-page path: the bar stops only once the request succeeded with an empty list;
            // loading, failure or a non-empty result keep it started.
            if (state.exportDrafts.size <= 1) {
                binding.pbGenerate.progressDrawable = drawable
                val readyDrafts = (state.generateRequest() ?: emptyList())
                if (state.generateRequest is Success && readyDrafts.isEmpty()) {
                    binding.pbGenerate.stop()
                } else {
                    binding.pbGenerate.start2()
                }
            } else {
                binding.pbMultiplePageGenerate.progressDrawable = drawable
                binding.pbGenerate.isVisible = false
                binding.pbMultiplePageGenerate.isVisible = true
                // On success the bar animates to the ready-draft count, or to the total export
                // count when the result is empty. While loading it only sets the page count, and
                // other request states leave it unchanged.
                if (state.generateRequest is Success) {
                    val readyDrafts = (state.generateRequest() ?: emptyList())
                    if (readyDrafts.isEmpty()) {
                        binding.pbMultiplePageGenerate.animateProgress(state.exportDrafts.size)
                    } else {
                        binding.pbMultiplePageGenerate.animateProgress(readyDrafts.size)
                    }
                } else if (state.generateRequest is Loading) {
                    binding.pbMultiplePageGenerate.setPageCount(state.exportDrafts.size)
                }
            }
            state.cover?.let { bitmap ->
                requireBinding().ivCover.setImageBitmap(bitmap)
            }
            // Fit the cover to the first draft's aspect ratio within the available space
            val draft = state.allDrafts.firstOrNull()
            (requireBinding().ivCover.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                val dw = draft?.canvasSize()?.width ?: 1080
                // Without any draft the preview falls back to a 1080:1920 portrait ratio.
                val dh = draft?.canvasSize()?.height ?: 1920
                params.dimensionRatio = "$dw:$dh"
                val maxHeight = 250.dpToPxInt()
                val maxWidth = DeviceUtils.getScreenWidth(requireContext()) - 80.dpToPxInt()
                val ratio = dw.toFloat() / dh
                // A wide cover is bounded by width and a tall one by height; the zeroed side is
                // derived from dimensionRatio. For example, with maxHeight 500px and maxWidth
                // 1000px, 1920x1080 (ratio ≈1.78) gives width min(1000, 888) = 888. For 1080x1920
                // (ratio 0.5625) the height is min(500, 1777) = 500.
                if (ratio > 1) {
                    params.width = minOf(maxWidth, (maxHeight * ratio).toInt())
                    params.height = 0
                } else {
                    params.height = minOf(maxHeight, (maxWidth / ratio).toInt())
                    params.width = 0
                }
                // Assigning layoutParams back makes the view request a layout with the new size
                // and ratio.
                requireBinding().ivCover.layoutParams = params
            }
        }
    }

    override fun onBindingCreated(binding: ImageTextExportGeneratingBinding, bundle: Bundle?) {
        binding.ivClose.setOnClickListener { requireActivity().finish() }
    }

}
