/*
 * Posts the given share config info into the export state, replacing the previous value.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.ProjectShareConfigInfo

/**
 * 更新项目分享配置的回调。
 */
internal class ProjectShareConfigUpdater(
    private val viewModel: ImageTextTemplateExportViewModel
) {
    fun update(info: ProjectShareConfigInfo) {
        viewModel.postStateUpdate {
            copy(projectShareConfigInfo = info)
        }
    }
}
