/*
 * Singleton reference to TopUpViewState.topUpRequest, whose getter returns an Async.
 */
package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.topUpRequest].
 */
internal object TopUpScreenTopUpRequest : PropertyReference1Impl(
    TopUpViewState::class.java,
    "topUpRequest",
    "getTopUpRequest()Lcom/airbnb/mvrx/Async;",
    0,
) {
  /**
   * Reads the value from whichever TopUpViewState is passed; any other receiver fails the cast.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).topUpRequest
}
