package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

/**
 * Two actions are equal exactly when their slices are equal.
 */
data class GotoCover(val dalnoRel: DalnoRel) : EditorFlowAction()
