/*
 * Module-internal property reference to TemplateFillEditViewState's editVideoSlices.
 */
package com.fendevan.template.ui.filledit

internal val editVideoSlicesRef = TemplateFillEditViewState::editVideoSlices
