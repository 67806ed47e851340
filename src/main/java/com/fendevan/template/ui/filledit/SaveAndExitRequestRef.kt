/*
 * Module-internal property reference to TemplateFillEditViewState's saveAndExitRequest.
 */
package com.fendevan.template.ui.filledit

internal val saveAndExitRequestRef = TemplateFillEditViewState::saveAndExitRequest
