/*
 * Builds analytics parameters for an export result from the current state. It logs the same map
 * twice: once under the fixed Export category and action, and once under the state's own category
 * and action.
 */
package com.fendevan.template.ui.export

internal class ReportExportEventState(
    private val viewModel: ImageTextTemplateExportViewModel,
    private val result: String
) : Function1<ImageTextTemplateExportViewState, Unit> {
    override fun invoke(state: ImageTextTemplateExportViewState) {
        // The last page whose template id is positive wins: ids [5, null, 9] give 9. With no
        // positive id or no pages the value stays -1 and the id key is left out.
        val templateId = state.draftBrief.loadCurrentPages()?.let { pages ->
            var id = -1
            pages.forEach { page ->
                if (page.templateInfo?.id ?: -1 > 0) {
                    id = page.templateInfo!!.id!!
                }
            }
            id
        } ?: -1
        HashMap<String, String>().let { params ->
            if (templateId > 0) {
                params["id_Android"] = templateId.toString()
            }
            params["Type_Android"] = state.fileType.toString()
            params["Result_Android"] = result
            // The Value key is added only for PDF exports, and its text depends on canExportFull.
            if (state.isPdfExport) {
                if (state.canExportFull) {
                    params["Value_Android"] = "Export with Flow Pro"
                } else {
                    params["Value_Android"] = "Export with Watermark"
                }
            }
            ImageTextTemplateExportViewModel.getEventTracker(viewModel).logEvent("Export", "Export", params)
            ImageTextTemplateExportViewModel.getEventTracker(viewModel).logEvent(state.exportEventCategory, state.exportEventAction, params)
        }
    }
}
