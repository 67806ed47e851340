package com.fendevan.flow.ui.premium.subscription

import com.fendevan.flow.component.api.models.ProductIdentifier
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps a flow of API responses to a flow of their product identifier lists.
public class ProductIdentifierFlow(
  private val upstream: Flow<ApiResponse<List<ProductIdentifier>>>
) :
  Flow<List<ProductIdentifier>> {
    override suspend fun collect(collector: FlowCollector<List<ProductIdentifier>>) {
      // Each call collects upstream afresh, emitting one list per response in order; upstream
      // errors reach the caller.
      upstream.collect(ProductIdentifierResponseCollector(collector))
    }
  }
