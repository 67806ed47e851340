package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

/**
 * Keeps postDraftPage false, and equality relies on DalnoRel's equals for the slice.
 */
data class GotoTrim(val dalnoRel: DalnoRel) : EditorFlowAction()
