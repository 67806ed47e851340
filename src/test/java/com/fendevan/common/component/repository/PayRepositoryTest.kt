/*
 * Tests PayRepository's product-identifier flow against a reflection proxy of PayApi. The proxy
 * records each requested product type and answers with an identifier made of the type and the
 * running request count, so "-1" marks the first request. RxCache is cleared before each test. A
 * per-type time entry in RxCache decides when cached identifiers are too old. The failing flag
 * makes the proxy throw, which exercises the repository's fallback to whatever is cached.
 */
package com.fendevan.common.component.repository

import com.fendevan.common.component.api.PayApi
import com.fendevan.common.component.model.ProductIdentifier
import com.fendevan.vlog.base.models.ApiResponse
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The product identifiers: fetched once a day per product type, the cache as fallback when the request fails. */
@RunWith(RobolectricTestRunner::class)
class PayRepositoryTest {

    private val requests = mutableListOf<String>()
    private var failing = false

    // Only getProductIdentifiers is served; a suspend call arrives with its continuation last.
    private val api = Proxy.newProxyInstance(PayApi::class.java.classLoader, arrayOf(PayApi::class.java)) { _, method, args ->
        check(method.name == "getProductIdentifiers")
        // The third argument is taken as the product type; the other arguments, including the
        // continuation, are ignored.
        val type = args[2] as String
        requests += type
        // The request is recorded before this throw, so a failed call still counts in requests.
        if (failing) throw IOException("offline")
        ApiResponse<List<ProductIdentifier>>().apply {
            code = 1
            data = listOf(ProductIdentifier(identifier = "$type-${requests.size}"))
        }
    } as PayApi

    private val repository = PayRepository(RuntimeEnvironment.getApplication(), api)

    /**
     * Takes the flow's first emission and requires exactly one identifier in it; single throws on
     * any other count.
     */
    private fun load(type: String = "auto_renewable_subscriptions") =
        runBlocking { repository.getProductIdentifiers(type).first() }.data!!.single().identifier

    @Before
    fun clearCache() = RxCache.instance.clear()

    @Test
    fun identifiersComeFromTheCacheForADayPerProductType() {
        assertEquals("auto_renewable_subscriptions-1", load())
        assertEquals("auto_renewable_subscriptions-1", load())
        assertEquals("non_consumables-2", load("non_consumables"))
        // Three loads but only two requests: the repeated first type was served from the cache.
        assertEquals(listOf("auto_renewable_subscriptions", "non_consumables"), requests)

        // Back-dates the stored fetch time to one millisecond past a day, so the next load makes a
        // third request and gets "-3".
        RxCache.instance.put("ProductIdentifiers_time_cache_key", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) - 1)
        assertEquals("auto_renewable_subscriptions-3", load())
    }

    @Test
    fun aFailedRequestFallsBackToTheCacheOfAnyAgeAndFailsWithoutOne() {
        assertEquals("consumables-1", load("consumables"))
        // A fetch time of 0 makes the consumables cache as old as it can be before the request
        // starts failing.
        RxCache.instance.put("ConsumeIdentifiers_time_cache_key", 0L)
        failing = true

        assertEquals("consumables-1", load("consumables"))
        // The fallback load still made a request, the second one, before it answered with the
        // cached identifier.
        assertEquals(2, requests.size)
        val error = runCatching { load("non_consumables") }.exceptionOrNull()
        // With nothing cached for non_consumables, the load must end in a NullPointerException.
        assertTrue(error is NullPointerException)
    }
}
