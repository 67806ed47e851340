/*
 * Singleton reference to the Boolean TopUpViewState.showVisitorDialog, named by its getter
 * signature.
 */
package com.fendevan.credit.ui.topup

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [TopUpViewState.showVisitorDialog].
 */
internal object TopUpScreenShowVisitorDialog : PropertyReference1Impl(
    TopUpViewState::class.java,
    "showVisitorDialog",
    "getShowVisitorDialog()Z",
    0,
) {
  /**
   * Returns the receiver's flag as a boxed Boolean; receivers of other types fail the cast.
   */
  override fun get(receiver: Any?): Any? = (receiver as TopUpViewState).showVisitorDialog
}
