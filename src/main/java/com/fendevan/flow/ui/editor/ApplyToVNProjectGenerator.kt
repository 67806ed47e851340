package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.data.project.config.ProjectFileGenerateConfig

class ApplyToVNProjectGenerator(
    private val draftBrief: DraftBrief,
    private val viewModel: FlowEditorViewModel,
    private val imagePath: String
) {

    fun run() {
        try {
            val config = ProjectFileGenerateConfig(
                draftBrief = draftBrief,
                appPath = ".fp"
            ).apply {
                skipOtherAppEdit = true
                onDataGenerateCompleted = projectPathCallback(imagePath)
            }
            val projectPath = ProjectImportHelper.handleGenerate(config)
            viewModel.reduceStateFromModel(applyProjectPathState(projectPath))
        } catch (e: Exception) {
            // Any exception from building the config, generating the project or reducing the
            // success state is logged and becomes an error state instead of propagating.
            viewModel.logger.logError(e)
            viewModel.reduceStateFromModel(applyErrorState(e))
        }
    }
}
