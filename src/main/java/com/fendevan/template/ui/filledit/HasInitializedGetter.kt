/*
 * Property reference reading whether the fill-edit view state has initialized.
 */
package com.fendevan.template.ui.filledit

import kotlin.reflect.KProperty1

internal val HasInitializedGetter: KProperty1<TemplateFillEditViewState, Boolean> =
    TemplateFillEditViewState::hasInitialized
