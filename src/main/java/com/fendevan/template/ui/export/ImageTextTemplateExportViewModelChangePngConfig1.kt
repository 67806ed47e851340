/*
 * Posts a state update replacing only the PNG export config.
 */
package com.fendevan.template.ui.export

internal fun ImageTextTemplateExportViewModel.changePngConfig(pngConfig: PngConfig) {
    postStateUpdate {
        copy(
            pngConfig = pngConfig
        )
    }
}
