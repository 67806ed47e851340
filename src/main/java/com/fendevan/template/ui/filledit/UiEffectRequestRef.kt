/*
 * Module-internal property reference to TemplateFillEditViewState's uiEffectRequest.
 */
package com.fendevan.template.ui.filledit

internal val uiEffectRequestRef = TemplateFillEditViewState::uiEffectRequest
