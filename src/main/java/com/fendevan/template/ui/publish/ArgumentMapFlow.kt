/*
 * Wraps a Uri flow so that collecting it yields one CreateSelfVNCodeArgument per source Uri for
 * the given template.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArgumentMapFlow(private val source: Flow<Uri>,
                      private val template: MediaTemplate,
                      private val model: PublishTemplateViewModel) : Flow<CreateSelfVNCodeArgument> {

    override suspend fun collect(collector: FlowCollector<CreateSelfVNCodeArgument>) {
        // Each collect call collects the source again through a fresh ArgumentMapCollector;
        // nothing is cached between collections.
        source.collect(ArgumentMapCollector(collector, template, model))
    }
}
