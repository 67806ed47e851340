/*
 * Epoxy model for one subtitle style tile: it sizes the tile from width and height, loads a
 * preview through Fresco and shows the Pro, selected and download indicators. onBind reads the
 * mutable fields, so they must be set before binding, and subtitleType and both listeners are
 * lateinit, so binding before they are assigned throws. Clicks and long clicks go to the supplied
 * lambdas. The preview is rebuilt only when the view was last bound to a different model id, and
 * PreviewImageListener makes animated previews loop.
 */
package com.fendevan.editorwidget.subtitle.type

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.MaterialItemBinding
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

abstract class SubtitleStyleModel :
    ViewBindingEpoxyModelWithHolder<MaterialItemBinding>() {

    @set:JvmName("updateSubtitleType")
    lateinit var subtitleType: SubtitleType
    lateinit var clickListener: () -> Unit
    lateinit var longClickListener: () -> Unit
    var showPro = false
    var selected = false
    @set:JvmName("updateDownloadState")
    var downloadState = 0
    var progress = 0
    /**
     * Width and height are used as raw layout sizes for the tile root and also form the cover's
     * aspect ratio.
     */
    @set:JvmName("updateWidth")
    var width = 1
    @set:JvmName("updateHeight")
    var height = 1

    private fun onItemClick(v: View) {
        clickListener.invoke()
    }

    private fun onItemLongClick(v: View): Boolean {
        longClickListener.invoke()
        // Returning true consumes the long press, so no click fires after it.
        return true
    }

    override fun MaterialItemBinding.onBind() {
        root.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = this@SubtitleStyleModel.width
            this.height = this@SubtitleStyleModel.height
        }
        ivCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // If the cover is not already MATCH_PARENT tall, it gets a MATCH_CONSTRAINT width and
            // full height. Its width then comes from the dimension ratio set below.
            if (this.height != ConstraintLayout.LayoutParams.MATCH_PARENT) {
                this.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                this.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }

        root.setOnClickListener(::onItemClick)
        root.setOnLongClickListener(::onItemLongClick)
        // Reload the preview only when the view was last bound to another model
        if (ivCover.tag != id()) {
            ivCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // For width 120 and height 80 the ratio is "120:80", which makes the cover 1.5
                // times as wide as it is tall.
                this.dimensionRatio = "${this@SubtitleStyleModel.width}:${this@SubtitleStyleModel.height}"
            }
            val hierarchy =
                GenericDraweeHierarchyBuilder.newInstance(ivCover.context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(subtitleType.getPreviewUri())
                .setAutoPlayAnimations(true)
                .setControllerListener(PreviewImageListener())
                .build()
            ivCover.hierarchy = hierarchy
            ivCover.controller = controller
            // The model id is stored as the tag, so later rebinds of the same model, such as
            // progress updates, skip reloading the image.
            ivCover.tag = id()
        }
        ivPro.isVisible = showPro
        ivSelected.isSelected = selected
        // Mirrors the check in SubtitleTypeController.clickSubtitleType, which decides from it
        // whether a click downloads first; a change to one belongs in both.
        val needDownload = subtitleType.fromServer()
                && (downloadState != 3 || !subtitleType.isFileExists())
                && !subtitleType.serverUniqueId.isNullOrBlank()
                && !subtitleType.meta.isNullOrEmpty()
        downloadStateView.isVisible = needDownload
        downloadStateView.state = downloadState
        downloadStateView.progress = progress
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_item_subtitle_style
    }

    class PreviewImageListener : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(
            id: String?,
            imageInfo: ImageInfo?,
            animatable: Animatable?
        ) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // Only AnimatedDrawable2 previews that have a backend are wrapped, and static images
            // are left as they are. The delegate forwards everything except the loop count.
            if (animatable is AnimatedDrawable2) {
                animatable.animationBackend?.let { backend ->
                    // A loop count of 0 makes the preview loop for ever.
                    animatable.animationBackend = object : AnimationBackendDelegate<AnimationBackend>(backend) {
                        override fun getLoopCount(): Int = 0
                    }
                }
            }
        }
    }
}
