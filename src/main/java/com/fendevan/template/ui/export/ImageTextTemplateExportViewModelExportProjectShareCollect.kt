/*
 * Stores the received project share config in the export state, replacing the one set when the
 * export state was loaded.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.ProjectShareConfigInfo

internal fun ImageTextTemplateExportViewModel.onProjectShareConfig(projectShareConfigInfo: ProjectShareConfigInfo) {
    postStateUpdate {
        copy(
            projectShareConfigInfo = projectShareConfigInfo
        )
    }
}
