/*
 * Singleton reference to TopUpViewState.creditBalance, named by property name and getter
 * signature.
 */
package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.creditBalance].
 */
internal object TopUpScreenCreditBalance : PropertyReference1Impl(
    TopUpViewState::class.java,
    "creditBalance",
    "getCreditBalance()Lcom/fendevan/credit/ui/topup/CreditBalance;",
    0,
) {
  /**
   * Casts the receiver, so a receiver of any other type throws ClassCastException.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).creditBalance
}
