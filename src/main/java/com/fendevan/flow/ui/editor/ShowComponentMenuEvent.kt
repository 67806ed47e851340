/*
 * Editor flow action carrying a VideoSlice; toString prints that slice under the label dalnoRel.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

data class ShowComponentMenuEvent(val videoSlice: VideoSlice) : EditorFlowAction() {
    override fun toString(): String = "ShowComponentMenu(dalnoRel=$videoSlice)"
}
