/*
 * Module-internal reference to setupRequest, the same state property that setupRequestRef points
 * to.
 */
package com.fendevan.template.ui.filledit

internal val setupRequestAltRef = TemplateFillEditViewState::setupRequest
