/*
 * Defines a closed base type for effects queued in aggregation state.
 */
package com.fendevan.flowmaterial.ui.aggregation

sealed class MaterialAggregationEffect
