package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.selectedCredit], used by the top-up screen.
 */
internal object TopUpScreenSelectedCredit : PropertyReference1Impl(
    TopUpViewState::class.java,
    "selectedCredit",
    "getSelectedCredit()Lcom/fendevan/credit/ui/topup/CreditItem;",
    0,
) {
  /**
   * Same getter as CreditItemSelectedCredit; a receiver that is not a TopUpViewState throws.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).selectedCredit
}
