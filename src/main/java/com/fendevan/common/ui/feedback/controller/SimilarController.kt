/*
 * Turns a list of feedback strings into Epoxy rows that highlight the current keyword and pass the
 * tapped string to clickListener. Only assigning similarFeedbackList starts a rebuild, so set
 * keyword and clickListener before the list.
 */
package com.fendevan.common.ui.feedback.controller

import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SimilarController : MultiStatusController() {

    var clickListener: ((String) -> Unit)? = null

    var keyword: String = ""

    var similarFeedbackList: List<String> by ObservableFeedbackList(emptyList(), this)

    override fun buildContentModels() {
        similarFeedbackList.forEachIndexed { index, content ->
            add(SimilarFeedbackModel_().apply {
                // to make id unique
                id("${index}_${content.hashCode()}")
                text(content)
                keyword(this@SimilarController.keyword)
                onClick { this@SimilarController.clickListener?.invoke(content) }
            })
        }
    }

    /**
     * Calls requestModelBuild after every assignment, even when the new list equals the old one.
     */
    private class ObservableFeedbackList(value: List<String>, val owner:SimilarController): ObservableProperty<List<String>>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) {
            owner.requestModelBuild()
        }
    }
}
