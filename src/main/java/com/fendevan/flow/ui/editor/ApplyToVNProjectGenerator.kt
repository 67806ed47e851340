/*
 * Generates a project file with the ".fp" extension from a draft brief. It reports the outcome to
 * the view model as either a path-success state or an exception-fail state.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.data.project.config.ProjectFileGenerateConfig
import com.fendevan.core.extensions.TaskState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ApplyToVNProjectGenerator(
    private val draftBrief: DraftBrief,
    private val viewModel: FlowEditorViewModel,
) {

    suspend fun run() {
        try {
            val config = ProjectFileGenerateConfig(
                draftBrief = draftBrief,
                extension = ".fp"
            ).apply {
                isSkipOtherAppEdit = true
            }
            // handleGenerate yields a flow of task states. Only Result values are kept, and
            // first() suspends until one arrives and then stops collecting. If the flow completes
            // without a Result, first() throws, and the catch below turns that into a fail state.
            val projectPath = ProjectImportHelper.handleGenerate(config)
                .filterIsInstance<TaskState.Result<String, Int>>().map { it.result }.first()
            viewModel.reduceStateFromModel(ApplyToVNProjectPathSuccessState(projectPath))
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.reduceStateFromModel(ApplyToVNProjectExceptionFailState(e))
        }
    }
}
