/*
 * Tests AIRepository's vendor-detail flow against a hand-written AIApi whose answers are switched
 * by its code field, with MMKV replaced by an in-memory shadow. The flow is expected to emit a
 * cached copy stored under a per-vendor key, then the server's copy, which replaces the cached
 * one. When the server refuses, the exception reaches the collector and the kept copy stays in the
 * cache.
 */
package com.fendevan.ai.component.api

import app.common.TestApplication
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorAppDetail
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.component.model.VendorMetricParams
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIRepositoryTest {

    private class FakeApi : AIApi {
        /**
         * 1 means success; any other value makes every call answer with that code, null data and
         * the message "refused".
         */
        var code = 1
        var detail = AIVendorDetail()
        override suspend fun getVendors() = response<List<AIVendor>>(emptyList())
        override suspend fun getVendorDetail(vendorId: String) = response(detail)
        override suspend fun getVendorAppSupportVendor(appId: String) = response(AIVendorAppDetail())
        override suspend fun reportVendorMetric(vendorId: String, params: VendorMetricParams) = response<Any>(Unit)

        private fun <T> response(data: T) = ApiResponse<T>().also {
            it.code = code
            it.data = if (code == 1) data else null
            it.msg = if (code == 1) null else "refused"
        }
    }

    @Test
    fun vendorDetailComesFromTheCacheFirstAndTheServersCopyIsKeptPerVendor() = runBlocking {
        val api = FakeApi()
        val repository = AIRepository(api)
        // The cache key is a fixed prefix followed by the vendor id, so vendor 42's copy is seeded
        // before the first call.
        RxCache.instance.put("CACHE_AI_VENDOR_DETAIL_42", AIVendorDetail(id = "42", name = "cached"))
        api.detail = AIVendorDetail(id = "42", name = "server")

        val names = repository.getVendorsDetail("42").toList().map { it.name }
        assertEquals(listOf("cached", "server"), names)

        // The server now refuses: the refusal reaches the caller and the copy kept from the last answer stays.
        api.code = 500
        var error: Throwable? = null
        repository.getVendorsDetail("42").catch { error = it }.collect { }
        // The refused answer's code, 500, is carried by the RetrofitResponseException the flow
        // throws.
        assertEquals(500, (error as RetrofitResponseException).code)
        val kept = RxCache.instance.get<AIVendorDetail>("CACHE_AI_VENDOR_DETAIL_42", AIVendorDetail::class.java)
        assertEquals("server", kept?.data?.name)
        // Another vendor has no cached copy.
        assertTrue(repository.getVendorsDetail("7").catch { }.toList().isEmpty())
    }
}
