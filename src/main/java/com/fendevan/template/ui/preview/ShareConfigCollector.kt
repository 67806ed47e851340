/*
 * Flow collector that writes each emitted share config into the view model's state, replacing the
 * previous one.
 */
package com.fendevan.template.ui.preview

import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ShareConfigCollector(
    private val viewModel: TemplatePreviewViewModel
) : FlowCollector<ProjectShareConfigInfo> {
    override suspend fun emit(value: ProjectShareConfigInfo) {
        viewModel.setState { copy(shareConfigInfo = value) }
    }
}
