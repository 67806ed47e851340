/*
 * Base Epoxy controller for local template lists. Subclasses build one model per template, and
 * replacing localTemplates switches the controller to its content state. The empty state is a
 * single model that spans the full row. Item clicks go through a callback that the owner sets and
 * that is dropped on clear.
 */
package com.fendevan.template.ui.local

import android.view.View
import com.fendevan.template.R
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.status.model.EmptyStatusViewModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseLocalTemplateListController : MultiStatusController() {

    interface ItemClickCallback {
        fun onTemplateClicked(template: LocalTemplate, index: Int, view: View)
    }

    var callback: ItemClickCallback? = null

    // Switches the controller to its content state whenever the templates are replaced
    private class LocalTemplatesObserver(initialValue: List<LocalTemplate>, val controller: BaseLocalTemplateListController) : ObservableProperty<List<LocalTemplate>>(initialValue) {
        /**
         * ObservableProperty calls this after every assignment, including one that sets an equal
         * list. So each reassignment calls showContent(true).
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<LocalTemplate>, newValue: List<LocalTemplate>) {
            controller.showContent(true)
        }
    }

    /**
     * The initial empty list does not call afterChange. Only later assignments trigger the content
     * state.
     */
    var localTemplates by LocalTemplatesObserver(emptyList(), this)

    override fun buildContentModels() {
        // The index passed on is the template's position in localTemplates. Click handlers pass it
        // back to the owner.
        localTemplates.forEachIndexed { index, template ->
            buildTemplate(template, index)
        }
    }

    abstract fun buildTemplate(template: LocalTemplate, index: Int)

    override fun buildEmptyView() {
        val emptyModel = EmptyStatusViewModel().apply {
            id(2)
            setClickListener(retryClickListener)
            // Returning the total span makes the empty view fill a whole row instead of one cell.
            setSpanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            setEmptyImageRes(R.drawable.ic_video_template_empty_dark)
            setOnBindListener { _, view, _ ->
                setupFlexFullSpan(view)
            }
        }
        add(emptyModel)
    }

    /**
     * Drops the callback. The fragment sets it to an object that captures the fragment.
     */
    override fun onClear() {
        super.onClear()
        callback = null
    }
}
