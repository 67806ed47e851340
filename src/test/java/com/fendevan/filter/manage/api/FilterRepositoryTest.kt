/*
 * Builds FilterRepository through its factory from Provider lambdas: a Retrofit FilterApi pointed
 * at a local JDK HttpServer, DAOs of the app's OnlineFilterDatabase and FilterDatabase, and the
 * account manager from the app component. The server answers every path with the same page of two
 * "fog" filters marked not last, recording each request URI. The test subscribes to EventBus to
 * collect FilterLikedEvent, and the online tables are cleared before each test.
 */
package com.fendevan.filter.manage.api

import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import events.FilterLikedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * The online filter repository as the filter graph builds it: server pages replace the category's
 * cached filters, and a like is kept locally and announced before (and without) the server call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterRepositoryTest {

    /**
     * The server's handler thread appends while the test thread reads, hence a concurrent list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val liked = ArrayList<FilterLikedEvent>()
    private lateinit var server: HttpServer
    private lateinit var db: OnlineFilterDatabase
    private lateinit var repository: FilterRepository

    @Subscribe
    fun onLiked(event: FilterLikedEvent) {
        liked.add(event)
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; the Retrofit base URL reads it back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                requests.add(exchange.requestURI.toString())
                // The body ignores the path and query: ids a and b, only a with a liked count, and
                // is_last_page false.
                val body = ("{\"code\":1,\"data\":{\"list\":[" +
                    "{\"unique_id\":\"a\",\"category_id\":\"fog\",\"title\":\"Fog A\",\"liked_count\":4}," +
                    "{\"unique_id\":\"b\",\"category_id\":\"fog\",\"title\":\"Fog B\"}]," +
                    "\"page_info\":{\"is_last_page\":false}}}").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                // Closing the response body through use ends the exchange.
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val app = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(FilterApi::class.java)
        db = OnlineFilterDatabase.getInstance(app)
        // Room does not allow clearAllTables on the main thread, so it runs on the IO dispatcher;
        // clearing keeps rows from an earlier test out of this one.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        val filterDb = com.fendevan.data.database.FilterDatabase.getInstance(app)
        repository = FilterRepositoryFactory.create(
            Provider { api },
            Provider { CommonApplication.getAppComponent(app).getAccountManager() },
            Provider { db.onlineFilterCategoryDao },
            Provider { db.onlineFilterDao },
            Provider { filterDb.filterDao },
            Provider { db.filterFavoriteDao },
        ).get()
        // Registered only after the repository exists and unregistered in tearDown, so events
        // reach just this test instance while it runs.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop(0)
    }

    @Test
    fun firstServerPageReplacesTheCategorysCacheWhichThenPagesLocally() = runBlocking {
        // A stale row in the same category, which the first server page must replace.
        db.onlineFilterDao.insertAll(listOf(OnlineFilter(uniqueId = "stale", categoryId = "fog")))

        val remote = repository.getRemoteOnlineFilterListByCategoryId("fog", 1, 2).toList()
        // Each emission pairs the filter ids with the last-page flag, which follows the server's
        // is_last_page false.
        assertEquals(listOf(listOf("a", "b") to false), remote.map { (list, last) -> list.map { it.uniqueId } to last })
        // The category goes into the path and the page number and size into the query; single()
        // also fails if a second request was made.
        assertEquals("/api/v1/public/filters/categories/fog?page_num=1&page_size=2", requests.single())

        // the stale filter is gone; two cached filters fill page 1 of size 2, which is the last
        val local = repository.getLocalOnlineFilterFilterListByCategoryId("fog", 1, 2).toList()
        // Page 1 of size 2 holds both cached filters; no rows remain after them, so the local page
        // is the last one.
        assertEquals(listOf(listOf("Fog A", "Fog B") to true), local.map { (list, last) -> list.map { it.title } to last })
    }

    @Test
    fun aSignedOutLikeIsKeptAndAnnouncedWithoutAskingTheServer() = runBlocking {
        val filter = OnlineFilter(uniqueId = "a", categoryId = "fog", likeCount = 4)
        db.onlineFilterDao.insertAll(listOf(filter))

        val counts = repository.toggleOnlineFilterLiked(filter, true).toList()
        // The liked count 4 plus the one like gives the single emission 5.
        assertEquals(listOf(5L), counts)
        assertEquals(1, liked.size)
        // No request at all reached the server; the like was kept locally and announced only.
        assertTrue(requests.isEmpty())
        val userId = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAccountManager().userId
        // The like is stored as a favourite row under the account manager's current user id.
        assertEquals(listOf("a"), db.filterFavoriteDao.getMyLikeFilterIds(userId, true, 10, 0))
    }
}
