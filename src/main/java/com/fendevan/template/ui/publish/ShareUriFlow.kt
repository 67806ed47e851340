package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.core.util.StoragePathUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each file path of the source flow to its file URI.
class ShareUriFlow(private val source: Flow<String>) : Flow<Uri> {
    /**
     * Every collect re-collects the source, and paths become URIs in source order.
     */
    override suspend fun collect(collector: FlowCollector<Uri>) {
        source.collect {
            collector.emit(StoragePathUtils.getFileUriFromPath(it))
        }
    }
}
