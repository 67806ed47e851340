package com.fendevan.template.ui.preview

import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.coroutines.flow.FlowCollector

// Errors while loading the share config are ignored.
internal suspend fun FlowCollector<ProjectShareConfigInfo>.handleShareConfigError(e: Throwable) = Unit
