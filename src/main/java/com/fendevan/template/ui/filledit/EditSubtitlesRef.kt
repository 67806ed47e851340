/*
 * Module-internal property reference to TemplateFillEditViewState's editSubtitles.
 */
package com.fendevan.template.ui.filledit

internal val editSubtitlesRef = TemplateFillEditViewState::editSubtitles
