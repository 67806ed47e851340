package com.fendevan.editorwidget.subtitle.type

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.generic.b_2
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.MaterialItemBinding
import q3.c
import app.media2.LoopedImage
import y3.q_2

abstract class SubtitleStyleModel :
    ViewBindingEpoxyModelWithHolder<MaterialItemBinding>() {

    /**
     * These lateinit fields must be assigned before binding, or reading them throws.
     */
    lateinit var subtitleType: SubtitleType
    lateinit var clickListener: () -> Unit
    lateinit var longClickListener: () -> Unit
    var showPro = false
    var selected = false
    var downloadState = 0
    var progress = 0
    var width = 1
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
        // The container takes the model's width and height. The defaults of 1 keep it at 1x1 until
        // they are set.
        container.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = this@SubtitleStyleModel.width
            this.height = this@SubtitleStyleModel.height
        }
        coverImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The cover is switched to fill the container only when its height is not already
            // MATCH_PARENT.
            if (this.height != ConstraintLayout.LayoutParams.MATCH_PARENT) {
                this.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                this.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }

        container.setOnClickListener(::onItemClick)
        container.setOnLongClickListener(::onItemLongClick)
        // Reload the preview only when the view was last bound to another model
        if (coverImage.tag != X4()) {
            coverImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Width 300 and height 400 give "300:400", so the cover keeps the item's aspect
                // ratio. This ratio is only refreshed when the preview reloads.
                this.dimensionRatio = "${this@SubtitleStyleModel.width}:${this@SubtitleStyleModel.height}"
            }
            val hierarchy =
                b_2.u(coverImage.context.resources)
                    .v(q_2.b_2.h)
                    .a()
            val controller = c.h()
                .b(subtitleType.previewUri)
                .y(true)
                .A(PreviewImageListener())
                .build()
            coverImage.hierarchy = hierarchy
            coverImage.controller = controller
            coverImage.tag = X4()
        }
        ivPro.isVisible = showPro
        selectedView.isSelected = selected
        // This mirrors the needDownload rule in SubtitleTypeController.clickSubtitleType.
        val needDownload = subtitleType.fromServer()
                && (downloadState != 3 || !subtitleType.isFileExists)
                && !subtitleType.serverUniqueId.isNullOrBlank()
                && !subtitleType.meta.isNullOrEmpty()
        downloadStateView.isVisible = needDownload
        // State and progress are applied even while the view is hidden, so it shows current values
        // once it becomes visible.
        downloadStateView.setState(downloadState)
        downloadStateView.setProgress(progress)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_item_subtitle_style
    }

    class PreviewImageListener : v3.a_2<y4.g_2>() {
        override fun d(
            id: String?,
            imageInfo: y4.g_2?,
            animatable: Animatable?
        ) {
            super.d(id, imageInfo, animatable)
            // Only animated previews of this type are wrapped in LoopedImage. Other results are
            // left as loaded.
            if (animatable is h4.a_2) {
                animatable.j(LoopedImage(animatable.d(), 0))
            }
        }
    }
}
