/*
 * Module-internal property reference to TemplateFillEditViewState's allEditVideoSlices.
 */
package com.fendevan.template.ui.filledit

internal val allEditVideoSlicesRef = TemplateFillEditViewState::allEditVideoSlices
