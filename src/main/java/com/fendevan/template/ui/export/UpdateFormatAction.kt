/*
 * Applies a chosen export file type: type 3 without premium asks for a subscription and stops,
 * otherwise the new brief is saved on the IO dispatcher and posted to state.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.ExportSetting
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateFormatAction(private val fileType: Int, private val viewModel: ImageTextTemplateExportViewModel) :
    Function1<ImageTextTemplateExportViewState, Unit> {
    override fun invoke(state: ImageTextTemplateExportViewState) {
        // File type 3 is only available to premium users
        if (fileType == 3 && !viewModel.premiumService.isPremium()) {
            viewModel.requestSubscription()
            return
        }
        // Sets fileType on a fresh ExportSetting copy, building a default one when the brief has
        // none.
        val brief = state.draftBrief.copy().apply { exportSetting = (state.draftBrief.exportSetting ?: ExportSetting()).copy(fileType = fileType) }
        viewModel.scope.launch(Dispatchers.IO) {
            DraftManager.getInstance().saveDraftBrief(brief)
        }
        viewModel.postStateUpdate(UpdateFormatStateUpdate(brief, fileType))
    }
}
