/*
 * Holds the Mavericks state for the draft page editor. The three leading fields come from the
 * launch argument, and the rest start at defaults: no draft, no meta, an update time of 0 and
 * ReturnHome as the effect.
 */
package com.fendevan.flow.ui.editor.page

import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.flow.ui.editor.FlowEditorUiEffect
import com.fendevan.flow.ui.editor.ReturnHome

data class DraftPageEditorState(
    val draftPage: DraftPage?,
    val briefSaveDirPath: String,
    val projectShareConfigInfo: ProjectShareConfigInfo?,
    val draft: Draft? = null,
    val draftMeta: DraftMeta? = null,
    val draftUpdateTime: Long = 0L,
    val uiEffect: FlowEditorUiEffect = ReturnHome
) : MavericksState {
    /**
     * Mavericks builds the initial state through a constructor that takes the argument type, and
     * only the three argument fields are copied.
     */
    constructor(argument: DraftPageEditorArgument) : this(
        draftPage = argument.draftPage,
        briefSaveDirPath = argument.briefSaveDirPath,
        projectShareConfigInfo = argument.projectShareConfigInfo
    )
}
