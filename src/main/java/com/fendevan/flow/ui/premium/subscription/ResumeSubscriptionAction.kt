/*
 * Sends the resume-subscription request, turns an unsuccessful response into a
 * ResumeSubscriptionException, and hands the resulting flow to the view model to execute.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.vlog.base.api.apiRequest
import kotlinx.coroutines.flow.map

class ResumeSubscriptionAction(private val viewModel: SubscriptionViewModel, private val state: SubscriptionState) {
    fun run() {
        val resumeFlow = apiRequest(resumeSubscriptionRequest(viewModel, state)).map {
            // Only an explicit false counts as failure, so a null data or null success passes
            // through as a normal emission.
            if (it.data?.success == false) {
                // The exception code tells a failure for the current account apart from any other failure
                if (it.data?.userId == viewModel.accountManager.userId())
                    throw ResumeSubscriptionException(2)
                else
                    throw ResumeSubscriptionException(1)
            }
        }
        // execute is called on the view model's receiver, and the reducer from
        // resumeSubscriptionFailure gets each async outcome, including the thrown exceptions.
        with(viewModel) {
            resumeFlow.execute(reducer = resumeSubscriptionFailure(viewModel))
        }
    }
}
