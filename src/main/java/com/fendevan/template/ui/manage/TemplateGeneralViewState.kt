/*
 * Mavericks state for one template list page, holding its category tag, the loaded templates and
 * the request status; the secondary constructor sets only categoryTag, taken from an Argument.
 */
package com.fendevan.template.ui.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.model.Template

data class TemplateGeneralViewState(
    val categoryTag: TemplateTag = TemplateTag.RecentUse,
    val templateList: List<Template> = emptyList(),
    val templateListRequest: Async<List<Template>> = Uninitialized
) : MavericksState {

    constructor(arg: Argument) : this(categoryTag = arg.tag)
}
