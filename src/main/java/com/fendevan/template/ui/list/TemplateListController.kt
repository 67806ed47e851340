/*
 * Builds one LocalTemplateModel for each online template. Assigning onlineTemplates switches the
 * controller to its content state. Each model's click passes the template, its position and the
 * clicked view to the optional callback.
 */
package com.fendevan.template.ui.list

import android.view.View
import app.template2.LocalTemplateModel
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TemplateListController : MultiStatusController() {

    interface Callback {
        fun onTemplateClick(template: OnlineTemplate, index: Int, view: View)
    }

    var callback: Callback? = null

    /**
     * Every assignment goes through the observable delegate, so each set, even of an equal list,
     * calls showContent(true).
     */
    var onlineTemplates: List<OnlineTemplate> by OnlineTemplatesDelegate(listOf(), this)

    // Switches the controller to its content state whenever the template list is replaced.
    private class OnlineTemplatesDelegate(
        value: List<OnlineTemplate>,
        private val controller: TemplateListController
    ) : ObservableProperty<List<OnlineTemplate>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<OnlineTemplate>,
            newValue: List<OnlineTemplate>
        ) {
            controller.showContent(true)
        }
    }

    override fun buildContentModels() {
        // index is the template's position in onlineTemplates and is passed to the callback along
        // with the template.
        onlineTemplates.forEachIndexed { index, template ->
            val model = LocalTemplateModel().apply {
                id(template.id)
                width(template.renderSize.width)
                height(template.renderSize.height)
                thumbnail(template.thumbnailLowQuality)
                pageCount(template.pageCount)
                paid(template.isPremium)
                creationType(template.creationType)
                // The callback is read when the click happens, so a callback set after the models
                // are built is still used, and clicks do nothing once it is null.
                onClickListener { view ->
                    this@TemplateListController.callback?.onTemplateClick(template, index, view)
                }
            }
            add(model)
        }
    }

    override fun onClear() {
        super.onClear()

        // Runs after the base cleanup, so the controller stops holding a reference to the click
        // receiver.
        callback = null
    }
}
