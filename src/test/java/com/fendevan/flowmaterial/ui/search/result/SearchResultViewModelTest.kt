/*
 * Tests SearchResultViewModel's paging over a stubbed API backed by an in-memory MaterialDatabase.
 * Responses are queued in pages and handed out one per request, while every requested URL is
 * recorded first. The test sets a materialFilter and loads the first page, then the second, then
 * asks once more. After each step it checks the visible materials, hasNextPage and the query
 * parameters that were sent.
 */
package com.fendevan.flowmaterial.ui.search.result

import android.os.Looper
import androidx.room.Room
import app.common.TestApplication
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.MaterialDatabase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The material search results' paging rule: a page is kept without the materials an earlier page
 * already brought, the home's filter hides materials without ending the paging, and the paging
 * stops once the pages cover the server's count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SearchResultViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built for each test instance and closed in tearDown; main-thread queries are allowed because
     * the DAOs are used synchronously in this test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaterialDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The URL is recorded before a page is taken from the queue, so even a request with no queued
     * page still counts toward the final request count.
     */
    private val requests = mutableListOf<okhttp3.HttpUrl>()
    /**
     * Each request consumes the next queued body; an empty queue makes removeFirst throw inside
     * the interceptor.
     */
    private val pages = ArrayDeque<String>()

    @After
    fun tearDown() = db.close()

    /**
     * Builds one page with a fixed page_size of 2 and the given count; each id becomes a minimal
     * material, with the field names spelled as the model reads them.
     */
    private fun page(num: Int, count: Int, vararg ids: String) = """{"code":1,"data":{"list":[${
        ids.joinToString(",") { """{"unique_id":"$it","category_id":"c1","name":"m$it","width":100,"heigth":100}""" }
    }],"page_info":{"page_num":$num,"page_size":2,"count":$count}}}"""

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper between checks so Rx results land
     * in the state; if the deadline passes, the final assertTrue fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun laterPagesDropRepeatsAndThePagingEndsAtTheServersCount() {
        // The interceptor answers every request locally and never calls chain.proceed.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(pages.removeFirst().toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build().create(FlowMaterialsApi::class.java)
        // The repository gets the API and both DAOs, which the view model's search goes through.
        val repository = MaterialsRepository().apply {
            materialsApi = api
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
        }
        val viewModel = SearchResultViewModel(SearchResultState(), app, repository)
        // The material home hides "x" (a layout that doesn't fit the canvas, say).
        viewModel.materialFilter = { _, m -> m.uniqueId != "x" }

        // Page 1 of 4 materials brings "a" and "x"; the filter hides "x", but one page of 2 covers
        // only 2 of 4, so hasNextPage stays true.
        pages += page(1, 4, "a", "x")
        // "cat" is the value expected as the keyword parameter, and hexColor is sent as the color
        // parameter.
        viewModel.searchFirstPageNormal("Stickers", "cat", hexColor = "FF0000")
        // Waits on the first-page request's Async turning into Success.
        waitFor { withState(viewModel) { it.firstPageSearchRequest } is Success }
        withState(viewModel) {
            assertEquals(listOf("a"), it.materials.map { m -> m.uniqueId })
            assertTrue(it.hasNextPage)
        }
        assertEquals("1", requests[0].queryParameter("page_num"))
        assertEquals("cat", requests[0].queryParameter("keyword"))
        assertEquals("FF0000", requests[0].queryParameter("color"))

        // The second page repeats "a": it is shown once. Two pages of two cover the count of 4.
        pages += page(2, 4, "a", "c")
        // Page 2 brings "a" again plus "c"; two pages of size 2 reach the count of 4, so paging
        // ends even though only two materials are visible.
        viewModel.searchNextPageNormal()
        waitFor { withState(viewModel) { it.nextPageSearchRequest } is Success }
        withState(viewModel) {
            assertEquals(listOf("a", "c"), it.materials.map { m -> m.uniqueId })
            assertFalse(it.hasNextPage)
        }
        // The second request asks for page 2 and repeats the keyword from the first search.
        assertEquals("2", requests[1].queryParameter("page_num"))
        assertEquals("cat", requests[1].queryParameter("keyword"))

        // With no next page, asking for more sends nothing.
        viewModel.searchNextPageNormal()
        // Idling gives any request the call might start a chance to be sent before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Still two requests, so the third call sent nothing.
        assertEquals(2, requests.size)
    }
}
