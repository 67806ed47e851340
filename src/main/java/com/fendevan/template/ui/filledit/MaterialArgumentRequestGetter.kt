/*
 * Property reference into MaterialHomeViewState, not the fill-edit state, selecting its material
 * argument request's Async value.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Async
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import kotlin.reflect.KProperty1

internal val MaterialArgumentRequestGetter: KProperty1<MaterialHomeViewState, Async<*>> =
    MaterialHomeViewState::materialArgumentRequest
