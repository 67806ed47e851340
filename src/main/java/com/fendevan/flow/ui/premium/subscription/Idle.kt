/*
 * A single PurchaseState value with no data, shared as one instance.
 */
package com.fendevan.flow.ui.premium.subscription

object Idle: PurchaseState()
