/*
 * The same property reference, with its type left to inference.
 */
package com.fendevan.template.ui.filledit

internal val updateVideoSliceRequestRef = TemplateFillEditViewState::updateVideoSliceRequest
