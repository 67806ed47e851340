/*
 * Binds one subtitle style cell in an Epoxy list. The container is sized from the width and height
 * attributes, and its click and long-click events are forwarded to the listener lambdas. A preview
 * image is loaded into the cover only when the cover is not already tagged with this model's id.
 * The pro badge, the selection state and the download indicator are then refreshed on every bind.
 */
package com.fendevan.editorwidget.subtitle.type

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import animation.AnimatedFrameDrawable

import app.editor.binding.DownloadStateItemBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.fendevan.core.util.LoopedDrawable
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

import image.ImageDetails
import listener.BaseImageListener
import pipeline.DraweeControllers
import scaling.HierarchyScaleType

abstract class SubtitleTypeItemModel : ViewBindingEpoxyModel<DownloadStateItemBinding>() {

    @EpoxyAttribute
    var width = 1

    @EpoxyAttribute
    var height = 1

    @EpoxyAttribute
    lateinit var subtitleType: SubtitleType

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var pro = false

    @EpoxyAttribute
    var downloadState = 0

    @EpoxyAttribute
    var progress = 0

    /**
     * With hash set to false, the listeners are left out of Epoxy's model comparison, so passing a
     * new lambda instance does not count as a change and trigger a rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute(hash = false)
    lateinit var longClickListener: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.editor_item_subtitle_style

    override fun bindViewBinding(binding: DownloadStateItemBinding): Unit = with(binding) {
        container.run {
            val lp = layoutParams
            // Values are in pixels; if the caller never sets them, the cell is 1 by 1.
            lp.width = this@SubtitleTypeItemModel.width
            lp.height = this@SubtitleTypeItemModel.height
            layoutParams = lp
        }

        // 重置封面的宽高
        coverImage.run {
            val lp = layoutParams
            if (lp != null) {
                val cl = lp as ConstraintLayout.LayoutParams
                // Width 0 makes the cover's width follow its constraints in ConstraintLayout. The
                // params are rewritten only when the height differs, which avoids a relayout when
                // they are already correct.
                if (cl.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    cl.width = 0
                    cl.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = cl
                }
            }
        }

        container.setOnClickListener {
            clickListener()
        }
        container.setOnLongClickListener {
            longClickListener()
            // Returning true consumes the long press, so no click is delivered after it.
            return@setOnLongClickListener true
        }
        // 加载预览图
        if (coverImage.tag != id()) {
            // 设置宽高比
            val layoutParams = coverImage.layoutParams
            if (layoutParams != null) {
                val clL = layoutParams as ConstraintLayout.LayoutParams
                // For example, a width of 300 and a height of 400 give the ratio "300:400", so the
                // cover keeps the cell's shape.
                clL.dimensionRatio = "$width:$height"
                coverImage.layoutParams = clL
            }

            val hierarchy = GenericDraweeHierarchyBuilder.newInstance(coverImage.context.resources)
                .v(HierarchyScaleType.PREVIEW)
                .build()
            val controller = DraweeControllers.newControllerBuilder()
                .setUri(subtitleType.getPreviewUri())
                .setAutoPlayAnimations(true)
                .setControllerListener(PreviewImageListener())
                .build()
            coverImage.run {
                this.hierarchy = hierarchy
                this.controller = controller
                // Tagging the cover with the model id lets a later bind of the same model skip
                // rebuilding the hierarchy and controller and reloading the image.
                tag = id()
            }
        }

        ivPro.visibility = if (pro) View.VISIBLE else View.GONE
        selectedView.isSelected = selected

        // The indicator appears only for server types that have a non-blank serverUniqueId and
        // non-empty meta. It is hidden when downloadState is 3 and the file already exists.
        val isShowDownloadState =
            subtitleType.fromServer() &&
                (
                    downloadState != 3 || !subtitleType.isFileExists
                    ) &&
                !subtitleType.serverUniqueId.isNullOrBlank() &&
                !subtitleType.meta.isNullOrEmpty()
        downloadStateView.isVisible = isShowDownloadState
        downloadStateView.state = downloadState
        downloadStateView.progress = progress
    }

    private class PreviewImageListener : BaseImageListener<ImageDetails>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageDetails, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // Only an AnimatedFrameDrawable has its animation backend wrapped in a LoopedDrawable
            // built with 0; other animatables are left unchanged.
            if (animatable is AnimatedFrameDrawable) {
                animatable.setAnimationBackend(
                    LoopedDrawable(
                        animatable.getAnimationBackend(),
                        0
                    )
                )
            }
        }
    }
}
