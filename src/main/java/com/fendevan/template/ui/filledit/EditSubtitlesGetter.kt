/*
 * Property reference selecting editSubtitles from the fill-edit view state, typed for KProperty1
 * use.
 */
package com.fendevan.template.ui.filledit

import kotlin.reflect.KProperty1

internal val EditSubtitlesGetter: KProperty1<TemplateFillEditViewState, List<*>> =
    TemplateFillEditViewState::editSubtitles
