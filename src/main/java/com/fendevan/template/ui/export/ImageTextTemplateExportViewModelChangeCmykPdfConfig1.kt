/*
 * Posts a state update that swaps in the given CMYK PDF config and keeps every other field.
 */
package com.fendevan.template.ui.export

internal fun ImageTextTemplateExportViewModel.changeCmykPdfConfig(cmykPdfConfig: CmykPdfConfig) {
    postStateUpdate {
        copy(
            cmykPdfConfig = cmykPdfConfig
        )
    }
}
