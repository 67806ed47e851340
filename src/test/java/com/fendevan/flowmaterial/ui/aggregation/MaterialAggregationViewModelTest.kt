/*
 * Runs the aggregation view model against a fake server built from an OkHttp interceptor, so
 * Retrofit, Gson and the repository run for real without opening a socket. The children field
 * decides the answers: the category list for the type, each category's materials page by page, or
 * a 500 when it is null. Every requested URL is recorded for later checks. viewModel rebuilds the
 * repository and the factory chain for each test. after runs an action, then polls the Mavericks
 * state until no request is loading and the test's own condition holds.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.os.Looper
import app.common.TestApplication
import app.lanrezo.MaterialSearchHistory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import viewmodel.factory.ViewModelFactory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The material library's aggregation page (the sheet's stickers, backgrounds ... tabs): the first page of a
 * type's categories with their first materials, the next page of categories, the next page of a scroll-layout
 * category's materials, and a first page whose category request fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialAggregationViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A copy-on-write list, because the interceptor may append from network threads while the test
     * thread reads.
     */
    private val requests: MutableList<HttpUrl> = CopyOnWriteArrayList()

    /** The server's categories of the type (one top category holding these children), null: it answers 500. */
    @Volatile
    private var children: List<Triple<String, String, Int>>? = null

    /**
     * One category's JSON. type echoes the request's type query, and layout is "square" or
     * "scroll" in these tests.
     */
    private fun category(id: String, layout: String, count: Int, type: String) =
        """{"unique_id":"$id","name":"$id","type":"$type","count":$count,"layout":"$layout"}"""

    /** The view model as the materials graph builds it, over the material database and a client answering for the server. */
    private fun viewModel(type: String): MaterialAggregationViewModel {
        val db = MaterialDatabase.getDatabase(app)
        // This is the app's shared database, so it is emptied on a worker thread each time a view
        // model is built.
        Thread { db.clearAllTables() }.apply { start(); join() }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            requests += url
            // Routing is by path only. The categories endpoint answers with one top category
            // wrapping the children; any other path is treated as a materials page.
            val body = when (url.encodedPath) {
                "/api/v1/public/materials/categories" -> children?.let { list ->
                    """{"code":1,"data":{"categorys":[{"unique_id":"top","children":[${
                        list.joinToString(",") { category(it.first, it.second, it.third, url.queryParameter("type")!!) }
                    }]}]}}"""
                }
                else -> {
                    // The page parameters are required: a missing one throws inside the
                    // interceptor and the call fails.
                    val id = url.queryParameter("category_id")!!
                    val page = url.queryParameter("page_num")!!.toInt()
                    val size = url.queryParameter("page_size")!!.toInt()
                    val count = children!!.first { it.first == id }.third
                    // Page p of size s holds indexes (p-1)*s up to min(count, p*s). For count 60
                    // and size 50, page 1 gives 0 to 49 and page 2 gives 50 to 59. A page past the
                    // end is empty.
                    val items = ((page - 1) * size until minOf(count, page * size)).map {
                        """{"unique_id":"$id-$it","category_id":"$id","name":"$id-$it"}"""
                    }
                    """{"code":1,"data":{"list":[${items.joinToString(",")}]}}"""
                }
            }
            // A null body, meaning children is unset, becomes a 500 with an empty JSON object.
            // Retrofit reports that as an HttpException.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
                .code(if (body == null) 500 else 200)
                .body((body ?: "{}").toResponseBody("application/json".toMediaType())).build()
        }.build()
        val repository = MaterialsRepository().apply {
            gson = Gson()
            // The base URL's host is never contacted, because the interceptor answers without
            // calling chain.proceed.
            materialsApi = Retrofit.Builder().baseUrl("http://localhost/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(FlowMaterialsApi::class.java)
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        val factories = MaterialAggregationViewModelFactory.create({ repository }, { app }, { MaterialSearchHistory(app) })
        // The cast pins the factory's generic types so create can be called with a
        // MaterialAggregationState.
        @Suppress("UNCHECKED_CAST")
        val mavericks = MaterialAggregationMavericksFactory.createFactory(factories).get()
            as ViewModelFactory<MaterialAggregationViewModel, MaterialAggregationState>
        return mavericks.create(MaterialAggregationState(Argument(type)))
    }

    /** Runs [action], then waits (the state is updated off the main thread) until [done] holds. */
    private fun MaterialAggregationViewModel.after(
        action: MaterialAggregationViewModel.() -> Unit,
        done: (MaterialAggregationState) -> Boolean
    ): MaterialAggregationState {
        action()
        // Gives up after 10 s with an AssertionError that prints the last state.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Idles the main looper each round so posted state updates are applied before the
            // state is read.
            shadowOf(Looper.getMainLooper()).idle()
            // Ready only when no request is in flight and the test's condition holds.
            if (withState(this) { it }.let { it.materialsRequest !is Loading && done(it) }) {
                // the page's last update (whether there is a next page) follows the request's end
                Thread.sleep(300)
                shadowOf(Looper.getMainLooper()).idle()
                return withState(this) { it }
            }
            Thread.sleep(20)
        }
        throw AssertionError("the page did not load as expected: ${withState(this) { it }}")
    }

    /**
     * Reduces the listed categories to (id, loaded material count) pairs, in state order.
     */
    private fun MaterialAggregationState.shown() = materialCategoryChildren.map { (child, materials) -> child.uniqueId to materials.size }

    @Test
    fun theFirstPageHoldsTenCategoriesWithTheirMaterialsAndTheNextPageTheRest() {
        // 12 square categories of 3 materials each, with ids c01 to c12.
        children = (1..12).map { Triple("c%02d".format(it), "square", 3) }
        val viewModel = viewModel("stickers-a")

        // A first page holds 10 categories, so 12 leaves 2 for the next page.
        val first = viewModel.after({ initialize() }) { it.materialCategoryChildren.size == 10 }
        assertEquals((1..10).map { "c%02d".format(it) to 3 }, first.shown())
        // The total is the server's 12, not the 10 shown.
        assertEquals(12, first.materialCategoryCounts)
        assertTrue(first.hasNextPage)
        assertTrue(first.isMaterialRecentlySquare)
        // each category's first materials: page 1 of at most ten
        val pages = requests.filter { it.queryParameter("category_id") != null }
        // Only material requests carry category_id. There is one per loaded category, each for
        // page 1 of size 10.
        assertEquals(10, pages.size)
        assertTrue(pages.all { it.queryParameter("page_num") == "1" && it.queryParameter("page_size") == "10" })

        // The wait needs both all 12 categories and hasNextPage false, because the flag's update
        // trails the data.
        val next = viewModel.after({ release() }) { it.materialCategoryChildren.size == 12 && !it.hasNextPage }
        assertEquals((1..12).map { "c%02d".format(it) to 3 }, next.shown())
    }

    @Test
    fun aScrollLayoutCategoryPagesOnThroughItsOwnMaterials() {
        // One scroll-layout category of 60 materials: pages of 50 mean two requests, returning 50
        // and then 10.
        children = listOf(Triple("s1", "scroll", 60))
        val viewModel = viewModel("stickers-b")

        // The first scroll page is 50 items, against 10 per square category.
        val first = viewModel.after({ initialize() }) { it.scrollMaterials.size == 50 }
        assertEquals("s1", first.scrollMaterialChild!!.uniqueId)
        // the scroll category is listed below the others, not among them
        assertEquals(emptyList<Any>(), first.shown())
        assertTrue(first.hasNextPage)

        val next = viewModel.after({ release() }) { it.scrollMaterials.size == 60 }
        assertFalse(next.hasNextPage)
        // Ids run s1-0 to s1-59 in order, so the second page was appended to the first rather than
        // replacing it.
        assertEquals((0 until 60).map { "s1-$it" }, next.scrollMaterials.map { it.uniqueId })
        val last = requests.last()
        // The last request was page 2 of size 50 for s1.
        assertEquals(listOf("s1", "2", "50"), listOf("category_id", "page_num", "page_size").map { last.queryParameter(it) })
    }

    @Test
    fun aFailedCategoryRequestFailsThePageAndARefreshLoadsItAgain() {
        // With children null, the categories call answers 500.
        children = null
        val viewModel = viewModel("stickers-c")
        val seen: MutableList<Async<Any>> = CopyOnWriteArrayList()
        // Unconfined collects on the emitting thread, so every intermediate materialsRequest is
        // recorded. That includes a Fail the polled state could miss.
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        watcher.launch { viewModel.stateFlow.collect { seen += it.materialsRequest } }

        val failed = viewModel.after({ initialize() }) { seen.any { it is Fail } }
        // The recorded failure wraps Retrofit's HttpException, carrying the interceptor's 500.
        assertEquals(500, ((seen.first { it is Fail } as Fail).error as HttpException).code())
        assertEquals(emptyList<Any>(), failed.shown())
        // Collection stops before the retry, so the second run's states are not added.
        watcher.cancel()

        // Swapping children makes the same interceptor answer 200, and initialize() loads the page
        // again.
        children = listOf(Triple("c1", "square", 2))
        val again = viewModel.after({ initialize() }) { it.materialCategoryChildren.size == 1 }
        assertEquals(listOf("c1" to 2), again.shown())
        assertTrue(again.materialsRequest is Success)
    }
}
