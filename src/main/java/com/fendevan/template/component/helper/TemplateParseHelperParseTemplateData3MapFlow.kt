/*
 * Hand-written map operator whose collect runs upstream and turns each value into the shared info
 * with its response attached.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TemplateParseHelperParseTemplateData3MapFlow<T>(
    private val upstream: Flow<T>,
    private val info: ProjectShareConfigInfo
) : Flow<ProjectShareConfigInfo> {
    override suspend fun collect(collector: FlowCollector<ProjectShareConfigInfo>) {
        // Nothing runs until collect is called, and each call starts a new upstream collection.
        upstream.collect(TemplateParseHelperParseTemplateData3MapCollector<T>(collector,info))
    }
}
