package com.fendevan.template.ui.filledit

/**
 * Property reference to TemplateFillEditViewState.updateDalnoRelRequest, usable as a KProperty1.
 */
internal val updateDalnoRelRequestRef = TemplateFillEditViewState::updateDalnoRelRequest
