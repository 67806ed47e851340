/*
 * Preview event carrying the editor model and local template that are handed on when opening video
 * generation.
 */
package com.fendevan.template.ui.preview

import com.fendevan.data.bean.VideoEditorModel
import com.fendevan.template.component.model.LocalTemplate

data class GoToGenerateVideoView(
    val model: VideoEditorModel,
    val localTemplate: LocalTemplate
) : PreviewEvent()
