/*
 * Preview event carrying the ViewMode to switch to.
 */
package com.fendevan.template.ui.preview

internal data class ToggleViewModel(val model: ViewMode) : PreviewEvent()
