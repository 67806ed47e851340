/*
 * Immutable Mavericks state for the size screen: the loaded specification lists, the
 * used-specification ids, the search key, and the async status of the suggestion and
 * draft-creation requests.
 */
package com.fendevan.flow.ui.size

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.repository.model.TemplateSpecification

data class DesignSizeState(
    val suggestRequest : Async<Any> = Uninitialized,
    val allSpecifications : List<TemplateSpecification> = emptyList(),
    val suggestSpecifications : List<TemplateSpecification> = emptyList(),
    val historyUsed : List<String> = emptyList(),
    val createRequest : Async<DraftBrief> = Uninitialized,
    val searchKey : String? = null,
    val scrollToPositionTop : Boolean = false
) : MavericksState
