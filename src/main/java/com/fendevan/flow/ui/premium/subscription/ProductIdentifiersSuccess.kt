/*
 * Stores the received product identifiers in state and takes the first one's identifier as the
 * current SKU.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ProductIdentifier
import callback.BooleanCallback

internal class ProductIdentifiersSuccess(
  private val productIdentifiers: List<ProductIdentifier>
) :
  BooleanCallback<SubscriptionState, SubscriptionState> {
    override fun invoke(subscriptionState: SubscriptionState): SubscriptionState {
      return subscriptionState.copy(
        currentSku = productIdentifiers.firstOrNull()?.identifier,
        productIdentifiers = productIdentifiers
      )
    }
  }
