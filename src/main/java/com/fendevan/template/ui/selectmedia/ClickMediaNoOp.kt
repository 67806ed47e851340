/*
 * A click handler for the media-selection state that does nothing.
 */
package com.fendevan.template.ui.selectmedia

internal object ClickMediaNoOp : Function1<SelectTemplateMediaViewState, Unit> {
    override fun invoke(state: SelectTemplateMediaViewState) {
    }
}
