/*
 * A reflective reference to the view state's updateVideoSliceRequest, typed as Async of any value.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

internal val UpdateVideoSliceRequestGetter: KProperty1<TemplateFillEditViewState, Async<*>> =
    TemplateFillEditViewState::updateVideoSliceRequest
