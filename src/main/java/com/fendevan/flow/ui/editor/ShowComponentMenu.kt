package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

/**
 * Keeps postDraftPage false, and equality depends on DalnoRel's own equals.
 */
data class ShowComponentMenu(val dalnoRel: DalnoRel) : EditorFlowAction()
