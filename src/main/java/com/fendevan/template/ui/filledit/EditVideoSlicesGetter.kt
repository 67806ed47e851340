/*
 * Property reference to the state's edited video slices, usable wherever a typed KProperty1
 * selector is expected.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice
import kotlin.reflect.KProperty1

internal val EditVideoSlicesGetter: KProperty1<TemplateFillEditViewState, List<VideoSlice>> =
    TemplateFillEditViewState::editVideoSlices
