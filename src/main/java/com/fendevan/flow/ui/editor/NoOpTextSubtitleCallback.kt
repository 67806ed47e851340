/*
 * A private callback that accepts a TemplateSubtitle and ignores it.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle

private val NoOpTextSubtitleCallback = { _: TemplateSubtitle ->
}
