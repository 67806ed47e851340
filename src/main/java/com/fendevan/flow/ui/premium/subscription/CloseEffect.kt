/*
 * Effect object that asks the subscription screen to close.
 */
package com.fendevan.flow.ui.premium.subscription

object CloseEffect : SubscriptionEffect()
