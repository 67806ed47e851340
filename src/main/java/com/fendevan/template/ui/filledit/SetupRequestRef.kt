/*
 * Module-internal property reference to TemplateFillEditViewState's setupRequest.
 */
package com.fendevan.template.ui.filledit

internal val setupRequestRef = TemplateFillEditViewState::setupRequest
