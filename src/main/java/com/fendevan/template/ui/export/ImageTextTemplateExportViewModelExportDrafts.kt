/*
 * Marks the export request as succeeded with an empty list and stores the drafts to export and
 * whether the free watermarked draft is downloaded.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.Draft

internal fun ImageTextTemplateExportViewModel.exportDrafts(
    exportDrafts: List<Draft>,
    downloadFreeWaterMarkedDraft: Boolean,
) {
    postStateUpdate {
        copy(
            exportRequest = Success(ArrayList()),
            downloadFreeWaterMarkedDraft = downloadFreeWaterMarkedDraft,
            exportDrafts = exportDrafts
        )
    }
}
