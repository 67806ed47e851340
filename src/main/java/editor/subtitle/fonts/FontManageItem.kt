/*
 * Binds the font management row, which has an add control and an edit control. tvAdd always calls
 * addClickListener, while addEnabled decides whether flEdit is fully opaque and clickable or
 * dimmed to 0.5 with no listener.
 */
package editor.subtitle.fonts

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.FontEditBinding
import app.ext.dpToPixelsInt

@EpoxyModelClass
internal abstract class FontManageItem : ViewBindingEpoxyModel<FontEditBinding>() {

    @EpoxyAttribute
    lateinit var addClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var editClickListener: () -> Unit

    @EpoxyAttribute
    var itemHeight: Int = -1

    @EpoxyAttribute
    var addEnabled: Boolean = true

    override fun bindViewBinding(binding: FontEditBinding) {
        binding.tvAdd.setOnClickListener {
            addClickListener.invoke()
        }
        if (addEnabled) {
            binding.flEdit.alpha = 1f
            binding.flEdit.setOnClickListener {
                editClickListener.invoke()
            }
        } else {
            binding.flEdit.alpha = 0.5f
            // The listener is cleared here so a recycled view does not keep the edit action from
            // an earlier enabled bind.
            binding.flEdit.setOnClickListener(null)
        }
        binding.container.layoutParams = binding.container.layoutParams.apply {
            // A value of -1 means no height was given and falls back to 60 dp converted to pixels;
            // any other value is used as pixels directly.
            height = if (itemHeight == -1) dpToPixelsInt(60) else itemHeight
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_manage_item
    }
}
