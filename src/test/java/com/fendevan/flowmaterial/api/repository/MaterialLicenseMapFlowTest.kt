/*
 * Checks MaterialLicenseMapFlow. A response carrying a license is emitted as that license, and a
 * later response with null data makes collection fail with ProjectExpiredException.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.flowmaterial.api.model.MaterialLicense
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MaterialLicenseMapFlowTest {
    /**
     * Code 1 with the given data; passing null models an answer with no license.
     */
    private fun response(license: MaterialLicense?) = ApiResponse<MaterialLicense>().apply { code = 1; data = license }

    @Test
    fun responsesBecomeLicensesAndMissingDataEndsAsExpired() = runBlocking {
        val license = MaterialLicense("<b>CC0</b>")
        assertEquals(listOf(license), MaterialLicenseMapFlow(flowOf(response(license))).toList())
        // runCatching captures whatever is thrown while the second response is collected.
        val thrown = runCatching { MaterialLicenseMapFlow(flowOf(response(license), response(null))).toList() }
        assert(thrown.exceptionOrNull() is ProjectExpiredException)
    }
}
