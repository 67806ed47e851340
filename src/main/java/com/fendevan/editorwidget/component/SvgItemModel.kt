/*
 * Base Epoxy model that shows one SVG as a bitmap icon of a given width, with a selection marker
 * and a tap callback on the icon. The SVG is loaded and rendered directly inside onBind, on every
 * bind.
 */
package com.fendevan.editorwidget.component

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import com.fendevan.videogenerator.util.svg.SvgBitmapRenderer
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.ComponentItemBinding

abstract class SvgItemModel : ViewBindingEpoxyModelWithHolder<ComponentItemBinding>() {
    @EpoxyAttribute
    var svgPath: String = ""

    @EpoxyAttribute
    var itemWidth: Int = 1

    @EpoxyAttribute
    var isSelected = false

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    override fun ComponentItemBinding.onBind() {
        root.apply {
            updateLayoutParams<ViewGroup.LayoutParams> {
                // The value goes straight into the layout params, so -1 means MATCH_PARENT and the
                // default of 1 gives a one-pixel width.
                width = itemWidth
            }
        }
        // If loading or rendering fails, no bitmap is set, so the icon stays
        // empty.
        componentIcon.setImageDrawable(null)
        SvgCacheManager.loadSvgString(svgPath)?.let {
            SvgBitmapRenderer.renderFitMaxSide(it, 50.dpToPxInt(), 0)?.let { bitmap ->
                componentIcon.setImageBitmap(bitmap)
            }
        }

        componentIcon.setOnClickListener { clickListener?.invoke() }
        // Only the marker's visibility changes; taps are caught on the icon, not on the root view.
        selectedIcon.isVisible = isSelected
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_design_compinent_item
    }
}
