/*
 * Copies the async status of the resume request into the transfer request state, and logs the
 * error first when that status is a failure.
 */
package com.fendevan.flow.ui.premium.subscription

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import callback.BinaryFunction

internal class ResumeExecuteUpdate(val model: SubscriptionViewModel) :
  BinaryFunction<SubscriptionState, Async<Unit>, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState, state: Async<Unit>): SubscriptionState {
      if (state is Fail) {
        model.logger.error("error while resume", (state as Fail<*>).error)
      }
      return subscriptionState.copy(transferRequest = state)
    }
  }
