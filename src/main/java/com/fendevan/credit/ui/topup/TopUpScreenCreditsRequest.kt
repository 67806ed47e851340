/*
 * Singleton reference to TopUpViewState.creditsRequest, whose getter returns an Async.
 */
package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.creditsRequest].
 */
internal object TopUpScreenCreditsRequest : PropertyReference1Impl(
    TopUpViewState::class.java,
    "creditsRequest",
    "getCreditsRequest()Lcom/airbnb/mvrx/Async;",
    0,
) {
  /**
   * Reads the live value from the given state, so each state object yields its own Async.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).creditsRequest
}
