/*
 * Module-internal property reference to TemplateFillEditViewState's exitDirectlyRequest.
 */
package com.fendevan.template.ui.filledit

internal val exitDirectlyRequestRef = TemplateFillEditViewState::exitDirectlyRequest
