/*
 * Thin delegate that passes player commands to the fill-edit panel: stopping editing, redrawing
 * the drawer view, and seeking.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.template.ui.filledit.widget.TemplateFillEditPanel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class PlayerPanelViewDelegate(
    mvrxId: String,
    private val viewModel: TemplateFillEditViewModel,
    private val panel: TemplateFillEditPanel
) : BaseMvRxViewDelegate(mvrxId) {

    fun stopPlayback() {
        panel.stopEditing()
    }

    fun refreshPanel() {
        panel.invalidateDrawerView()
    }

    fun seekTo(timeUs: Long) {
        // Seeking sets the panel's time in microseconds, for example 2_000_000 for two seconds.
        panel.timeUs = timeUs
    }


}
