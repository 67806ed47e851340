/*
 * An Epoxy row with add and edit actions for the fonts list. Binding wires the add tap, enables or
 * dims the edit area according to the editable flag, and sizes the container from the height
 * attribute.
 */
package app.subtitle.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.EditAddBinding

@EpoxyModelClass
abstract class ManageItemModel(
) : ViewBindingEpoxyModelWithHolder<EditAddBinding>() {

    // -1 表示使用默认高度 60dp
    @EpoxyAttribute
    @set:JvmName("updateHeight")
    var height: Int = -1

    @EpoxyAttribute
    lateinit var addClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var editClickListener: () -> Unit

    @EpoxyAttribute
    @get:JvmName("isEditable")
    var editable: Boolean = true


    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_manage_item
    }

    override fun EditAddBinding.onBind() {
        addText.setOnClickListener {
            addClickListener.invoke()
        }
        if (editable) {
            editContainer.alpha = 1f
            editContainer.setOnClickListener {
                editClickListener.invoke()
            }
        } else {
            // Views are recycled, so the listener must be cleared here; otherwise a listener left
            // from an earlier editable bind would still fire.
            editContainer.alpha = 0.5f
            editContainer.setOnClickListener(null)
        }
        val layoutParams = container.layoutParams
        layoutParams.height = if (this@ManageItemModel.height == -1) {
            60.dpToPxInt()
        } else {
            this@ManageItemModel.height
        }
        container.layoutParams = layoutParams
    }
}
