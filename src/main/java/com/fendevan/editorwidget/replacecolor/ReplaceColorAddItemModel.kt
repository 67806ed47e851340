/*
 * Binds the add-item row layout through view binding and forwards every tap on its root view to a
 * callback set by the owner.
 */
package com.fendevan.editorwidget.replacecolor

import android.view.View
import app.callback.NoArgFunction
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.EditorReplaceColorItemAddBinding

abstract class ReplaceColorAddItemModel : ViewBindingEpoxyModel<EditorReplaceColorItemAddBinding>() {

    /**
     * Must be assigned before the row is tapped, or handleClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: EditorReplaceColorItemAddBinding): Unit = with(binding) {
        root.setOnClickListener { view: View -> handleClick(this@ReplaceColorAddItemModel, view) }
    }

    override fun getDefaultLayout(): Int = R.layout.editor_replace_color_item_add

    companion object {
        /**
         * The tapped view is ignored; only the model's callback runs.
         */
        private fun handleClick(model: ReplaceColorAddItemModel, view: View) {
            model.clickListener.invoke()
        }
    }
}
