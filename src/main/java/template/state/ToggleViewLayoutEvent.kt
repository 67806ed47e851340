/*
 * A data class, so two events are equal when their viewMode matches.
 */
package template.state

import com.fendevan.template.ui.preview.ViewMode

data class ToggleViewLayoutEvent(
    val viewMode: ViewMode
)
