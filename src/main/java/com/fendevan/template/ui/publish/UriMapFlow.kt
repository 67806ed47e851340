/*
 * Flow adapter that converts a flow of file paths into file Uris via UriMapCollector on each
 * collection.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UriMapFlow(private val source: Flow<String>) : Flow<Uri> {

    override suspend fun collect(collector: FlowCollector<Uri>) = source.collect(UriMapCollector(collector))
}
