/*
 * Maps each emitted path string to a file Uri through StoragePathUtils and forwards it downstream
 * in order.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.core.util.StoragePathUtils
import kotlinx.coroutines.flow.FlowCollector

class UriMapCollector(private val collector: FlowCollector<Uri>) : FlowCollector<String> {

    override suspend fun emit(it: String) {
        collector.emit(StoragePathUtils.getFileUriFromPath(it))
    }
}
