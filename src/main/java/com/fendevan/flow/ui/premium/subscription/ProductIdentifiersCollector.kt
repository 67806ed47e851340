/*
 * Feeds each emitted product identifier list into the view model's state and chooses failure or
 * success for each emission.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.common.component.model.ProductIdentifier
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdentifiersCollector(val model: SubscriptionViewModel) :
  FlowCollector<List<ProductIdentifier>?> {
    private suspend fun onProductIdentifiers(productIdentifiers: List<ProductIdentifier>?) {
      if (productIdentifiers.isNullOrEmpty()) {
        model.updateStateFrom(MissingProductIdentifierError)
      } else {
        model.updateStateFrom(ProductIdentifiersSuccess(productIdentifiers))
        // The refresh comes after the success update, so it is skipped whenever no identifiers
        // arrived.
        model.refreshSubscriptionDetail()
      }
    }

    override suspend fun emit(value: List<ProductIdentifier>?) {
      onProductIdentifiers(value)
    }
  }
