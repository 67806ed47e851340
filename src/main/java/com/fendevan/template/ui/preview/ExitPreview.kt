/*
 * Single-instance preview event, carrying no data, for leaving the preview.
 */
package com.fendevan.template.ui.preview

internal object ExitPreview : PreviewEvent()
