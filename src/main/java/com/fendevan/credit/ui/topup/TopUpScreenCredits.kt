/*
 * Singleton reference to TopUpViewState.credits, typed by its getter as a List.
 */
package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.credits].
 */
internal object TopUpScreenCredits : PropertyReference1Impl(
    TopUpViewState::class.java,
    "credits",
    "getCredits()Ljava/util/List;",
    0,
) {
  /**
   * Returns the receiver's current credits list; the receiver must be a TopUpViewState.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).credits
}
