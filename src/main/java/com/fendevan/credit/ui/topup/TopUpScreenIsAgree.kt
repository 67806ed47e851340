/*
 * Singleton reference to the Boolean TopUpViewState.isAgree, whose getter is named isAgree.
 */
package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.isAgree].
 */
internal object TopUpScreenIsAgree : PropertyReference1Impl(
    TopUpViewState::class.java,
    "isAgree",
    "isAgree()Z",
    0,
) {
  /**
   * Returns the boxed Boolean; the receiver must be a TopUpViewState.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).isAgree
}
