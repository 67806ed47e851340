/*
 * An Epoxy model that binds one row of a layer list. It sizes the row, with compact rows collapsed
 * to zero height. It then applies the hidden and selected look, picks a thumbnail or text preview
 * from the component's runtime type, and forwards click, touch and long-click events to lambdas
 * the host sets. Because views are recycled, bindViewBinding first resets the slice-type icon,
 * preview background and bitmap, and then each branch sets only what it needs. component and
 * layerLoadHelper are lateinit and must be set before bind.
 */
package com.fendevan.editorwidget.layer

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.binding.DisplayItemBinding
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.ext.dpToPixelsInt
import app.editor.thumbnail.EditorComponentThumbnailCache
import com.fendevan.videogenerator.util.svg.SvgBitmapRenderer
import svg.cache.SvgCache

abstract class LayerItemModel : ViewBindingEpoxyModel<DisplayItemBinding>() {

    // The generated SliceLayerModel's chained setters take the setX names, so these JVM setters
    // carry the bare property names.
    @set:JvmName("component")
    lateinit var component: EditorComponent
    /**
     * Loads thumbnails into ivDisplay for ordinary slices, sticker groups and layout components.
     */
    @set:JvmName("layerLoadHelper")
    lateinit var layerLoadHelper: EditorComponentThumbnailCache

    /**
     * Gives the selected background only while content is not hidden, and shows multiSelectModeBg
     * only when multiSelectMode is also on.
     */
    @set:JvmName("selected")
    var selected: Boolean = false
    var multiSelectMode: Boolean = false

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun bindViewBinding(binding: DisplayItemBinding): Unit = with(binding) {
        // Zero height with no top margin collapses the row but keeps it in the adapter; otherwise
        // it wraps its content with an 8dp gap above. The cast assumes the parent is a
        // RecyclerView.
        if (compact) {
            val params = root.layoutParams as RecyclerView.LayoutParams
            params.height = 0
            params.topMargin = 0
            root.layoutParams = params
        } else {
            val params = root.layoutParams as RecyclerView.LayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.topMargin = 8.dpToPixelsInt()
            root.layoutParams = params
        }

        val context = root.context
        // Cleared on every bind because a recycled view keeps its old icon; the text branches set
        // none, so text rows end up with no type icon.
        ivSliceType.setImageResource(0)
        if (!contentHidden) {
            root.alpha = 1.0F
            hideContentView.visibility = View.GONE
            clContent.setBackgroundResource(if (selected) R.drawable.bg_item_layer_select_selected else R.drawable.bg_item_layer_select_normal)
        } else {
            // Hidden rows are faded and overlaid, and always use the normal background, even when
            // selected.
            root.alpha = 0.3F
            hideContentView.visibility = View.VISIBLE
            clContent.setBackgroundResource(R.drawable.bg_item_layer_select_normal)
        }
        ivDisplay.setBackgroundColor(Color.parseColor("#313339"))
        // Clears any bitmap left by the previous row, so branches that load nothing show an empty
        // preview.
        ivDisplay.setImageBitmap(null)
        // The local copy lets the mutable lateinit property be smart-cast in each branch.
        when (val component = component) {
            is VideoSlice -> {
                ivDisplay.visibility = View.VISIBLE
                tvDisplay.visibility = View.GONE
                ivTextTemplateDisplay.visibility = View.GONE
                // A slice whose dataPath equals this material path is a plain colour background,
                // so it is previewed by filling ivDisplay with its backgroundColor instead of
                // loading a thumbnail.
                val clearBackground = StoragePathUtils.getMaterialFileWithSuffix(
                    context,
                    "asset_tag_color_clear.png",
                    null
                )
                // 4001: magnifier slice, 4002: mosaic slice
                if (TextUtils.equals(component.dataPath, clearBackground)) {
                    ivDisplay.setBackgroundColor(component.backgroundColor)
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_background)
                } else if (component.type == 4001) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_magnifier)
                    component.magnifier?.let {
                        // The cover SVG is preferred over the mask; a missing border defaults to
                        // width 10 and black.
                        val svg = it.coverSVGContent ?: it.maskSVGContent
                        val borderWidth = it.border?.width ?: 10f
                        val borderColor = it.border?.color ?: Color.BLACK
                        // Turns each exact fill="black" attribute into an unfilled outline stroke.
                        // The colour is split into its rgb channels and alpha is dropped:
                        // 0xFF336699 becomes rgb(51,102,153).
                        val svgContent = svg.replace("fill=\"black\"", "style = \"stroke-width:${borderWidth};stroke:rgb(${borderColor shr 16 and 0xff},${borderColor shr 8 and 0xff},${borderColor and 0xff});fill:none\"")
                        SvgCache.loadFromString(svgContent)?.also { renderable ->
                            val dp = 50.dpToPixelsInt()
                            SvgBitmapRenderer.renderFitMaxSide(renderable, dp, 0)?.also { bitmap ->
                                ivDisplay.setImageBitmap(bitmap)
                            }
                        }
                    }
                } else if (component.type == 4002) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_mosaic)
                    // Each known mosaic type picks an icon, and type 4 also shows the blur label
                    // on top. Any other value or a null mosaic leaves the preview empty.
                    when (component.mosaic?.type) {
                        1 -> {
                            ivDisplay.setImageResource(R.drawable.ic_mosaic_square)
                        }
                        2 -> {
                            ivDisplay.setImageResource(R.drawable.ic_mosaic_triangle)
                        }
                        3 -> {
                            ivDisplay.setImageResource(R.drawable.ic_mosaic_hexagon)
                        }
                        4 -> {
                            ivDisplay.setImageResource(R.drawable.ic_mosaic_blur)
                            tvDisplay.visibility = View.VISIBLE
                            tvDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                            tvDisplay.setTextColor(Color.parseColor("#80FFFFFF"))
                            tvDisplay.text = context.getString(R.string.editor_menu_blur)
                        }
                    }
                } else {
                    // This placeholder stays visible until loadThumbnail replaces it.
                    ivDisplay.setImageResource(R.drawable.ic_default_sticker_material)
                    layerLoadHelper.loadThumbnail(component, ivDisplay)
                }
                // Runs after the type icon is chosen, so the lock icon overrides it.
                if (component.isLocked) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_locked)
                }
            }
            is StickerGroupComponent -> {
                if (component.isLocked) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_locked)
                } else {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_group)
                }
                ivDisplay.visibility = View.VISIBLE
                tvDisplay.visibility = View.GONE
                ivTextTemplateDisplay.visibility = View.GONE
                layerLoadHelper.loadThumbnail(component, ivDisplay)
            }
            is VideoSubtitleDrawable -> {
                ivTextTemplateDisplay.visibility = View.GONE
                ivDisplay.visibility = View.GONE
                tvDisplay.visibility = View.VISIBLE
                tvDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                tvDisplay.setTextColor(Color.parseColor("#B3FFFFFF"))
                // Pieces are joined with no separator and their line breaks become spaces, so
                // ["Hi\nthere", "!"] shows "Hi there!".
                val list = component.getTextList()
                val stringBuilder = StringBuilder()
                for (text in list) {
                    stringBuilder.append(text.replace("\n", " "))
                }
                tvDisplay.text = stringBuilder.toString()
            }
            is SubtitleTemplateStackContainer -> {
                ivTextTemplateDisplay.visibility = View.GONE
                ivDisplay.visibility = View.GONE
                tvDisplay.visibility = View.VISIBLE
                tvDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                tvDisplay.setTextColor(Color.parseColor("#B3FFFFFF"))
                val list = component.getTextElements()
                val stringBuilder = StringBuilder()
                // An empty element falls back to its hint, and elements are separated by one space
                // with none after the last: "", hint "Title", then "Sub" gives "Title Sub".
                list.forEachIndexed { index, text ->
                    stringBuilder.append(if (text.getText().isNullOrEmpty()) text.getTextHint() else text.getText())
                    if (index != list.size - 1) {
                        stringBuilder.append(" ")
                    }
                }
                tvDisplay.text = stringBuilder.toString()
            }
            is GridLayoutComponent -> {
                if (component.isLocked) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_locked)
                } else if (component is GridLayoutComponent) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_group)
                }
                ivDisplay.visibility = View.VISIBLE
                tvDisplay.visibility = View.GONE
                ivTextTemplateDisplay.visibility = View.GONE
                layerLoadHelper.loadThumbnail(component, ivDisplay)
            }
            is MelsaVexLayoutComponent -> {
                if (component.isLocked) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_locked)
                } else if (component is MelsaVexLayoutComponent) {
                    ivSliceType.setImageResource(R.drawable.ic_layer_slice_type_group)
                }
                ivDisplay.visibility = View.VISIBLE
                tvDisplay.visibility = View.GONE
                ivTextTemplateDisplay.visibility = View.GONE
                layerLoadHelper.loadThumbnail(component, ivDisplay)
            }
        }
        multiSelectModeBg.visibility = if (multiSelectMode && selected) View.VISIBLE else View.GONE
        // Listeners are set again on every bind, so a recycled view calls this model's lambdas; a
        // null lambda makes the event do nothing.
        root.setOnClickListener {
            onClickCallback?.invoke()
        }
        // Fires on every touch event of the sort handle, not only on press, and returns true so
        // the handle consumes the whole gesture.
        ivSort.setOnTouchListener { _, _ ->
            onTouchCallback?.invoke()
            true
        }
        root.setOnLongClickListener {
            // Returning true marks the long press as handled, so no click follows it.
            onLongClickCallback?.invoke()
            true
        }
        boundBinding = this
    }

    /**
     * Read only in bindViewBinding, so a change shows only after the model is bound again.
     */
    var contentHidden: Boolean = false
    var compact: Boolean = false
    var visible: Boolean = true

    var onClickCallback: (() -> Unit)? = null

    var onSecondaryCallback: (() -> Unit)? = null

    var onTouchCallback: (() -> Unit)? = null

    var onLongClickCallback: (() -> Unit)? = null

    private var boundBinding: DisplayItemBinding? = null
    /**
     * The layout that DisplayItemBinding's views are inflated from.
     */
    override fun getDefaultLayout(): Int = R.layout.editor_item_layer
}
