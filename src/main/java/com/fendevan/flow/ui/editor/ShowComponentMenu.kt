/*
 * Action carrying a video slice; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

data class ShowComponentMenu(val videoSlice: VideoSlice) : EditorFlowAction()
