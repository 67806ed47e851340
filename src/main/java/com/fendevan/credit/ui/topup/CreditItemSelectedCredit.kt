package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.selectedCredit], used by the credit item.
 */
internal object CreditItemSelectedCredit : PropertyReference1Impl(
    TopUpViewState::class.java,
    "selectedCredit",
    "getSelectedCredit()Lcom/fendevan/credit/ui/topup/CreditItem;",
    0,
) {
  /**
   * The cast throws ClassCastException unless the receiver is a TopUpViewState, including when it
   * is null.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).selectedCredit
}
