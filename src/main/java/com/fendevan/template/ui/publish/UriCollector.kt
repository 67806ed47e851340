/*
 * Collects share URIs from a flow and stores each one in the view model's state as the successful
 * share-file request, so a later URI replaces an earlier one.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.FlowCollector

class UriCollector(private val viewModel: PublishTemplateViewModel) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) = collectUri(value)

    suspend fun collectUri(uri: Uri) {
        viewModel.updateState { withShareUri(uri, this) }
    }

    private fun withShareUri(uri: Uri, state: PublishTemplateState): PublishTemplateState {
        return state.copy(
            generateShareFileRequest = Success(uri)
        )
    }
}
