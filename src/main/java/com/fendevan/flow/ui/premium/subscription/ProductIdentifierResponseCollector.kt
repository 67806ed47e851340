package com.fendevan.flow.ui.premium.subscription

import com.fendevan.flow.component.api.models.ProductIdentifier
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each response and passes on its data, or an empty list when there is none.
public class ProductIdentifierResponseCollector(
  private val collector: FlowCollector<List<ProductIdentifier>>
) :
  FlowCollector<ApiResponse<List<ProductIdentifier>>> {
    override suspend fun emit(value: ApiResponse<List<ProductIdentifier>>) {
      // A null data field becomes an empty list, which ProductIdentifiersCollector treats as
      // missing identifiers.
      collector.emit(value.data ?: emptyList())
    }
  }
