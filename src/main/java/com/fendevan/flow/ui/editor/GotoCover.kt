/*
 * An action carrying one VideoSlice; unlike the empty events, it passes no argument to
 * EditorFlowAction.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

data class GotoCover(val videoSlice: VideoSlice) : EditorFlowAction()
