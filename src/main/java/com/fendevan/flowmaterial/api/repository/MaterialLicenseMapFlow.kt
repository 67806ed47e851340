/*
 * Wraps each collection of an untyped source flow in a MaterialLicenseMapCollector, through which
 * values reach the downstream MaterialLicense collector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flowmaterial.api.model.MaterialLicense
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaterialLicenseMapFlow(private val source: Flow<Any?>) : Flow<MaterialLicense> {

    override suspend fun collect(collector: FlowCollector<MaterialLicense>) {
        return source.collect(MaterialLicenseMapCollector(collector))
    }
}
