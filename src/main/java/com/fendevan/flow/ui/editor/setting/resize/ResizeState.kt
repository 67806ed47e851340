/*
 * Holds whether a custom size is chosen and which template specification is selected; both default
 * to none.
 */
package com.fendevan.flow.ui.editor.setting.resize

import com.airbnb.mvrx.MavericksState
import com.fendevan.template.component.repository.model.TemplateSpecification

data class ResizeState(
    val isSelectCustomSize: Boolean = false,
    val selectTemplateSpecification: TemplateSpecification? = null,
) : MavericksState
